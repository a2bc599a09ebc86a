package com.drasalia.basecommonlib.network

import com.drasalia.basecommonlib.BmConstant

import kotlin.jvm.JvmName

/**
 * Every call to instance or getInstance() returns the single object that lazy creates on first
 * access.
 */
class ScriptMarketRetrofit : RetrofitManager() {

    companion object {
        val instance: ScriptMarketRetrofit by lazy { ScriptMarketRetrofit() }

        // Renamed on the JVM to avoid clashing with the generated getter of "instance"
        @JvmName("getInstance1")
        fun getInstance(): ScriptMarketRetrofit = instance
    }

    /**
     * The getter reads BmConstant.CURRENT_URL each time it runs instead of storing it.
     */
    override fun getBaseUrl(): String = BmConstant.CURRENT_URL
}
