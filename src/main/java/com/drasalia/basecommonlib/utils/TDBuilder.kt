/*
 * Sends analytics events through TCAgent. An instance gathers attributes through chained put calls
 * and sends them with an event. The companion helpers log a single event or a page start or end,
 * and return silently when any argument is null.
 */
package com.drasalia.basecommonlib.utils

import android.content.Context

import com.tendcloud.tenddata.TCAgent

import java.util.HashMap

class TDBuilder(private val context: Context) {
    /**
     * Entries accumulate across calls and are never cleared, so a reused builder resends earlier
     * attributes.
     */
    private val map: MutableMap<String, Any> = HashMap()
    fun put(key: String, obj: Any): TDBuilder {
        map[key] = obj
        return this
    }

    fun onEvent(eventId: String, label: String) {
        // The event id is also stored as a key mapped to the label, so the attributes carry it
        // next to the put entries.
        map[eventId] = label
        TCAgent.onEvent(context, eventId, label, map)
    }

    fun onEvent() {
        TCAgent.onEvent(context, "", "", map)
    }

    companion object {
        @JvmStatic
        fun onEvent(context: Context?, eventId: String?, label: String?) {
            if (context == null || eventId == null || label == null) {
                return
            }
            val map: MutableMap<String, Any> = HashMap()
            // The label travels only inside the map; the label argument passed to TCAgent is
            // empty.
            map[eventId] = label
            TCAgent.onEvent(context, eventId, "", map)
        }

        fun onPageStart(context: Context?, className: String?) {
            if (context == null || className == null) {
                return
            }
            TCAgent.onPageStart(context, className)
        }

        fun onPageEnd(context: Context?, className: String?) {
            if (context == null || className == null) {
                return
            }
            TCAgent.onPageEnd(context, className)
        }
    }
}
