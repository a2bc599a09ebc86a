/*
 * Lazily created singleton RetrofitManager whose base URL is the API_DOMAIN property with "v3571/"
 * appended.
 */
package com.drasalia.basecommonlib.network

import com.torvenix.resource.Provider

import kotlin.jvm.JvmName

class ApiOldRetrofit : RetrofitManager() {
    override fun getBaseUrl(): String {
        return Provider.getProperty("API_DOMAIN") + "v3571/"
    }
    companion object {
        val instance: ApiOldRetrofit by lazy { ApiOldRetrofit() }

        /**
         * Kotlin already generates getInstance() for the instance property, so the JvmName values
         * keep all three JVM names distinct.
         */
        @JvmName("getInstance1")
        fun getInstance(): ApiOldRetrofit = instance

        @JvmName("getInstance2")
        fun getInstance1(): ApiOldRetrofit = instance
    }
}
