/*
 * Lazily created singleton RetrofitManager whose base URL is the API_DOMAIN property.
 */
package com.drasalia.basecommonlib.network

import com.torvenix.resource.Provider

import kotlin.jvm.JvmName

class ApiDomainRetrofit : RetrofitManager() {
    override fun getBaseUrl(): String {
        return Provider.getProperty("API_DOMAIN")
    }
    companion object {
        val instance: ApiDomainRetrofit by lazy { ApiDomainRetrofit() }

        /**
         * Kotlin already generates getInstance() for the instance property, so the JvmName values
         * keep all three JVM names distinct.
         */
        @JvmName("getInstance1")
        fun getInstance(): ApiDomainRetrofit = instance

        @JvmName("getInstance2")
        fun getInstance1(): ApiDomainRetrofit = instance
    }

}
