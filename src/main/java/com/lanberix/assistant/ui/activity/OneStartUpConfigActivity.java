/*
 * Shows a list of task columns where the user picks which tasks the one-tap startup script runs,
 * sets a time window per task and downloads apps that are not yet installed. initViews sets up the
 * list and asks the presenter for the first page of columns, which comes back through
 * setWoolColumnData. The downloadUrl map holds each running download's Call keyed by its URL.
 * While that map is non-empty, the back button, system back, quit and save all show a quit hint
 * instead of acting. Saving stores the adapter data with SPUtils, and onDestroy cancels every call
 * still held.
 */
package com.lanberix.assistant.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.example.arouter.log.ALog;
import com.lanberix.assistant.adapter.AutoModeSettingAdapter;
import com.lanberix.assistant.mvp.contract.OneStartUpContract;
import com.lanberix.assistant.mvp.presenter.OneStartUpPresenter;
import com.torvenix.shahe.R;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.WoolColumnBean;
import com.drasalia.basecommonlib.bean.WoolLinkBean;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.dialog.SettingTimeDialog;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.utils.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OneStartUpConfigActivity extends SyvimexMvpActivity<OneStartUpPresenter> implements OneStartUpContract.View {
    AutoModeSettingAdapter adapter;
    /**
     * Keyed by download URL so one URL never has two downloads at once; entries are removed in the
     * completion and failure callbacks, and any entry left over blocks leaving the screen without
     * the quit hint.
     */
    Map<String, Call> downloadUrl = new HashMap<>();
    /**
     * Used both as the request code in startConfig and as the result code set on save, so the
     * caller sees 100 only when the user saved.
     */
    public static final int INTENT_CONFIG_RESULT = 100;

    public static void startConfig(Activity activity) {
        Intent intent = new Intent(activity, OneStartUpConfigActivity.class);
        activity.startActivityForResult(intent, INTENT_CONFIG_RESULT);
    }

    @Override
    public void initViews() {
        super.initViews();
        BaseActionBar bar = findViewById(R.id.action_bar);
        bar.setActionBarBackgroundColor("#ffffff");
        bar.setBackBtnResource(com.lanberix.assistant.R.drawable.back_black);
        OneStartUpConfigActivity activity = OneStartUpConfigActivity.this;
        // Checks in the same order as onClick: running downloads first, then whether any task is
        // checked, and only then finishes.
        bar.getBackBtn().setOnClickListener(v -> {
            if (downloadUrl != null && downloadUrl.size() != 0) {
                //显示下载中，显示退出提示
                showDownloadQuitHint();
            } else {
                if (adapter.isCheck()) {
                    activity.finish();
                } else {
                    BMDialogUtils.getDialogTwoBtn(activity, "温馨提示", "您还未勾选任务，勾选设置后才可返回一键启动脚本哦。", "确认退出", "继续设置", (dialog, which) -> {
                        // Finishes only when the dialog callback reports which equal to 2; any
                        // other value keeps the user on the screen.
                        if (2 == which) {
                            activity.finish();
                        }
                    }).show();
                }
            }
        });
        bar.setMiddleTitle(com.lanberix.assistant.R.string.auto_setting_mode, "#000000");
        bar.setRightTitle("使用攻略", com.lanberix.assistant.R.color.color_505050);
        bar.getRightTitle().setOnClickListener(v -> {
            CommonWebViewActivity.startWebView(activity, BmConstant.YJQD_HELP, "一键启动使用攻略");
        });

        findViewById(com.lanberix.assistant.R.id.tv_save).setOnClickListener(this);
        findViewById(com.lanberix.assistant.R.id.tv_quit).setOnClickListener(this);
        //内容展示
        RecyclerView view = findViewById(com.lanberix.assistant.R.id.rv_app);
        ((DefaultItemAnimator) view.getItemAnimator()).setSupportsChangeAnimations(false);
        // Seeded with the installed-app list so rows can tell which apps still need a download.
        adapter = new AutoModeSettingAdapter(AppUtils.getInstallApp(context));
        adapter.setOnDownloadListener(new AutoModeSettingAdapter.OnDownloadListener() {
            @Override
            public void download(int position, String url) {
                downloadApk(url, position);
            }

            @Override
            public void showSettingTime(WoolColumnBean bean, int position) {
                SettingTimeDialog dialog = new SettingTimeDialog();
                dialog.setTime(bean.getSettingStartTime(), bean.getSettingEndTime());
                dialog.setCurrentPosition(position);
                // Writes the chosen times back into the same bean the row shows, then redraws only
                // the position the dialog was opened for.
                dialog.setOnSettingTimeListener((startTime, endTime, currentPosition) -> {
                    bean.setSettingStartTime(startTime);
                    bean.setSettingEndTime(endTime);
                    adapter.notifyItemChanged(currentPosition);
                });
                dialog.show(getSupportFragmentManager(), "autoModeDialog");
            }
        });
        // View type 0 holders are never pooled for reuse, while up to 50 off-screen holders stay
        // cached, so a row scrolled back in keeps its bound state instead of being rebound from a
        // shared pool.
        view.getRecycledViewPool().setMaxRecycledViews(0, 0);
        view.setItemViewCacheSize(50);
        view.setAdapter(adapter);
        // Public request params plus columnType 2, first page only with 30 items; columns past the
        // 30th are never requested here.
        Map<String, Object> map = MD5Util.getPublicParams();
        map.put("columnType", 2);
        map.put("pageNum", 1);
        map.put("pageSize", 30);
        mPresenter.getWoolColumnData(map, 2, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing the installed packages here means an app installed from a finished download
        // shows as installed when the user returns to this screen.
        if (adapter != null) {
            adapter.setInstalledPackages(AppUtils.getInstallApp(context));
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public OneStartUpPresenter initPresenter() {
        return new OneStartUpPresenter();
    }

    @Override
    public void onClick(View v) {
        // Any running download blocks both buttons, so save cannot run until every download has
        // finished or failed.
        if (downloadUrl != null && downloadUrl.size() != 0) {
            //显示下载中，显示退出提示
            showDownloadQuitHint();
        } else {
            if (v.getId() == com.lanberix.assistant.R.id.tv_quit) {
                if (adapter.isCheck()) {
                    finish();
                } else {
                    OneStartUpConfigActivity activity = OneStartUpConfigActivity.this;
                    BMDialogUtils.getDialogTwoBtn(OneStartUpConfigActivity.this, "温馨提示", "您还未勾选任务，勾选设置后才可返回一键启动脚本哦。", "确认退出", "继续设置", (dialog, which) -> {
                        if (2 == which) {
                            activity.finish();
                        }
                    }).show();

                }
            } else if (v.getId() == com.lanberix.assistant.R.id.tv_save) {
                // Saves the whole adapter list as it stands, whether or not any task is checked.
                SPUtils.saveOneStartUpConfig(adapter.getData());
                setResult(INTENT_CONFIG_RESULT);
                finish();
            }
        }
    }

    private void showDownloadQuitHint() {
        OneStartUpConfigActivity activity = OneStartUpConfigActivity.this;
        // Confirming finishes the activity, and onDestroy then cancels the running calls.
        BMDialogUtils.getDialogTwoBtn(OneStartUpConfigActivity.this, "温馨提示", "应用正在下载中，退出则取消，是否退出？", "确认退出", "等待下载", (dialog, which) -> {
            if (2 == which) {
                activity.finish();
            }
        }).show();
    }

    /**
     * Left empty; this screen only uses the column data.
     */
    @Override
    public void setWoolLink(DataObject<WoolLinkBean> woolLinkBeanDataObject, String url) {

    }

    @Override
    public void setWoolColumnData(DataObject<List<WoolColumnBean>> woolColumnBeanDataObject, int type) {
        // Status 1 means success; otherwise the server message is shown, falling back to the
        // network_err string when that message is empty.
        if (woolColumnBeanDataObject.getStatus() == 1) {
            adapter.setData(woolColumnBeanDataObject.getContent());
        } else {
            toast(TextUtils.isEmpty(woolColumnBeanDataObject.getMsg()) ? getString(com.lanberix.assistant.R.string.network_err) : woolColumnBeanDataObject.getMsg());
        }
    }

    @Override
    public void onBackPressed() {
        //显示下载中，显示退出提示
        if (downloadUrl != null && downloadUrl.size() != 0) {
            //显示下载中，显示退出提示
            showDownloadQuitHint();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 下载应用
     */
    final void downloadApk(String url, int position) {
        // The empty check, the duplicate check and the put all run under the class lock, so two
        // taps on the same URL cannot both start a download.
        synchronized (OneStartUpConfigActivity.class) {
            if (TextUtils.isEmpty(url)) {
                toast("下载异常，请返回重新配置");
                return;
            }
            // A second tap on a URL that is already downloading only shows a toast, for example
            // tapping download twice on the same row.
            if (!downloadUrl.containsKey(url)) {
                Call call = OkHttpUtils.getInstance().downApk(url, new OkHttpUtils.DownloadCallback() {
                    @Override
                    public void onProgress(final long bytesRead, final long contentLength, final int progress) {
                        // The callbacks can arrive off the main thread, so each adapter update is
                        // posted to it with runOnUiThread.
                        runOnUiThread(() -> {
                            ALog.i("下载进度：" + progress + "====" + bytesRead + " =====" + contentLength);
                            adapter.setDownloadSchedule(progress, position);
                        });
                    }

                    @Override
                    public void onComplete(final File file) {
                        ALog.i("下载成功.....");
                        // Removed before the UI update is posted, so after the last download ends,
                        // back and quit act normally again.
                        downloadUrl.remove(url);
                        runOnUiThread(() -> {
                            adapter.setDownloadSuccess(file, position);
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        ALog.i("下载失败：" + msg);
                        downloadUrl.remove(url);
                        runOnUiThread(() -> {
                            adapter.setDownloadError(position);
                        });
                    }
                });
                // The Call is stored only after downApk returns it; onDestroy needs it to cancel
                // the download.
                downloadUrl.put(url, call);
            } else {
                toast("当前任务正在下载...");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels each non-null stored call. The entries stay in the map, and any callback that
        // still arrives after cancel removes its own.
        if (downloadUrl.size() > 0) {
            Iterator<String> it = downloadUrl.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                Call call = downloadUrl.get(key);
                if (call != null) {
                    call.cancel(); //如果key对应的value不是空，说明需要取消网络请求
                }
            }
        }
    }

    @Override
    public int layoutId() {
        // Layout supplied to the base activity.
        return com.lanberix.assistant.R.layout.activity_one_start_up_config;
    }
}
