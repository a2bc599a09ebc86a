/*
 * Hosts web pages in an activity that can stack extra WebView windows over a base one, each window
 * with its own action bar, refresh layout and LoadSir state. initView configures the base WebView
 * and picks its first URL from the intent: a deep-link activityId, an H5 URL requested for a user,
 * a type keyword, or an explicit url. addWeb pushes a window and closeWindow pops one, reassigning
 * actionbar, refreshLayout, webView and loadService to the new top. Pages call in through the
 * "obj" bridge and the IJavaScriptContext overrides, the activity signals pages through
 * WebInteractUtils events, and file choosers, sharing and authentication come back through
 * onActivityResult.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.download.bean.ObjectUtils
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.webmodule.BR
import com.torvenix.bamenshenqi.webmodule.R
import com.torvenix.bamenshenqi.webmodule.bean.ActivityContentInfo
import com.torvenix.bamenshenqi.webmodule.bean.ActivityShareInfo
import com.torvenix.bamenshenqi.webmodule.bean.H5UrlInfo
import com.torvenix.bamenshenqi.webmodule.databinding.ActivityBmWebviewBinding
import com.torvenix.bamenshenqi.webmodule.databinding.WebviewMultWindowBinding
import com.torvenix.bamenshenqi.webmodule.utils.IJavaScriptContext
import com.torvenix.bamenshenqi.webmodule.utils.JavaScriptCallback
import com.torvenix.bamenshenqi.webmodule.utils.WebInteractUtils
import com.torvenix.bamenshenqi.webmodule.vm.WebViewVM
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.drasalia.basecommonlib.base.BmBaseActivity
import com.drasalia.basecommonlib.base.DataBindingConfig
import com.drasalia.basecommonlib.callback.ErrorCallback
import com.drasalia.basecommonlib.callback.LoadingCallback
import com.drasalia.basecommonlib.callback.TimeoutCallback
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.download.utils.ACache
import com.drasalia.basecommonlib.download.utils.SystemUserCache
import com.drasalia.basecommonlib.utils.PageJumpUtil
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.drasalia.basecommonlib.utils.TDBuilder
import com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar

import java.io.File
import java.util.ArrayList

/**
 * Web容器
 */
@Route(path = "/webModule/BmWebViewActivity")
class BmWebViewActivity : BmBaseActivity<ActivityBmWebviewBinding>(), OnRefreshListener,
    IJavaScriptContext {
    /**
     * Obtained in initViewModel. Every use goes through ?., so calls made before then do nothing.
     */
    private var webViewVM: WebViewVM? = null
    private val IMAGE_NAME = "image.jpg"

    private var code: String? = null

    /**
     * Points at the action bar of the topmost window. It starts as the base layout's bar and is
     * reassigned by addWeb and closeWindow.
     */
    var actionbar: SyvimexActionBar? = null
    /**
     * The topmost WebView. onRefresh sends its refresh event here, so it must follow the window
     * stack.
     */
    var webView: WebView? = null

    // 加载网页失败退出
    var loadErrorClose = false
    /**
     * Set by onReceivedError and cleared by onPageFinished once the error or timeout view is
     * shown. loadErrorClose is never cleared, so after any error, back on the base window finishes
     * instead of going back.
     */
    private var loadError = false

    var animation: Animation? = null

    /**
     * Read only in H5 mode, and -1 when absent. A value of 4 keeps the returned H5 URL verbatim;
     * any other value has parameters spliced in.
     */
    private var jumpType = 0

    override var refreshLayout: SmartRefreshLayout? = null
    override var loadService: LoadService<*>? = null
    /**
     * Holds one LoadService per window, pushed by onLoadOnClick in the same order as webList, so
     * closeWindow can pop both together.
     */
    private val loadServiceList: MutableList<LoadService<*>> = ArrayList()
    /**
     * Stack of window WebViews. Index 0 is the base view added in initView and the last entry is
     * the top. closeWindow indexes it by the child count of contentPanel, so the two must stay in
     * step.
     */
    var webList: MutableList<WebView> = ArrayList()
    /**
     * onRestart sets this to false. The next shouldOverrideUrlLoading then swallows that one
     * navigation and sets it back to true.
     */
    var isAddWeb = true



    /**
     * Pending callback for the single-Uri file chooser form. onActivityResult hands it one value
     * and then nulls it, so a page never gets two answers.
     */
    var uploadFile: ValueCallback<Uri>? = null

    /**
     * Pending callback for the Uri-array chooser form, stored by Client.onShowFileChooser and
     * cleared on every result path.
     */
    var uploadFileNew: ValueCallback<Array<Uri>>? = null

    private var isH5 = false

    private var activityId: String? = null
    private var activityCode: String? = null
    override var persisted = false // 记录是否要关闭当前界面
    override var isBackImage = false // 按钮返回图片
    override var isFinishWebView = false // 直接关闭webView
    override var isBackHideShow = false //是否是隐藏返回按钮
    override var type: String? = null
    override var noticeId = 0 // 公告ID
    override var rightUrl: String? = null
    override var loadUrl: String? = null
    override var activity: Activity? = null
    override var activityShareInfo: ActivityShareInfo? = null

    /**
     * Read only for request code 101. When it is null or has length 0, that branch delivers
     * nothing and leaves both callbacks as they are.
     */
    var newFile:File?= null

    /**
     * Pops the top window. If more than one child sits in contentPanel, the view beneath becomes
     * current. Otherwise the base WebView goes back in history or the activity finishes.
     */
    override fun closeWindow() {
        // Read before anything is removed, so the index math below names the current top and the
        // view under it.
        val childCount: Int = binding?.contentPanel?.childCount?:0
        // The closing page is told appWebViewDestroy before it leaves webList.
        WebInteractUtils.loadUrl(webList[childCount - BmConstants.COMMON_ONE], "appWebViewDestroy")
        // The base WebView is never popped from webList, even when the activity finishes.
        if (webList.size > BmConstants.COMMON_ONE) {
            webList.removeAt(webList.size - BmConstants.COMMON_ONE)
        }
        // More than one child means a stacked window sits above the base view.
        if (childCount > 1) {
            // The page being uncovered gets appWebViewShow, pairing with the appWebViewHide that
            // addWeb sent it.
            WebInteractUtils.loadUrl(webList[childCount - BmConstants.COMMON_TWO], "appWebViewShow")
            // Any exception is swallowed. Fields reassigned before the failure keep their new
            // values and persisted stays unchanged.
            try {
                val view: View? = binding?.contentPanel?.getChildAt(childCount - BmConstants.COMMON_ONE)
                animation = AnimationUtils.loadAnimation(this, R.anim.translate_out_back)
                animation?.setFillAfter(true)
                view?.startAnimation(animation)
                binding?.contentPanel?.removeView(view)
                val top: View? = binding?.contentPanel?.getChildAt(childCount - BmConstants.COMMON_TWO)
                actionbar = top?.findViewById<SyvimexActionBar>(R.id.actionbar)
                refreshLayout = top?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                webView = webList[childCount - BmConstants.COMMON_TWO]
                // loadService is only repointed while more than one entry remains, so the base
                // entry always survives.
                if (loadServiceList.size > BmConstants.COMMON_ONE) {
                    loadServiceList.removeAt(loadServiceList.size - BmConstants.COMMON_ONE)
                    loadService = loadServiceList[loadServiceList.size - BmConstants.COMMON_ONE]
                }
                persisted = true
            } catch (e: Throwable) {
            }
        } else {
            // On the base window, history decides: back to the previous page if there is one,
            // otherwise finish.
            persisted = true
            val webView: WebView? = binding?.webView?.tbsWebview
            if (webView != null && webView.canGoBack()) {
                // After a load error the history holds the bundled error page, so back closes the
                // activity instead of stepping into it.
                if (loadError || loadErrorClose) {
                    finish()
                } else {
                    webView.goBack()
                }
            } else {
                finish()
            }
        }
    }

    /**
     * Both branches finish when isFinishWebView is set. With isBackImage set and isFinishWebView
     * clear, back does nothing and the page controls leaving. shouldOverrideUrlLoading resets both
     * flags on each navigation.
     */
    override fun onBackPressed() {
        persisted = true
        if (isBackImage) {
            if (isFinishWebView) {
                // 直接关成webView
                finish()
            }
        } else {
            if (isFinishWebView) {
                // 直接关成webView
                finish()
            } else {
                closeWindow()
            }
        }
    }

    /**
     * Opens the share panel with four targets for a web link built from the given title, content,
     * url and thumbnail URL. Results come back through the listener below, once onActivityResult
     * forwards them.
     */
    private fun shareActivityView(
        title: String,
        content: String,
        url: String,
        imgUrl: String,
    ) {
        val shareActionWeb = arrayOf(
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
        )

        val umShareListener: UMShareListener = object : UMShareListener {
            // A successful share shows a toast and records an event. It also reports through
            // webViewVM when loadUrl is set, with the public params plus type set to the media
            // name, for example "WEIXIN_CIRCLE".
            override fun onResult(share_media: SHARE_MEDIA) {
                Toast.makeText(this@BmWebViewActivity, "分享成功", Toast.LENGTH_SHORT).show()
                TDBuilder.onEvent(
                    this@BmWebViewActivity,
                    "活动页面-分享成功", share_media.name
                )
                if (!TextUtils.isEmpty(loadUrl)) {
                    // 分享上报
                    val params = PublicParamsUtils.getPublicParamsString(this@BmWebViewActivity).toMutableMap()
                    params.put("type", share_media.name)
                    webViewVM?.shareReport(params)
                }
            }

            // The only feedback given is a toast when the chosen app is not installed; other
            // failures stay silent. QZONE is checked with its own install flag but shows the QQ
            // message.
            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                if (SHARE_MEDIA.WEIXIN === share_media) {
                    if (!UMShareAPI.get(this@BmWebViewActivity).isInstall(
                            this@BmWebViewActivity,
                            SHARE_MEDIA.WEIXIN
                        )
                    ) {
                        Toast.makeText(this@BmWebViewActivity, "未安装微信", Toast.LENGTH_SHORT).show()
                    }
                } else if (SHARE_MEDIA.QQ === share_media) {
                    if (!UMShareAPI.get(this@BmWebViewActivity)
                            .isInstall(this@BmWebViewActivity, SHARE_MEDIA.QQ)
                    ) {
                        Toast.makeText(this@BmWebViewActivity, "未安装QQ", Toast.LENGTH_SHORT).show()
                    }
                } else if (SHARE_MEDIA.QZONE === share_media) {
                    if (!UMShareAPI.get(this@BmWebViewActivity)
                            .isInstall(this@BmWebViewActivity, SHARE_MEDIA.QZONE)
                    ) {
                        Toast.makeText(this@BmWebViewActivity, "未安装QQ", Toast.LENGTH_SHORT).show()
                    }
                } else if (SHARE_MEDIA.WEIXIN_CIRCLE === share_media) {
                    if (!UMShareAPI.get(this@BmWebViewActivity).isInstall(
                            this@BmWebViewActivity,
                            SHARE_MEDIA.WEIXIN_CIRCLE
                        )
                    ) {
                        Toast.makeText(this@BmWebViewActivity, "未安装微信", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                Toast.makeText(this@BmWebViewActivity, "分享取消了", Toast.LENGTH_SHORT).show()
                TDBuilder.onEvent(
                    this@BmWebViewActivity,
                    "活动页面-分享取消", share_media.name
                )
            }

            override fun onStart(share_media: SHARE_MEDIA) {}
        }
        // The thumbnail is built from imgUrl, so the share SDK fetches it from that URL.
        val web = UMWeb(url)
        web.setTitle(title) // 标题
        web.setThumb(UMImage(this@BmWebViewActivity, imgUrl)) // 缩略图
        web.setDescription(content) // 描述
        ShareAction(this)
            .setDisplayList(*shareActionWeb)
            .setCallback(umShareListener)
            .withMedia(web)
            .open()
    }

    /**
     * The share SDK gets the result first so its listener fires. The code then handles request 101
     * (file in newFile), 102 (gallery pick) and the authentication code. Any result other than
     * RESULT_OK answers pending choosers with null, even for unrelated request codes, so a page
     * does not wait forever.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                if (newFile != null && newFile!!.length() > 0) {
                    var result: Uri? = Uri.fromFile(newFile)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (newFile != null) {
                            result = FileProvider.getUriForFile(
                                this,
                                packageName + ".fileProvider",
                                newFile!!
                            )
                        }
                    }
                    if (result != null) {
                        // The legacy callback takes priority. The array form gets the single Uri
                        // wrapped in a one-element array.
                        if (uploadFile != null) {
                            uploadFile?.onReceiveValue(result)
                            uploadFile = null
                        } else if (uploadFileNew != null) {
                            uploadFileNew!!.onReceiveValue(arrayOf(result))
                        }
                    }
                    uploadFileNew = null
                    uploadFile = null
                }
            }
            // Request 102 comes from getAblum. parseResult turns the returned Intent into the Uri
            // array the newer callback expects.
            if (requestCode == 102) {
                if (uploadFile != null) {
                    uploadFile?.onReceiveValue(data?.data)
                } else if (Build.VERSION.SDK_INT >= 21) {
                    // 将返回的图片处理统一成Uri[]数组的形式
                    uploadFileNew?.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                            resultCode,
                            data
                        )
                    )
                }
                uploadFileNew = null
                uploadFile = null
            }
            // A successful return from authentication records real-name status as 1 in both ACache
            // ("isAuthentication") and SystemUserCache.
            if (requestCode == JavaScriptCallback.UPDATE_AUTHENTICATION_CODE) {
                ACache.get(this).put("isAuthentication", 1.toString())
                SystemUserCache.putRealNameAuthentication(1)
            }
        } else {
            if (uploadFile != null) {
                uploadFile?.onReceiveValue(null)
            } else {
                uploadFileNew?.onReceiveValue(null)
            }
            uploadFileNew = null
            uploadFile = null
        }
    }

    private fun getOpenFile(acceptType: String, capture: Boolean) {
        if (!TextUtils.isEmpty(acceptType)) {
            if (acceptType == "image/*") {
                getAblum()
                return
            }
        }
        uploadFileNew?.onReceiveValue(null)
        uploadFileNew = null
        uploadFile?.onReceiveValue(null)
        uploadFile = null
    }

    /**
     * Asks for any openable image through a system chooser under request code 102, which
     * onActivityResult handles.
     */
    private fun getAblum() {
        val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE)
        pickIntent.type = "image/*"
        startActivityForResult(Intent.createChooser(pickIntent, "File Chooser"), 102)
    }

    override fun finishWebView() {
        finish()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_bm_webview
    }

    override fun getWebViewList(): MutableList<WebView> = webList

    override fun showProgressDialogByJavaScript(str: String) {
        showProgressDialog(str)
    }

    override fun dismissProgressDialogByJavaScript() {
        dismissProgressDialog()
    }

    /**
     * getDataBindingConfig reads webViewVM, so it receives null if it runs before this.
     */
    override fun initViewModel() {
        webViewVM = getActivityViewModel(WebViewVM::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(layoutId, webViewVM)
        // Exposes the view model to the layout as the webViewVM binding variable.
        config.addBindingParam(BR.webViewVM, webViewVM)
        return config
    }

    /**
     * Sets up the base window: finds its views, observes the two URL sources, configures the
     * WebView, chooses the first URL, then registers the view in webList and loadServiceList.
     */
    override fun initView() {
        activity = this
        actionbar = findViewById<SyvimexActionBar>(R.id.actionbar)
        refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)

        webView = findViewById<WebView>(R.id.tbs_webview)

        // 下拉刷新列表
        refreshLayout?.setOnRefreshListener(this)

        // 设置刷新和加载更多是否可用
        refreshLayout?.setEnableLoadMore(false)

        // Deep-link mode: when the activity content arrives, its linkUrl becomes loadUrl and is
        // loaded into the base WebView. setBridge compares later hosts against it.
        webViewVM?.activityContentInfo?.observe(this, Observer { activityContentInfo: ActivityContentInfo ->
            loadUrl = activityContentInfo.linkUrl
            binding?.webView?.tbsWebview?.loadUrl(activityContentInfo.linkUrl)
        })

        // H5 mode: only successful responses load. For example, jumpType 4 loads h5UrlInfo.url
        // unchanged, while -1 loads it after setParameterSplicing. A null url gives a null
        // loadUrl.
        webViewVM?.h5UrlInfo?.observe(this, Observer { h5UrlInfo: H5UrlInfo ->
            if (h5UrlInfo.isRequestSuccess) {
                loadUrl = if (jumpType == 4) h5UrlInfo.url
                else (h5UrlInfo.url?.let { PageJumpUtil.setParameterSplicing(this, it) })
                binding?.webView?.tbsWebview?.loadUrl(loadUrl)
            }
        })

        val intent = getIntent()
        val data = intent.data
        val webSetting: WebSettings? = binding?.webView?.tbsWebview?.settings
        val cookieManager = CookieManager.getInstance()
        // From Lollipop, third-party cookies are allowed for this view; earlier versions just
        // accept cookies globally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(binding?.webView?.tbsWebview, true)
        } else {
            cookieManager.setAcceptCookie(true)
        }
        if (webSetting != null) {
            webSetting.javaScriptEnabled = true // 支持 js
            // LOAD_NO_CACHE sends every load to the network instead of the cache.
            webSetting.cacheMode = WebSettings.LOAD_NO_CACHE
            webSetting.javaScriptCanOpenWindowsAutomatically = true
            webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            webSetting.useWideViewPort = true // 关键点
            webSetting.loadWithOverviewMode = true
            webSetting.setSupportZoom(false)
            webSetting.setPluginState(WebSettings.PluginState.ON)
            webSetting.setDomStorageEnabled(true)
        }

        webView?.let {
            webViewSettings(it)
        }

        binding?.apply {
            // The scroll bars are hidden on the extension object, and only when it exists.
            if (ObjectUtils.isNotEmpty(this.webView.tbsWebview.x5WebViewExtension)) { //hide scroll bar
                this.webView.tbsWebview.x5WebViewExtension.setVerticalScrollBarEnabled(false)
                this.webView.tbsWebview.x5WebViewExtension.setHorizontalScrollBarEnabled(false)
            }
            setActionBar(this@BmWebViewActivity.actionbar)
            // A data Uri marks a deep link. activityId must parse as an Int; a non-numeric value
            // makes toInt throw.
            if (data != null) {
                activityId = data.getQueryParameter("activityId")
                activityId?.let { id ->
                    val activityId = id.toInt()
                    webViewVM?.getActivity(activityId)
                }
            } else {
                val bundle = getIntent().extras
                loadUrl = bundle?.getString("url")
                activityCode = bundle?.getString("activityCode")
                // Becomes -1 when the extra or the whole bundle is missing.
                noticeId = bundle?.getInt("id", -1) ?: -1
                val userId = bundle?.getString("userId_url")
                // A userId_url extra switches to H5 mode, where the URL comes later from the
                // h5UrlInfo observer. Missing values are sent as text, for example a missing
                // out_id gives "0" from getLong, or "null" when there are no extras.
                if (!TextUtils.isEmpty(userId)) {
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                    )
                    isH5 = true
                    val appid = bundle?.getLong("out_id")
                    val username = bundle?.getString("username")
                    jumpType = bundle?.getInt("jumpType", -1) ?: -1
                    webViewVM?.getH5Url(userId.toString(), appid.toString(), username.toString(), this@BmWebViewActivity)
                } else {
                    isH5 = false
                    type = getIntent().getStringExtra("type")
                    // "kefu" and "vow" replace the URL with fixed constants. Any other non-empty
                    // type keeps the url extra read above.
                    if (!TextUtils.isEmpty(type)) {
                        when (type) {
                            "kefu" -> {
                                loadUrl = BmConstants.CUSTOMER_SERVICE
                            }
                            //免责声明
                            "vow" -> {
                                loadUrl = BmConstants.VOW_ETIQUWTTE
                            }
                        }
                    } else {
                        loadUrl = bundle?.getString("url")
                        // With neither a type nor a url, the page falls back to ETIQUWTTE.
                        if (TextUtils.isEmpty(loadUrl)) {
                            loadUrl = BmConstants.ETIQUWTTE
                        }
                    }
                    this.webView.tbsWebview.loadUrl(loadUrl)
                }
            }
        }
        // The base WebView is always the first entry in webList and gets the first LoadService,
        // registered with whatever loadUrl holds at this moment.
        webView?.let {
            webList.add(it)
            WebInteractUtils.loadUrl(it, "appWebViewShow")
            onLoadOnClick(it, loadUrl)
        }
    }



    /**
     * Wraps the current refreshLayout in a LoadSir service and pushes it onto loadServiceList. A
     * reload shows loading and loads the url captured here, not the page's current URL. The
     * success state is shown at once; error states come only from onPageFinished.
     */
    private fun onLoadOnClick(webView: WebView, url: String?) {
        loadService = LoadSir.getDefault().register(refreshLayout, object : Callback.OnReloadListener{
            override fun onReload(v: View?) {
                loadService?.showCallback(LoadingCallback::class.java)
                webView.loadUrl(url)
            }
        })
        loadService?.let { loadServiceList.add(it) }
        loadService?.showSuccess()
    }



    /**
     * Applied to every window WebView. It sets cookies, mixed-content compatibility, no cache, the
     * chrome and page clients, and the download listener. The "obj" bridge is added
     * unconditionally here; setBridge later narrows it per URL.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun webViewSettings(webView: WebView) {
        val cookieManager = CookieManager.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        } else {
            cookieManager.setAcceptCookie(true)
        }
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        webView.getSettings().layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webView.getSettings().setPluginState(WebSettings.PluginState.ON)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
        webView.getSettings().javaScriptEnabled = true
        webView.getSettings().setDomStorageEnabled(true)
        webView.getSettings().cacheMode = WebSettings.LOAD_NO_CACHE

        webView.getSettings().useWideViewPort = true // 关键点
        webView.getSettings().loadWithOverviewMode = true
        webView.getSettings().setSupportZoom(false)
        webView.setWebChromeClient(Client(this))
        webView.setWebViewClient(MyWebViewClient())
        webView.setDownloadListener(WebViewDownLoadListener(this))
        // 隐藏滑动的滚动条
        webView.setHorizontalScrollBarEnabled(false)
        webView.setVerticalScrollBarEnabled(false)
        webView.addJavascriptInterface(JavaScriptCallback(this), "obj")
    }



    // 上报是否分享成功
    override fun shareReport(type: String) {
        val params = PublicParamsUtils.getPublicParamsString(activity).toMutableMap()
        params.put("type", type)
        webViewVM?.shareReport(params)
    }


    override fun getBmActionBar(): SyvimexActionBar? {
        return actionbar
    }

    override fun getWebViewParentContainer(): ViewGroup? {
        return binding?.contentPanel
    }

    override fun getMultiViewBinding(): WebviewMultWindowBinding? {
        return binding?.webView
    }

    /**
     * Downloads are not handled in-app. The URL goes to an ACTION_VIEW intent so another app can
     * open it.
     */
    class WebViewDownLoadListener(context: Context) : DownloadListener {
        var context: Context? = context

        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context?.startActivity(intent)
        }
    }

    /**
     * Stores the page's file-chooser callback on the activity, where onActivityResult or
     * getOpenFile answers it.
     */
    class Client(val activity: BmWebViewActivity) : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(
            webView: WebView,
            uploadMsg: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            // Stored before the accept types are checked. With an empty acceptTypes nothing opens
            // and the callback waits until a later activity result clears it.
            activity.uploadFileNew = uploadMsg
            val acceptTypes = fileChooserParams.acceptTypes
            if (acceptTypes.isNotEmpty()) {
                activity.getOpenFile(acceptTypes[0], fileChooserParams.isCaptureEnabled)
            }
            // Returning true tells the WebView that the app will deliver the result through
            // uploadMsg.
            return true
        }

        // 配置权限 （在WebChromeClient中实现）
        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissionsCallback,
        ) {
            // Grants geolocation to the requesting origin without retaining the grant (third
            // argument false).
            callback.invoke(origin, true, false)
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }

    inner class MyWebViewClient : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError,
        ) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel()
        }

        /**
         * Replaces the failed page with the bundled loaderror.html and sets both error flags. That
         * page's onPageFinished then shows the LoadSir error or timeout view.
         */
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String,
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            view.loadUrl("file:///android_asset/webview/loaderror.html")
            loadError = true
            loadErrorClose = true
        }

        /**
         * Runs on each in-page navigation. It resets the back-handling flags so every new page
         * must set them again, and shows the back button again if a page had hidden it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            persisted = false
            isBackImage = false
            isFinishWebView = false
            if (isBackHideShow) {
                isBackHideShow = false
                showBackHideShow(false)
            }
            // The first navigation after onRestart is swallowed. Returning true means the WebView
            // does not load it.
            if (!isAddWeb) {
                isAddWeb = true
                return true
            }
            // A scheme other than http(s) or ftp, such as "tel:" or "mailto:", goes to the system
            // as an intent and the WebView does not load it. Failures to start are only printed.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https") && !url.startsWith(
                    "ftp"
                )
            ) {
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent()
                    intent.data = uri
                    this@BmWebViewActivity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            // Adds or removes the bridge for the target URL before the WebView loads it (return
            // false).
            setBridge(view, url)
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            //设置标题
            actionbar?.setMiddleTitle(view.title, R.color.black_000000)
            // The LoadSir state depends on connectivity: no network shows TimeoutCallback,
            // otherwise ErrorCallback.
            if (loadError) {
                loadError = false
                val callback = if (!BmNetWorkUtils.isConnected()
                ) TimeoutCallback::class.java
                else  ErrorCallback::class.java
                loadService?.showCallback(callback)
            }
        }
    }

    override fun loadData() {
    }

    /**
     * Pushes a new window on top. It hides the current top page, inflates a window layout and
     * repoints the current-window fields to it, then registers its LoadService, configures it and
     * applies the bridge. Finally it records it in webList, loads url and adds it to contentPanel
     * with an entering animation.
     */
    override fun addWeb(url: String) {
        if (webList.size > BmConstants.COMMON_ZERO) {
            val view: WebView? = webList[webList.size - BmConstants.COMMON_ONE]
            WebInteractUtils.loadUrl(view, "appWebViewHide")
        }
        val newWeb: View = View.inflate(this, R.layout.webview_mult_window, null)
        actionbar = newWeb.findViewById<SyvimexActionBar>(R.id.actionbar)
        refreshLayout = newWeb.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        webView = newWeb.findViewById<WebView>(R.id.tbs_webview)
        setActionBar(actionbar)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setEnableLoadMore(false)

        webView?.let {
            // Registered before the view is configured and attached, so the new LoadService wraps
            // this window's refreshLayout.
            onLoadOnClick(it, url)
        }
        webView?.let {
            webViewSettings(it)
            setBridge(it, url)
        }
        webView?.let {
            webList.add(it)
            WebInteractUtils.loadUrl( it,"appWebViewShow")
        }
        webView?.loadUrl(url)
        animation = AnimationUtils.loadAnimation(this, R.anim.translate_in_go)
        animation?.setFillAfter(true)
        newWeb.startAnimation(animation)
        binding?.contentPanel?.addView(newWeb)
    }

    // JS 桥只留给本应用域名及本页所在域名的页面
    private fun setBridge(view: WebView, url: String) {
        if (PageJumpUtil.isAppHost(url) || TextUtils.equals(Uri.parse(url).host, Uri.parse(loadUrl ?: "").host)) {
            view.addJavascriptInterface(JavaScriptCallback(this), "obj")
        } else {
            view.removeJavascriptInterface("obj")
        }
    }

    /**
     * true hides the back button; false shows it.
     */
    override fun showBackHideShow(isBackHideShow: Boolean) {
        if (isBackHideShow) {
            actionbar?.backBtn?.setVisibility(View.GONE)
        } else {
            actionbar?.backBtn?.setVisibility(View.VISIBLE)
        }
    }

    override fun onRestart() {
        super.onRestart()
        isAddWeb = false
    }

    /**
     * Wires a window's action bar. Back goes through onBackPressed. The right title matches its
     * text against three constants to pick a page, and otherwise opens rightUrl. The right button
     * shares activityShareInfo when the page has set it, and only logs the event when it has not.
     */
    private fun setActionBar(actionbar: SyvimexActionBar?) {
        actionbar?.setBackBtnResource(R.drawable.back_black)
        actionbar?.backBtn?.setOnClickListener { onBackPressed() }

        // 右边的文字点击事件
        actionbar?.rightTitle?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if ( TextUtils.isEmpty(actionbar?.rightTitle?.getText())) return
                if ( TextUtils.equals(
                        BmConstants.GUIDE_REBATES,
                        actionbar?.rightTitle?.getText().toString()
                    )
                ) {
                    PageJumpUtil.goWebView(this@BmWebViewActivity,BmConstants.GUIDE_REBATES_URL,
                        1,getString(R.string.rebate_guide)
                    )
                } else if ( TextUtils.equals(
                        BmConstants.STR_APPLY_GUILD,
                        actionbar?.rightTitle?.getText().toString()
                    )
                ) {
                    PageJumpUtil.goWebView(this@BmWebViewActivity,BmConstants.NEW_APPLY_GUILD,
                        1, BmConstants.STR_APPLY_GUILD)
                } else if ( TextUtils.equals(
                        BmConstants.STR_CHANGE_GAME_GUILD,
                        actionbar?.rightTitle?.text.toString()
                    )
                ) {
                    PageJumpUtil.goWebView(this@BmWebViewActivity,BmConstants.NEW_CHANGE_GAME_GUILD,
                        1, BmConstants.STR_CHANGE_GAME_GUILD)
                } else if (rightUrl!= null) {
                    rightUrl?.let { PageJumpUtil.goWebView(this@BmWebViewActivity, it, 1,null) }
                }
            }
        })
        actionbar?.rightBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                TDBuilder.onEvent(
                    this@BmWebViewActivity,
                    "首页-悬浮球", "分享"
                )
                activityShareInfo?.let {
                    this@BmWebViewActivity.shareActivityView(
                        it.title.toString(), it.content.toString(), it.linkUrl.toString(),
                        it.icon.toString()
                    )
                }

            }
        })
    }

    /**
     * Pull-to-refresh does not reload. It sends appAutoRefreshListener to the top WebView and
     * leaves the refresh to the page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
       webView?.let {
           WebInteractUtils.loadUrl( it,"appAutoRefreshListener")
       }
    }

    override fun getClassName(): String {
        return "Web容器"
    }

    /**
     * Pauses the top stacked window's WebView, or the base one when nothing is stacked. The last
     * webList page is then told appWebViewHide.
     */
    override fun onPause() {
        super.onPause()
        binding?.let {
            val contentPanelCount: Int = it.contentPanel.getChildCount()
            if (contentPanelCount > BmConstants.COMMON_ONE) {
                val child = it.contentPanel.getChildAt(contentPanelCount - BmConstants.COMMON_ONE)
                val webView: WebView? = child.findViewById(R.id.tbs_webview)
                if (webView != null) {
                    webView.onPause()
                    webView.pauseTimers()
                }
            } else {
                val webView: WebView? = it.webView.tbsWebview
                webView!!.onPause()
                webView.pauseTimers()
            }
        }

        // 隐藏webview
        if (webList.size > BmConstants.COMMON_ZERO) {
            val webView: WebView? = webList[webList.size - BmConstants.COMMON_ONE]
            WebInteractUtils.loadUrl(webView, "appWebViewHide")
        }
    }

    /**
     * Detaches the base WebView from its parent, then clears and destroys it. Any exception is
     * swallowed so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            binding?.apply {
                val webView: WebView = this.webView.tbsWebview
                val parent: ViewParent = webView.parent
                if (parent != null && parent is ViewGroup) {
                    parent.removeView(webView)
                }
                webView.removeAllViews()
                webView.clearFormData()
                webView.clearSslPreferences()
                webView.destroy()
            }
        } catch (e: Throwable) {
        }
        if (animation != null) {
            animation?.cancel()
        }
        super.onDestroy()
    }

    /**
     * Mirrors onPause. It resumes the top WebView and calls its page's webRefresh(), then sends
     * appWebViewShow to the last webList entry.
     */
    override fun onResume() {
        super.onResume()
        binding?.let {
            val contentPanelCount: Int = it.contentPanel.getChildCount()
            if (contentPanelCount > BmConstants.COMMON_ONE) {
                val child = it.contentPanel.getChildAt(contentPanelCount - BmConstants.COMMON_ONE)
                val webView: WebView? = child.findViewById(R.id.tbs_webview)
                if (webView != null) {
                    webView.onResume()
                    webView.resumeTimers()
                    webView.loadUrl("javascript:webRefresh()")
                }
            } else {
                val webView: WebView? = it.webView.tbsWebview
                webView!!.onResume()
                webView.resumeTimers()
                webView.loadUrl("javascript:webRefresh()")
            }
        }

        // 显示webview
        if (webList.size > BmConstants.COMMON_ZERO) {
            val webView: WebView? = webList[webList.size - BmConstants.COMMON_ONE]
            WebInteractUtils.loadUrl(webView, "appWebViewShow")
        }
    }
}
