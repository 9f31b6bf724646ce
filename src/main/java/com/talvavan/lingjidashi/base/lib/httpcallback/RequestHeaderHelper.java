/*
 * Builds the shared headers every OkGo request carries and merges them into the request in place.
 * applyToRequest passes the request's params, headers, URL and method through
 * applyHeadersAndParams, createHeaders and buildCommonHeaders. buildHeaderMap supplies Host, Date
 * and an HMAC-SHA1 Authorization only where the caller's headers lack them. The remaining steps
 * add token, API, app, version, system, channel, locale, device, platform, package and market
 * headers. The Date header and the signed string use the same GMT timestamp, so they always match.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.base.BaseAppInfo;
import com.talvavan.lingjidashi.base.lib.config.LibConfig;
import com.talvavan.lingjidashi.base.lib.config.TokenHelper;
import com.talvavan.lingjidashi.base.lib.market.MarketHelper;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import oms.mmc.channel.ChannelUtils;
import oms.mmc.encode.BytesEncoder;
import oms.mmc.utils.AppUtils;
import oms.mmc.utils.DeviceUtils;

public class RequestHeaderHelper {
    public static LinkedHashMap<String, String> newHeaderMap() {
        return new LinkedHashMap<>();
    }

    /**
     * 获取系统版本，手机型号＝＝>返回平台信息， 格式：HUAWEI#EVA-AL00#HWEVA#26#8.0.0
     * 制造商#手机型号＃产品名＃ SDK版本号 #系统版本
     *
     * @return 系统版本，手机型号＝＝>返回平台信息
     */
    public static String getSystemInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append(Build.MANUFACTURER).append("#")
                .append(Build.MODEL).append("#")
                .append(Build.DEVICE).append("#")
                .append(Build.VERSION.SDK_INT).append("#")
                .append(Build.VERSION.RELEASE);
        return builder.toString();
    }

    /**
     * Starts from the URL-encoded channel. When LibConfig enables the override, a non-empty
     * BaseAppInfo channel replaces it and is sent as is, without encoding.
     */
    public static String getChannel(Context context) {
        String channel = getEncodedChannel(context);
        if (LibConfig.getInstance().isChannelOverrideEnabled()) {

            String channelcode = BaseAppInfo.getAppChannel();
            if (!TextUtils.isEmpty(channelcode))
                channel = channelcode;
        }
        return channel;
    }

    public static String getEncodedChannel(Context context) {
        String encChannel = "lingji_internal";
        try {
            // URL-encoding escapes reserved and non-ASCII characters, and a space becomes '+'.
            // Only UnsupportedEncodingException falls back to the default value above.
            encChannel = URLEncoder.encode(ChannelUtils.getChannel(context), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // keep the default channel
        }
        return encChannel;
    }

    /**
     * Returns the raw HMAC-SHA1 bytes of value's UTF-8 form, keyed by key's UTF-8 bytes. Any JCE
     * error propagates to the caller.
     */
    private static byte[] hmacSha1(String value, String key)
            throws Exception {
        byte[] btSource = null;
        String HMAC_SHA1_ALGORITHM = "HmacSHA1";
        byte[] btKey = key.getBytes("UTF-8");
        SecretKeySpec sk = new SecretKeySpec(btKey, HMAC_SHA1_ALGORITHM);
        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
        mac.init(sk);
        btSource = mac.doFinal(value.getBytes("UTF-8"));
        return btSource;
    }

    /**
     * newHeaderMap returns an empty map, so the loop copies nothing and the returned params have
     * no entries.
     */
    private static HttpParams buildParams() {
        HttpParams params = new HttpParams();
        Map<String, String> commonParams = newHeaderMap();
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        return params;
    }

    /**
     * Signs the two-line string "date: D" and "METHOD PATH HTTP". For example, GET on /user signs
     * "date: D\nGET /user HTTP/1.1". The BytesEncoder form of the signature goes into an hmac
     * credential that lists the signed headers as "date request-line". Any exception is printed
     * and null is returned.
     */
    static String buildAuthorization(String username, String method, String api, String http,
                                             String secret, String date) {
        String requestStr = String.format(
                "date: %1$s\n%2$s %3$s %4$s",
                date,
                method,
                api,
                http
        );
        String debugString = "EncryptHeader===>" + requestStr;
        try {
            String signatureStr = BytesEncoder.encode(hmacSha1(requestStr, secret));
            String authorStr = String.format("hmac username=\"%1$s\",algorithm=\"%2$s\",headers=\"%3$s\",signature=\"%4$s\"",
                    username,
                    "hmac-sha1",
                    "date request-line",
                    signatureStr
            );
            return authorStr;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * US locale keeps day and month names in English whatever the device locale is, and the
     * formatter's zone is forced to GMT to match the literal suffix.
     */
    static String getGmtDate() {
        Date dNow = new Date();   //当前时间
        DateFormat ft = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        ft.setTimeZone(TimeZone.getTimeZone("GMT"));
        String datetime = ft.format(dNow);
        return datetime;
    }

    private static LinkedHashMap<String, String> buildHeaderMap(HttpHeaders headers, String method,
                                                                String url) {
        // This Host value is sent only when the caller sets none and LibConfig does not disable
        // the Host header.
        String host = "api-host.example";
        String api = Uri.parse(url).getPath();
        String http = "HTTP/1.1";
        LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
        String hmac = LibConfig.getInstance().getHmacUsername();
        String hmacSecret = LibConfig.getInstance().getHmacSecret();
        String dateStr = getGmtDate();
        // The signature is computed even when the caller already supplies Authorization; in that
        // case it is simply not used.
        String authorization = buildAuthorization(hmac,
                method,
                api,
                http,
                hmacSecret,
                dateStr);
        // Null or empty caller headers get all three values. Otherwise each value is added only
        // where the caller's own is empty, so the returned map holds just the missing ones.
        if (headers == null || headers.headersMap.isEmpty()) {
            if (!LibConfig.getInstance().isHostHeaderDisabled()) {
                headersMap.put("Host", host);
            }
            headersMap.put("Date", dateStr);
            headersMap.put("Authorization", authorization);

        } else {
            if (TextUtils.isEmpty(headers.get("Host")) && !LibConfig.getInstance().isHostHeaderDisabled()) {
                headersMap.put("Host", host);
            }

            if (TextUtils.isEmpty(headers.get("Date"))) {
                headersMap.put("Date", dateStr);
            }

            if (TextUtils.isEmpty(headers.get("Authorization"))) {
                headersMap.put("Authorization", authorization);
            }
        }
        String debugString = "Header Host===>" + headersMap.get("Host");
        debugString = "Header Date===>" + headersMap.get("Date");
        debugString = "Header Authorization===>" + headersMap.get("Authorization");
        return headersMap;
    }

    public static LinkedHashMap<String, String> buildCommonHeaders(Context mContext, HttpHeaders headers,
                                                                   String url, String method) {
        // The signing headers are copied first, so they come first in insertion order.
        LinkedHashMap<String, String> newHeaders = new LinkedHashMap<>(buildHeaderMap(headers, method, url));
        String token = TokenHelper.getToken();
        // The token header is sent only when a token exists.
        if (!TextUtils.isEmpty(token)) newHeaders.put("YQW-Token", token);

        newHeaders.put("API-Version", "v1");
        newHeaders.put("App", "Android_Lingji_Dashi");
        newHeaders.put("AppID", LibConfig.getInstance().getAppId());

        try {
            // If reading the version name fails, the Version header is simply left out.
            newHeaders.put("Version", AppUtils.getVersionName(mContext));
        } catch (Exception e) {
            // version header is optional
        }
        newHeaders.put("System", getSystemInfo());
        newHeaders.put("Channel", getChannel(mContext));

        Locale systemLocale = Locale.getDefault();
        // For example, Locale zh_CN gives "zh_cn", and a locale with no country gives a trailing
        // underscore, such as "en_".
        String language = systemLocale.getLanguage() + "_" + systemLocale.getCountry();//language_country
        newHeaders.put("Lang", language.toLowerCase());

        newHeaders.put("DeviceId", DeviceUtils.getDeviceId(mContext));
        newHeaders.put("platform", LibConfig.getInstance().getPlatform());
        newHeaders.put("Package-Name", mContext.getPackageName());
        newHeaders.put("Market-Code", MarketHelper.getMarketCode(mContext));


        return newHeaders;
    }

    public static HttpHeaders createHeaders(Context mContext, HttpHeaders headers, String url,
                                            HttpMethod method) {
        HttpHeaders commonHeaders = new HttpHeaders();
        // The headers map is replaced as a whole, so the result holds only the computed headers.
        // The caller's headers are only read here.
        commonHeaders.headersMap = buildCommonHeaders(mContext, headers, url, method.toString());
        return commonHeaders;
    }

    /**
     * Changes the request itself: the computed headers and params are merged into the objects the
     * request already holds.
     */
    public static void applyToRequest(Context mContext, Request request) {
        HttpParams httpParams = request.getParams();
        HttpHeaders httpHeaders = request.getHeaders();
        applyHeadersAndParams(mContext, httpParams, httpHeaders, request.getUrl(),
                request.getMethod());
    }

    public static void applyHeadersAndParams(Context mContext, HttpParams httpParams,
                                             HttpHeaders httpHeaders, String url,
                                             HttpMethod method) {
        // The computed headers are merged into the request's own HttpHeaders. Host, Date and
        // Authorization were computed only where missing, but every other common header is put
        // every time.
        httpHeaders.put(createHeaders(mContext, httpHeaders, url, method));
        httpParams.put(buildParams());
    }

}
