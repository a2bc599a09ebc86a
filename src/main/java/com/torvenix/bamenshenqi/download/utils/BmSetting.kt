/*
 * Persists the wifi-only download flag as a boolean in a private SharedPreferences file. The
 * generic get and set helpers do the storage, and the named wrappers fix the file to
 * SHAREPREFERENCE_SETTING and the key to DOWNLOAD_ISWIFI.
 */
package com.torvenix.bamenshenqi.download.utils

import android.content.Context

import com.example.arouter.ArouterApplcation

object BmSetting {
    /**
     * Both names are var, so reassigning either one redirects every wrapper below to another file
     * or key.
     */
    var SHAREPREFERENCE_SETTING = "pref_setting"
    var DOWNLOAD_ISWIFI = "download_iswifi"

    fun setBooleanSharePreference(
        context: Context,
        prefereceName: String?,
        key: String?,
        value: Boolean
    ) {
        val sp = context.getSharedPreferences(prefereceName, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putBoolean(key, value)
        // commit writes synchronously before returning, so a read right after sees the new value.
        editor.commit()
    }

    fun getBooleanSharePreference(
        context: Context,
        prefereceName: String?,
        key: String?
    ): Boolean {
        val sp = context.getSharedPreferences(prefereceName, Context.MODE_PRIVATE)
        // An unset key reads as false, so wifi-only download is off until it is set.
        return sp.getBoolean(key, false)
    }

    fun isOnlyWifiDown(context: Context): Boolean {
        return getBooleanSharePreference(context, SHAREPREFERENCE_SETTING, DOWNLOAD_ISWIFI)
    }
    @JvmStatic
    fun  setIsOnlyWifiDown(context: Context,isOnlyWifi:Boolean){
        setBooleanSharePreference(context, SHAREPREFERENCE_SETTING, DOWNLOAD_ISWIFI,isOnlyWifi)
    }
     @JvmStatic
     fun getIsOnlyWifiDown(context: Context):Boolean{
        return getBooleanSharePreference(context, SHAREPREFERENCE_SETTING,DOWNLOAD_ISWIFI)
    }
    @JvmStatic
    fun isOnlyWifiDown(): Boolean {
        return getBooleanSharePreference(ArouterApplcation.getInstance(), SHAREPREFERENCE_SETTING, DOWNLOAD_ISWIFI)
    }

}
