/*
 * Declares the state and actions that a web page host exposes to its JavaScript bridge code.
 * Mutable properties hold page state that script calls can read and change. The methods hand back
 * the host's views and WebViews or ask the host to change its UI.
 */
package com.torvenix.bamenshenqi.webmodule.utils

import android.app.Activity
import android.view.ViewGroup
import com.torvenix.bamenshenqi.webmodule.bean.ActivityShareInfo
import com.torvenix.bamenshenqi.webmodule.databinding.WebviewMultWindowBinding
import com.kingja.loadsir.core.LoadService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.smtt.sdk.WebView
import com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar

/**
 * Every member is abstract, so an implementing class must supply each property and method. Because
 * getWebViewList returns a MutableList, callers can add or remove WebViews in the host's list
 * directly.
 */
interface IJavaScriptContext {

    //类型 静止发送传递
    var type: String?

    //地址
    var loadUrl: String?
    //返回列表可以刷新
    var isBackHideShow: Boolean
    //关闭界面
    var isFinishWebView: Boolean
    //右边显示
    var rightUrl:String?
    //刷新layout
    var refreshLayout: SmartRefreshLayout?
    //加载提示
    var loadService: LoadService<*>?
    //是否添加返回键
    var isBackImage: Boolean
    //上下文
    var activity: Activity?

    //分享的消息对象
    var activityShareInfo: ActivityShareInfo?

    //公告ID
    var noticeId: Int

    /**
     * 点击资源申请，申请完成给前端返回一个消息
     */
    var persisted: Boolean
    /**
     * 获取本页面actionBar
     */
    fun getBmActionBar(): SyvimexActionBar?

    /**
     * 获取viewpager
     */
    fun getMultiViewBinding(): WebviewMultWindowBinding?

    /**
     * 获取父容器
     */
    fun getWebViewParentContainer(): ViewGroup?

    /**
     * 获取WebView列表
     */
    fun getWebViewList(): MutableList<WebView>

    fun dismissProgressDialogByJavaScript()

    fun finishWebView()

    /**
     * Only the URL is passed in. How the new page is created and shown is up to the
     * implementation.
     */
    fun addWeb(url: String)
    /**
     * 展示Dialog
     */
    fun showProgressDialogByJavaScript(str: String)

    /**
     * 设置WebView
     */
    fun webViewSettings(mWeb: WebView)

    /**
     * 关闭窗口
     */
    fun closeWindow()

    /**
     * 显示和隐藏字段
     */
    fun showBackHideShow(isBackHideShow: Boolean)

    /**
     * 分享上报
     */
    fun shareReport(type: String)

}
