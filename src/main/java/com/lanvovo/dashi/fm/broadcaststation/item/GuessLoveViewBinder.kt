/*
 * Binds a list row holding a change button and a horizontal inner list of recommended models, each
 * shown as an image, a name and a formatted play count. One adapter and one item list are shared
 * by every holder this binder binds, and each bind refills that list from the row model's
 * recommendBsModel entries and refreshes the adapter. Clicking the change control calls the
 * listener's onRefresh. Clicking an inner item's image routes to the live program page, passing
 * the item's type and id in a bundle.
 */
package com.lanvovo.dashi.fm.broadcaststation.item

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.broadcaststation.MyOnEventListener
import com.lanvovo.dashi.fm.main.OnEvenListener
import com.lanvovo.dashi.fm.main.model.RecommendBsModelWraper
import com.lanvovo.dashi.fm.util.CountFormatUtil
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import me.drakeet.multitype.Items
import mmc.image.MMCImageLoader

class GuessLoveViewBinder(
    val mListener: MyOnEventListener,
    val activity: Activity
) : RItemViewBinder<RecommendBsModelWraper, GuessLoveViewBinder.ViewHolder>() {

    /**
     * A single adapter serves every holder this binder binds, so all inner lists show the same
     * contents of mItems.
     */
    private val mAdapter = RAdapter()
    /**
     * The list handed to mAdapter is cleared and refilled on each bind instead of replaced, so the
     * adapter keeps the same reference.
     */
    private val mItems = Items()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view: View =
            inflater.inflate(R.layout.fm_broadcast_station_guess_love_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RecommendBsModelWraper) {
        // The listener is set again on each bind, replacing any listener left on a recycled
        // holder.
        holder.mChange.setOnClickListener(object : SafeClickListener() {
            override fun onClick(view: View?) {
                mListener.onRefresh()
            }
        })
        // Each holder's inner list gets its layout manager and the shared adapter once.
        if (holder.mRv.adapter !== mAdapter) {
            holder.mRv.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            holder.mRv.adapter = mAdapter
        }
        // Adapter setup runs whenever mItems is empty: on the first bind, and again after any bind
        // whose model list was empty.
        if (mItems.isEmpty()) {
            mAdapter.register(
                RecommendBsModelWraper.RecommendBsModel::class.java,
                ChildViewBinder(mListener, activity)
            )
            mAdapter.setItems(mItems)
        }
        // Because the list is cleared and then refilled, an empty recommendBsModel leaves the
        // inner list empty and makes the next bind redo the adapter setup.
        mItems.clear()
        for (model in item.recommendBsModel) {
            mItems.add(model)
        }
        // The whole list is refreshed, since any or all of its entries may have changed.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The change button and inner list are looked up once for each inflated row.
     */
    class ViewHolder(itemView: View?) : RViewHolder(itemView) {
        val mChange: TextView = getView(R.id.change)
        val mRv: RecyclerView = getView(R.id.rv)
    }

    /**
     * Binds one inner-list model, and is registered on mAdapter for RecommendBsModel entries.
     */
    class ChildViewBinder(
        val mListener: OnEvenListener,
        val activity: Activity
    ) : RItemViewBinder<RecommendBsModelWraper.RecommendBsModel, ChildViewBinder.ViewHolder>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val view: View =
                inflater.inflate(R.layout.fm_main_recomm_bs_child_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, item: RecommendBsModelWraper.RecommendBsModel) {
            MMCImageLoader.getInstance().displayImage(
                activity,
                item.backgroundImage,
                holder.mImgLeft,
                -1
            )
            holder.mTextLeft.text = item.name
            holder.mCountLeft.text = CountFormatUtil.formatCountWan(item.playTotal)
            // Only the image gets a click listener. The name and count views stay unclickable.
            holder.mImgLeft.setOnClickListener(object : SafeClickListener() {
                override fun onClick(view: View?) {
                    navigation(item)
                }
            })
        }

        /**
         * 跳转至FM直播节目页
         */
        fun navigation(recommendBsModel: RecommendBsModelWraper.RecommendBsModel) {
            val bundle = Bundle()
            // Both keys go into one bundle before navigate is called, so the route receives them
            // together. The type is stored as an Int through toInt().
            bundle.putInt("key_type", recommendBsModel.type.toInt())
            bundle.putString("key_album_id", recommendBsModel.id)
            RouterHelper.navigate("/fm/live_list_program", bundle)
        }

        class ViewHolder(itemView: View?) : RViewHolder(itemView) {
            val mImgLeft: ImageView = getView(R.id.img_left)
            val mTextLeft: TextView = getView(R.id.text_left)
            val mCountLeft: TextView = getView(R.id.count_left)
        }

    }
}
