/*
 * Reflects download callbacks in the one row whose holder it was created with. Each view update is
 * posted to the row's view, so it runs on the UI thread whatever thread delivers the callback.
 * Progress hides the button and fills a bar and a percentage label. Stop, failure and success
 * bring the button back with a new label, and success also starts installing the downloaded APK.
 */
package com.lanberix.assistant.adapter;

import cn.huidukeji.gamewelfare.R;

import com.example.arouter.log.ALog;
import com.drasalia.basecommonlib.adapter.commadapter.ViewHolder;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.OkHttpDownUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

class ScriptDownloadListener implements OkHttpDownUtil.HttpDownListener {
    final DownloadScriptInfoAdapter adapter;
    final ViewHolder holder;

    ScriptDownloadListener(DownloadScriptInfoAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onStop() {
        holder.itemView.post(() -> {
            holder.setVisible(R.id.tv_button, true);
            holder.setText(R.id.tv_button, "继续下载");
        });
    }

    @Override
    public void onResponse(Call call, Response response, long totalSize, long progress) {
        holder.itemView.post(() -> {
            holder.setVisible(R.id.tv_button, false);
            // Integer arithmetic: 512 of 2048 bytes gives 25. Multiplying by 100 before dividing
            // keeps whole-percent precision.
            long percent = progress * 100 / totalSize;
            holder.setProgress(com.torvenix.shahe.R.id.pb_loading, (int) percent);
            holder.setText(R.id.tv_progress, percent + "%");
        });
    }

    @Override
    public void onFailure(Call call, Exception e) {
        holder.itemView.post(() -> {
            holder.setVisible(R.id.tv_button, true);
            holder.setText(R.id.tv_button, "重试");
        });
    }

    @Override
    public void onSuccess(final File file) {
        holder.itemView.post(() -> {
            ALog.i("文件大小：" + file.length());
            holder.setVisible(R.id.tv_button, true);
            holder.setText(R.id.tv_button, "安装");
            AppUtils.installApk(holder.itemView.getContext(), file);
        });
    }
}
