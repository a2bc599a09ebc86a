package com.drasalia.basecommonlib.utils

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.torvenix.resource.Provider
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.download.utils.CommonUtils
import com.drasalia.basecommonlib.download.utils.SystemUserCache
import com.drasalia.basecommonlib.event.PlayingEvent

import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

object PageJumpUtil {

    /**
     * 页面跳转
     * @param context
     * @param jumpUrl 跳转链接
     */
    @JvmStatic
    fun jumpToPage(context: Context?, jumpUrl: String?, bundle: Bundle?) {
        if (context == null) {
            return
        }
        if (TextUtils.isEmpty(jumpUrl)) {
            return
        }
        var jumpType = 1 // 默认为H5应用
        if (jumpUrl!!.startsWith("bm://")) {
            // 应用内跳转
            val parseJumpParams = parseJumpParams(jumpUrl, bundle)
            // An appId that is present but empty stops the jump. A missing appId does not.
            if (parseJumpParams.containsKey("appId")) {
                if (TextUtils.isEmpty(parseJumpParams.getString("appId"))) {
                    return
                }
            }
            if (parseJumpParams.containsKey("manage_dataid")) {
                val manageDataId = parseJumpParams.getString("manage_dataid")
                if (!TextUtils.isEmpty(manageDataId)) {
                    // The string value is replaced under the same key by an Int from
                    // CommonUtils.getStringToInt with default 0, so readers of this bundle must
                    // use getInt.
                    parseJumpParams.putInt("manage_dataid", CommonUtils.getStringToInt(manageDataId, 0))
                }
            }
            val params = jumpUrl.split("\\?".toRegex()).toTypedArray()
            val split = params[0].split("//".toRegex()).toTypedArray()
            parseJumpIntent(context, split[1], parseJumpParams)
        } else {
            // url 链接跳转
            var name: String? = ""
            bundle?.let {
                if (it.containsKey("jumpType")) {
                    jumpType = it.getInt("jumpType", 1)
                }
                if (it.containsKey("name") && !TextUtils.isEmpty(it.getString("name"))) {
                    name = it.getString("name")
                }
            }
            jumpUrl?.let {
                goWebView(context, it, jumpType, name)
            }
        }
    }

    /**
     * Writes into and returns the caller's bundle when one is given, so entries already in it
     * survive unless a query key overwrites them. Values are stored as raw strings, without URL
     * decoding. Only the text between the first and second "?" is read.
     */
    fun parseJumpParams(jumpUrl: String, bundle: Bundle?): Bundle {
        var parseJumpParams = bundle
        val params: Array<String>
        if (parseJumpParams == null) {
            parseJumpParams = Bundle()
        }
        params = if (jumpUrl.contains("?")) {
            jumpUrl.split("\\?".toRegex()).toTypedArray()[1].split("&".toRegex()).toTypedArray()
        } else {
            emptyArray()
        }
        for (param in params) {
            val keyValue = param.split("=".toRegex()).toTypedArray()
            // A pair with no "=", such as "b" in "a=1&b", is skipped. For "k=x=y" only "x" is
            // stored.
            if (keyValue.size < 2) {
                continue
            }
            if (TextUtils.equals("appId", keyValue[0])) {
                // A literal "null" appId is not stored, so any appId already in the bundle stays.
                if (TextUtils.equals("null", keyValue[1])) {
                    continue
                }
            }
            parseJumpParams.putString(keyValue[0], keyValue[1])
        }
        return parseJumpParams
    }

    /**
     * Here jumpType is the action segment, not the numeric web jump type. "page.game.detail" and
     * "app.details" open the same activity. Unknown actions only show a toast.
     */
    fun parseJumpIntent(context: Context, jumpType: String?, bundle: Bundle) {
        if (TextUtils.isEmpty(jumpType)) {
            return
        }
        when (jumpType) {
            //打开服务页面
            "page.openService" ->
                ARouterUtils.byPathParams(bundle, "/app/OpenServiceActivity")
            "page.newTab" ->
                ARouterUtils.byPathParams(bundle, "/app/ThreeLevelClassificationActivity")
            "page.game.detail" ->
                ARouterUtils.byPathParams(bundle, "/app/BmAppDetailActivity")
            "rebate.application.home" ->
                ARouterUtils.byPathParams(bundle, "/app/RebateActivity")
            "page.newGamePublish" ->
                ARouterUtils.byPathParams(bundle, "/app/NewGameActivity")
            "app.details" ->
                ARouterUtils.byPathParams(bundle, "/app/BmAppDetailActivity")
            "page.help" ->
                ARouterUtils.byPathParams(bundle, "/app/HelpActivity")
            "page.tab" ->
                ARouterUtils.byPathParams(bundle, "/app/AppCommonIndicatorActivity")
            "page.category" ->
                ARouterUtils.byPathParams(bundle, "/app/BmMoreActivity")
            "page.scriptMarket" ->
                ARouterUtils.byPathParams(bundle, "/app/ScriptMarketActivity")
            "page.vipCenter" ->
                ARouterUtils.byPathParams(bundle, "/user/VipCenterActivity")
            else -> BMToast.show(context, "无此跳转页面")
        }
    }

    /**
     * Type 1 sends the link with the shared parameters added. Any other type sends the raw link as
     * "userId_url", together with the cached user's id and name and the type itself.
     */
    fun goWebView(context: Context?, jumpUrl: String, jumpType: Int, name: String?) {
        if (1 == jumpType) {
            // H5应用
            val bundle = Bundle()
            bundle.putString("url", setParameterSplicing(context, jumpUrl))
            ARouterUtils.byPathParams(bundle, "/webModule/BmWebViewActivity")
        } else {
            val bundle = Bundle()
            bundle.putString("userId_url", jumpUrl)
            // "out_id" is set only when a cached user exists. "username" is stored as null when
            // there is none.
            val cache = SystemUserCache.systemUserCache
            if (cache != null) {
                bundle.putLong("out_id", cache.id)
            }
            bundle.putString("username", SystemUserCache.systemUserCache?.userName)
            bundle.putInt("jumpType", jumpType)
            ARouterUtils.byPathParams(bundle, "/webModule/BmWebViewActivity")
        }
    }

    fun goToPlayingWebView(context: Context?, jumpUrl: String?, appId: Long, vararg common: String) {
        val bundle = Bundle()
        // A null link is passed on as a null "url" extra, without adding parameters.
        bundle.putString("url", if (jumpUrl == null) null else setParameterSplicing(context, jumpUrl))
        ARouterUtils.byPathParams(bundle, "/webModule/BmWebViewActivity")
        // The PlayingEvent is posted right after the navigation request, carrying the given appId.
        EventBus.getDefault().post(PlayingEvent(appId))
    }

    /**
     * 打开网页，链接不拼接公共参数
     */
    @JvmStatic
    fun goNewWebView(context: Context?, bundle: Bundle?) {
        // A null bundle opens nothing.
        bundle?.let {
            ARouterUtils.byPathParams(it, "/webModule/BmWebViewActivity")
        }
    }

    /**
     * 在链接后拼接公共参数
     */
    fun setParameterSplicing(context: Context?, url: String): String {
        if (!TextUtils.isEmpty(url)) {
            val sb = StringBuilder(url)
            if (url.contains("?")) {
                sb.append("&platformId=")
                setParamsSplicing(context, sb)
            } else {
                sb.append("?platformId=")
                setParamsSplicing(context, sb)
            }
            return sb.toString()
        }
        return url
    }

    private fun setParamsSplicing(context: Context?, sb: StringBuilder) {
        sb.append(4)
        sb.append("&productId=")
        sb.append(38)
        sb.append("&statisticsNo=")
        sb.append(AppUtils.getTjId())
        sb.append("&terminal=")
        sb.append("android")
        // 登录凭据只带给本应用的页面
        if (!isAppHost(sb.toString())) {
            return
        }
        sb.append("&AccessToken=")
        sb.append(SPUtils.get("token", "") as String)
        sb.append("&AccessId=")
        sb.append(Provider.getProperty("ACCESS_ID"))
        sb.append("&userId=")
        sb.append(SystemUserCache.systemUserCache?.id)
    }

    /**
     * 链接是否在本应用的 H5 域名下
     */
    @JvmStatic
    fun isAppHost(url: String?): Boolean {
        // A null url parses as "", whose host is null, so the result is false. The null check also
        // keeps two missing hosts from counting as a match.
        val host = Uri.parse(url ?: "").host
        return host != null && host == Uri.parse(Provider.getProperty("H5_YY3_DOMAIN")).host
    }

    /**
     * "[0-9]*" with matches() accepts only all-digit text, and the empty string also returns true.
     */
    private val PATTERN = Pattern.compile("[0-9]*")
    private fun isNumeric(str: String): Boolean {
        val isNum = PATTERN.matcher(str)
        return isNum.matches()
    }

    /**
     * 申请免费领取礼包页面
     *
     * @param context
     */
    fun applyRebateWebview(context: Context?, type: Int, id: Int, appId: Int) {
        // The URL is built with type, id and appId, and jumpType 1 is passed, so goWebView adds
        // the shared parameters after an "&".
        goWebView(context, BmConstants.NO_CODE_GIFT_APPLY_URL + "?type=" + type + "&id=" + id + "&appId=" + appId, 1, "礼包申请")
    }
}
