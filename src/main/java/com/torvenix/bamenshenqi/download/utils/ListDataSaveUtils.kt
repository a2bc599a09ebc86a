/*
 * Wraps one private SharedPreferences file to store, read and remove string values keyed by id.
 * Every change is committed synchronously through the single editor created at construction.
 */
package com.torvenix.bamenshenqi.download.utils

import android.content.Context
import android.content.SharedPreferences

class ListDataSaveUtils(mContext: Context, preferenceName: String?) {
    private val preferences: SharedPreferences =
        mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
    private val editor: SharedPreferences.Editor = preferences.edit()
    fun putId(id: String?, source: String?) {
        editor.putString(id, source)
        editor.commit()
    }

    fun getId(id: Int): String? {
        // The Int becomes its decimal string key, so a value stored with putId("7", x) is read
        // back with getId(7); a missing key gives "-1".
        return preferences.getString(id.toString(), "-1")
    }

    fun clear() {
        editor.clear()
        editor.commit()
    }

    fun removeId(id: String?) {
        editor.remove(id)
        editor.commit()
    }
}
