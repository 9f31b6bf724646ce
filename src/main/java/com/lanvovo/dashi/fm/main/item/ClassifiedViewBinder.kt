/*
 * Binds a ClassifiedModelWraper row to a horizontal nested RecyclerView. Each cell in that list
 * shows up to two names from one ClassifiedModel, stacked top and bottom. The outer binder owns
 * one RAdapter and one Items list, shared by every row it binds. Each bind clears that list,
 * refills it from the wrapper's pairs, and sets the adapter and a new horizontal
 * LinearLayoutManager on the row's RecyclerView. The inner binder hides a TextView when its side
 * is null; a click passes that side's id to the listener's showTab.
 */
package com.lanvovo.dashi.fm.main.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.main.OnEvenListener
import com.lanvovo.dashi.fm.main.model.ClassifiedModel
import com.lanvovo.dashi.fm.main.model.ClassifiedModelWraper
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import me.drakeet.multitype.Items

class ClassifiedViewBinder(listener: OnEvenListener) :
    RItemViewBinder<ClassifiedModelWraper, ClassifiedViewBinder.ViewHolder>() {
    /**
     * Registering the inner binder for ClassifiedModel makes each entry of pairs draw as one
     * two-name cell, and hands the listener down to those cells.
     */
    private val mRAdapter = RAdapter().apply {
        register(
            ClassifiedModel::class.java,
            ClassifiedItemClidViewBinder(listener)
        )
    }
    /**
     * Shared by every row this binder binds, because all row RecyclerViews receive the same
     * mRAdapter.
     */
    private val mItems = Items()

    class ClassifiedItemClidViewBinder(private val listener: OnEvenListener) :
        RItemViewBinder<ClassifiedModel, ClassifiedItemClidViewBinder.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            return ViewHolder(
                inflater.inflate(R.layout.fm_main_classified_item_chlid_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, item: ClassifiedModel) {
            val left = item.first
            val right = item.second
            // Visibility is set in both branches because holders are recycled; for example, a cell
            // with only first set shows top and hides bottom.
            if (left == null) {
                holder.top.visibility = View.GONE
            } else {
                holder.top.apply {
                    visibility = View.VISIBLE
                    text = left.name
                }
            }

            if (right == null) {
                holder.bottom.visibility = View.GONE
            } else {
                holder.bottom.apply {
                    visibility = View.VISIBLE
                    text = right.name
                }
            }
            // The click reads item.first again when it fires, so a null side does nothing.
            holder.top.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(view: View?) {
                    item.first?.let {
                        listener.showTab(it.id)
                    }
                }
            })
            holder.bottom.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(view: View?) {
                    item.second?.let {
                        listener.showTab(it.id)
                    }
                }
            })
        }

        class ViewHolder(itemView: View?) : RViewHolder(itemView) {
            val top: TextView = getView(R.id.tv_top) as TextView
            val bottom: TextView = getView(R.id.tv_bottom) as TextView
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.fm_main_classified_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ClassifiedModelWraper) {
        // Clearing first keeps an earlier wrapper's pairs from piling up: binding two pairs and
        // then three gives three cells, not five.
        mItems.clear()
        mRAdapter.apply {
            holder.mRvClassified.apply {
                adapter = mRAdapter
                layoutManager = LinearLayoutManager(
                    holder.mRvClassified.context, LinearLayoutManager.HORIZONTAL, false
                )
            }
            mItems.addAll(item.pairs);
            setItems(mItems);
            // A full refresh is used because the whole list was replaced.
            notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View?) : RViewHolder(itemView) {
        /**
         * The cast assumes the view with id rv_classified in fm_main_classified_item is a
         * RecyclerView.
         */
        val mRvClassified: RecyclerView = getView(R.id.rv_classified) as RecyclerView
    }
}
