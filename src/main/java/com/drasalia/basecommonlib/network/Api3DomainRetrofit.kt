/*
 * Lazily created singleton RetrofitManager whose base URL is the API3_DOMAIN property.
 */
package com.drasalia.basecommonlib.network

import com.torvenix.resource.Provider

import kotlin.jvm.JvmName

class Api3DomainRetrofit : RetrofitManager() {
    override fun getBaseUrl(): String {
        return Provider.getProperty("API3_DOMAIN")
    }
    companion object {
        val instance: Api3DomainRetrofit by lazy { Api3DomainRetrofit() }

        /**
         * Kotlin already generates getInstance() for the instance property, so the JvmName values
         * keep all three JVM names distinct.
         */
        @JvmName("getInstance1")
        fun getInstance(): Api3DomainRetrofit = instance

        @JvmName("getInstance2")
        fun getInstance1(): Api3DomainRetrofit = instance
    }
}
