/*
 * Runs BaseViewModel's coroutine request path against the local backend under Robolectric. The
 * first test hosts a view model in a minimal activity and calls an endpoint without a device
 * token, so the backend answers with code 400. It then checks the returned code, a single null
 * error event and the toast. The second test throws inside launch and checks that the same
 * throwable reaches the error event. idleUntil alternates short sleeps with main-looper idling so
 * work posted to the main thread can finish.
 */
package com.talvavan.lingjidashi.base.lib.http.coroutine

import android.os.Looper
import android.view.View
import backend.LocalBackend
import com.talvavan.lingjidashi.base.R
import com.talvavan.lingjidashi.base.lib.http.coroutine.ui.BaseViewModelActivity
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.http.POST

/**
 * The coroutine request path: a suspend Retrofit call through BaseViewModel; a non-200 code
 * posts a null error event and toasts the message, a thrown error posts the throwable.
 */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    /**
     * Retrofit service built through vm.createService; the POST carries no device token, which is
     * what makes the backend return a non-200 code.
     */
    interface TokenService {
        @POST("v1/user/device_token")
        suspend fun unbind(): HttpModel<Any?>
    }

    class TokenViewModel : BaseViewModel()

    /**
     * Minimal host with the container layout and nothing bound; model() hands the test the view
     * model held by the base activity.
     */
    class TokenActivity : BaseViewModelActivity<TokenViewModel>() {
        override fun createViewModel() = TokenViewModel()
        override fun getLayoutId() = R.layout.base_container
        override fun onBindView(view: View) {}
        fun model() = viewModel
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            LocalBackend.start()
        }
    }

    /**
     * Polls up to 500 rounds of 10 ms, about 5 seconds, then returns without failing, so a timeout
     * shows up as a wrong value in the asserts that follow.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun non200CodePostsNullErrorAndToastsTheMessage() {
        val activity = Robolectric.buildActivity(TokenActivity::class.java).setup().get()
        val vm = activity.model()
        val errors = mutableListOf<Throwable?>()
        // observeForever needs no lifecycle owner, so posted errors are collected regardless of
        // the activity's state.
        vm.getErrorEvent().observeForever { errors.add(it) }
        var code = 0
        vm.launch { code = vm.request { vm.createService(TokenService::class.java).unbind() }.code }
        // code stays 0 until the request returns, so any nonzero code ends the wait.
        idleUntil { code != 0 }
        assertEquals(400, code)
        assertEquals(1, errors.size)
        assertNull(errors[0])
        assertEquals("缺少参数 device_token", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thrownErrorReachesErrorEvent() {
        // Created directly with no activity, so the error path is exercised without a host.
        val vm = TokenViewModel()
        val errors = mutableListOf<Throwable?>()
        vm.getErrorEvent().observeForever { errors.add(it) }
        val failure = IllegalStateException("boom")
        vm.launch { throw failure }
        idleUntil { errors.isNotEmpty() }
        assertSame(failure, errors[0])
    }
}
