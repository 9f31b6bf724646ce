/*
 * Sends one Retrofit GET through the shared RetrofitFactory instance and inspects what the local
 * backend recorded for it. send() builds the service, requires a successful HttpModel and returns
 * the last request seen on the share path. The two tests call it logged out and logged in. The
 * After hook puts the shared AppConfig back to logged out with no token so neither state leaks
 * into the next test.
 */
package com.talvavan.lingjidashi.base.lib.http.coroutine;

import com.talvavan.lingjidashi.base.lib.config.AppConfig;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.LocalBackend;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Retrofit client reaches the backend with the header set of the session: signed when no
 * teacher is logged in, the teacher's token otherwise; headers a service declares are replaced.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitFactoryTest {

    /**
     * The test passes "mine" as X-Own and expects the backend to see no such header.
     */
    interface ShareService {
        @GET("v1/share/record")
        Call<HttpModel<Map<String, Object>>> record(@Query("source") String source, @Header("X-Own") String own);
    }

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void logOut() {
        AppConfig.get().setLoggedIn(false);
        AppConfig.get().getTeacherEvent().setToken(null);
    }

    private LocalBackend.Req send() throws Exception {
        ShareService service = RetrofitFactory.Companion.getInstance().create(ShareService.class);
        HttpModel<Map<String, Object>> model = service.record("fm", "mine").execute().body();
        // String.valueOf(model) is the failure message, so a null body or an error payload shows
        // up in the report.
        assertTrue(String.valueOf(model), model.success());
        // LocalBackend.start() is used here to reach the backend, which already runs from
        // startBackend; last() gives the most recent request on that path.
        return LocalBackend.start().last("/v1/share/record");
    }

    @Test
    public void loggedOutRequestIsSignedWithTheAppKey() throws Exception {
        LocalBackend.Req r = send();
        // Only the prefix up to the username is compared; the signature after it is not checked
        // here.
        assertTrue(r.header("Authorization").startsWith("hmac username=\"" + AppConfig.get().getAppKey() + "\""));
        assertEquals("Android_Lingji_Dashi", r.header("App"));
        assertEquals("com.torvarex.tz", r.header("Package-Name"));
        assertNull(r.header("X-Own"));
        assertEquals("fm", r.param("source"));
    }

    @Test
    public void loggedInRequestCarriesTheTeacherToken() throws Exception {
        // Both the login flag and the token are set before sending.
        AppConfig.get().setLoggedIn(true);
        AppConfig.get().getTeacherEvent().setToken("teacher-token");
        LocalBackend.Req r = send();
        assertEquals("teacher-token", r.header("Authorization"));
        assertEquals("teacher-token", r.header("YQW-Token"));
        assertEquals("Android_yqw_teacher", r.header("App"));
        // AppID is expected to be absent from the logged-in header set.
        assertNull(r.header("AppID"));
    }
}
