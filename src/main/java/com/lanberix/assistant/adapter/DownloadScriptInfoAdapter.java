/*
 * Binds each downloadable script row to its icon, name, author, time and optional description, and
 * turns its single button into a run, download or install action based on whether the target
 * package is installed and on the bean's state. A click either opens the installed app or posts a
 * DownloadEvent over the default EventBus, sometimes after a mobile-data prompt. In the
 * description-showing mode the click also records the bean in the local database. Binding creates
 * a ScriptDownloadListener for the row, hands it over in another DownloadEvent and keeps it in a
 * map keyed by download URL, so removeDownloadListener can post a release event for every URL and
 * clear the map.
 */
package com.lanberix.assistant.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.arouter.log.ALog;
import com.lanberix.assistant.LanberixApplication;
import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.adapter.commadapter.CommonAdapter;
import com.drasalia.basecommonlib.adapter.commadapter.ViewHolder;
import com.drasalia.basecommonlib.bean.DownloadScriptBean;
import com.drasalia.basecommonlib.bean.DownloadScriptBeanDao;
import com.drasalia.basecommonlib.dialog.NetHintDialog;
import com.drasalia.basecommonlib.event.DownloadEvent;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.BmNetWorkUtils;
import com.drasalia.basecommonlib.utils.OkHttpDownUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DownloadScriptInfoAdapter extends CommonAdapter<DownloadScriptBean> {
    /**
     * Maps a download URL to the listener last registered for it; entries are only ever removed
     * all at once, by removeDownloadListener.
     */
    private final Map<String, OkHttpDownUtil.HttpDownListener> listener = new HashMap<>();

    /**
     * Fixed at construction. When true, the description is shown, clicked downloads are saved to
     * the database and a listener is registered only once per URL; when false, a fresh listener is
     * registered on every bind.
     */
    private final boolean isShowDes;

    public DownloadScriptInfoAdapter(Context context, boolean isShowDes) {
        // The null list means the adapter starts empty until data is supplied through the
        // CommonAdapter base.
        super(context, R.layout.item_download_script, null);
        this.isShowDes = isShowDes;
    }

    @Override
    protected void convert(ViewHolder holder, DownloadScriptBean downloadScriptBean, int position) {
        BmImageLoader.displayImage(mContext, downloadScriptBean.getIcon(), (ImageView) holder.getView(R.id.iv_game_icon));
        holder.setText(R.id.tv_game_name, downloadScriptBean.getScriptName());
        holder.setText(R.id.tv_author, downloadScriptBean.getAuthorName());
        holder.setText(R.id.tv_time, downloadScriptBean.getCreateTime());
        if (isShowDes) {
            holder.setVisible(R.id.tv_script_desc, true);
            holder.setText(R.id.tv_script_desc, downloadScriptBean.getIntroduce());
        } else {
            holder.setVisible(R.id.tv_script_desc, false);
        }
        holder.setVisible(R.id.tv_button, true);
        // Installation is checked on every bind, so a package installed since the last refresh
        // shows "运行"; otherwise state 0 shows "下载脚本" and any other state shows "安装".
        if (isInstallApp(downloadScriptBean.getPackageName())) {
            holder.setText(R.id.tv_button, "运行");
        } else {
            holder.setText(R.id.tv_button, downloadScriptBean.getState() == 0 ? "下载脚本" : "安装");
        }
        holder.setOnClickListener(R.id.rl_download, view -> {
            if (isInstallApp(downloadScriptBean.getPackageName())) {
                AppUtils.openApp(mContext, downloadScriptBean.getPackageName());
            } else if (!BmConstant.isNotWifiDownload && BmNetWorkUtils.isMobileData()) {
                NetHintDialog dialog = new NetHintDialog();
                dialog.setOnClickListener(view1 -> {
                    BmConstant.isNotWifiDownload = true;
                    EventBus.getDefault().post(new DownloadEvent(downloadScriptBean.getDownloadUrl(), 1));
                    saveData(downloadScriptBean);
                    dialog.dismissAllowingStateLoss();
                });
                // The cast requires the adapter to have been built with an AppCompatActivity
                // context; any other context type throws ClassCastException here.
                dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "netHint");
            } else {
                EventBus.getDefault().post(new DownloadEvent(downloadScriptBean.getDownloadUrl(), 1));
                saveData(downloadScriptBean);
            }
        });
        // Runs on every bind, so with isShowDes false a recycled holder gets a new listener that
        // replaces the map entry for its URL.
        buildDownloadListener(downloadScriptBean, holder);
    }

    /**
     * Inserts the bean only if no stored row has the same download URL, so repeated clicks leave
     * one record; with isShowDes false nothing is stored.
     */
    private void saveData(DownloadScriptBean downloadScriptBean) {
        if (isShowDes) {
            DownloadScriptBeanDao downloadScriptBeanDao = LanberixApplication.getDaoSession(mContext.getApplicationContext()).getDownloadScriptBeanDao();
            List<DownloadScriptBean> list = downloadScriptBeanDao.queryBuilder().where(DownloadScriptBeanDao.Properties.DownloadUrl.eq(downloadScriptBean.getDownloadUrl())).list();
            if (list == null || list.size() == 0)
                downloadScriptBeanDao.insert(downloadScriptBean);
        }
    }

    /**
     * Returns true when the package manager knows the name; a missing package raises
     * NameNotFoundException, which maps to false.
     */
    private boolean isInstallApp(String packageName) {
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Example: with isShowDes true, binding two rows that share a URL registers one listener,
     * because the second lookup finds the stored entry. The code-0 event also carries the bean's
     * size truncated to int.
     */
    private void buildDownloadListener(DownloadScriptBean downloadScriptBean, ViewHolder holder) {
        if (listener.get(downloadScriptBean.getDownloadUrl()) == null || !isShowDes) {
            OkHttpDownUtil.HttpDownListener downListener = new ScriptDownloadListener(this, holder);
            listener.put(downloadScriptBean.getDownloadUrl(), downListener);
            ALog.e("建立下載監聽：" + downListener + "=====" + (isShowDes ? "脚本：" : "首頁"));
            EventBus.getDefault().post(new DownloadEvent(downloadScriptBean.getDownloadUrl(), 0, downListener, (int) downloadScriptBean.getSize()));
        }
    }

    /**
     * Posts a code-2 DownloadEvent for every URL that has a stored listener, then empties the map
     * so the next bind of any row registers a new listener.
     */
    public void removeDownloadListener() {
        if (listener != null) {
            for (String key : listener.keySet()) {
                OkHttpDownUtil.HttpDownListener downListener = listener.get(key);
                if (downListener != null) {
                    EventBus.getDefault().post(new DownloadEvent(key, 2));
                }
            }
            listener.clear();
        }
    }
}
