/*
 * Lazily created singleton RetrofitManager whose base URL is the USER_DOMAIN property.
 */
package com.drasalia.basecommonlib.network

import com.torvenix.resource.Provider

import kotlin.jvm.JvmName

class BmUserDomanRetrofit : RetrofitManager() {
    override fun getBaseUrl(): String {
        return Provider.getProperty("USER_DOMAIN")
    }
    companion object {

        val instance: BmUserDomanRetrofit by lazy { BmUserDomanRetrofit() }

        /**
         * Kotlin already generates getInstance() for the instance property, so the JvmName values
         * keep all three JVM names distinct.
         */
        @JvmName("getInstance1")
        fun getInstance(): BmUserDomanRetrofit = instance

        @JvmName("getInstance2")
        fun getInstance1(): BmUserDomanRetrofit = instance
    }
}
