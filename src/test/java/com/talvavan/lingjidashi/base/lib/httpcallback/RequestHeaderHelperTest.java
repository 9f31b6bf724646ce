/*
 * Rebuilds the expected header values independently and compares them with what
 * RequestHeaderHelper produces. The first test recomputes the HMAC-SHA1 signature from the
 * library's secret, the returned Date and the request line, and checks Host, the date format, the
 * System field and the case of Lang. The second test checks that Date and Host given by the caller
 * are left out of the built map. It also checks that the login token is added only once LoginPrefs
 * holds one. The After hook clears the token so it cannot reach other tests.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import android.app.Application;

import com.lzy.okgo.model.HttpHeaders;
import com.talvavan.lingjidashi.base.lib.config.LibConfig;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The common headers of OkGo requests: the hmac signature over the date and request line, and the
 * rules for caller headers and the token.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestHeaderHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearToken() {
        LoginPrefs.clearToken();
    }

    @Test
    public void authorizationSignsDateAndPathWithTheSecret() throws Exception {
        // The query string ?id=3 is expected to be dropped from the signed request line, leaving
        // GET /v1/user HTTP/1.1.
        Map<String, String> headers = RequestHeaderHelper.buildCommonHeaders(app, null,
                "https://api-host.example/v1/user?id=3", "GET");
        // The Date is read back from the result because the signature covers it and it changes
        // from call to call.
        String date = headers.get("Date");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(LibConfig.getInstance().getHmacSecret().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // The signed text is the date line, a newline, then the request line, in the order named
        // by headers="date request-line"; the raw MAC bytes are Base64-encoded.
        String signature = Base64.getEncoder().encodeToString(
                mac.doFinal(("date: " + date + "\nGET /v1/user HTTP/1.1").getBytes(StandardCharsets.UTF_8)));
        assertEquals("hmac username=\"" + LibConfig.getInstance().getHmacUsername() + "\",algorithm=\"hmac-sha1\","
                + "headers=\"date request-line\",signature=\"" + signature + "\"", headers.get("Authorization"));
        assertEquals("api-host.example", headers.get("Host"));
        // The HTTP date form: weekday, two-digit day, month name, four-digit year, time, then GMT.
        assertTrue(date.matches("\\w{3}, \\d{2} \\w{3} \\d{4} \\d{2}:\\d{2}:\\d{2} GMT"));
        // System packs five fields joined by #; only the count is checked.
        assertEquals(5, headers.get("System").split("#").length);
        assertEquals(headers.get("Lang").toLowerCase(), headers.get("Lang"));
    }

    @Test
    public void callerHeadersAreKeptAndTokenSentOnlyWhenStored() {
        HttpHeaders own = new HttpHeaders();
        own.put("Date", "Mon, 01 Jan 2024 00:00:00 GMT");
        own.put("Host", "other.example");
        Map<String, String> headers = RequestHeaderHelper.buildCommonHeaders(app, own, "https://api-host.example/v1/a", "POST");
        // Date and Host set by the caller are left out of the common map, while Authorization is
        // still produced.
        assertFalse(headers.containsKey("Date"));
        assertFalse(headers.containsKey("Host"));
        assertNotNull(headers.get("Authorization"));
        // No token is stored yet, so no YQW-Token header is added.
        assertFalse(headers.containsKey("YQW-Token"));

        LoginPrefs.setToken("t-1");
        HttpHeaders merged = new HttpHeaders();
        // applyHeadersAndParams writes into the HttpHeaders passed in; after setToken, the stored
        // token appears there as YQW-Token.
        RequestHeaderHelper.applyHeadersAndParams(app, new com.lzy.okgo.model.HttpParams(), merged,
                "https://api-host.example/v1/a", com.lzy.okgo.model.HttpMethod.POST);
        assertEquals("t-1", merged.get("YQW-Token"));
    }
}
