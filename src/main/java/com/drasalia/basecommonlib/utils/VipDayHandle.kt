/*
 * Holds the VIP-day campaign config that was saved as JSON under "json_vip_day" in
 * DataPreferencesUtil. The config is read once, when the handler is built. init copies the on/off
 * switches, the time window, the jump URL and the show codes into fields. isActivityStart gates
 * both isShowCode and getNeedRecharge on the switch and the current time. isShowFestival applies
 * the same time window to the logo switch.
 */
package com.drasalia.basecommonlib.utils

import android.annotation.SuppressLint
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.drasalia.basecommonlib.bean.VipDayBean

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap

class VipDayHandle{
    /**
     * Null when nothing was stored or the JSON could not be parsed.
     */
    var vipDayBean: VipDayBean? = null
        private set

    /**
     * Used as a set of show codes, where each key maps to itself. Duplicate codes collapse into
     * one entry.
     */
    private val map: MutableMap<String, String> = LinkedHashMap()

    /**
     * Raw "yyyy-MM-dd HH:mm:ss" strings copied from the bean and parsed on every check.
     */
    private var startTime:String? = null
    private var endTime:String? = null
    var jumpUrl:String? = null
        private set
    var isShowVipDay:Boolean = false
        private set

    /**
     * Unlike the other flags, this one is publicly writable after construction.
     */
    var isShowFestivalLogo:Boolean = false

    init {
        val string = DataPreferencesUtil.getString("json_vip_day")
        try {
            vipDayBean = Gson().fromJson(string, object : TypeToken<VipDayBean>() {}.type)
            // Fields are only filled when ObjectUtils reports the bean non-empty. Otherwise every
            // flag stays false and the URL and times stay null.
            if (com.torvenix.bamenshenqi.download.bean.ObjectUtils.isNotEmpty(vipDayBean)) {
                // A switch counts as enabled only for the exact string "on".
                isShowVipDay = vipDayBean!!.activitySwitch == "on"
                startTime = vipDayBean!!.startTime
                endTime = vipDayBean!!.endTime
                jumpUrl = vipDayBean!!.jumpUrl
                isShowFestivalLogo = vipDayBean!!.vipTagSwitch == "on"
                val showCode = vipDayBean!!.showCode
                if (showCode != null) {
                    for (s in showCode) {
                        map[s] = s
                    }
                }
            }
        } catch (e: JsonSyntaxException) {
            // Malformed JSON leaves both flags off, so every check below returns false.
            isShowVipDay = false
            isShowFestivalLogo = false
        }
    }

    fun isShowCode(code: String?): Boolean {
        // Codes are only honoured while the activity is running. Empty or null codes never match.
        if (!isActivityStart()||TextUtils.isEmpty(code)) return false
        return map.containsKey(code)
    }

    @SuppressLint("SimpleDateFormat")
    fun isActivityStart(): Boolean {
        if (!isShowVipDay) return false
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Parsing uses the device's default time zone. A null or unparseable time returns false.
        val startTime = try { sdf.parse(startTime ?: return false) } catch (e: ParseException) { return false }
        val endTime = try { sdf.parse(endTime ?: return false) } catch (e: ParseException) { return false }
        val date = Date()
        sdf.format(date)
        // Both bounds are exclusive. A moment exactly equal to the start or end time is outside
        // the window.
        return date.compareTo(startTime) > 0 && date.compareTo(endTime) < 0
    }

    /**
     * Unlike isActivityStart, a ParseException from either time string is passed on to the caller
     * instead of being turned into false.
     */
    @Throws(ParseException::class)
    fun isShowFestival(): Boolean {
        if (!isShowFestivalLogo) return false
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val startTime = sdf.parse(startTime)
        val endTime = sdf.parse(endTime)
        val date = Date()
        sdf.format(date)
        return date.compareTo(startTime) > 0 && date.compareTo(endTime) < 0
    }

    fun getNeedRecharge(growthValue: String?): String {
        var needRecharge = growthValue
        try {
            // While active, the result is experienceVipValue minus growthValue. For example, "500"
            // and "120" give "380", and a growth of "600" gives "-100". A missing
            // experienceVipValue counts as 1 and a null growth value counts as 0.
            if (isActivityStart()) {
                val needPay: String? = vipDayBean?.experienceVipValue
                val vipDayNeedRecharge = if (needPay != null) Integer.parseInt(needPay) else 1
                val growthValue = if (growthValue != null) Integer.parseInt(growthValue) else 0
                needRecharge = (vipDayNeedRecharge - growthValue).toString()
            } else {
                // When the activity is not running, the growth value is returned unchanged, or "1"
                // if it is null.
                if (needRecharge == null) {
                    needRecharge = "1"
                }
            }
        } catch (e: NumberFormatException) {
            // A non-numeric experienceVipValue or growth value gives "1".
            needRecharge = "1"
        }

        return needRecharge ?: ""
    }
}
