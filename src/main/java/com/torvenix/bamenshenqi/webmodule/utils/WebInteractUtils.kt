package com.torvenix.bamenshenqi.webmodule.utils

import com.tencent.smtt.sdk.WebView

/**
 * Tells a page what happens to its window (appWebViewShow, appWebViewHide, appWebViewDestroy,
 * appAutoRefreshListener) by calling the page function of that name.
 */
object WebInteractUtils {

    fun loadUrl(webView: WebView?, method: String) {
        if (method.isEmpty()) return
        // The typeof guard makes a missing page function a no-op rather than a script error. A
        // null webView is ignored.
        webView?.loadUrl("javascript:if(typeof $method === 'function'){$method()}")
    }
}
