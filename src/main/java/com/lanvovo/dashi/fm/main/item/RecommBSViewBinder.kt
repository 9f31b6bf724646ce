/*
 * Shows a recommendation row: a "change" control plus a horizontal nested list of models, each
 * with an image, a name and a formatted play count. The outer binder creates the inner
 * RecyclerView and RAdapter once per holder, then replaces its items on every bind. It passes the
 * same listener and activity to ChildViewBinder. A tap on "change" asks the listener to refresh,
 * and a tap on a child image opens a program list route with the model's type and id.
 */
package com.lanvovo.dashi.fm.main.item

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
import com.lanvovo.dashi.fm.main.OnEvenListener
import com.lanvovo.dashi.fm.main.model.RecommendBsModelWraper
import com.lanvovo.dashi.fm.util.CountFormatUtil
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import me.drakeet.multitype.Items
import mmc.image.MMCImageLoader

class RecommBSViewBinder(val mListener: OnEvenListener,val activity: Activity):
    RItemViewBinder<RecommendBsModelWraper, RecommBSViewBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return  ViewHolder(inflater.inflate(R.layout.fm_main_recomm_bs_item,parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RecommendBsModelWraper) {

        // Each bind sets a new listener in place of the previous one; the tap only calls
        // onRefresh, so new data has to come back through whoever owns the listener.
        holder.mChange.setOnClickListener(object : SafeClickListener(){
            override fun onSafeClick(view: View?) {
                mListener.onRefresh()
            }

        })


        // The inner list is set up once per holder and reused for later binds of that holder
        if(holder.mRv.adapter == null){
            holder.mRv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            val childAdapter = RAdapter()
            holder.mRv.adapter = childAdapter
            // Registering the model class here, with the adapter's creation, means each holder's
            // inner adapter knows the child binder exactly once.
            childAdapter.register(RecommendBsModelWraper.RecommendBsModel::class.java,ChildViewBinder(mListener,activity))
        }
        // A fresh list is built on every bind, so a bind shows only this wrapper's models;
        // an empty wrapper leaves the row blank.
        val holderItems = Items()
        item.recommendBsModel.forEach {
            holderItems.add(it)
        }
        // The cast depends on the adapter assigned above being an RAdapter; a different adapter
        // set on this view elsewhere would throw ClassCastException.
        val holderAdapter = holder.mRv.adapter as RAdapter
        holderAdapter.items = holderItems
        // The whole list is swapped, so every child is redrawn rather than diffed.
        holderAdapter.notifyDataSetChanged()

    }


    class ViewHolder(itemView: View?) : RViewHolder(itemView) {
        val mChange: TextView = getView(R.id.change)
        val mRv:RecyclerView = getView(R.id.rv)
    }

    class ChildViewBinder(val mListener: OnEvenListener,val activity: Activity): RItemViewBinder<RecommendBsModelWraper.RecommendBsModel, ChildViewBinder.ViewHolder>(){

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            return ViewHolder(inflater.inflate(R.layout.fm_main_recomm_bs_child_item,parent,false))
        }

        override fun onBindViewHolder(holder: ViewHolder, item: RecommendBsModelWraper.RecommendBsModel) {
            MMCImageLoader.getInstance().displayImage(activity, item.backgroundImage, holder.mImgLeft,-1)
            holder.mTextLeft.text = item.name
            // The raw play total goes through CountFormatUtil.formatCountWan before display.
            holder.mCountLeft.text = CountFormatUtil.formatCountWan(item.playTotal)

            // Only the image opens the program list; the name and count are not clickable.
            holder.mImgLeft.setOnClickListener(object :SafeClickListener(){
                override fun onSafeClick(view: View?) {
                    navigation(item)
                }
            })
        }
        fun navigation(recommendBsModel: RecommendBsModelWraper.RecommendBsModel) {
            val bundle = Bundle()
            // The type string must parse as an integer; a non-numeric value such as "abc" throws
            // NumberFormatException when the image is tapped.
            bundle.putInt("key_type", Integer.parseInt(recommendBsModel.type))
            bundle.putString("key_album_id",recommendBsModel.id)
            // The target screen receives the type under "key_type" and the id under
            // "key_album_id".
            RouterHelper.navigate("/fm/live_list_program",bundle)
        }
        class ViewHolder(itemView: View?) : RViewHolder(itemView) {
            val mImgLeft:ImageView = getView(R.id.img_left)
            val mTextLeft:TextView = getView(R.id.text_left)
            val mCountLeft:TextView = getView(R.id.count_left)
        }
    }


}
