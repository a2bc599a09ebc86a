/*
 * Exposes a fetch that first awaits one shared deferred, started on the main dispatcher when the
 * object is first used, then returns Unit paired with a success flag.
 */
package com.github.shadowsocks.bg

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

import timber.log.Timber

object RemoteConfig {

    private val config = GlobalScope.async(Dispatchers.Main.immediate) {

    }

    /**
     * Runs fetch in a new main-dispatcher deferred so non-suspending callers can obtain the
     * result.
     */
    fun fetchAsync() = GlobalScope.async(Dispatchers.Main.immediate) { fetch() }
    suspend fun fetch(): Pair<Unit, Boolean> {
        config.await()
        return try {
            Unit to true
        } catch (e: Exception) {
            Timber.d(e)
            Unit to false
        }
    }
}
