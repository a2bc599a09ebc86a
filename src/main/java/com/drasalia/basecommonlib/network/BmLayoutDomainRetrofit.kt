/*
 * Singleton RetrofitManager for the LAYOUT_DOMAIN property plus "v8/"; the public getter reads a
 * private lazy field, so the manager is built on first access.
 */
package com.drasalia.basecommonlib.network

import com.torvenix.resource.Provider

class BmLayoutDomainRetrofit : RetrofitManager() {

    override fun getBaseUrl(): String {
        return Provider.getProperty("LAYOUT_DOMAIN") +"v8/"
    }

    companion object {
        val instance: BmLayoutDomainRetrofit
            get() = instances
        private val instances: BmLayoutDomainRetrofit by lazy { BmLayoutDomainRetrofit() }

        @JvmName("getInstance1")
        fun getInstance(): BmLayoutDomainRetrofit = instance
    }


}
