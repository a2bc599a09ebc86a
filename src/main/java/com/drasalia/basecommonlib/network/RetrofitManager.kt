/*
 * Base for per-domain singletons: each subclass supplies a base URL, gets one Retrofit built from
 * it, and keeps one service proxy per interface class.
 */
package com.drasalia.basecommonlib.network

import retrofit2.Retrofit

/**
 * 按接口类缓存 Retrofit 服务实例
 * @property retrofit Retrofit
 * @property apiMap LinkedHashMap<Class<*>, Any>
 */
abstract class RetrofitManager{
    /**
     * This runs during base-class construction, so getBaseUrl() overrides must not depend on
     * subclass fields, which are not yet initialized.
     */
    private val retrofit: Retrofit = RetrofitFactory.factory(getBaseUrl())
    abstract fun getBaseUrl():String
    private val apiMap = LinkedHashMap<Class<*>, Any>()

    fun <T> getApiService(apiClass: Class<T>): T {
        return getService(apiClass)
    }

    private fun <T> getService(apiClass: Class<T>): T {
        // On a miss the proxy is created under a lock on the RetrofitManager class, shared by all
        // subclasses; the first proxy stored stays cached for later calls.
        val targetApiClass: T = if (apiMap[apiClass] == null) {
            synchronized(RetrofitManager::class.java) {
                val createdService = retrofit.create(apiClass)
                if (apiMap[apiClass] == null) {
                    apiMap[apiClass] = createdService as Any
                }
                createdService
            }
        } else {
            (apiMap[apiClass] ?: throw NullPointerException("null cannot be cast to non-null type T")) as T
        }
        return targetApiClass
    }

}
