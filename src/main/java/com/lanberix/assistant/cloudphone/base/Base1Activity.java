/*
 * Abstract base for the app's activities. onCreate locks the screen to portrait, caches context
 * and resources, registers with EventBus and can tint the status bar through two overridable
 * hooks. onResume and onPause report to the MobclickAgent analytics library. onResume also reads
 * the clipboard for '#'-separated group text, then either opens a route or shows a
 * JoinGroupDialog. Two independent progress dialogs are offered: a delayed one whose pending timer
 * dismissProgressDialog can cancel, and an immediate one. Subclasses wire click handling through
 * registerOnClick and override onClick.
 */
package com.lanberix.assistant.cloudphone.base;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.arouter.log.ALog;
import com.lanberix.assistant.R;
import com.kongzue.baseframework.BaseActivity;
import com.noober.background.BackgroundLibrary;
import com.umeng.analytics.MobclickAgent;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.dialog.JoinGroupDialog;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.StatusCompatUtils;
import com.drasalia.basecommonlib.utils.UrlUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public abstract class Base1Activity extends BaseActivity implements View.OnClickListener {

    /**
     * context and activity both point at this activity once onCreate has run, and resources is
     * filled at the end of onCreate, so all three are null before that.
     */
    protected Context context;
    protected Resources resources;
    protected FragmentActivity activity;
    /**
     * Immediate progress dialog used by showProgressNewDialog; null whenever none is held.
     */
    private Dialog dialog;

    /**
     * Spinner for the delayed dialog, reused across calls until dismissProgressDialog clears it.
     */
    private AlertDialog mProgressDialog;
    /**
     * Pending 500 ms timer of showProgressDialog; disposing it before it fires keeps the dialog
     * from appearing.
     */
    private Disposable showProgressDialogsubscribe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called ahead of super.onCreate so the library is set up before the superclass does any
        // creation work.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        activity = this;
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (needSetTopStatus()) {
            // setTopStatusColor returns a color resource id, which is resolved here to an actual
            // color value.
            StatusCompatUtils.setColor(this, getResources().getColor(setTopStatusColor()), 0);
            StatusCompatUtils.setImmersiveStatusBar(this, true);
        }
        resources = getResources();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (isCheckGroupPassword()) {
            if (BmConstant.ACTIVITY_GROUP) {
                ALog.e("获取剪切板内容");
                // Posted to the decor view so the clipboard read runs after this resume pass
                // rather than inside it.
                getWindow().getDecorView().post(() -> {
                    String groupContent = AppUtils.getClipboardContent(activity);
                    if (!TextUtils.isEmpty(groupContent)) {
                        String[] split = groupContent.split("#");
                        ALog.e("校验拼团信息：" + groupContent);
                        // Needs at least four '#' parts; for example 'a#12#b#c' gives
                        // merchandiseId 12 and passes the URL-decoded 'c' to the dialog.
                        if (split.length >= 4) {
                            // Text starting with '!!' clears the clipboard and opens the
                            // join-group route without parsing any fields.
                            if (groupContent.indexOf("!!") == 0) {
                                AppUtils.copy("");
                                ARouter.getInstance().build("/app/JoinGroupActivity").navigation();
                            } else {
                                if (!TextUtils.isEmpty(split[1]) && !TextUtils.isEmpty(split[3])) {
                                    int merchandiseId;
                                    try {
                                        // A non-numeric second field ends the check here and
                                        // leaves the clipboard unchanged.
                                        merchandiseId = Integer.parseInt(split[1]);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                    JoinGroupDialog joinGroupDialog = new JoinGroupDialog();
                                    joinGroupDialog.setGroupInfo(UrlUtils.URLDecoderString(split[3]), merchandiseId);
                                    joinGroupDialog.show(activity.getSupportFragmentManager(), "groupDialog");
                                    // Overwriting the clipboard after showing keeps the same text
                                    // from reopening the dialog on the next resume.
                                    AppUtils.copy("");
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 子类是否要校验拼团密码
     */
    public boolean isCheckGroupPassword() {
        // The clipboard check also requires BmConstant.ACTIVITY_GROUP, so returning true alone
        // does not enable it.
        return Boolean.TRUE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setEvents() {

    }

    /**
     * Each id must exist in the current content view, because findViewById's result is used
     * directly.
     */
    protected void registerOnClick(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    protected void registerOnClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle views wired through
     * registerOnClick.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 显示转圈弹窗
     */
    protected void showProgressDialog(String msg) {
        // A new call cancels any timer still pending, so only the latest request within 500 ms can
        // show the dialog.
        if (showProgressDialogsubscribe != null) {
            showProgressDialogsubscribe.dispose();
        }
        showProgressDialogsubscribe = Flowable.timer(500, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // msg is used only when the dialog is built, so while one is held, later calls
                    // keep its earlier text.
                    if (mProgressDialog == null) {
                        mProgressDialog = BMDialogUtils.createProgressDialog(this, msg).create();
                    }
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    // Skipped if the activity is already finishing when the timer fires.
                    if (!isFinishing()) {
                        mProgressDialog.show();
                    }
                });
    }

    /**
     * Unlike showProgressDialog, this shows at once with no timer and builds the dialog from the
     * passed context.
     */
    public void showProgressNewDialog(Context context, String msg) {
        if (dialog == null) {
            dialog = BMDialogUtils.createProgressDialog(context, msg).create();
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public void dismissProgressNewDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so the next show builds a fresh dialog with the new message.
            dialog = null;
        }
    }

    /**
     * 转圈弹窗取消
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // Disposing the timer covers a dismiss that comes within 500 ms of the show, before any
        // dialog was created.
        if (showProgressDialogsubscribe != null) {
            showProgressDialogsubscribe.dispose();
        }
    }

    /**
     * 是否要修改状态栏
     */
    protected boolean needSetTopStatus() {
        // Returning false skips both the status bar color and the immersive setting in onCreate.
        return true;
    }

    /**
     * 顶部status的颜色
     */
    protected int setTopStatusColor() {
        // Must be a color resource id, because onCreate resolves it with getColor.
        return R.color.white;
    }
}
