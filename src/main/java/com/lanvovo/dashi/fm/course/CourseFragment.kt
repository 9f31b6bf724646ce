/*
 * Shows a paged list of CommonClassModel entries under a top bar whose back button closes the
 * activity. onBindView sets up the bar and reads the "key_show" argument into mShow. requestData
 * then requests the page held in pager, with a page size of 10 and mShow as the list type, falling
 * back to "lists" when mShow is null. Successful responses go to handleResult, and registerItems
 * tells the adapter to draw each entry with CommonClassViewBinder.
 */
package com.lanvovo.dashi.fm.course

import android.os.Bundle
import android.view.View
import com.lanvovo.dashi.fm.FMRequestManager
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.common.item.CommonClassViewBinder
import com.lanvovo.dashi.service.fm.model.CommonClassModel
import com.talvavan.base.ext.applySchedulers
import com.talvavan.base.ext.bindLifecycle
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.view.TopBar
import io.reactivex.functions.Consumer

class CourseFragment: BaseRvFragment() {
    private var vTopBar: TopBar? = null
    /**
     * Holds the list type sent with each request; it stays null until onBindView runs or when the
     * argument is absent.
     */
    private var mShow: String? = null

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): CourseFragment {
            val fragment = CourseFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_main_course_fragment
    }

    override fun onBindView(view: View?) {
        super.onBindView(view)
        // 初始化标题栏
        vTopBar = view?.findViewById(R.id.top_bar)
        // Finishing the host activity removes every screen it holds, not only this fragment; if
        // mActivity is null, the click does nothing.
        vTopBar?.getBackButton()?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mActivity?.finish()
            }

        })
        vTopBar?.setTitle(R.string.fm_main_bs_course_list)
        mShow = arguments?.getString("key_show")
    }

    override fun requestData() {
        FMRequestManager.getCourseList(
            mActivity,
            "BroadcastStationFragment",
            pager,
            mShow ?: "lists",
            10
        )
            .applySchedulers().bindLifecycle(this)
            .subscribe(object :
                Consumer<com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel<com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel<CommonClassModel>>> {
                // A null response is passed on to handleResult unchanged.
                override fun accept(it: com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel<com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel<CommonClassModel>>?) {
                    handleResult(it)
                }

            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable?) {
                    // Any failure steps a load-more page back, so it is asked for again, and
                    // switches the status view to its error state. The list is left untouched.
                    if (pager > 1) pager--
                    statusView.showError()
                }

            })
    }

    /**
     * Without this registration the adapter has no binder for CommonClassModel items.
     */
    override fun registerItems(adapter: RAdapter) {
        adapter.register(CommonClassModel::class.java, CommonClassViewBinder())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
