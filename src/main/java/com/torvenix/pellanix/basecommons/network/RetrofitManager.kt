/*
 * Caches one Retrofit service proxy per API interface, built from a single Retrofit instance whose
 * base URL the subclass supplies through getBaseUrl.
 */
package com.torvenix.pellanix.basecommons.network

import java.util.concurrent.ConcurrentHashMap

import retrofit2.Retrofit

abstract class RetrofitManager {
    protected abstract fun getBaseUrl(): String

    /**
     * This runs during base-class construction, before subclass fields are initialized, so
     * getBaseUrl must not read them.
     */
    private val retrofit: Retrofit = RetrofitFactory.factory(getBaseUrl())

    private val apiMap: MutableMap<Class<*>, Any> = ConcurrentHashMap()

    @Suppress("UNCHECKED_CAST")
    private fun <T> getService(apiClass: Class<T>): T {
        return if (apiMap[apiClass] == null) {
            // The lock is on the class, so all instances share it. The second check keeps the
            // first stored proxy, yet this call still returns the one it just created.
            synchronized(RetrofitManager::class.java) {
                val t = retrofit.create(apiClass)
                if (apiMap[apiClass] == null) {
                    apiMap[apiClass] = t as Any
                }
                t
            }
        } else {
            apiMap[apiClass] as T
        }
    }

    @Suppress("unused")
    fun <T> getApiService(apiClass: Class<T>): T {
        return getService(apiClass)
    }
}
