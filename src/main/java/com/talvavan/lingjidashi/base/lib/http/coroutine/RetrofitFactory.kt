/*
 * Builds one shared Retrofit instance whose OkHttp client stamps every request with app-wide
 * headers before sending. On each call the first application interceptor picks a header set:
 * getCommonHeaders when AppConfig reports a logged-in user, otherwise getRequestHeaders, which
 * also signs the request. The logging interceptor then runs, followed by the network interceptors.
 * TLS uses an X509TrustManager and a hostname verifier that both pass each check to the platform
 * defaults. The client and converter are built once, when the singleton is first read, but the
 * header values are read again on every request.
 */
package com.talvavan.lingjidashi.base.lib.http.coroutine

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.google.gson.GsonBuilder
import com.talvavan.lingjidashi.base.lib.api.Api
import com.talvavan.lingjidashi.base.lib.config.AppConfig
import com.talvavan.lingjidashi.base.lib.config.UserAccount
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextProvider
import com.talvavan.lingjidashi.base.lib.http.HttpNetworkInterceptor
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpConfig
import github.leavesc.monitor.MonitorInterceptor
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import oms.mmc.umeng.Umeng
import oms.mmc.util.PackageUtil
import oms.mmc.util.Util
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.Proxy
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class RetrofitFactory private constructor() {

    /**
     * The Gson converter is lenient when parsing, writes null fields into request bodies instead
     * of dropping them, and leaves characters such as < > & = unescaped.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(Api.BASE_URL)
        .client(buildHttpClient())
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .setLenient()
                    .serializeNulls()
                    .disableHtmlEscaping()
                    .create()
            )
        )
        .build()

    companion object {
        // The factory is created on the first read of instance, and access is synchronized, so
        // there is only one client and one Retrofit. Flags read while building, such as isDebug,
        // are fixed from that point on.
        val instance: RetrofitFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitFactory() }
    }

    /**
     * 创建http请求服务
     *
     * @param <T> service type
     * @return service
     */
    fun <T> create(service: Class<T>): T {
        // Retrofit returns a proxy that implements the given service interface on the shared
        // client.
        return retrofit.create(service)
    }

    /**
     * If any step throws, the exception is printed and the client is built with only the settings
     * applied before the throw. That includes a null socket factory hitting the !! in the next
     * lines.
     */
    private fun buildHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        try {
            val sslSocketFactory = createSslSocketFactory()
            builder.sslSocketFactory(sslSocketFactory!!, TrustAllCertsManager())
                .hostnameVerifier(AllowAllHostnameVerifier())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        // isLoggedIn is checked on every request, so logging in or out changes the
                        // headers without rebuilding the client.
                        val headers =
                            if (AppConfig.get().isLoggedIn) getCommonHeaders() else getRequestHeaders(
                                chain.request()
                            )
                        // Request.Builder.headers replaces every existing header. Any header set
                        // on the request before this point is lost.
                        val newBuilder = chain.request().newBuilder()
                        newBuilder.headers(headers)
                        return chain.proceed(newBuilder.build())
                    }
                })
                .addInterceptor(buildLoggingInterceptor())
                .apply {
                    // Application interceptors run in the order they are added, so the logging
                    // interceptor sees the rewritten headers. Network interceptors run next: the
                    // monitor (debug builds only), then HttpNetworkInterceptor.
                    if (AppConfig.get().isDebug) {
                        addNetworkInterceptor(MonitorInterceptor(ContextProvider.get().context))
                    }
                    addNetworkInterceptor(HttpNetworkInterceptor())
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return builder.build()
    }

    /**
     * 创建Log拦截器
     *
     * @return LoggingInterceptor
     */
    private fun buildLoggingInterceptor(): HttpLoggingInterceptor {
        // Log lines go to logcat at debug level under the RetrofitFactory tag.
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Log.d("RetrofitFactory", message)
            }
        })
        // Keep auth tokens out of the log output
        loggingInterceptor.redactHeader("Authorization")
        // A redacted header appears in the log with its value masked, while the real value is
        // still sent.
        loggingInterceptor.redactHeader("YQW-Token")
        // BODY logs headers and bodies. NONE turns logging off in non-debug builds.
        if (AppConfig.get().isDebug) {
            // log打印级别，决定了log显示的详细程度
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        } else {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        }
        return loggingInterceptor
    }

    class TrustAllCertsManager : X509TrustManager {

        /**
         * Initialising the factory with a null KeyStore loads the platform's default trust store.
         * first() throws if the factory returns no X509TrustManager.
         */
        private val delegate: X509TrustManager = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers
            .filterIsInstance<X509TrustManager>()
            .first()

        override fun checkClientTrusted(
            chain: Array<out X509Certificate>?,
            authType: String?
        ) {
            delegate.checkClientTrusted(chain, authType)
        }

        /**
         * This throws CertificateException when the server chain does not validate against the
         * default trust store, which aborts the handshake.
         */
        override fun checkServerTrusted(
            chain: Array<out X509Certificate>?,
            authType: String?
        ) {
            delegate.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return delegate.acceptedIssuers
        }

    }

    private fun getCommonHeaders(): Headers {
        val headerBuilder: Headers.Builder = Headers.Builder()
        val context = ContextProvider.get().context
        // Both token headers carry the same token and are left out when it is empty.
        if (!TextUtils.isEmpty(AppConfig.get().teacherEvent.token)) {
            headerBuilder.add("Authorization", AppConfig.get().teacherEvent.token)
            headerBuilder.add("YQW-Token", AppConfig.get().teacherEvent.token)
        }
        headerBuilder.add("Date", HttpConfig.getDateGMTString())
        headerBuilder.add("API-Version", "v1")
        headerBuilder.add("App", "Android_yqw_teacher")
        headerBuilder.add("Version", PackageUtil.getVersionName(context))
        headerBuilder.add("System", HttpConfig.getSystemString())
        headerBuilder.add("Channel", HttpConfig.getChannel(context))
        val locale = Locale.getDefault()
        // The language and country are joined and lower-cased. For example, zh_CN becomes "zh_cn",
        // and a locale with no country, such as "en", gives "en_".
        headerBuilder.add(
            "Lang",
            (locale.language + "_" + locale.country).lowercase(locale)
        )
        headerBuilder.add("DeviceId", Util.getUUID(context))
        headerBuilder.add("platform", AppConfig.get().httpPlat)
        return headerBuilder.build()
    }

    private fun getRequestHeaders(request: Request): Headers {
        val headerBuilder: Headers.Builder = Headers.Builder()
        // The token header is added only when the stored token is non-empty. The signed
        // Authorization header below is always sent.
        val token = UserAccount.getToken()
        val context = ContextProvider.get().context
        if (!TextUtils.isEmpty(token)) {
            headerBuilder.add("YQW-Token", token)
        }
        val date = HttpConfig.getDateGMTString()
        val uri = Uri.parse(request.url.toString())
        // The signature covers the app key, method, URL path (with no query), the fixed protocol
        // string, the secret and date. The same date value goes into the Date header, so the two
        // agree.
        val authorization =
            HttpConfig.sign(
                AppConfig.get().appKey,
                request.method,
                uri.path, "HTTP/1.1",
                AppConfig.get().appSecret,
                date
            )
        // When isOnline is false, a fixed Host header is added.
        if (!AppConfig.get().isOnline) {
            headerBuilder.add("Host", "api.service.example")
        }
        headerBuilder.add("Date", date)
        headerBuilder.add("Authorization", authorization)
        headerBuilder.add("API-Version", "v1")
        headerBuilder.add("App", "Android_Lingji_Dashi")
        headerBuilder.add("AppID", AppConfig.get().appIdV1)
        // If the version name cannot be read, the Version header is left out and the request still
        // proceeds.
        try {
            headerBuilder.add("Version", PackageUtil.getVersionName(context))
        } catch (ignored: Exception) {
        }
        headerBuilder.add("System", HttpConfig.getSystemString())
        headerBuilder.add("Channel", HttpConfig.getChannel(context))
        val locale = Locale.getDefault()
        headerBuilder.add(
            "Lang",
            (locale.language + "_" + locale.country).lowercase(locale)
        )
        headerBuilder.add("DeviceId", Util.getUUID(context))
        headerBuilder.add("oaid", AppConfig.get().oaid)
        headerBuilder.add("platform", AppConfig.get().httpPlat)
        headerBuilder.add("Package-Name", context.packageName)
        // Market-Code is read from the MARKET_ID property of the app context.
        headerBuilder.add("Market-Code", Umeng.getProperties(context, "MARKET_ID"))
        return headerBuilder.build()
    }

    /**
     * Builds a TLS context using only the delegating trust manager. The client certificate is null
     * and a fresh SecureRandom is used.
     */
    fun createSslSocketFactory(): SSLSocketFactory? {
        try {
            val sc = SSLContext.getInstance("TLS")
            val trustManagers = arrayOf<TrustManager>(TrustAllCertsManager())
            sc.init(null, trustManagers, SecureRandom())
            return sc.socketFactory
        } catch (ignored: Exception) {
        }
        // Any failure in getInstance or init gives null, which buildHttpClient does not handle
        // separately.
        return null
    }

    /**
     * used for the hostname validation of the certificates with the platform default
     */
    class AllowAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean {
            // Returns whatever the default HttpsURLConnection verifier decides for this hostname
            // and session.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }
}
