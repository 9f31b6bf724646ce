/*
 * Hosts a paging list fragment in a plain activity and feeds it page responses by hand instead of
 * making requests. PageFragment records each pageNum seen by loadData, which runs for the first
 * load and for each load-more, and exposes protected state for the asserts. page() parses JSON
 * into the HttpModel of a paged string list, so each test reads like the server's reply. The tests
 * check that the page count stops load-more, that a failed first page shows the error state, and
 * that a failed page is asked for again.
 */
package com.talvavan.lingjidashi.base.lib.http.coroutine.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvavan.lingjidashi.base.lib.http.coroutine.BaseViewModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Paging of the list page: page 1 fills the list and sets the page count, load-more asks for the
 * next page only while there is one, a failed first page shows the error state.
 */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelRvFragmentTest {

    class PageFragment : BaseViewModelRvFragment<BaseViewModel>() {
        /**
         * Page numbers in the order loadData saw them, compared with the expected request
         * sequence.
         */
        val requested = mutableListOf<Int>()
        override fun createViewModel() = BaseViewModel()
        override fun registerBinder(adapter: RAdapter) {}
        override fun observeData() {}
        /**
         * Makes no request; each test answers the load itself through handleResult or
         * handleLoadMore.
         */
        override fun loadData() {
            requested.add(pageNum)
        }
        fun mIdForTest() = mId
        fun statusForTest() = vStatusView
        fun itemsForTest() = items.toList()
        fun loadMoreForTest() = mSmartRefreshLayout.autoLoadMore()
        /**
         * Posts an error on the view model as a failed request would, so the fragment's error
         * handling runs.
         */
        fun failForTest() = viewModel.getErrorEvent().setValue(IOException("offline"))
    }

    private fun page(json: String): HttpModel<HttpListModel<String>> =
        Gson().fromJson(json, object : TypeToken<HttpModel<HttpListModel<String>>>() {}.type)

    private fun start(): PageFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PageFragment()
        // The ID argument is what the fragment exposes as mId; the first test checks it arrives as
        // 7.
        fragment.arguments = Bundle().apply { putString("ID", "7") }
        // commitNow attaches the fragment synchronously, so its views exist when start returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun pagesLoadUntilTheLastOne() {
        val fragment = start()
        assertEquals("7", fragment.mIdForTest())
        // total_page 2 leaves one more page. The first loadMore asks for page 2; after page 2
        // arrives, the second loadMore asks for nothing, leaving requested at 1, 2.
        fragment.handleResult(page("""{"code":200,"data":{"list":["a","b"],"pager":{"total_page":2}}}"""))
        assertEquals(View.GONE, fragment.statusForTest().visibility)
        fragment.loadMoreForTest()
        // handleLoadMore appends, so items become a, b, c rather than only c.
        fragment.handleLoadMore(page("""{"code":200,"data":{"list":["c"],"pager":{"total_page":2}}}"""))
        fragment.loadMoreForTest()
        assertEquals(listOf(1, 2), fragment.requested)
        assertEquals(listOf("a", "b", "c"), fragment.itemsForTest())
    }

    @Test
    fun failedFirstPageShowsError() {
        val fragment = start()
        // A non-200 first page with no data is the error case, and nothing is added to items.
        fragment.handleResult(page("""{"code":500,"msg":"x"}"""))
        assertEquals(View.VISIBLE, fragment.statusForTest().visibility)
        assertEquals(0, fragment.itemsForTest().size)
    }

    @Test
    fun aFailedLoadMoreIsAskedForAgain() {
        val fragment = start()
        // Three pages in total, so after page 1 there is still a page to ask for.
        fragment.handleResult(page("""{"code":200,"data":{"list":["a"],"pager":{"total_page":3}}}"""))
        fragment.loadMoreForTest()
        // The failure arrives while page 2 is pending; the next loadMore is expected to ask for
        // page 2 again rather than page 3, giving 1, 2, 2.
        fragment.failForTest()
        fragment.loadMoreForTest()
        assertEquals(listOf(1, 2, 2), fragment.requested)
    }
}
