/*
 * Builds the string-keyed request parameter maps that share four fixed fields: platform and
 * product ids from BmConstants, the terminal name, and the statistics number from AppUtils. The
 * two signed variants add a timestamp in seconds, the stored token and the user id, compute a sign
 * over that set through MD5Util, and only then append the fixed fields, so those fields fall
 * outside the signed input. The device variant adds hardware and build details instead of a sign.
 * Each call returns a fresh map, and the only shared state is the companion's last timestamp.
 */
package com.drasalia.basecommonlib.utils

import android.content.Context

import com.example.arouter.ArouterApplcation
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.download.utils.SystemUserCache

import java.util.HashMap
import java.util.LinkedHashMap

/**
 * 公共参数
 */
class PublicParamsUtils {
    companion object {
        /**
         * Holds the Unix time in seconds from the most recent signed-map call; each call
         * overwrites it and writes the same value into its map.
         */
        private var currentTime: Long = 0

        /**
         * 公共参数
         * @param context
         */
        @JvmStatic
        fun getPublicParams(context: Context? = ArouterApplcation.getInstance()): MutableMap<String, Any> {
            val map: MutableMap<String, Any> = HashMap()
            map["platformId"] = BmConstants.PLATFORM_ID.toString()
            map["productId"] = BmConstants.PRODUCT_ID.toString()
            map["terminal"] = "android"
            val tjId: String = AppUtils.getTjId()
            map["statisticsNo"] = tjId
            return map
        }

        /**
         * 公共参数
         * @param context
         */
        fun getPublicParamsString(context: Context?): MutableMap<String, String> {
            val map: MutableMap<String, String> = HashMap()
            map["platformId"] = BmConstants.PLATFORM_ID.toString()
            map["productId"] = BmConstants.PRODUCT_ID.toString()
            map["terminal"] = "android"
            val tjId: String = AppUtils.getTjId()
            map["statisticsNo"] = tjId
            return map
        }

        /**
         * Turns each "key=value" argument into an entry, then signs. For example, "page=2" and
         * "q=a=b" give page→2 and q→"a=b"; an argument with no '=' is dropped, and a repeated key
         * keeps its last value. A caller key of time, token or userId is overwritten before
         * signing, and sign or any fixed field is overwritten after.
         */
        fun getNewParameter(mContext: Context?, userCache: SystemUserCache, vararg params: String): Map<String, String> {
            val map: MutableMap<String, String> = HashMap()
            for (temp in params) {
                val strings = temp.split("=".toRegex(), 2).toTypedArray()
                if (strings.size > 1) {
                    map[strings[0]] = strings[1]
                }
            }
            // Dividing by 1000 truncates milliseconds to whole seconds, so 5,999 ms becomes 5.
            currentTime = System.currentTimeMillis() / 1000
            map["time"] = currentTime.toString()
            // The stored value is cast with as String, so a non-String entry under this key throws
            // ClassCastException.
            map["token"] = SPUtils.get("token", "") as String
            map["userId"] = SPUtils.getUserID().toString()
            // The sign is computed over the entries present at this point, which are the caller's
            // pairs plus time, token and userId. It is written in afterwards, so it is not part of
            // its own input.
            val srcSign: String = MD5Util.getSrcSign(map)
            map["sign"] = srcSign
            //公共参数
            map["platformId"] = BmConstants.PLATFORM_ID.toString()
            map["productId"] = BmConstants.PRODUCT_ID.toString()
            map["terminal"] = "android"
            val tjId: String = AppUtils.getTjId()
            map["statisticsNo"] = tjId
            return map
        }

        fun getOldParameter(mContext: Context?): Map<String, String> {
            // A LinkedHashMap keeps insertion order, so MD5Util iterates time, token and userId in
            // that order.
            val map: LinkedHashMap<String, String> = LinkedHashMap()
            currentTime = System.currentTimeMillis() / 1000
            map["time"] = currentTime.toString()
            map["token"] = SPUtils.get("token", "") as String
            map["userId"] = SPUtils.getUserID().toString()
            val srcSign: String = MD5Util.getSrcSign(map)
            map["sign"] = srcSign
            //公共参数
            map["platformId"] = BmConstants.PLATFORM_ID.toString()
            map["productId"] = BmConstants.PRODUCT_ID.toString()
            map["terminal"] = "android"
            val tjId: String = AppUtils.getTjId()
            map["statisticsNo"] = tjId
            return map
        }

        /**
         * 公共参数（含设备信息）
         * @param context
         */
        fun getPublicNewParams(context: Context?): Map<String, String> {
            val map: MutableMap<String, String> = HashMap()
            map["platformId"] = BmConstants.PLATFORM_ID.toString()
            map["productId"] = BmConstants.PRODUCT_ID.toString()
            map["terminal"] = "android"
            val tjId: String = AppUtils.getTjId()
            map["statisticsNo"] = tjId
            val androidId: String = DeviceIdUtil.getAndroidId(context)
            map["deviceCode"] = androidId
            // deviceType is "0" when the emulator check returns true and "1" otherwise.
            map["deviceType"] = if (EmulatorCheckUtil.getSingleInstance().readSysProperty(context, null)) "0" else "1"
            val macAddress: String = SystemUtil.getMacFromHardware(context)
            map["macAddress"] = macAddress
            val deviceImei: String = DeviceIdUtil.getIMEI(context)
            map["imei"] = deviceImei
            map["oaid"] = SystemUtils.getOAID()
            map["vaid"] = SystemUtils.getVAID()
            map["aaid"] = SystemUtils.getAAID()
            map["userAgent"] = "okhttp/4.9.0"
            // Without a context, innerDeviceCod and versionNo become empty strings, while the
            // other lookups receive the nullable context as is.
            map["innerDeviceCod"] = context?.let { SystemUtils.getDeviceID(it) } ?: ""
            map["deviceModel"] = SystemUtils.getSystemModel()
            map["systemVersion"] = SystemUtils.getSystemVersion()
            map["versionNo"] = context?.let { CheckVersionUtil.getVersionCode(it).toString() } ?: ""
            return map
        }
    }
}
