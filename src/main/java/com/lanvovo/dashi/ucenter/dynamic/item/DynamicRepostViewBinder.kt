/*
 * Binds a repost row by letting the parent post binder fill the shared views, then replacing the
 * content text with the reposted source. A source with status 0 and empty content is treated as
 * deleted: its row shows a notice, and a tap only shows that notice as a toast.
 */
package com.lanvovo.dashi.ucenter.dynamic.item

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel
import com.lanvovo.dashi.ucenter.R
import com.lanvovo.dashi.ucenter.UCenterRouter
import com.talvavan.base.ext.setOnClick
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils

/**
 * 转发动态
 */
class DynamicRepostViewBinder(
    layoutRes: Int,
    mActivity: FragmentActivity,
    private val mClickCallBack: DynamicPostViewBinder.callback
) :
    DynamicPostViewBinder(layoutRes, mActivity, mClickCallBack) {
    /**
     * The parent binding runs before the content text is set, so the text written here is what the
     * row ends with.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: TopicAllItemModel) {
        super.onBindViewHolder(holder, item)
        // 若原帖已被删除，则展示原帖已被删除
        val del = item.source.status == 0 && TextUtils.isEmpty(
            item.source.content
        )
        val txt = mActivity.getString(R.string.ucenter_dynamic_del)
        if (del) {
            holder.contentText?.text = txt
        } else { // content
            holder.contentText?.let { textView ->
                textView.text =
                    "@${item.source?.user?.nickname} ${item.source?.content}"
            }
        }
        holder.deleteLayout?.setOnClick {
            if (del) {
                ToastUtils.show(mActivity, txt)
            } else {
                // The source id is tracked before the callback receives the source, and a deleted
                // source skips both steps.
                UCenterRouter.trackRepost(item.source.id)
                mClickCallBack.onSourceClick(item.source)
            }
        }
    }
}
