/*
 * Shows an app from a DownloadBean and lets the user launch, download or open it. For an
 * uninstalled APK, initView hands downloadListener to the downloader in a DownloadEvent with code
 * 0; a tap posts code 1 and closing posts code 2. The listener's callbacks update the progress
 * views on the UI thread. Call setBean before showing, because initView and closeDownloadListener
 * read bean without a null check.
 */
package com.drasalia.basecommonlib.dialog;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.arouter.log.ALog;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.bean.DownloadBean;
import com.drasalia.basecommonlib.event.DownloadEvent;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.BmNetWorkUtils;
import com.drasalia.basecommonlib.utils.OkHttpDownUtil;
import com.drasalia.basecommonlib.utils.ToastTools;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @文件描述 : 下载提示弹窗
 */
public class DownloadDialog extends BaseFragmentDialog {


    DownloadBean bean;
    /**
     * Built in initView, passed in the code-0 event and set to null by closeDownloadListener.
     */
    OkHttpDownUtil.HttpDownListener downloadListener;

    public void setBean(DownloadBean bean) {
        this.bean = bean;
    }

    @Override
    public int setLayout() {
        return R.layout.dialog_download;
    }

    @Override
    public void initView(View view) {
        TextView tvContentInfo = view.findViewById(R.id.tv_content);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSize = view.findViewById(R.id.tv_size);
        tvContentInfo.setText(Html.fromHtml(bean.getContent()));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            closeDownloadListener();
            dismissAllowingStateLoss();
        });
        tvTitle.setText(bean.getName());
        tvSize.setText(bean.getSize() == 0 ? "" : AppUtils.formetFileSize(bean.getSize()));
        TextView tvDownload = view.findViewById(R.id.tv_download);
        RelativeLayout rlLoading = view.findViewById(R.id.rl_loading);
        ProgressBar pbLoading = view.findViewById(R.id.pb_loading);
        TextView tvProgress = view.findViewById(R.id.tv_loading);


        downloadListener = new OkHttpDownUtil.HttpDownListener() {
            @Override
            public void onStop() {
                // Each callback posts its view changes with runOnUiThread, so the listener can be
                // invoked from a download thread.
                getActivity().runOnUiThread(() -> {
                    rlLoading.setVisibility(View.GONE);
                    tvDownload.setText("继续下载");
                });
            }

            @Override
            public void onResponse(Call call, Response response, long total, long currentLen) {
                getActivity().runOnUiThread(() -> {
                    rlLoading.setVisibility(View.VISIBLE);
                    // Integer percentage: 512 of 2048 bytes gives 51200 / 2048 = 25, shown as
                    // "25%".
                    long progress = currentLen * 100 / total;
                    tvProgress.setText(progress + "%");
                    pbLoading.setProgress((int) progress);
                    ALog.i("虚拟机当前进度：" + progress);
                });

            }

            @Override
            public void onFailure(Call call, Exception e) {
                getActivity().runOnUiThread(() -> {
                    rlLoading.setVisibility(View.VISIBLE);
                    tvProgress.setText("重试");
                });
            }

            @Override
            public void onSuccess(File file) {
                getActivity().runOnUiThread(() -> {
                    ALog.i("文件大小：" + file.length());
                    rlLoading.setVisibility(View.GONE);
                    tvDownload.setText("安装");
                    // Installation starts as soon as the file arrives, without another tap.
                    AppUtils.installApk(getContext(), file);
                });

            }
        };

        view.findViewById(R.id.rl_download).setOnClickListener(v -> {
            if (TextUtils.isEmpty(bean.getUrl())) {
                ToastTools.showToast(getContext(), "链接异常，请重新打开");
                return;
            }
            // 统计
            AppUtils.saveTDEvent(getContext(), "运行环境统计", "运行环境统计", "沙盒底部推荐-下载" + bean.getName());
            // True when the URL ends in ".apk": for "a.apk", lastIndexOf gives 1 and length - 4 is
            // 1. Other URLs are opened externally, not downloaded.
            if (bean.getUrl().lastIndexOf(".apk") == bean.getUrl().length() - 4) {
                // Starts at once if the user already accepted mobile-data downloads or is not on
                // mobile data. Otherwise NetHintDialog asks first, and accepting sets the shared
                // flag so later downloads skip the prompt.
                if (BmConstant.isNotWifiDownload || !BmNetWorkUtils.isMobileData()) {
                    EventBus.getDefault().post(new DownloadEvent(bean.getUrl(), 1));
                } else {
                    NetHintDialog netHintDialog = new NetHintDialog();
                    netHintDialog.setOnClickListener((v1) -> {
                        BmConstant.isNotWifiDownload = true;
                        EventBus.getDefault().post(new DownloadEvent(bean.getUrl(), 1));
                        netHintDialog.dismissAllowingStateLoss();
                    });
                    netHintDialog.show(getFragmentManager(), "netHint");
                }
            } else {
                AppUtils.openUrl(getContext(), bean.getUrl());
            }

        });
        // Back and outside taps cannot close the dialog; only the close icon does.
        setCancelable(false);

        // The label prefers the installed state, while the click handler above routes by URL
        // alone.
        if (AppUtils.isAppInstall(getContext(), bean.getPackageName())) {
            tvDownload.setText("启动");
            tvDownload.setTextColor(Color.WHITE);
            tvDownload.setBackgroundResource(R.drawable.shape_btn_bg_green);
        } else {
            if (!TextUtils.isEmpty(bean.getUrl()) && bean.getUrl().lastIndexOf(".apk") == bean.getUrl().length() - 4) {
                tvDownload.setText("立即下载");
                // Posted during setup so the downloader holds the listener and expected size
                // before the tap posts code 1.
                EventBus.getDefault().post(new DownloadEvent(bean.getUrl(), 0, downloadListener, bean.getSize()));
            } else {
                tvDownload.setText("打开");
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every teardown, so code 2 is posted even when the dialog is removed without the
        // close icon.
        closeDownloadListener();
    }

    private void closeDownloadListener() {
        // Skipped for an empty URL, since no code-0 event is posted for one.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            EventBus.getDefault().post(new DownloadEvent(bean.getUrl(), 2));
        }
        downloadListener = null;
    }
}
