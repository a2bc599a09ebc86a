/*
 * Shows the ways scripts can run, with the current root status and tutorial pages opened in a web
 * view. It also lets the user open the cloud-phone or virtual-machine app, or download it if it is
 * not installed. Downloads are driven by posting DownloadEvent objects on EventBus with a URL and
 * a numeric code: 0 hands over the cloud-phone listener with the file size, 1 is sent on a
 * download tap, and 2 is sent when the screen is destroyed. The listeners' callbacks move to the
 * UI thread with runOnUiThread before touching views. onResume refreshes the install and root
 * state each time the screen returns.
 */
package com.drasalia.usercenter.ui;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.arouter.log.ALog;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.base.BaseActivity;
import com.drasalia.basecommonlib.dialog.NetHintDialog;
import com.drasalia.basecommonlib.event.DownloadEvent;
import com.drasalia.basecommonlib.root.RootUtil;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.BmNetWorkUtils;
import com.drasalia.basecommonlib.utils.OkHttpDownUtil;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * ARouter path under which other modules open this screen.
 */
@Route(path = "/user/CheckRunModeActivity")
public class CheckRunModeActivity extends BaseActivity {

    private TextView tvRootState;
    TextView tvVirtual;
    TextView tvVirtualLoading;
    RelativeLayout rlVirtualLoading;
    ProgressBar pbVirtualLoading;
    TextView tvCloudPhone;
    TextView tvCloudPhoneLoading;
    RelativeLayout rlCloudPhoneLoading;
    ProgressBar pbCloudPhoneLoading;
    private TextView tvVirtualRecommend;
    /**
     * Download callbacks for each app; onDestroy clears them.
     */
    private OkHttpDownUtil.HttpDownListener virtualListener;
    private OkHttpDownUtil.HttpDownListener cloudPhoneListener;

    @Override
    public void initViews() {
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(R.string.script_check_run, "#000000");
        actionBar.getBackBtn().setOnClickListener(this);
        findViewById(R.id.tv_root_tutorials).setOnClickListener(this);
        findViewById(R.id.tv_shahe_tutorials).setOnClickListener(this);
        findViewById(R.id.tv_wza_tutorials).setOnClickListener(this);
        findViewById(R.id.tv_ysj_tutorials).setOnClickListener(this);
        findViewById(R.id.rl_cloud_phone).setOnClickListener(this);
        tvCloudPhone = findViewById(R.id.tv_cloud_phone);
        tvCloudPhoneLoading = findViewById(R.id.tv_cloud_phone_loading);
        rlCloudPhoneLoading = findViewById(R.id.rl_cloud_phone_loading);
        pbCloudPhoneLoading = findViewById(R.id.pb_cloud_phone_loading);
        // The recommend tag is shown only when getRecommend() returns exactly 1.
        findViewById(R.id.tv_cloud_phone_recommend).setVisibility(BmConstant.cloudPhone.getRecommend() == 1 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_cloud_phone_title)).setText(BmConstant.cloudPhone.getName());
        tvRootState = findViewById(R.id.tv_root_state);
        TextView textView = findViewById(R.id.tv_cloud_phone_info);
        // The configured description is rendered as HTML.
        textView.setText(Html.fromHtml(BmConstant.cloudPhone.getContent()));

        cloudPhoneListener = new OkHttpDownUtil.HttpDownListener() {

            @Override
            public void onStop() {
                // When a download is stopped, the progress row is hidden and the button text
                // switches to a continue-download label.
                runOnUiThread(() -> {
                    rlCloudPhoneLoading.setVisibility(View.GONE);
                    tvCloudPhone.setText("继续下载");
                });
            }

            @Override
            public void onResponse(Call call, Response response, long lastReadProgress, long lastTotalProgress) {
                runOnUiThread(() -> {
                    rlCloudPhoneLoading.setVisibility(View.VISIBLE);
                    // Long arithmetic with truncating division, so lastTotalProgress 30 and
                    // lastReadProgress 120 give 3000 / 120 = 25.
                    long progress = (lastTotalProgress * 100) / lastReadProgress;
                    tvCloudPhoneLoading.setText(progress + "%");
                    // The cast is needed because setProgress takes an int.
                    pbCloudPhoneLoading.setProgress((int) progress);
                });
            }

            @Override
            public void onFailure(Call call, Exception e) {
                runOnUiThread(() -> {
                    // On failure the row stays visible, and the percentage is replaced by a retry
                    // label.
                    rlCloudPhoneLoading.setVisibility(View.VISIBLE);
                    tvCloudPhoneLoading.setText("重试");
                });
            }

            @Override
            public void onSuccess(File file) {
                // On success the row is hidden and the downloaded file is passed to
                // AppUtils.installApk.
                runOnUiThread(() -> {
                    ALog.i("文件大小：" + file.length());
                    rlCloudPhoneLoading.setVisibility(View.GONE);
                    tvCloudPhoneLoading.setText("安装");
                    AppUtils.installApk(context, file);
                });
                
            }
        };
        //将监听器传入
        EventBus.getDefault().post(new DownloadEvent(BmConstant.cloudPhone.getUrl(), 0, cloudPhoneListener, BmConstant.cloudPhone.getSize()));

        // Mirrors the cloud-phone listener but updates the virtual-machine row and logs each
        // progress value.
        virtualListener = new OkHttpDownUtil.HttpDownListener() {

            @Override
            public void onStop() {
                runOnUiThread(() -> {
                    rlVirtualLoading.setVisibility(View.GONE);
                    tvVirtual.setText("继续下载");
                });
            }

            @Override
            public void onResponse(Call call, Response response, long lastReadProgress, long lastTotalProgress) {
                runOnUiThread(() -> {
                    rlVirtualLoading.setVisibility(View.VISIBLE);
                    // Same progress formula as the cloud-phone listener.
                    long progress = (lastTotalProgress * 100) / lastReadProgress;
                    tvVirtualLoading.setText(progress + "%");
                    pbVirtualLoading.setProgress((int) progress);
                    ALog.i("虚拟机当前进度：" + progress);
                });
            }

            @Override
            public void onFailure(Call call, Exception e) {
                runOnUiThread(() -> {
                    rlVirtualLoading.setVisibility(View.VISIBLE);
                    tvVirtualLoading.setText("重试");
                });
            }

            @Override
            public void onSuccess(File file) {
                runOnUiThread(() -> {
                    ALog.i("文件大小：" + file.length());
                    rlVirtualLoading.setVisibility(View.GONE);
                    tvVirtualLoading.setText("安装");
                    AppUtils.installApk(context, file);
                });
            }
        };

    }

    @Override
    public int layoutId() {
        return R.layout.activity_check_run_mode;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the button shows the launch state after the user returns
        // from installing. Otherwise it shows the download label with the formatted size.
        if (AppUtils.isAppInstall(this, BmConstant.cloudPhone.getPackageName())) {
            rlCloudPhoneLoading.setVisibility(View.GONE);
            tvCloudPhone.setText("启动");
            tvCloudPhone.setTextColor(Color.WHITE);
            tvCloudPhone.setBackgroundResource(com.drasalia.basecommonlib.R.drawable.shape_btn_bg_green);
        } else {
            tvCloudPhone.setTextColor(Color.BLACK);
            tvCloudPhone.setText("立即下载(" + AppUtils.formetFileSize(BmConstant.cloudPhone.getSize()) + ")");
        }
        // Root state is also re-evaluated on every resume, which updates both the label text and
        // the badge style.
        if (RootUtil.checkDevRoot()) {
            tvRootState.setText("当前状态：已ROOT");
            tvRootState.setBackgroundResource(R.drawable.bm_shape_bg_color_yellow_r17);
            tvRootState.setTextColor(getResources().getColor(R.color.black));
        } else {
            tvRootState.setText("当前状态：未ROOT");
            tvRootState.setTextColor(getResources().getColor(R.color.color_C4C4C4));
            tvRootState.setBackgroundResource(R.drawable.shape_btn_run_state);
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // An installed app is opened; otherwise an analytics event is recorded and a download is
        // started or confirmed first.
        if (resId == R.id.rl_virtual) {
            if (AppUtils.isAppInstall(this, BmConstant.virtual.getPackageName())) {
                // The event label combines an open or download prefix with the configured app
                // name.
                AppUtils.saveTDEvent(this, "运行环境统计", "运行环境统计", "脚本环境介绍-打开" + BmConstant.virtual.getName());
                AppUtils.openApp(this, BmConstant.virtual.getPackageName());
            } else {
                AppUtils.saveTDEvent(this, "运行环境统计", "运行环境统计", "脚本环境介绍-下载" + BmConstant.virtual.getName());

                // The download starts directly if the user already accepted mobile-data downloads
                // or the device is not on mobile data; otherwise a confirmation dialog is shown
                // first.
                if (BmConstant.isNotWifiDownload || !BmNetWorkUtils.isMobileData()) {
                    EventBus.getDefault().post(new DownloadEvent(BmConstant.virtual.getUrl(), 1));
                } else {
                    NetHintDialog netHintDialog = new NetHintDialog();
                    netHintDialog.setOnClickListener(dialogView -> {
                        // This flag lives on BmConstant, so once accepted, later download taps on
                        // any screen skip the dialog.
                        BmConstant.isNotWifiDownload = true;
                        EventBus.getDefault().post(new DownloadEvent(BmConstant.virtual.getUrl(), 1));
                        netHintDialog.dismissAllowingStateLoss();
                    });
                    netHintDialog.show(getSupportFragmentManager(), "netHint");
                }
            }
        } else if (resId == R.id.rl_cloud_phone) {
            // Same open-or-download flow as above, using the cloud-phone configuration.
            if (AppUtils.isAppInstall(this, BmConstant.cloudPhone.getPackageName())) {
                AppUtils.saveTDEvent(this, "运行环境统计", "运行环境统计", "脚本环境介绍-打开" + BmConstant.cloudPhone.getName());
                AppUtils.openApp(this, BmConstant.cloudPhone.getPackageName());
            } else {
                AppUtils.saveTDEvent(this, "运行环境统计", "运行环境统计", "脚本环境介绍-下载" + BmConstant.cloudPhone.getName());

                if (BmConstant.isNotWifiDownload || !BmNetWorkUtils.isMobileData()) {
                    EventBus.getDefault().post(new DownloadEvent(BmConstant.cloudPhone.getUrl(), 1));
                } else {
                    NetHintDialog netHintDialog = new NetHintDialog();
                    netHintDialog.setOnClickListener(dialogView -> {
                        BmConstant.isNotWifiDownload = true;
                        EventBus.getDefault().post(new DownloadEvent(BmConstant.cloudPhone.getUrl(), 1));
                        netHintDialog.dismissAllowingStateLoss();
                    });
                    netHintDialog.show(getSupportFragmentManager(), "netHint");
                }
            }
        } else if (resId == R.id.tv_ysj_tutorials) {
            // Each tutorial opens a fixed page; the title falls back to a fixed label when the
            // configuration object is null.
            CommonWebViewActivity.startWebView(context, "http://h5.guides.example/template/view/yushouji/index.html", BmConstant.cloudPhone == null ? "云手机" : BmConstant.cloudPhone.getName());
        } else if (resId == R.id.tv_virtual_tutorials) {
            CommonWebViewActivity.startWebView(context, "http://h5.guides.example/template/view/VMOS/index.html", BmConstant.virtual == null ? "虚拟机" : BmConstant.virtual.getName());
        } else if (resId == R.id.tv_shahe_tutorials) {
            CommonWebViewActivity.startWebView(context, "http://h5.guides.example/template/view/shahemoshi/index.html", "沙盒模式");
        } else if (resId == R.id.tv_root_tutorials) {
            CommonWebViewActivity.startWebView(context, "http://h5.guides.example/template/view/root/index.html", "ROOT模式");
        } else if (resId == R.id.tv_wza_tutorials) {
            CommonWebViewActivity.startWebView(context, "http://h5.guides.example/template/view/Accessibility/index.html", "无障碍模式");
        }else if (resId == R.id.id_ib_view_actionBar_back) {
            // Reached for the action bar's back button, whose click listener is this activity.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // For each app with a non-empty URL, posts code 2 and drops the listener reference; a null
        // configuration or empty URL skips both steps.
        if (BmConstant.virtual != null && !TextUtils.isEmpty(BmConstant.virtual.getUrl())) {
            EventBus.getDefault().post(new DownloadEvent(BmConstant.virtual.getUrl(), 2));
            virtualListener = null;
        }
        if (BmConstant.cloudPhone != null && !TextUtils.isEmpty(BmConstant.cloudPhone.getUrl())) {
            EventBus.getDefault().post(new DownloadEvent(BmConstant.cloudPhone.getUrl(), 2));
            cloudPhoneListener = null;
        }
    }
}
