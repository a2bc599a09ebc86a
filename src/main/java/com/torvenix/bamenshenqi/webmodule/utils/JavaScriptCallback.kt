/*
 * Bridges page scripts in a WebView to native code: each @JavascriptInterface method is called by
 * name from the page and turned into work on the host reached through IJavaScriptContext. These
 * calls arrive on a background thread, so the methods that touch views post their work with
 * runOnUiThread, while the others write host flags, preferences or clipboard data, or route to
 * other screens directly. getUserInfo and h5Parameter build signed JSON credentials and answer
 * only when the host's loadUrl passes PageJumpUtil.isAppHost. Most state lives on the host (back
 * flags, rightUrl, the stacked web view list); currentTime is the only field kept here.
 */
package com.torvenix.bamenshenqi.webmodule.utils

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface

import com.torvenix.bamenshenqi.mvp.ui.activity.BmWebViewActivity
import com.torvenix.bamenshenqi.webmodule.R
import com.torvenix.resource.Provider
import com.drasalia.basecommonlib.callback.ErrorCallback
import com.drasalia.basecommonlib.callback.LoadingCallback
import com.drasalia.basecommonlib.callback.TimeoutCallback
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.download.utils.SystemUserCache
import com.drasalia.basecommonlib.utils.ARouterUtils
import com.drasalia.basecommonlib.utils.AppVersionUtil
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.CheckVersionUtil
import com.drasalia.basecommonlib.utils.DataPreferencesUtil
import com.drasalia.basecommonlib.utils.MD5Util
import com.drasalia.basecommonlib.utils.PageJumpUtil
import com.drasalia.basecommonlib.utils.SPUtils
import com.drasalia.basecommonlib.utils.TecentUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the host only through IJavaScriptContext and reads its activity, views and flags at call
 * time, so many calls are guarded with ?.let or ?. and do nothing when the activity is null.
 */
class JavaScriptCallback(private val context: IJavaScriptContext) {

    companion object {
        val UPDATE_AUTHENTICATION_CODE: Int = 1006
    }

    /**
     * Unix time in seconds of the latest h5Parameter call; it is set before signing so the signed
     * time and the returned "time" field agree.
     */
    var currentTime: Long = 0L


    /**
     * 添加QQ好友
     */
    @JavascriptInterface
    fun addQQFriend(qqNum: String?) {
        // Runs only for non-null input; the friend to add comes from
        // BmConstants.CURRENT_CHANNEL_QQ.
        qqNum?.let {
            TecentUtils.addQQFriend(BmConstants.CURRENT_CHANNEL_QQ)
        }
    }

    @JavascriptInterface
    fun joinQQGroup(key: String?) {
        // Needs both a non-null key and a live activity; otherwise the call does nothing.
        key?.let { context.activity?.let { activity -> TecentUtils.joinQQGroup(activity, key) } }
    }

    /**
     * h5  获取用户信息 并且增加加密
     */
    @JavascriptInterface
    fun getUserInfo(uri: String): String? {
        // 密钥与 token 只给本应用的页面
        if (!PageJumpUtil.isAppHost(context.loadUrl)) {
            // Pages whose loadUrl is not an app host get null, and no credentials are read.
            return null
        }
        // Seconds rather than milliseconds, e.g. 1700000000123 ms gives 1700000000; the same ts
        // feeds the sign and the "time" field.
        val ts = System.currentTimeMillis() / 1000
        SystemUserCache.systemUserCache
        try {
            val jsonObjs = JSONObject()
            jsonObjs.put("userId", SPUtils.getUserID())
            jsonObjs.put("AccessId", Provider.getProperty("ACCESS_ID")) // 封装accessID
            jsonObjs.put("AccessSecret", Provider.getProperty("ACCESS_SECRET"))  //封装accessSecret
            // SPUtils.get returns a general value; the cast expects the token to be stored as a
            // String, with "" when absent.
            jsonObjs.put("AccessToken", SPUtils.get("token", "") as String) // 封装token
            //构建AccessSign accessID+url地址+时间戳 MD5加密  + accessSecret MD5 加密
            val accessSign: String? = MD5Util.MD5(StringBuffer().apply {
                // Two-stage sign: the inner MD5 runs over a fixed prefix, ACCESS_ID, uri and ts
                // joined by colons; the outer MD5 runs over that digest with ACCESS_SECRET
                // appended. Any change in uri or ts changes the sign.
                append(MD5Util.MD5("syvimex" + Provider.getProperty("ACCESS_ID") + ":" + uri + ":" + ts)).append(
                    Provider.getProperty("ACCESS_SECRET")
                )
            }.toString())
            jsonObjs.put("AccessSign", accessSign) // 封装accessSign
            jsonObjs.put("time", ts.toString()) // 封装时间戳

            return jsonObjs.toString()
        } catch (e: JSONException) {
            // JSON errors are only printed; control falls through to return null.
            e.printStackTrace();
        }
        return null
    }


    /**
     * 跳转游戏详情
     */
    @JavascriptInterface
    fun goToDetailActivity(appId: Int, packageName: String?, name: String?, downloadUrl: String?) {
        // appId is stored as a String under "appId" before routing to the detail screen by path.
        val bundle = Bundle()
        bundle.putString("appId", appId.toString())
        ARouterUtils.byPathParams(bundle, "/app/BmAppDetailActivity")
    }

    @JavascriptInterface
    fun showTipsDialog(title: String?, content: String?, btnTxt: String?) {
        // The builder uses the activity as its context; the single button only dismisses the
        // dialog.
        val builder = AlertDialog.Builder(context.activity)
        builder.setTitle(title)
        builder.setMessage(content)
        builder.setPositiveButton(
            btnTxt
        ) { dialog, which -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * h5  获取加密串
     */
    @JavascriptInterface
    fun h5Parameter(uri: String, params: String): String? {
        // Same host check as getUserInfo: pages that are not app hosts get null.
        if (!PageJumpUtil.isAppHost(context.loadUrl)) {
            return null
        }
        val paramsMap: MutableMap<String?, String?> = HashMap<String?, String?>()
        if (!TextUtils.isEmpty(params)) {
            // Parses a query-style string by splitting on & and then on =. Pieces without "=" are
            // skipped, and later duplicates overwrite earlier ones. For example, "a=1&b&c=2" gives
            // {a=1, c=2}, and "k=x=y" keeps only k=x.
            val strParams: Array<String> = params.split("&".toRegex()).toTypedArray()
            for (str in strParams) {
                val key: Array<String> = str.split("=".toRegex()).toTypedArray()
                if (key.size > 1) {
                    paramsMap[key[0]] = key[1]
                }
            }
        }
        currentTime = System.currentTimeMillis() / 1000
        // userId and time are added after the page's pairs, so they override page values with the
        // same names, and the "sign" field covers them.
        paramsMap["userId"] = SPUtils.getUserID().toString()
        paramsMap["time"] = currentTime.toString()

        try {
            // The version and process name need the activity; without one the method returns null.
            context.activity?.let {
                // Same two-stage sign as getUserInfo, but over currentTime.
                val accessSign: String? = MD5Util.MD5(
                    StringBuffer().apply {
                        append(
                            MD5Util.MD5("syvimex${Provider.getProperty("ACCESS_ID")}:$uri:$currentTime")
                        ).append(
                            Provider.getProperty("ACCESS_SECRET")
                        )
                    }.toString()
                )
                val jsonObjs = JSONObject()
                jsonObjs.put("AccessId", Provider.getProperty("ACCESS_ID"))
                jsonObjs.put("AccessToken", SPUtils.get("token", "") as String)
                jsonObjs.put("AccessSign", accessSign)
                jsonObjs.put("appId", "0")
                jsonObjs.put("taurusAppId", Provider.getProperty("TAURUS_APP_ID"))
                jsonObjs.put("userId", SPUtils.getUserID())
                // getSrcSign runs over the merged map, not over the raw params string.
                jsonObjs.put("sign", MD5Util.getSrcSign(paramsMap))
                jsonObjs.put("time", currentTime.toString())
                jsonObjs.put("platformId", 4)
                jsonObjs.put("platformSource", "2")
                jsonObjs.put("productId", BmConstants.PRODUCT_ID)
                jsonObjs.put("terminal", "android")
                jsonObjs.put("statisticsNo", CheckVersionUtil.getTjId())
                // Joins versionName and versionCode after a fixed prefix, e.g. name 1.2.0 and code
                // 120 give HONGGUO_1.2.0_120.
                jsonObjs.put(
                    "source",
                    "HONGGUO_${AppVersionUtil.getVersionName(it)}_${AppVersionUtil.getVersionCode(it)}"
                )
                jsonObjs.put("packageName", AppVersionUtil.getAppProcessName(it))
                jsonObjs.put("childUserId", "0")
                jsonObjs.put("productCode", "yybox")
                return jsonObjs.toString()
            }
            return null
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    @JavascriptInterface
    fun goToBmShoppingActivity() {
        // Opens the web activity on BmConstants.BMB_URL with a fixed title; the start is skipped
        // when the activity is null.
        val intent = Intent(context.activity, BmWebViewActivity::class.java)
        intent.putExtra("webUrl", BmConstants.BMB_URL)
        intent.putExtra("title", "平台币商城")
        context.activity?.startActivity(intent)
    }

    /**
     * 复制游戏备注
     *
     * @param remarkname 游戏备注
     */
    @JavascriptInterface
    fun copyGameName(remarkname: String?) {
        // Null or empty text is ignored; otherwise the primary clip is replaced with an unlabelled
        // plain-text item.
        if (!TextUtils.isEmpty(remarkname)) {
            val cm = context.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText(null, remarkname)
            cm.primaryClip = mClipData
        }
    }

    /**
     * 关闭WEBVIEW
     *
     * @param count 传入数字代表: 关闭该webview或由下向上依次关闭总
     *
     */
    @JavascriptInterface
    fun goBackCount(count: Int) {
        // Runs on the UI thread because it reads and removes children of the container that stacks
        // the web views.
        context.activity?.runOnUiThread {
            val currentCount = context.getWebViewParentContainer()?.childCount ?: 0
            // Each loop pass closes the top web view, except that when count equals the stack
            // size, the last pass finishes the activity. E.g. with 3 stacked: count 2 removes two
            // views, while count 3 removes two and then finishes. Count 0 does nothing.
            if (currentCount >= count && currentCount > 0) {
                for (index in 0 until count) {
                    if (index == count - 1 && currentCount == count) {
                        context.activity?.finish()
                    } else {

                        // Reread on every pass because the previous pass removed a view.
                        val childCount = context.getWebViewParentContainer()?.childCount ?: 0
                        // Before removal, the top web view is handed to WebInteractUtils.loadUrl
                        // with "appWebViewDestroy", so its page gets a chance to react.
                        WebInteractUtils.loadUrl(
                            context.getWebViewList().get(childCount - BmConstants.COMMON_ONE),
                            "appWebViewDestroy"
                        )
                        // The list entry is dropped only while the list is larger than COMMON_ONE,
                        // so it never shrinks below that.
                        if (context.getWebViewList().size > BmConstants.COMMON_ONE) {
                            context.getWebViewList().removeAt(
                                context.getWebViewList().size - BmConstants.COMMON_ONE
                            )
                        }
                        val mChildView =
                            context.getWebViewParentContainer()?.getChildAt(childCount - 1)
                        val animation: Animation? = AnimationUtils.loadAnimation(
                            context.activity, R.anim.translate_out_back
                        )
                        // fillAfter keeps the end frame, but the view is removed from the
                        // container right after the animation starts.
                        animation?.fillAfter = true
                        mChildView?.startAnimation(animation)
                        context.getWebViewParentContainer()?.removeView(mChildView)
                    }
                }

            } else if (count > currentCount) {
                // Asking to close more views than are stacked finishes the activity outright.
                context.activity?.finish()
            }
        }

    }

    /**
     * 切换到兑换平台币界面
     */
    @JavascriptInterface
    fun goToRebateActivity() {
        ARouterUtils.byPath("/app/RebateActivity")
    }

    /**
     * 隐藏顶部
     */
    @JavascriptInterface
    fun hideHead() {
        context.activity?.runOnUiThread {
            // Falls back to the actionbar in the multi-view binding when the host has no
            // BmActionBar.
            if (context.getBmActionBar() == null) {
                context.getMultiViewBinding()?.actionbar?.visibility = View.GONE
            } else {
                context.getBmActionBar()?.visibility = View.GONE
            }
        }

    }


    /**
     * 显示顶部
     */
    @JavascriptInterface
    fun showHead() {
        context.activity?.runOnUiThread {
            // Same fallback as hideHead, making the bar visible instead.
            if (context.getBmActionBar() == null) {
                context.getMultiViewBinding()?.actionbar?.visibility = View.VISIBLE
            } else {
                context.getBmActionBar()?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * h5调用 显示 吐司
     */
    @JavascriptInterface
    fun showToast(content: String?) {
        BMToast.show(context.activity, content)

    }


    /**
     * 拦截h5返回键
     */

    @JavascriptInterface
    fun persisted(): Boolean {
        // Lets the page read the host's persisted flag when it decides how to handle back presses.
        return context.persisted
    }

    /**
     * 处理点击返回键的结果
     */
    @JavascriptInterface
    fun onKeyDown(
        backShowOrHideImage: Boolean,
        backPhysic: Boolean,
        backImage: Boolean
    ) {
        // Stores two of the three flags on the host and applies the show/hide flag at once through
        // showBackHideShow.
        context.isBackImage = backImage
        context.isBackHideShow = backShowOrHideImage
        context.showBackHideShow(context.isBackHideShow)
    }

    /**
     * 监听h5请求平台关闭当前webview还是整个activity
     */
    @JavascriptInterface
    fun finishWebView(finishWebView: Boolean) {
        // Only records the choice on the host; nothing is closed here.
        context.isFinishWebView = finishWebView

    }

    /**
     * 监听h5请求平台关闭activity开启的WebViewActivity
     */
    @JavascriptInterface
    fun closeBmWebViewActivity() {
        // Delegates the close to the host's finishWebView.
        context.finishWebView()

    }

    /**
     * 设置ActionBar右边字体
     */
    @JavascriptInterface
    fun setActionBarRightTitle(rightTitle: String?) {
        context.activity?.runOnUiThread {
            // A non-empty title shows text and hides rightBtn; an empty one clears the text but
            // leaves rightBtn as it was.
            if (!TextUtils.isEmpty(rightTitle)) {
                context.getBmActionBar()?.setRightTitle(rightTitle)
                context.getBmActionBar()?.rightBtn?.visibility = View.GONE
            } else {
                context.getBmActionBar()?.setRightTitle("")
            }
        }

    }

    /**
     * 设置ActionBar右边字体及其链接
     */
    @JavascriptInterface
    fun setActionBarRightTitleAndUrl(rightTitle: String?, url: String) {
        context.activity?.runOnUiThread {
            if (!TextUtils.isEmpty(rightTitle)) {
                context.getBmActionBar()?.setRightTitle(rightTitle)
                // rightUrl is stored only with a non-empty title, so an empty title keeps any
                // earlier rightUrl.
                context.rightUrl = url
                context.getBmActionBar()?.rightBtn?.visibility = View.GONE
            } else {
                context.getBmActionBar()?.setRightTitle("")
            }
        }

    }

    /**
     * h5调用 设置ActionBar 中间标题
     */
    @JavascriptInterface
    fun setActionBarMiddleTitle(title: String?) {
        context.activity?.runOnUiThread {
            // The middle title is drawn in black_000000.
            context.getBmActionBar()?.setMiddleTitle(title, R.color.black_000000)
        }
    }

    /**
     *     公告id
     */
    @JavascriptInterface
    fun getNoticeId(): Int {
        // Returns the notice id held by the host.
        return context.noticeId
    }

    @JavascriptInterface
    fun giveUp() {
        // Makes the same host call as closeBmWebViewActivity.
        context.finishWebView()
    }

    @JavascriptInterface
    fun goThreeLevelClassificationActivity(title: String?, code: String?, selectName: String?) {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("code", code)
        // selectName is stored under the key "selectSelling".
        bundle.putString("selectSelling", selectName)
        ARouterUtils.byPathParams(bundle, "/app/ThreeLevelClassificationActivity")
    }


    /*************************************
     * ******SharedPreferences 相关 start*******
     *******************************************/

    /**
     * 将key value 存入 sp
     *
     */
    @JavascriptInterface
    fun setH5SpData(key: String?, value: String?) {
        // Writes with an empty key are dropped; the read and remove below pass the key through
        // unchecked.
        if (!TextUtils.isEmpty(key)) {
            DataPreferencesUtil.putString(key, value)
        }
    }

    /**
     * 根据key 去获取value并从sp 中获取
     *
     */
    @JavascriptInterface
    fun getH5SpData(key: String?): String? {
        return DataPreferencesUtil.getString(key)
    }

    @JavascriptInterface
    fun byKeyRemoveH5SpData(key: String?) {
        DataPreferencesUtil.removeKey(key)
    }


    /**************************************
     * ******SharedPreferences 相关 end*******
     *******************************************/

    /**
     * 需要在原生缓存用户联系方式信息
     */
    @JavascriptInterface
    fun getContactInformation(): String? {
        // Null when no system user cache exists.
        return SystemUserCache.systemUserCache?.contactInformation
    }

    /**
     * 需要在原生缓存用户联系方式信息
     */
    @JavascriptInterface
    fun setContactInformation(contact: String?) {
        SystemUserCache.putContactInformation(contact)
    }

    @JavascriptInterface
    fun openExternalViewer(url: String?) {
        // Resolves an ACTION_VIEW intent for the URL first; if no app handles it, a toast is shown
        // instead.
        context.activity?.let {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(url)
            if (null != intent.resolveActivity(it.packageManager)) {
                val componentName: ComponentName = intent.resolveActivity(it.packageManager)
                Log.d("Alder.Quin", "className = " + componentName.className)
                // A chooser is shown even when only one handler resolves.
                it.startActivity(Intent.createChooser(intent, "请选择浏览器"))
            } else {
                BMToast.show(it, "链接错误或无浏览器")
            }
        }
    }

    /**
     * 设置横屏还是竖屏
     * H5调用接口 传参  true 跟随设备方向  false 为竖屏
     */
    @JavascriptInterface
    fun setOrientation(data: Boolean) {
        // true lets the sensor pick the orientation; false locks it to portrait.
        if (data)
        //只有true采用设备物理方向
            context.activity?.requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_SENSOR)
        else
        //竖屏
            context.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * 设置是否可下拉刷新
     */
    @JavascriptInterface
    fun setEnableRefresh(enabled: Boolean) {
        // Does nothing when the host has no refresh layout.
        context.refreshLayout?.setEnableRefresh(enabled)
    }

    /**
     * 结束刷新动画
     */
    @JavascriptInterface
    fun finishRefresh(success: Boolean) {
        // Stops the refresh animation and reports success or failure to the layout.
        context.refreshLayout?.finishRefresh(success)
    }

    /**
     * 显示加载中状态
     */
    @JavascriptInterface
    fun showLoading() {
        // showLoading, closeLoading, showTimeout and showError each switch the load service's
        // visible state; showSuccess returns to the page content.
        context.loadService?.showCallback(LoadingCallback::class.java)
    }

    /**
     * 关闭加载中状态
     */
    @JavascriptInterface
    fun closeLoading() {
        context.loadService?.showSuccess()
    }

    /**
     * 显示网络超时异常
     */
    @JavascriptInterface
    fun showTimeout() {
        context.loadService?.showCallback(TimeoutCallback::class.java)
    }

    /**
     * 显示网络异常
     */
    @JavascriptInterface
    fun showError() {
        context.loadService?.showCallback(ErrorCallback::class.java)
    }

    /**
     * 打开新窗口
     */
    @JavascriptInterface
    fun isAddWebView(url: String?) {
        // Empty URLs are dropped before posting; addWeb runs on the UI thread because it adds a
        // web view.
        if (!TextUtils.isEmpty(url)) {
            context.activity?.runOnUiThread {
                url?.let { context.addWeb(it) }
            }
        }
    }

    /**
     * 关闭当前窗口
     */
    @JavascriptInterface
    fun closeCurrentWindow() {
        // The host's closeWindow is posted to the UI thread.
        context.activity?.runOnUiThread { context.closeWindow() }
    }

}
