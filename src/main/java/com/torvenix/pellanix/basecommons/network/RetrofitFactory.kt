/*
 * Builds a Retrofit instance with a Gson converter for any base URL. Each call creates a new
 * OkHttpClient, but all clients share one lazily created disk cache. Requests pass through header,
 * signing, header-copying and body-logging interceptors in that order, and connect and read use
 * the timeout from AppConfig. Unless the capture preference is on, the client ignores the system
 * proxy.
 */
package com.torvenix.pellanix.basecommons.network

import android.text.TextUtils
import app.config3.AppConfig
import app.util.BmLog
import app.util.PreferenceHelper
import app.net.HeaderInterceptor
import app.net.SignRequestInterceptor
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {

    /**
     * Created on the first factory call, so BaseApplication must already be set up by then. The
     * cache holds 10 * 1024 * 1024 = 10,485,760 bytes in cacheDir/cache.
     */
    private val sharedCache: Cache by lazy {
        val httpCacheDirectory = File(BaseApplication.baseApplication.cacheDir, "cache")
        //设置缓存 10M
        Cache(httpCacheDirectory, (10 * 1024 * 1024).toLong())
    }

    private fun getCache(): Cache {
        return sharedCache
    }

    private fun getLogInterceptor(): Interceptor {
        return HttpLoggingInterceptor()
    }

    /**
     * 默认的OKClient
     */
    private fun getOkHttpClientBuilder(): OkHttpClient.Builder {
        // Application interceptors run in the order they are added, so the body logger sees each
        // request only after the other three have run. The write timeout keeps OkHttp's default.
        val builder = OkHttpClient.Builder()
            .readTimeout(AppConfig.timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .connectTimeout(AppConfig.timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(SignRequestInterceptor())
            .addInterceptor(getLogInterceptor())
            .addInterceptor(responseLogInterceptor())
            .cache(getCache())
        // Read once per client build, so changing the preference affects only clients built
        // afterwards.
        val isCapture = PreferenceHelper.getBooleanPref(BaseApplication.appContext, "syvimex_capture", false)
        if (!isCapture) {//不抓包的话，就禁用代理
            // Returning only NO_PROXY makes every connection go direct.
            builder.proxySelector(object : ProxySelector() {
                override fun select(uri: URI?): List<Proxy> {
                    return Collections.singletonList(Proxy.NO_PROXY)
                }

                override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {

                }
            })
        }
        return builder
    }

    /**
     * 返回拦截器
     */
    private fun responseLogInterceptor(): Interceptor {
        val interceptor = okhttp3.logging.HttpLoggingInterceptor { message ->
            if (!TextUtils.isEmpty(message)) {
                // The preference is checked for each non-empty log line, so turning syvimex_log on
                // or off takes effect on clients that already exist.
                val isLog = PreferenceHelper
                    .getBooleanPref(BaseApplication.appContext, "syvimex_log", false)
                if (isLog) {
                    BmLog.logWarn("收到请求-->$message")
                }
            }
        }
        // BODY level passes request and response lines, headers and bodies to the callback.
        interceptor.level = okhttp3.logging.HttpLoggingInterceptor.Level.BODY
        return interceptor
    }

    /**
     * Needs a base URL that Retrofit accepts; Retrofit's builder rejects a base URL whose path
     * does not end in a slash.
     */
    fun factory(baseUrl: String): Retrofit {
        val client = getOkHttpClientBuilder().build()
        return Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl).build()
    }
}
