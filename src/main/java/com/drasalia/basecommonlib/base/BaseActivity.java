/*
 * Base screen that locks portrait, optionally tints the status bar, sets the layout from
 * layoutId() and then runs initViews, initDatas and setEvents in that order. Each resume reports
 * to the analytics agent. When enabled, it also inspects the clipboard for a '#'-separated code
 * that either routes to a join screen or opens a JoinGroupDialog, clearing the clipboard
 * afterwards. A delayed progress dialog is kept in shared fields, so showProgressDialog and
 * dismissProgressDialog are used as a pair from the main thread.
 */
package com.drasalia.basecommonlib.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.arouter.log.ALog;
import com.noober.background.BackgroundLibrary;
import com.umeng.analytics.MobclickAgent;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.dialog.JoinGroupDialog;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.StatusCompatUtils;
import com.drasalia.basecommonlib.utils.UrlUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate, so this field and activity are null before then.
     */
    public Context context;
    public FragmentActivity activity;
    protected Resources resources;
    /**
     * Created lazily when the timer in showProgressDialog fires, and reused until
     * dismissProgressDialog sets it back to null.
     */
    private AlertDialog mProgressDialog;
    /**
     * Pending 500 ms timer; disposing it before it fires means the dialog is never shown.
     */
    private Disposable showProgressDialogsubscribe;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and before setContentView, so the library is set up before
        // any layout is inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);

        //应用运行时，保持竖屏锁定，防止出现横屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        activity = this;

        // Subclasses opt out by overriding needSetTopStatus; the color comes from the resource id
        // returned by setTopStatusColor.
        if (needSetTopStatus()){
            StatusCompatUtils.setColor(this, getResources().getColor(setTopStatusColor()), 0);
            StatusCompatUtils.setImmersiveStatusBar(this, true);
        }


        // A layoutId of 0 skips setContentView and leaves the subclass to set its own content; the
        // init hooks below still run.
        if (layoutId() != 0) {
            setContentView(layoutId());
        }
        resources = getResources();



        // The hooks run after the content view exists, so findViewById works from initViews
        // onward.
        initViews();
        initDatas();
        setEvents();
    }


    protected boolean needSetTopStatus() {
        return true;
    }

    /**
     * 设置顶部状态栏的颜色
     * @return R.color.white
     */
    protected int setTopStatusColor() {
        return R.color.white;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause for every resume and pause.
        MobclickAgent.onResume(this);

        //每次恢复的时候，检测剪切板中的拼团口令
        if (isCheckGroupPassword() && BmConstant.ACTIVITY_GROUP) {
            ALog.e("获取剪切板内容");
            BaseActivity activity = BaseActivity.this;
            // The check is posted to the decor view, so it runs later on the main thread instead
            // of inside onResume.
            getWindow().getDecorView().post(() -> {
                String content = AppUtils.getClipboardContent(activity);
                if (!TextUtils.isEmpty(content)) {
                    // Example: 'a#12#b#c' splits into four parts and passes the length check; text
                    // with fewer than four parts is ignored.
                    String[] split = content.split("#");
                    ALog.e("校验拼团信息：" + content);
                    if (split.length >= 4) {
                        // Text that starts with '!!' only clears the clipboard and opens the
                        // routed screen; none of its parts are parsed.
                        if (content.indexOf("!!") == 0) {
                            AppUtils.copy("");
                            ARouter.getInstance().build("/app/JoinGroupActivity").navigation();

                        } else {
                            // Otherwise part 1 must parse as an int and part 3 must be non-empty;
                            // with 'a#12#b#c', startTime is 12 and part 3 is URL-decoded for the
                            // dialog. An early return leaves the clipboard as it is, so the same
                            // text is checked again on the next resume.
                            if (TextUtils.isEmpty(split[1]) || TextUtils.isEmpty(split[3])) {
                                return;
                            }

                            int startTime;
                            try {
                                startTime = Integer.parseInt(split[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            JoinGroupDialog customDialog = new JoinGroupDialog();
                            customDialog.setGroupInfo(UrlUtils.URLDecoderString(split[3]), startTime);
                            customDialog.show(activity.getSupportFragmentManager(), "groupDialog");
                            // Clearing after showing stops the same dialog from being offered on
                            // the next resume.
                            AppUtils.copy("");
                        }
                    }
                }
            });
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public Resources getResources() {
        return super.getResources();
    }


    /**
     * 填充 view 的布局文件
     */
    public abstract int layoutId();

    /**
     * 初始化 View
     */
    public abstract void initViews();

    /**
     * 初始化数据
     */
    public void initDatas() {
    }

    /**
     * 绑定监听
     */
    public void setEvents() {

    }

    @Override
    public void onClick(View v) {

    }

    public void toast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    protected void registerOnClick(int... ids) {
        for (int item : ids) {
            // Each id must exist in the current layout; if findViewById returns null, this line
            // throws.
            findViewById(item).setOnClickListener(this);
        }
    }

    protected void registerOnClick(View... views) {
        for (View view : views)
            view.setOnClickListener(this);
    }

    protected void showProgressDialog(String msg) {
        BaseActivity activity = BaseActivity.this;
        // Cancelling any earlier pending timer means only the most recent call can show the
        // dialog.
        if (showProgressDialogsubscribe != null) {
            showProgressDialogsubscribe.dispose();
        }
        showProgressDialogsubscribe = Flowable.timer(500, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Built once from the message of the call that creates it, then reused while
                    // mProgressDialog is non-null.
                    if (mProgressDialog == null) {
                        mProgressDialog = BMDialogUtils.createProgressDialog(activity, msg).create();
                    }
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    // Skips showing when the activity is finishing, since the timer can fire after
                    // finish().
                    if (!activity.isFinishing()) {
                        mProgressDialog.show();
                    }
                });

    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // Disposing the timer also covers a dismiss that comes first: showing and then dismissing
        // after 200 ms leaves nothing on screen.
        if (showProgressDialogsubscribe != null) {
            showProgressDialogsubscribe.dispose();
        }
    }

    /**
     * 是否检测拼团口令
     */
    public boolean isCheckGroupPassword() {
        return true;
    }

}
