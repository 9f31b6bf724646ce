/*
 * Shows the signed-in user's course list in a recycler list built on BaseRvFragment, under a top
 * bar whose left button closes the host activity. requestCourseList fetches the current page for
 * the stored user ID and passes the response to handleResult, or null on any error.
 * registerItemBinders makes each CommonClassModel row draw through MyCourseViewBinder.
 */
package com.lanvovo.dashi.fm.course.mine

import android.os.Bundle
import android.view.View
import com.lanvovo.dashi.fm.FMRequestManager
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.course.mine.item.MyCourseViewBinder
import com.lanvovo.dashi.service.fm.model.CommonClassModel
import com.talvavan.base.ext.bindLifecycle
import com.talvavan.base.ext.ioToMain
import com.talvavan.lingjidashi.base.lib.storage.LoginStorage
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.view.TopBar
import io.reactivex.functions.Consumer

class MyCourseFragment : BaseRvFragment() {

    private var topBar: TopBar? = null

    override fun getLayoutId(): Int {
        return R.layout.fm_main_course_fragment

    }

    override fun onBindView(view: View?) {
        super.onBindView(view)
        topBar = view?.findViewById(R.id.top_bar)
        // With the safe calls, a missing top bar, button or activity makes this step do nothing.
        topBar?.leftButton?.setOnClickListener {
            safeActivity()?.finish()
        }
        topBar?.setTitle(R.string.fm_main_bs_my_course)
    }


    override fun requestCourseList() {
        // A Throwable passes null to handleResult, so errors share the no-data path.
        FMRequestManager.getMyCourseList(
            context, TAG,
            page, LoginStorage.getUserId()
        ).ioToMain().bindLifecycle(lifecycleOwner).subscribe(
            Consumer<HttpModel<HttpListModel<CommonClassModel>>> { t -> handleResult(t) },
            Consumer<Throwable> { handleResult(null) })
    }

    override fun registerItemBinders(adapter: RAdapter) {
        adapter.register(CommonClassModel::class.java, MyCourseViewBinder())
    }

    companion object {
        const val TAG = "MyCourseFragment"

        @JvmStatic
        fun newInstance(args: Bundle?): MyCourseFragment {
            val fragment = MyCourseFragment()
            // args is stored as given, null included.
            fragment.arguments = args
            return fragment
        }

    }
}
