package com.drasalia.basecommonlib.network

import com.torvenix.resource.Provider

import kotlin.jvm.JvmName

class TaurusDomainRetrofit : RetrofitManager() {

    companion object {
        val instance: TaurusDomainRetrofit by lazy { TaurusDomainRetrofit() }

        // Renamed on the JVM to avoid clashing with the generated getter of "instance"
        @JvmName("getInstance1")
        fun getInstance(): TaurusDomainRetrofit = instance

        @JvmName("getInstance2")
        fun getInstance1(): TaurusDomainRetrofit = instance

        val instance1: TaurusDomainRetrofit
            @JvmName("getInstance3") get() = instance
    }

    /**
     * The getter looks up the TAURUS_DOMAIN property through Provider each time it runs instead of
     * storing it.
     */
    override fun getBaseUrl(): String = Provider.getProperty("TAURUS_DOMAIN")
}
