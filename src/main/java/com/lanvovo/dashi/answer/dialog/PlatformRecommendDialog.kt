/*
 * Fills a centered popup with one inflated row per recommended teacher from model.list, and picks
 * one of two title strings by isServiceSource. Tapping a teacher row records a stat event tagged
 * with audioId and dismisses the popup. It then routes to that teacher's free consulting room
 * through answerService, using the activity's lifecycle owner. "Replace" only invokes onReplace
 * and leaves the popup open, so the caller's callback decides what happens next; "close" just
 * dismisses.
 */
package com.lanvovo.dashi.answer.dialog

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvovo.dashi.answer.R
import com.lanvovo.dashi.answer.answerService
import com.lanvovo.dashi.service.answer.PlatformRecommendModel
import com.lxj.xpopup.core.CenterPopupView
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity
import com.talvavan.lingjidashi.base.lib.stat.StatHelper
import mmc.image.ImageLoader

/**
 * 平台推荐老师弹窗：列出推荐的老师，点击老师进入免费咨询室，"换一位"重新推荐。
 */
class PlatformRecommendDialog(
    private val activity: BaseLingJiActivity,
    private val model: PlatformRecommendModel,
    private val isServiceSource: Boolean,
    private val audioId: String,
    private val onReplace: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.answer_platform_recommend_dialog

    override fun onCreate() {
        findViewById<TextView>(R.id.title).setText(
            if (isServiceSource) R.string.answer_platform_recommend_service_title else R.string.answer_platform_recommend_title
        )
        val list = findViewById<LinearLayout>(R.id.teacher_list)
        val inflater = LayoutInflater.from(context)
        // orEmpty turns a null list into no rows instead of a crash.
        model.list.orEmpty().forEach { teacher ->
            val row = inflater.inflate(R.layout.answer_platform_recommend_item, list, false)
            ImageLoader.getInstance().loadAvatar(activity, teacher.avatar, row.findViewById<ImageView>(R.id.avatar), R.drawable.base_avatar_round)
            row.findViewById<TextView>(R.id.nickname).text = teacher.nickname
            row.findViewById<TextView>(R.id.job_title).text = teacher.jobTitle
            row.setOnClickListener {
                StatHelper.onEvent("service_recommend_teacher", "服务tab_推荐弹窗_老师", mapOf("audio_id" to audioId))
                dismiss()
                answerService.routerFreeConsultingRoomAutoCreate(activity.lifecycleOwner, teacher.id, null)
            }
            // Each row is inflated against list without attaching, then added here, so rows appear
            // in the model's order.
            list.addView(row)
        }
        findViewById<TextView>(R.id.replace).setOnClickListener { onReplace() }
        findViewById<TextView>(R.id.close).setOnClickListener { dismiss() }
    }
}
