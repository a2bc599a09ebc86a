/*
 * Shows a web page in a WebView under a white action bar, switching among the page, an offline
 * panel and a load-failure panel. The URL, the title and a flag for a service icon arrive as
 * Intent extras. initViews binds the views and initDatas reads the extras. setEvents then calls
 * initWebview, which reads titles and url, so initDatas must have run first. initWebview
 * configures the settings, installs the chrome and page clients and loads through loadUrl, which
 * checks connectivity before loading. Page scripts can reach JsInterface to copy text or save an
 * image to external storage, and onDestroy tears the WebView down.
 */
package com.drasalia.basecommonlib.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.example.arouter.log.ALog;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.dialog.BmCommonDialog;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.BMToast;
import com.drasalia.basecommonlib.utils.BmNetWorkUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.basecommonlib.widget.refreshload.CommonProgressBar;
import com.drasalia.basecommonlib.widget.refreshload.RxjavaSubscriber;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * webview 协议界面
 */

public class CommonWebViewActivity extends SyvimexMvpActivity {
    /**
     * Destroyed and set to null in onDestroy; the page callbacks check it for null before touching
     * it.
     */
    WebView webView;
    private static final String INTENT_TITLE = "title";
    private static final String INTENT_URL = "url";
    private static final String INTENT_SERVICE = "service";
    boolean isProtocol;
    private BaseActionBar actionBar;
    private View offline;//无网络 重新加载
    private View loadlose;//页面加载失败
    private TextView retryLoadLose;
    private CommonProgressBar webViewLoading;
    /**
     * Defaults to false and is set from INTENT_SERVICE in initViews; it decides whether the
     * service icon is shown and clickable.
     */
    private boolean showService = false;
    /**
     * When empty or null, the page's own title takes its place in the action bar through
     * onReceivedTitle.
     */
    private String titles = "";
    private String url = "";

    public CommonWebViewActivity() {
    }

    /**
     * Passes no service extra, so showService falls back to false.
     */
    public static void startWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Also passes showService; true makes the service icon visible and routes its clicks to
     * onClick.
     */
    public static void startWebView(Context context, String url, String title, boolean showService) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_SERVICE, showService);
        context.startActivity(intent);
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
        // Read here rather than in initDatas because the icon's visibility is settled a few lines
        // below.
        showService = getIntent().getBooleanExtra(INTENT_SERVICE, false);
        webView = findViewById(R.id.webView);
        actionBar = findViewById(R.id.action_bar);
        offline = findViewById(R.id.load_network);
        loadlose = findViewById(R.id.load_failure);
        webViewLoading = findViewById(R.id.webView_loading);
        // Both panels send clicks to onClick, which tells them apart by view id.
        loadlose.setOnClickListener(this);
        offline.setOnClickListener(this);
        ImageView ivService = findViewById(R.id.iv_service);
        // The icon is only made visible and clickable when the flag is set; otherwise it keeps the
        // layout's own visibility.
        if (showService) {
            ivService.setVisibility(View.VISIBLE);
            ivService.setOnClickListener(this);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetJavaScriptEnabled")
    public void setEvents() {
        initWebview();
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        isProtocol = intent.getBooleanExtra("isProtocol", true);
        titles = intent.getStringExtra(INTENT_TITLE);
        // titles and url are null when the extras are absent; TextUtils.isEmpty counts null as
        // empty for the title fallback.
        url = intent.getStringExtra(INTENT_URL);
    }

    /**
     * Can run more than once: setEvents calls it, and so does the load-failure retry in onClick,
     * which reapplies the settings, replaces both clients and loads url again.
     */
    private void initWebview() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of using cached copies.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Returning true consumes long presses, so the WebView's default long-press handling never
        // runs.
        webView.setOnLongClickListener(v -> true);
        // Exposes the JsInterface methods to page scripts under this global name; only methods
        // annotated @JavascriptInterface are reachable.
        webView.addJavascriptInterface(new JsInterface(), "LANBERIX");
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only when no title came from the Intent; for example,
                // titles "" and a page titled Help show Help in the bar.
                if (TextUtils.isEmpty(titles)) {
                    actionBar.setMiddleTitle(title, "#000000");
                }
            }
        };
        webView.setWebChromeClient(wvcc);
        WebViewClient wvc = new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the page body with a fixed message, then swaps the WebView out for the
                // failure panel.
                view.loadUrl("javascript:document.body.innerHTML=\"" + "Page NO FOUND！" + "\"");
                if (loadlose != null) {
                    loadlose.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (webViewLoading != null) {
                    // Paired with stopAnim in onPageFinished, so the progress bar runs for each
                    // page load.
                    webViewLoading.startProgress();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webViewLoading != null) {
                    webViewLoading.stopAnim();
                }
                if (webView != null) {
                    // Makes the WebView visible again after a retry in onClick hid it.
                    webView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The "http" prefix test also matches https; two exact addresses go to
                // AppUtils.openUrl instead of loading in place, and any other web URL gets the
                // default handling.
                if (url.startsWith("http") || url.startsWith("https")) {
                    if ("https://www.zhangkongyun.com/".equals(url) || "https://www.vmos.cn/".equals(url)) {
                        AppUtils.openUrl(context, url);
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    // URLs starting with the mqqwpa or mqqapi scheme open through an ACTION_VIEW
                    // intent, or only show a toast when the client check fails; returning true
                    // keeps the WebView from loading them.
                    if (url.indexOf("mqqwpa") == 0 || url.indexOf("mqqapi") == 0) {//判断用户是否安装qq客户端
                        if (!AppUtils.isQQClientAvailable(context)) {
                            BMToast.show(context, "您还未安装QQ，无法跳转");
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }
                        return true;
                    }
                }
                // Any other non-web scheme returns false, leaving the WebView to load it itself.
                return false;
            }
        };
        webView.setWebViewClient(wvc);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        // The bar's back button closes the activity; stepping back through page history is left to
        // the hardware key in onKeyDown.
        actionBar.getBackBtn().setOnClickListener(v -> CommonWebViewActivity.this.finish());
        actionBar.setMiddleTitle(titles, "#000000");
        // Loaded only after both clients are installed, so the first load's callbacks reach them.
        loadUrl(url);
    }

    //加载网页
    private void loadUrl(String url) {
        // When offline nothing is loaded: the WebView is hidden, the offline panel is shown and
        // the progress animation stops.
        if (!BmNetWorkUtils.isConnected()) {
            //网络不好 显示重新加载
            if (offline != null) {
                webView.setVisibility(View.GONE);
                offline.setVisibility(View.VISIBLE);
            }
            if (webViewLoading != null) {
                webViewLoading.stopAnim();
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blank content and cleared history stop the page before the view is detached from its
            // parent and destroyed.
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Offline retry hides the panel and the WebView, starts progress, waits 100 ms on a new
        // thread, then calls loadUrl on the main thread; if still offline, loadUrl shows the panel
        // again.
        if (id == R.id.load_network) {
            offline.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            webViewLoading.startProgress();
            //延迟100毫秒后重新加载
            Flowable.<String>create(emitter -> {
                Thread.sleep(100);
                emitter.onNext("");
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxjavaSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    loadUrl(url);
                }
            });
            ALog.i("无网重新加载");
        } else if (id == R.id.load_failure) {//重新加载
            // The failure retry rebuilds the WebView setup, which reloads url; the WebView stays
            // hidden until onPageFinished shows it or onReceivedError brings the failure panel
            // back.
            initWebview();
            webView.setVisibility(View.GONE);
            loadlose.setVisibility(View.GONE);
            ALog.i("加载错误重新加载");
        } else if (id == R.id.iv_service) {
            AppUtils.jumpQQServer(this);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back walks the page history first; the activity handles back only once there is
        // no history.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Its methods are called by page scripts on a WebView background thread, not on the main
     * thread.
     */
    public class JsInterface {
        //保存图片到本地
        @JavascriptInterface
        public void saveImg(final String imgUrl) {
            // Asks for confirmation; the download starts only when the right-hand button is
            // chosen.
            BMDialogUtils.getDialogTwoBtn(CommonWebViewActivity.this, "是否保存当前图片", "取消", "保存", (dialog1, which) -> {
                if (which == BmCommonDialog.RIGHT_VIEW) {
                    CommonWebViewActivity.this.showProgressDialog("保存图片中...");
                    Observable.create((ObservableEmitter<File> e) -> {
                        // downloadOnly(...).get() blocks until the original-size image file is
                        // ready, which is why this runs on the io scheduler.
                        File file = Glide.with(context).load(imgUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        e.onNext(file);
                        e.onComplete();
                    }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(file -> {
                        // Saves into a fixed folder under external storage, creating it if needed;
                        // the file is named with the current millisecond count plus ".png".
                        File sd = Environment.getExternalStorageDirectory();
                        File appDir = new File(sd, "renyunImage");
                        if (!appDir.exists()) {
                            appDir.mkdirs();
                        }
                        String fileName = System.currentTimeMillis() + ".png";
                        File outFile = new File(appDir, fileName);
                        CommonWebViewActivity.this.copy(file, outFile);
                        // The media-scan broadcast lets gallery apps pick up the new file.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(outFile.getPath()))));
                        // This consumer runs on a new thread, so the toast and dialog calls are
                        // posted with runOnUiThread.
                        runOnUiThread(() -> {
                            CommonWebViewActivity.this.toast("保存成功");
                            CommonWebViewActivity.this.dismissProgressDialog();
                        });
                    }, e -> runOnUiThread(() -> {
                        CommonWebViewActivity.this.toast("保存失败");
                        CommonWebViewActivity.this.dismissProgressDialog();
                    }));
                }
            }).show();
        }

        @JavascriptInterface
        public void copyStr(String copyStr) {
            // The result of AppUtils.copy decides which toast is shown.
            boolean copy = AppUtils.copy(copyStr);
            CommonWebViewActivity.this.toast(copy ? "复制成功" : "复制失败");
        }
    }

    /**
     * Streams source into dist in 1 KB chunks. Any exception is rethrown unchecked, so the
     * caller's error path runs. Each stream is closed in its own try, so a failure closing one
     * still closes the other.
     */
    public void copy(File source, File dist) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(dist);
            byte[] by = new byte[1024];
            int len = 0;
            // The loop ends when read returns -1 at end of file.
            while ((len = inputStream.read(by)) > 0) {
                outputStream.write(by, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
