/*
 * Shows the given content tags in a centered popup as a two-column selectable grid and, on
 * confirm, hands the selected tags to the caller's callback. The lazily created view binder is
 * shared by the grid adapter and the confirm handler, so the selection read on confirm is whatever
 * that binder recorded while the user tapped items. Confirm passes only if a user is logged in and
 * at least one tag is selected, then logs a stat event.
 */
package com.lanvovo.dashi.fm.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.main.fm.item.ContentTagViewBinder
import com.lanvovo.dashi.fm.main.fm.model.ContentTagModel
import com.talvavan.base.ext.showToast
import com.talvavan.base.ext.toTagString
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.router.RouterHelper
import com.talvavan.lingjidashi.base.lib.stat.StatHelper
import com.talvavan.lingjidashi.base.lib.user.UserHelper
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.Items
import oms.mmc.listener.BaseClickListener

class ContentTagDialog(
    context: Context,
    private val contentTagList: MutableList<ContentTagModel>,
    val block: (tags: String) -> Unit
) : CenterPopupView(context) {
    /**
     * One binder instance must serve both the adapter registration and the confirm handler,
     * otherwise getSelectedTags would read an empty selection.
     */
    private val contentTagViewBinder by lazy {
        ContentTagViewBinder()
    }

    /**
     * Caps the popup at 90% of the window width, for example 1080 px gives 972 px.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getWindowWidth(context) * 0.9).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.fm_content_tag_dialog
    }


    override fun onCreate() {
        super.onCreate()
        val rv_content_tag = findViewById<RecyclerView>(R.id.rv_content_tag)
        val tv_confirm = findViewById<TextView>(R.id.tv_confirm)
        //分类列表adapter
        val items: Items = Items()
        items.addAll(contentTagList)
        val adapter = RAdapter(items)
        adapter.register(ContentTagModel::class.java, contentTagViewBinder)
        rv_content_tag.layoutManager = GridLayoutManager(context, 2)
        rv_content_tag.adapter = adapter
        tv_confirm.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(view: View?) {
                // The login check runs before the selection check, so a user who is not logged in
                // is routed to login even when tags are selected, and the dialog stays open.
                if (TextUtils.isEmpty(UserHelper.getUserId())) {
                    RouterHelper.navigate("/login/login")
                    return //点击确定按钮，未登录，跳转登录界面
                }
                //点击确定，当前分类列表无选择的 提示信息，返回
                if (contentTagViewBinder.getSelectedTags().isNullOrEmpty()) {
                    showToast(
                        context.resources.getString(
                            R.string.fm_select_nothing_tip
                        )
                    )
                    return
                }
                // The callback runs before the stat event, and both use the same joined tag
                // string.
                block(contentTagViewBinder.getSelectedTags().toTagString())
                StatHelper.onEvent(
                    "recommend_screening_classify_confirm", "推荐tab-分类筛选-分类点击-确定", mapOf(
                        "voc_title" to contentTagViewBinder.getSelectedTags().toTagString()
                    )
                )
            }
        })

    }


}
