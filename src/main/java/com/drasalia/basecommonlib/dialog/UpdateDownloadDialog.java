/*
 * Presents an app update prompt built from a VersionInfoBean, showing the version name, the size
 * and an HTML change log. It switches between a forced single-button layout and an optional
 * two-button layout. An update click may first pass through a NetHintDialog when the device is on
 * mobile data; download then swaps the buttons for a progress area and calls the
 * OnButtonClickListener's onPositiveClick. getPro and getButton expose the progress bar and button
 * to the caller. Back presses cannot dismiss it, and among its own clicks only the close icon
 * does.
 */
package com.drasalia.basecommonlib.dialog;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.bean.VersionInfoBean;
import com.drasalia.basecommonlib.utils.BmNetWorkUtils;
import com.drasalia.basecommonlib.utils.CheckVersionUtil;

/**
 * 更新弹窗
 */

public class UpdateDownloadDialog extends BaseFragmentDialog {
    private View line;
    private TextView contentInfo;
    private ImageView icon;
    public TextView update;
    private ImageView ivClose;
    private TextView appVersionCode;
    private TextView appSize;
    public ProgressBar progressBar;
    private RelativeLayout fragmentUpdateRl;
    private TextView tvNextTime;
    private TextView tvUpdateImmediately;
    private LinearLayout linearUpdate;
    private TextView tvUpdate;
    private VersionInfoBean versionInfo;
    private String type;


    public static UpdateDownloadDialog newInstance(VersionInfoBean versionInfo) {
        UpdateDownloadDialog fragment = new UpdateDownloadDialog();
        fragment.setVersionInfo(versionInfo, "");
        return fragment;
    }

    public static UpdateDownloadDialog newInstance(VersionInfoBean versionInfo, String type) {
        UpdateDownloadDialog fragment = new UpdateDownloadDialog();
        fragment.setVersionInfo(versionInfo, type);
        return fragment;
    }

    /**
     * initData does nothing until initView has bound the views, and initView calls it again, so
     * version info can be set either before or after the dialog is shown.
     */
    public void setVersionInfo(VersionInfoBean versionInfo, String type) {
        this.versionInfo = versionInfo;
        this.type = type;
        initData();
    }

    @Override
    public int setLayout() {
        return R.layout.dialog_update_download;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View view) {
        contentInfo = view.findViewById(R.id.id_tv_fragment_update_updateInfo);
        contentInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        icon = view.findViewById(R.id.id_iv_fragment_update_icon);
        update = view.findViewById(R.id.id_bt_fragment_update_update);
        progressBar = view.findViewById(R.id.id_pb_progressButton_progressBar);
        tvNextTime = view.findViewById(R.id.tv_next_time);
        tvUpdateImmediately = view.findViewById(R.id.tv_update_immediately);
        tvNextTime.setOnClickListener(this);
        tvUpdateImmediately.setOnClickListener(this);
        fragmentUpdateRl = view.findViewById(R.id.id_iv_fragment_update_rl);
        appVersionCode = view.findViewById(R.id.tv_app_version_code);
        appSize = view.findViewById(R.id.tv_app_size);
        ivClose = view.findViewById(R.id.iv_close);
        tvUpdate = view.findViewById(R.id.tv_update);
        tvUpdate.setOnClickListener(this);
        line = view.findViewById(R.id.view_update_line);
        ivClose.setOnClickListener(this);
        linearUpdate = view.findViewById(R.id.linear_update);
        initData();
        // Back presses and outside touches will not close the dialog.
        getDialog().setCancelable(false);
    }

    public void initData() {
        if (versionInfo != null && linearUpdate != null) {

            // Forced mode applies when forceUpdateState reads "1" or when getCompatibility exceeds
            // the installed version code. For example, compatibility 120 against an installed 110
            // hides the next-time/update pair and shows only tvUpdate.
            if ("1".equals(String.valueOf(versionInfo.getForceUpdateState()))
                    || versionInfo.getCompatibility() > CheckVersionUtil.getVersionCode(getContext())) {
                linearUpdate.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                tvUpdate.setVisibility(View.VISIBLE);
                tvUpdate.setVisibility(View.VISIBLE);
            } else {
                linearUpdate.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tvUpdate.setVisibility(View.GONE);
            }
            // An empty or null log leaves the layout's default text in place.
            if (!TextUtils.isEmpty(versionInfo.getUpdateLog()))
                contentInfo.setText(Html.fromHtml(versionInfo.getUpdateLog()));
            appVersionCode.setText(" V" + versionInfo.getVersionName());
            appSize.setText("更新大小：" + versionInfo.getSize());
        }
    }


    public ProgressBar getPro() {
        return progressBar;
    }

    public TextView getButton() {
        return update;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_update_immediately || i == R.id.tv_update) {   //升级
            // The confirmation prompt appears only when the isNotWifiDownload flag is off and the
            // device is on mobile data. Its button runs download and closes the prompt; in every
            // other case download starts at once.
            if (!BmConstant.isNotWifiDownload && BmNetWorkUtils.isMobileData()) {
                NetHintDialog netHintDialog = new NetHintDialog();
                netHintDialog.setOnClickListener(v -> {
                    download(view);
                    netHintDialog.dismissAllowingStateLoss();
                });
                netHintDialog.show(getFragmentManager(), "netHint");
            } else {
                download(view);
            }
        } else if (i == R.id.tv_next_time) {    //下次再说
            if (listener != null) {
                listener.onNoStronger(view);
            }
        } else if (i == R.id.iv_close) {
            if (listener != null) {
                listener.onNoStronger(view);
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * Hides the button row and divider before notifying the listener and the close icon after it,
     * so the close icon is gone once a download is requested.
     */
    private void download(View view) {
        fragmentUpdateRl.setVisibility(View.VISIBLE);
        linearUpdate.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        if (listener != null)
            listener.onPositiveClick(view);
        ivClose.setVisibility(View.GONE);
    }

    OnButtonClickListener listener;

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        // A null argument is ignored, so a listener that has been set cannot be cleared through
        // this method.
        if (listener != null)
            this.listener = listener;
    }

    public interface OnButtonClickListener {
        //开始下载更新
        void onPositiveClick(View view);

        //暂不更新或关闭弹窗
        void onNoStronger(View view);
    }
}
