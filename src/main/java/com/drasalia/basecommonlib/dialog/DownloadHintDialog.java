/*
 * Offers a choice before downloading an app. The left button only dismisses, and the right one
 * runs whatever listener the caller set with setOnClickListener before the view was created. Two
 * links open fixed help pages in CommonWebViewActivity with their titles.
 */
package com.drasalia.basecommonlib.dialog;

import android.view.View;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;

/**
 *   @文件描述 : app 下载
 */
public class DownloadHintDialog extends BaseFragmentDialog {
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
    @Override
    public int setLayout() {
        return R.layout.dialog_download_hint;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tv_left).setOnClickListener(v -> dismissAllowingStateLoss());
        // This listener is not wrapped, so the dialog stays open unless the caller's listener
        // dismisses it.
        view.findViewById(R.id.tv_right).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_cloud_phone).setOnClickListener(v -> CommonWebViewActivity.startWebView(getContext(), "http://h5.app-host.example/template/view/yushouji/index.html", "云手机"));
        view.findViewById(R.id.tv_virtual).setOnClickListener(v -> CommonWebViewActivity.startWebView(getContext(), "http://h5.app-host.example/template/view/VMOS/index.html", "虚拟机"));
    }
}
