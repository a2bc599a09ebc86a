package com.drasalia.basecommonlib.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.example.arouter.log.ALog;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.widget.BaseActionBar;

/**
 * 协议界面
 */

public class PayWebViewActivity extends SyvimexMvpActivity {
    /**
     * The bundled asset pages are used only when no URL extra is given.
     */
    private static final String PROTOCOL_URL = "file:///android_asset/userAgreement.html";

    private static final String DISCLAIMER_URL = "file:///android_asset/disclaimer.html";
    WebView webView;
    private static final String INTENT_TITLE = "title";
    private static final String INTENT_URL = "url";
    boolean isProtocol;
    private BaseActionBar actionBar;
    private String title = "";
    private String url = "";

    public PayWebViewActivity() {
    }

    /**
     * Started for a result with request code 1100; the caller sees RESULT_OK only when the app
     * hand-off was launched, otherwise the default cancelled result.
     */
    public static void startWebView(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, PayWebViewActivity.class);
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_TITLE, title);
        activity.startActivityForResult(intent, 1100);
    }

    @Override
    public SyvimexPresenter initPresenter() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_protocol_webview;
    }

    @Override
    public void initViews() {
        super.initViews();
        webView = (WebView) findViewById(R.id.webView);
        actionBar = (BaseActionBar) findViewById(R.id.action_bar);
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        // Defaults to true, so a start with no extra and no URL shows the user-agreement page.
        isProtocol = intent.getBooleanExtra("isProtocol", true);
        title = intent.getStringExtra(INTENT_TITLE);
        url = intent.getStringExtra(INTENT_URL);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetJavaScriptEnabled")
    public void setEvents() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                ALog.i("request.getUrl() =" + request.getUrl().toString());
                final String url = request.getUrl().toString();
                // Any URL containing this prefix is sent out through ACTION_VIEW when some
                // activity resolves it; the activity then finishes whether or not the hand-off
                // happened.
                if (url.contains("alipays://platformapi")) {
                    if (isAliPayInstalled()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        PayWebViewActivity.this.startActivity(intent);
                        setResult(Activity.RESULT_OK);
                    } else {
                        toast("打开失败，请检查是否安装支付宝客户端");
                    }
                    finish();
                } else {
                    // Other URLs are loaded explicitly into the same view, and false is returned.
                    view.loadUrl(url);
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setOnLongClickListener(v -> true);
        String t = "";
        String pageUrl;
        // Picks the title and page. For example, url "" with isProtocol false gives 免责声明 and
        // DISCLAIMER_URL; a non-empty url uses the title extra, which may be null.
        if (TextUtils.isEmpty(url)) {
            if (isProtocol) {
                t = "用户协议";
                pageUrl = PROTOCOL_URL;
            } else {
                t = "免责声明";
                pageUrl = DISCLAIMER_URL;
            }
        } else {
            t = title;
            pageUrl = url;
        }
        // A final copy so the anonymous chrome client can read it.
        final String tb = t;
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces the bar title only when the chosen title is empty
                // or null.
                if (TextUtils.isEmpty(tb)) {
                    actionBar.setMiddleTitle(title,"#000000");
                }
            }
        };
        webView.setWebChromeClient(wvcc);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> PayWebViewActivity.this.finish());
        actionBar.setMiddleTitle(t,"#000000");
        // Loaded last, after both clients are set.
        webView.loadUrl(pageUrl);
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blank content and cleared history stop the page before the view is detached and
            // destroyed; the field is then nulled.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    /**
     * Resolves an ACTION_VIEW intent for the alipays startApp URI; a null component means no
     * installed activity handles it.
     */
    public boolean isAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }
}
