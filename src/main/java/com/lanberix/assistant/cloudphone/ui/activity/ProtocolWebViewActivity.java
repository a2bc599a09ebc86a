package com.lanberix.assistant.cloudphone.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpActivity;
import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.lanberix.assistant.cloudphone.ui.dialog.NoticeConnectCustomerDialog;
import com.lanberix.assistant.ui.activity.HelpActivity;
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;

import java.util.HashMap;
import java.util.Map;

@DarkStatusBarTheme(true)
@Layout(R.layout.activity_webview)
public class ProtocolWebViewActivity extends SyvimexMvpActivity {
    /**
     * setEvents compares these by exact string equality with the url extra, so a URL that differs
     * in any character, even a trailing slash, falls through to the default title.
     */
    public static final String AUTHORIZATION_URL = "http://h5.cloudhelp.example/help_xd/userAuthorization.html";//授权协议
    public static final String PROTOCOL_URL = "http://h5.cloudhelp.example/help_xd/userAgreement.html";//用户协议地址
    public static final String DISCLAIMER_URL = "http://h5.cloudhelp.example/help_xd/disclaimer.html";//免责声明地址
    public static final String PRIVACY_URL = "http://h5.cloudhelp.example/help_xd/userPrivacy.html";//隐私政策地址
    public static final String SHARE_REWARD_URL = "http://cloudhelp.h5.promo.example/promote/apptg/tg3/reward_rules.html";//分享活动奖励细则地址
    public static final String USER_HELP_URL = "http://h5.cloudhelp.example/course/";//用户使用帮助地址

    /**
     * Both come from intent extras in initDatas; url must be non-null before setEvents, because
     * the switch and the startsWith check both dereference it.
     */
    private String url, title;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_connect_custom)
    TextView connectCustomTv;
    /**
     * onDestroy dismisses this dialog when it is non-null and still showing, so an open dialog
     * does not outlive the activity.
     */
    private NoticeConnectCustomerDialog customerDialog;

    @Override
    public SyvimexPresenter initPresenter() {
        return null;
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        // Read from the launching Intent rather than from the JumpParameter argument, so callers
        // must put "url" and optionally "title" as plain extras.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setEvents() {
            // Maps known page URLs to fixed titles; for example USER_HELP_URL gives 使用帮助 and also
            // reveals the contact button, while any unlisted URL is titled 活动详情.
            switch (url) {
                case USER_HELP_URL:
                    titleTv.setText("使用帮助");
                    //显示联系客服dialog按钮
                    connectCustomTv.setVisibility(View.VISIBLE);
                    break;
                case ProtocolWebViewActivity.PROTOCOL_URL:
                    titleTv.setText("用户协议");
                    break;
                case ProtocolWebViewActivity.DISCLAIMER_URL:
                    titleTv.setText("免责声明");
                    break;
                case ProtocolWebViewActivity.AUTHORIZATION_URL:
                    titleTv.setText("授权协议");
                    break;
                case ProtocolWebViewActivity.PRIVACY_URL:
                    titleTv.setText("隐私政策");
                    break;
                case ProtocolWebViewActivity.SHARE_REWARD_URL:
                    titleTv.setText("奖励细则");
                    break;
                default:
                    titleTv.setText("活动详情");
                    break;
            }
            // A non-empty title extra replaces whatever the switch chose; the exact title 支付 also
            // shows the ll_loading overlay, which the payment-scheme branches below hide again.
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
                if ("支付".equals(title)) findViewById(R.id.ll_loading).setVisibility(View.VISIBLE);
            }
            WebSettings webSettings = webView.getSettings();
            // JavaScript is on while file access is off; SINGLE_COLUMN together with the wide
            // viewport and overview mode fits the page to the screen width.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(false);//不支持缩放
            webSettings.setBuiltInZoomControls(false);//不显示缩放按钮
            webSettings.setSupportMultipleWindows(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
            webSettings.setAppCacheEnabled(true);//缓存机制
//        内容自适应屏幕显示
            webSettings.setLoadWithOverviewMode(true);
//        支持DOM storage API
            webSettings.setDomStorageEnabled(true);
            // LOAD_NO_CACHE fetches every resource from the network instead of the cache, and
            // MIXED_CONTENT_NEVER_ALLOW blocks insecure subresources inside secure pages.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
//        设置WebViewClient
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling aborts any load whose certificate fails validation instead of
                    // proceeding past the error, so such a page stays blank.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri uri = Uri.parse(url);
                    // Matched by substring, so the scheme is caught anywhere in the URL; the
                    // loading overlay is hidden first because no page will finish loading in this
                    // screen.
                    if (url.contains("alipays://platformapi")) {
                        findViewById(R.id.ll_loading).setVisibility(View.GONE);

                        // isAliPayInstalled checks that some activity resolves the scheme;
                        // RESULT_OK is set only when the intent is actually started, while finish
                        // below runs in both cases.
                        if (isAliPayInstalled()) {
                            Intent aliPayIntent = new Intent(Intent.ACTION_VIEW, uri);
                            // FLAG_ACTIVITY_NEW_TASK starts the outside app in its own task, since
                            // this activity finishes right after.
                            aliPayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(aliPayIntent);
                            setResult(Activity.RESULT_OK);
                        } else {
                            toast("打开失败，请检查是否安装支付宝客户端");
                        }
                        finish();
                        return false;
                    } else if (url.startsWith("weixin://")) {
                        findViewById(R.id.ll_loading).setVisibility(View.GONE);
                        Intent wxIntent = new Intent(Intent.ACTION_VIEW,uri);
                        wxIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(wxIntent);
                        setResult(Activity.RESULT_OK);
                        finish();
                        // Returning true marks the URL as handled so the WebView does not itself
                        // try to open the scheme after the hand-off.
                        return true;
                    } else {
                        // Any other URL is loaded into this same WebView, keeping navigation
                        // inside the screen rather than in a separate browser.
                        view.loadUrl(url);
                        return false;
                    }
                }
            });
            // Returning true marks the long press as consumed, so the WebView's own long-press
            // handling such as text selection never runs.
            webView.setOnLongClickListener(v -> {
                return true;//设置禁止长按
            });
            // Only this first load carries the Referer header. Later navigations go through
            // loadUrl in shouldOverrideUrlLoading without it.
            if (url.startsWith("https://wx")) {
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("Referer","http://www.payreferer.example");
                webView.loadUrl(url, hashMap);
            } else {
                webView.loadUrl(url);
            }
            // The button is only made visible for the help page, but the listener is attached for
            // every page.
            connectCustomTv.setOnClickListener(v -> startActivity(new Intent(ProtocolWebViewActivity.this, HelpActivity.class)));
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the WebView first; only when its history is
        // empty does Back close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 是否安装支付宝
     */
    public boolean isAliPayInstalled() {
        // Resolving an ACTION_VIEW intent for the platformapi scheme tells whether any installed
        // activity handles it; a null component means none does.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    protected void onDestroy() {
        if (null != customerDialog && customerDialog.isShowing()) {
            customerDialog.dismiss();
        }
        if (webView != null) {
            // Loading empty HTML and clearing history stop the current page before teardown; the
            // view is removed from its parent first because destroy is meant to be called on a
            // WebView detached from the view hierarchy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            // Set to null after destroy so the field no longer holds the destroyed view.
            webView = null;
        }
        super.onDestroy();
    }
}
