/*
 * Loads, edits and submits the release details (game, title, description, fee, run mode, card
 * prices) of the script named by Ones.createScriptName. onCreate resets the fields, then initView
 * builds the form and starts thread_read, which checks the account and fetches the release state
 * off the main thread. Meanwhile getReleaseScriptInfo loads the stored run mode and card prices.
 * All results reach the UI as mHandler messages keyed by arg1 through the static msgHandler. On
 * submit, okClick validates and starts thread_release, which uploads and posts the outcome; on
 * success releaseMode builds follow-up requests that execution runs one after another, ending in
 * updateSuccess or updateError.
 */
package com.zaldetec.kaifaban.guagua.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.arouter.log.ALog;
import com.google.gson.reflect.TypeToken;
import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.activity.release.httpRead;
import com.zaldetec.kaifaban.guagua.activity.release.login_save;
import com.zaldetec.kaifaban.guagua.activity.release.release;
import com.zaldetec.kaifaban.guagua.activity.release.scriptReleaseMsg;
import com.zaldetec.kaifaban.guagua.activity.release.socketServer;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.ftp.ftpUpDown;
import com.drasalia.basecommonlib.bean.ScriptReleaseData;
import com.drasalia.basecommonlib.bean.SignScriptCardData;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.ScriptBean;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.rx.RxScheduler;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.BmGsonUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.utils.StringUtil;
import com.drasalia.basecommonlib.utils.ToastTools;
import com.drasalia.basecommonlib.widget.BaseActionBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 当前页面，主要用来填写脚本信息并发布脚本<br/>
 * 包扣填写 游戏/标题/描述/费用这几个重要信息
 */
@Route(path = "/app/developer_release")
public class developer_release extends FragmentActivity implements View.OnClickListener {

    /**
     * Form container; updateSuccess hides it when the success layout is shown.
     */
    private LinearLayout llContext;
    private RelativeLayout rlLoad;                      //发布状态加载布局
    private RelativeLayout rlReleaseSuccess;            //发布成功的布局
    private LinearLayout llScriptGame;					//选取游戏布局
    private TextView tvScriptGame;						//选择游戏
    private TextView tvScriptTitle;						//脚本标题
    private TextView tvScriptFee;						//脚本收费
    private TextView tvScriptMode;						//脚本运行模式
    private EditText etScriptInfo;						//脚本介绍
    private TextView tvHint;
    private TextView rightTitle;
    private TextView tvReviewHint;
    private TextView tvLoad;
    private ProgressBar pbLoad;

    /**
     * Static, so the value is shared across instances of this activity; onCreate clears it and
     * handler message 1 fills it from the part after "|".
     */
    public static String mGameId = "";

    /**
     * Draft key for SPUtils save and restore; initData compares it with Ones.createScriptName to
     * keep or clear the form, then sets it to that name.
     */
    public String mScriptName = "";
    public String mGameIn = "";
    /**
     * Baseline for the fee choice; releaseMode adds an updateVipState request whenever mCharge
     * differs from it.
     */
    public String tempCharge = "";
    public String mTuiGuang = "";
    /**
     * Holds "root", "wza" or "sandbox"; setRunMode shows any other value as the ROOT label.
     */
    public String mMode = "root";
    /**
     * Run mode as loaded from the server, kept so releaseMode only sends a mode update when the
     * user changed it; stays empty if the load failed.
     */
    public String tempMode = "";
    /**
     * Filled by thread_read; editRelease pre-fills the form only when this is non-null.
     */
    private scriptReleaseMsg mReleaseMsg = null;
    public static String mScriptTitle = "";
    /**
     * okClick maps "cip" to feeType 4, "vip" to 1 and any other value to 2; the empty string fails
     * validation.
     */
    public static String mCharge = "";
    public static String mScriptFun = "";
    /**
     * Defaults to "0" so the charge check in okClick passes unless editRelease copies in an empty
     * value.
     */
    public static String mTestTime = "0";

    /**
     * Written on the thread_read thread from the server string; anything outside "0" to "6"
     * becomes 0.
     */
    private int mReleaseState = 0;              //当前脚本发布状态 | 默认情况是 【未发布过脚本】|  0：未发布过脚本 ｜1：审核成功 ｜2：待审核 ｜3：未审核 ｜4：审核未通过 ｜ 5：已下架 ｜ 6：已发布过隐藏脚本
    private String mReleaseErrWhy = "";         //审核错误原因
    /**
     * Set when the server reports a hidden script; lets editClick open the editor even when
     * mReleaseState is 0.
     */
    private boolean mIsHide = false;
    /**
     * JSON list of SignScriptCardData (type 1 month, 2 season, 3 half-year, 4 year); empty means
     * no card prices.
     */
    public String buyScriptCostJson = "";
    /**
     * Snapshot of buyScriptCostJson after loading, compared in releaseMode to detect a changed
     * card list.
     */
    public String tempBuyScriptConstJson = "";
    /**
     * Server id of the script, sent with updateVipState; stays 0 if the load failed.
     */
    private long scriptId = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guagua_activity_release);

        // Must be assigned before initView starts thread_read, because that thread and the other
        // senders post only through this static reference.
        msgHandler = mHandler;
        // These fields are reset because static values survive from a previous instance of this
        // activity.
        mScriptName = "";
        mGameIn = "";
        mGameId = "";
        mScriptTitle = "";
        mScriptFun = "";
        mCharge = "";
        mTestTime = "0";
        mReleaseMsg = null;
        mReleaseState = 0;
        mReleaseErrWhy = "";
        mTuiGuang = "";
        mMode = "root";

        // initView must run first: it binds tvScriptMode, which the response callback of
        // getReleaseScriptInfo writes through setRunMode.
        initView();
        getReleaseScriptInfo();
    }

    @SuppressLint("CheckResult")
    private void getReleaseScriptInfo(){
        // Server path of the script archive, e.g. user 42 and script demo give "/42/demo.zip";
        // okClick builds url in the same form.
        String createFilePath = "/" + SPUtils.getUserID() + "/" + Ones.createScriptName
                + ".zip";
        Map<String, Object> param = MD5Util.getPublicParams();
        param.put("scriptUrl", createFilePath);
        BmRequestClient.getInstance().getUserApi()
                .getReleaseScript(param)
                .compose(RxScheduler.FlowableIoOnMain())
                .subscribe(dataObject -> {
                            // Only status 1 with content updates anything; otherwise mMode stays
                            // "root", buyScriptCostJson and tempMode stay empty.
                            if(dataObject.getStatus()==1&&dataObject.getContent()!=null){
                                ScriptBean scriptBean = dataObject.getContent();
                                scriptId = scriptBean.getId();
                                // Sandbox wins over the other flag: sandbox 1 with obstacles 1
                                // still gives "sandbox"; obstacles 1 alone gives "wza", neither
                                // gives "root".
                                if(scriptBean.getSandbox()==1){
                                    mMode = "sandbox";
                                }else{
                                    if(scriptBean.getObstacles() == 1){
                                        mMode = "wza";
                                    }else{
                                        mMode = "root";
                                    }
                                }
                                // Records the server's mode before the user can change it.
                                tempMode = mMode;
                                setRunMode();
                                List<SignScriptCardData> list = new ArrayList<>();
                                // Cards are read only when a month price string exists; season,
                                // half-year and year are each added only if their own string is
                                // non-empty. Example: month and year set give [(1, month), (4,
                                // year)]; no month price gives an empty JSON even if others exist.
                                if(TextUtils.isEmpty(scriptBean.getMonthCardPriceStr())){
                                    buyScriptCostJson = "";
                                }else{
                                    try{
                                        list.add(new SignScriptCardData(1,scriptBean.getMonthCardPrice()));
                                        if(TextUtils.isEmpty(scriptBean.getSeasonCardPriceStr())){

                                        }else{
                                            list.add(new SignScriptCardData(2,scriptBean.getSeasonCardPrice()));
                                        }
                                        if(TextUtils.isEmpty(scriptBean.getHalfYearCardPriceStr())){

                                        }else{
                                            list.add(new SignScriptCardData(3,scriptBean.getHalfYearCardPrice()));
                                        }
                                        if(TextUtils.isEmpty(scriptBean.getYearCardPriceStr())){

                                        }else{
                                            list.add(new SignScriptCardData(4,scriptBean.getYearCardPrice()));
                                        }
                                    }catch (Exception e){
                                        // An exception keeps the cards added so far, and that
                                        // partial list is still serialised below.
                                        e.printStackTrace();
                                    }
                                    buyScriptCostJson = BmGsonUtils.toJson(list);
                                }
                                tempBuyScriptConstJson = buyScriptCostJson;
                            }
                },e->{
                    ALog.i("获取异常");
                    e.printStackTrace();
                });
    }

    @Override
    public void onClick(View v) {
        // The chosen values are applied in mHandler's branches 1 (game), 2 (title), 4 (fee) and 15
        // (mode).
        int viewId = v.getId();
        if (viewId == R.id.ll_script_game){
            startActivity(new Intent(this, ReleaseGameActivity.class));

        }else if (viewId == R.id.ll_script_title){
            startActivity(new Intent(this, developer_release_title.class));

        }else if (viewId == R.id.ll_script_fee){
            // Passes the current charge and card JSON so the fee screen starts from them.
            ReleaseChargeActivity.jumpCharge(this,mCharge,buyScriptCostJson);
        }else if(viewId == R.id.ll_script_run_type){
            ReleaseModeActivity.jumpReleaseMode(this,mMode);
        }else if(viewId == cn.huidukeji.gamewelfare.R.id.ll_service){
            AppUtils.jumpQQServer(this);
        }
    }

    private void initView() {
        BaseActionBar mActionBar = this.findViewById(com.torvenix.shahe.R.id.action_bar);
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.setBackBtnResource(com.torvenix.shahe.R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(v -> finish());
        mActionBar.setMiddleTitle(com.torvenix.shahe.R.string.release_script,"#000000");
        mActionBar.setRightTitle("保存",com.torvenix.shahe.R.color.color_505050);
        rightTitle = mActionBar.getRightTitle();
        // Hidden until handler message 5 confirms state 0 and shows the form.
        rightTitle.setVisibility(View.GONE);
        mActionBar.getRightTitle().setOnClickListener(v -> {
            // Draft stored under the login user id and mScriptName; restoreScriptInfo reads it
            // back with the same key.
            SPUtils.saveScriptInfo(Util.getLoginUserID(),mScriptName,
                    new ScriptReleaseData(mGameIn,mGameId,mScriptTitle,mScriptName,mCharge,buyScriptCostJson,mMode,etScriptInfo.getText().toString()));
            ToastTools.showToast(developer_release.this,"保存脚本发布信息成功");
        });

        ((Button) this.findViewById(R.id.button_ok)).setOnClickListener(new okClick());


        tvReviewHint = findViewById(R.id.tv_review_hint);
        rlLoad = findViewById(R.id.rl_load);
        // Acts as the loading/status overlay until message 5 or 10 replaces it.
        rlLoad.setVisibility(View.VISIBLE);
        tvScriptGame = findViewById(R.id.tv_script_game);
        tvScriptTitle = findViewById(R.id.tv_script_title);
        etScriptInfo = findViewById(R.id.et_script_info);
        tvScriptFee = findViewById(R.id.tv_script_fee);
        tvScriptMode = findViewById(R.id.tv_script_mode);
        tvHint = findViewById(com.torvenix.shahe.R.id.tv_hint);
        rlReleaseSuccess = findViewById(R.id.rl_release_success);
        llContext = findViewById(com.torvenix.shahe.R.id.ll_context);
        TextView tvScriptName = findViewById(R.id.tv_script_name);
        String scriptName = "[" + Ones.createScriptName + "]";
        tvScriptName.setText(scriptName);
        pbLoad = findViewById(R.id.pb_load);
        pbLoad.setVisibility(View.GONE);
        tvLoad = findViewById(R.id.tv_load);
        // Preset text that message 10 also shows when the phone check fails.
        tvLoad.setText("你的帐号还没有绑定手机号\n无法进行脚本发布!");
        llScriptGame = findViewById(R.id.ll_script_game);
        llScriptGame.setOnClickListener(this);
        findViewById(R.id.ll_script_title).setOnClickListener(this);
        findViewById(R.id.ll_script_fee).setOnClickListener(this);
        findViewById(R.id.ll_script_run_type).setOnClickListener(this);
        findViewById(cn.huidukeji.gamewelfare.R.id.ll_service).setOnClickListener(this);
        TextView tvName = findViewById(R.id.tv_username);
        String nickname = login_save.getNickname(this);
        tvName.setText(nickname);
        mReleaseState = 0;
        mReleaseMsg = null;

        // thread_read is only used as a Runnable; its run() executes on the new Thread started
        // here.
        final Thread t_read = new thread_read();
        (new Thread(t_read)).start();
    }

    /**
     * Removes trailing chars whose code is at most ' ' (spaces, tabs, newlines, control chars);
     * leading ones stay. Example "abc \n" gives "abc"; an all-blank or empty array gives "".
     */
    public String trimEnd(char[] value) {
        int len = value.length;
        while (len > 0 && value[len - 1] <= ' ') {
            len--;
        }
        // When nothing was trimmed the whole array becomes a new String.
        return ((len < value.length) ? (new String(value)).substring(0, len)
                : (new String(value)));
    }

//  发布时的脚本信息 提交点击监听
    private class okClick implements View.OnClickListener {
        /**
         * Captured on the main thread in onClick and read later by thread_release.
         */
        String uid;
        String scriptTitle;
        String gameID;
        String feeType;
        String feePrice;
        String md5;
        String flag;
        String introduce;
        String time;
        String url;
        String tuiguang;
        boolean hideScript;

        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View view) {
            // Copies the developer config from the project folder to the storage root before
            // releasing; thread_release copies it back afterwards.
            MyFileHoop.copyFile(
                    Ones.sdFilePath + "/工程文件/" + Ones.gcName
                            + "/开发者.txt", Ones.sdFilePath
                            + "/开发者.txt");
            CheckBox ck1 = findViewById(R.id.checkBox1);
            // Every validation failure returns before the button is disabled, so the user can
            // correct and press again.
            if (tvScriptGame.getText().toString().equals("")) {
                Util.toastMsg("开发者名称不能为空\n请在我的--个人详情里面设置昵称!", -5000);
                tvHint.setText("请在我的-个人详情里面设置昵称!");
                return;
            }
            scriptTitle = mScriptTitle;
            gameID = mGameId;
            tuiguang = mTuiGuang;
            // The price is always "0"; only the type varies with the charge.
            if (mCharge.equals("cip")) {
                feeType = "4";
                feePrice = "0";
            } else if (mCharge.equals("vip")) {
                feeType = "1";
                feePrice = "0";
            }else{
                feeType = "2";
                feePrice = "0";
            }
            uid = Util.getLoginUserID();
            // Trailing whitespace is trimmed first, so a 10-char text plus spaces is still
            // rejected; at least 11 chars are needed.
            mScriptFun = trimEnd(etScriptInfo.getText().toString().toCharArray());
            if (mScriptFun.length() <= 10) {
                ToastTools.showToast(developer_release.this, "功能介绍字数不能少于10个");
                return;
            }
            introduce = mScriptFun;
            // The later empty and 512 checks measure this converted text, not the raw input;
            // editRelease reverses it with Util.urlToString.
            introduce = Util.stringToUrl(introduce);
            // 毫秒时间去掉末三位，得到秒
            time = "" + Util.getMsecTime();
            // Example: "1234567890123" ms gives "1234567890" s.
            time = time.substring(0, time.length() - 3);
            url = "/" + uid + "/" + mScriptName + ".zip";
            if (gameID.equals("")) {
                tvHint.setText("脚本所属游戏未选择!");
                return;
            }
            if (StringUtil.isNullString(scriptTitle)) {
                tvHint.setText("脚本标题必须设置!");
                return;
            }
            if (introduce.equals("")) {
                tvHint.setText("脚本功能介绍不能为空!");
                return;
            }
            if (introduce.length() > 512) {
                tvHint.setText("功能介绍不能超过512个字符!");
                return;
            }
            // mCharge is empty until a fee is picked, restored or loaded, so a fresh form stops
            // here.
            if (mCharge.equals("") || mTestTime.equals("")) {
                tvHint.setText("收费状态未选择!");
                return;
            }
            // "1" marks a first release (state 0); every other state sends "0".
            if (mReleaseState == 0) {
                flag = "1";
            } else {
                flag = "0";
            }

            //初始化发布按钮
            final Button b_ok = findViewById(R.id.button_ok);
            // Re-enabled by messages 7 and 8 and by updateSuccess and updateError.
            b_ok.setEnabled(false);					//只按一次
            tvHint.setText("请稍后,正在发布中....");

            CheckBox cb_hide = findViewById(R.id.checkBox2);
            // Read on the main thread so the worker thread does not touch views.
            hideScript = cb_hide.isChecked();
            final Thread t_release = new thread_release();
            (new Thread(t_release)).start();
        }

        @SuppressLint("HandlerLeak")
        private final class thread_release extends Thread {
            @Override
            public void run() {
                boolean access = true;
                // release.scriptRelease uploads the archive and returns whether it succeeded;
                // approved scripts skip it and go straight to the info request.
                if (mReleaseState != 1) {	//审核成功的脚本不再重新上传
                    access = release.scriptRelease(uid, mScriptName,hideScript);
                }

                if (access) {
                    // Signature over exactly the values sent in the request below, in this order,
                    // with Ones.md5Key appended.
                    md5 = Util.getMD5(scriptTitle + gameID + feeType + feePrice
                            + uid + introduce + time + url + flag + mTestTime +
                            tuiguang + Ones.md5Key);

                    String retStr = httpRead.scriptRelease(scriptTitle, gameID, feeType, feePrice,
                            uid, introduce, time, md5, url, flag, mTestTime, tuiguang, hideScript + "");
                    // An empty reply means success (message 6 starts releaseMode); any other text
                    // is shown as the error via message 7.
                    if (retStr.equals("")) {
                        Message msg = msgHandler.obtainMessage();
                        msg.arg1 = 6;
                        msgHandler.sendMessage(msg);
                        //进入修改成功阶段
                    } else {
                        Message msg = msgHandler.obtainMessage();
                        msg.arg1 = 7;
                        msg.obj = retStr;
                        msgHandler.sendMessage(msg);
                    }
                } else {
                    // Upload failure: message 8 carries release.errWhy to the hint.
                    Message msg = msgHandler.obtainMessage();
                    msg.arg1 = 8;
                    msg.obj = release.errWhy;
                    msgHandler.sendMessage(msg);
                }

                //把开发者配置文件复制回工程目录
                String pathString = Ones.sdFilePath
                        + "/工程文件/" + Ones.gcName
                        + "/开发者.txt";
                // Runs whatever the outcome, restoring the config file in the project folder.
                MyFileHoop.copyFile(Ones.sdFilePath
                        + "/开发者.txt", pathString);
            }
        }
    }

    /**
     * Set in onCreate to mHandler; worker threads post through it.
     */
    public static Handler msgHandler;
    /**
     * Created with the activity on the main thread, so it handles messages there; each branch is
     * chosen by msg.arg1.
     */
    public final Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.arg1 == 1) {//选择游戏
                tvHint.setText("");
                mGameIn = (String) msg.obj;
                // Example "GameA|123" gives mGameIn "GameA" and mGameId "123"; without "|" the
                // whole text is the name and mGameId keeps its old value.
                if (mGameIn.contains("|")) {
                    int site = mGameIn.indexOf("|");
                    mGameId = mGameIn.substring(site + 1);
                    mGameIn = mGameIn.substring(0, site);
                    ALog.i("developer_release-----","game=" + mGameIn + ",id="+ mGameId);
                }
                tvScriptGame.setText(mGameIn);
            } else if (msg.arg1 == 2) {//脚本标题
                tvHint.setText("");
                mScriptTitle = (String) msg.obj;
                tvScriptTitle.setText(mScriptTitle);
            } else if (msg.arg1 == 3) {//脚本功能介绍
                tvHint.setText("");
                mScriptFun = (String) msg.obj;
                etScriptInfo.setText(mScriptFun);
            } else if (msg.arg1 == 4) {//选择收费方式
                tvHint.setText("");
                Bundle msgBundle = msg.getData();
                // A missing charge key falls back to "cip".
                mCharge = msgBundle.getString("charge", "cip");
                buyScriptCostJson = msgBundle.getString("scriptBuy");
                // Label: "cip" or empty shown as is, "vip" as vip, any other value as svip.
                if (mCharge.equals("cip") || mCharge.equals("")) {
                    tvScriptFee.setText(mCharge);
                }else if(mCharge.equals("vip")){
                    tvScriptFee.setText("vip");
                } else {
                    tvScriptFee.setText("svip");
                }
            }else if (msg.arg1 == 5) {   //脚本审核状态
                // State 0 shows the form and save button; initData sets mScriptName, which
                // restoreScriptInfo then uses as the draft key.
                if (mReleaseState == 0) {
                    rightTitle.setVisibility(View.VISIBLE);
                    rlLoad.setVisibility(View.GONE);
                    initData();
                    restoreScriptInfo();
                } else {
                    // Any other state shows the status screen instead of the form.
                    initReleaseState();
                }
            } else if (msg.arg1 == 6) {//修改成功
                tvHint.setText("更新脚本信息中...");
                // Message 6 means the info request succeeded; the follow-up requests run next.
                releaseMode();
            } else if (msg.arg1 == 7) {//提交失败
                tvHint.setText("脚本信息提交失败(" + msg.obj + ")");
                final Button b_ok = findViewById(R.id.button_ok);
                b_ok.setEnabled(true);
            } else if (msg.arg1 == 8) {
                tvHint.setText("脚本上传失败\n" + msg.obj);
                final Button b_ok = findViewById(R.id.button_ok);
                b_ok.setEnabled(true);
            } else if (msg.arg1 == 9) {
                String str = (String) msg.obj;
                tvHint.setText(str);
            } else if (msg.arg1 == 10) {
                // Message 10 means the phone check failed; the edit button is shown labelled for
                // binding.
                pbLoad.setVisibility(View.GONE);
                tvLoad.setText("你的帐号还没有绑定手机号\n无法进行脚本发布!");
                Button b_edit = findViewById(R.id.button_edit);
                b_edit.setEnabled(true);
                b_edit.setVisibility(View.VISIBLE);
                b_edit.setText("绑定手机");
            } else if (msg.arg1 == 11) {
                pbLoad.setVisibility(View.GONE);
                Button b_edit = findViewById(R.id.button_edit);
                b_edit.setEnabled(true);
                b_edit.setVisibility(View.VISIBLE);
            } else if (msg.arg1 == 12) {
                //提交脚本文件的回调
                tvHint.setText("");
                String str = (String) msg.obj;
            }else if(msg.arg1 == 13){
                // arg2 carries the upload percentage.
                tvHint.setText("正在提交待审核脚本:"+msg.arg2+"%");
            }else if(msg.arg1 == 14){
                tvHint.setText("正在提交加密脚本:"+msg.arg2+"%");
            }else if(msg.arg1 == 15){
                //设置脚本运行模式
                mMode = (String) msg.obj;
                setRunMode();
            }
        }
    };

    private void setRunMode(){
        // Any value other than "wza" or "sandbox" is labelled ROOT.
        String text = "ROOT模式";
        if(mMode.equals("wza")){
            text = "无障碍模式";
        }else if(mMode.equals("sandbox")){
            text = "沙盒模式";
        }
        tvScriptMode.setText(text);
    }

//    提交后更新脚本运行模式、单买卡与会员状态
    private void releaseMode(){
        // For an approved script (state 1) only changed items are queued; every other state sends
        // one addScriptBuy request. An empty list still counts as success in execution.
        List<Flowable<DataObject<Object>>> flowList = new ArrayList<>();
        if(mReleaseState == 1){
            // No update when the user kept the loaded mode or when loading failed and tempMode is
            // empty.
            if(!TextUtils.isEmpty(tempMode)&&!tempMode.equals(mMode)){
//                有更新脚本模式 需要调用接口
                ALog.e("================更新脚本运行模式");
                flowList.add(getScriptRequest());
            }
            if(!TextUtils.isEmpty(buyScriptCostJson)){
                // Card update only when the JSON is non-empty and differs from the loaded
                // snapshot.
                if(tempBuyScriptConstJson.equals(buyScriptCostJson)){

                }else{
                    ALog.e("================更新单买卡信息");
                    Map<String, Object> param = MD5Util.getPublicParams();
                    param.put("gameId", mGameId);
                    param.put("scriptName", mScriptTitle);
                    param.put("userId", SPUtils.getUserID());
                    // The JSON string is parsed back to a list so it is serialised as a nested
                    // array, not as a quoted string.
                    param.put("scriptCardBaseDtoList", BmGsonUtils.fromJson(buyScriptCostJson,new TypeToken<List<SignScriptCardData>>(){}.getType()));
                    String json = BmGsonUtils.toJson(param);
                    RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), json);
                    flowList.add(BmRequestClient.getInstance().getUserApi()
                            .updateVipCard(jsonBody));
                }

            }
            // Any difference in charge queues a membership update.
            if(!tempCharge.equals(mCharge)){
                ALog.e("================更新会员状态");
                //更新会员状态
                Map<String, Object> param = MD5Util.getPublicParams();
                // "vip" sends 1, "svip" 2, anything else (e.g. "cip") 4.
                param.put("upgradeVipType", "vip".equals(mCharge)?1:"svip".equals(mCharge)?2:4);
                param.put("scriptId", scriptId);
                flowList.add(BmRequestClient.getInstance().getUserApi()
                        .updateVipState(param));
            }

        }else{
            flowList.add(getScriptRequest());
        }
        execution(flowList);
    }

    /**
     * Flags by mode: "root" gives rootModel 1, sandbox 0, obstacles 0; "sandbox" gives 1, 1, 0;
     * "wza" gives 0, 0, 1.
     */
    private Flowable<DataObject<Object>> getScriptRequest(){
        // 沙盒模式同时标记为 root 模式，其余模式按无障碍处理
        int rootModel = (mMode.equals("root") || mMode.equals("sandbox"))?1:0;
        int sandbox = mMode.equals("sandbox")?1:0;
        int obstacles = (!mMode.equals("root") && !mMode.equals("sandbox"))?1:0;
        Map<String, Object> param = MD5Util.getPublicParams();
        param.put("sandbox", sandbox);
        param.put("rootModel", rootModel);
        param.put("obstacles", obstacles);
        param.put("gameId", mGameId);
        param.put("scriptName", mScriptTitle);
        param.put("userId", SPUtils.getUserID());
        // Card list sent only when some card price is set.
        if(!TextUtils.isEmpty(buyScriptCostJson)){
            param.put("scriptCardBaseDtoList", BmGsonUtils.fromJson(buyScriptCostJson,new TypeToken<List<SignScriptCardData>>(){}.getType()));
        }
        String json = BmGsonUtils.toJson(param);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), json);
        return BmRequestClient.getInstance().getUserApi()
                .addScriptBuy(jsonBody);
    }

    @SuppressLint("CheckResult")
    @SuppressWarnings("unchecked")
    private void execution(List<Flowable<DataObject<Object>>> list) {
        // Null or empty list goes straight to updateSuccess.
        if(list!=null&&list.size()>0){
           // 按顺序串行执行请求，任一失败则中断
           Flowable<DataObject<Object>> chain = list.get(0).subscribeOn(Schedulers.io());
           for(int i = 1;i<list.size();i++){
               // Copy of the loop index so the lambda captures a fixed value.
               int index = i;
               chain = chain.observeOn(Schedulers.io()).flatMap(object -> {
                   //请求结果
                   ALog.i("请求结果：" + object.getStatus());
                   if (object.getStatus() != 1) {
                       //返回结果不正确
                       throw new IllegalStateException(object.getMsg());
                   }
                   //返回结果正确
                   return list.get(index);
               });
           }
           chain.observeOn(AndroidSchedulers.mainThread())
                   .subscribe(result -> {
                       // Only the last request's status is checked here; earlier ones were checked
                       // inside the chain.
                       if (1==result.getStatus()){
                           //返回成功
                           updateSuccess();
                       }else{
                           //接口返回错误
                           updateError();
                       }
                   }, error -> {
                       updateError();
                   });
        }else{
            updateSuccess();
        }
    }

    /**
     * Swaps the form for the success layout; the button now finishes the activity via quitClick.
     */
    private void updateSuccess(){
        rightTitle.setVisibility(View.GONE);
        rlReleaseSuccess.setVisibility(View.VISIBLE);
        // The review hint text depends on whether the script was already approved.
        if(mReleaseState==1){
            tvReviewHint.setText("脚本审核预计需要2-3个工作日，可以联系客服加速审核");
        }else{
            tvReviewHint.setText("审核脚本需要提供云手机授权码给客服，没有云手机可以找客服免费领取云手机");
        }
        llContext.setVisibility(View.GONE);
        rlLoad.setVisibility(View.GONE);
        Button b_ok = findViewById(R.id.button_ok);
        tvHint.setText("脚本信息提交成功!");
        b_ok.setEnabled(true);
        b_ok.setText("返回开发者平台");
        b_ok.setOnClickListener(new quitClick());
    }

    /**
     * Rebinds a fresh okClick so a retry reruns all validation.
     */
    private void updateError(){
        tvHint.setText("脚本信息提交失败");
        Button b_ok = findViewById(R.id.button_ok);
        b_ok.setEnabled(true);
        b_ok.setText("重新发布");
        b_ok.setOnClickListener(new okClick());
    }

    private class quitClick implements View.OnClickListener {
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Opens the editor for states 1, 3, 4, 6 and unknown positive states; state 2 only hides the
     * overlay.
     */
    private class editClick implements View.OnClickListener {
        public void onClick(View v) {
            rlLoad.setVisibility(View.GONE);

            if (mReleaseState > 0) {
                initData();
                if (mReleaseState == 1) {
                    editRelease();
                } else if (mReleaseState == 2) {
                    // 待审核时不可编辑
                } else if (mReleaseState == 3) {
                    editRelease();
                } else if (mReleaseState == 4) {
                    editRelease();
                } else if (mReleaseState == 5) {
                    // 已下架时不可编辑
                } else if (mReleaseState == 6) {
                    editRelease();
                } else {
                    editRelease();
                }
            } else {
                // State 0 opens the editor only for hidden scripts.
                if(mIsHide){
                    editRelease();
                }
            }
        }
    }

    public void initData(){
        // Keeps and repaints the fields when they belong to the current script; otherwise clears
        // them.
        if (mScriptName.equals(Ones.createScriptName)) {
            tvScriptGame.setText(mGameIn);
            tvScriptTitle.setText(mScriptTitle);
            etScriptInfo.setText(mScriptFun);
            if (mCharge.equals("cip") || mCharge.equals("")) {
                tvScriptFee.setText(mCharge);
            }else if(mCharge.equals("vip")){
                tvScriptFee.setText("vip");
            } else {
                tvScriptFee.setText("svip");
            }
        } else {
            mScriptName = "";
            mGameIn = "";
            mGameId = "";
            mScriptTitle = "";
            mScriptFun = "";
            mCharge = "";
        }
        // Set in both branches so save and restore use the current script name.
        mScriptName = Ones.createScriptName;
    }

    private void restoreScriptInfo(){
        // Reads the draft saved by the action bar button; null leaves the fields unchanged.
        ScriptReleaseData data = SPUtils.getScriptInto(Util.getLoginUserID(),mScriptName);
        if(data!=null){
            mScriptName = data.getScriptName();
            mGameIn = data.getGameName();
            mGameId = data.getGameId();
            mScriptTitle = data.getScriptTitle();
            mScriptFun = data.getScriptInfo();
            mCharge = data.getFeeType();
            mMode = data.getRunMode();
            buyScriptCostJson = data.getBuyScriptCostJson();
            setRunMode();
            tvScriptGame.setText(data.getGameName());
            tvScriptTitle.setText(data.getScriptTitle());
            etScriptInfo.setText(data.getScriptInfo());
            // Shows the stored fee type as is, without the cip/vip/svip mapping.
            tvScriptFee.setText(data.getFeeType());
        }
    }


    /**
     * Network work off the main thread; results are stored in fields and announced with message 5
     * or 10.
     */
    private final class thread_read extends Thread {
        @SuppressLint("HandlerLeak")
        @Override
        public void run() {
            // 判断开发者平台手机号
            int id = login_save.getID(developer_release.this);
            // Per the comment, 1 means the phone is bound; any other value posts message 10.
            int phoneCheck = new socketServer().checkRelease(id);
            if (phoneCheck==1) {	//判断开发者平台手机号
                // Uses the login_save id, whereas getReleaseScriptInfo uses SPUtils.getUserID.
                String createFilePath = "/" + id + "/" + Ones.createScriptName
                        + ".zip";
                ALog.i("============脚本当前路径：" + createFilePath);
                mReleaseMsg = httpRead.getReleaseMsg(createFilePath);


                String releaseState = httpRead.getScriptReleaseState(createFilePath);
                // The hide flag is read from httpRead after the state request.
                if (httpRead.hideScript==1) {
                    mIsHide = true;
                }
                if (releaseState.equals("0")) { 			     // 从未发布过脚本
                    mReleaseState = 0;
                } else if (releaseState.equals("1")) { 		    // 发布过脚本,审核成功
                    mReleaseState = 1;
                } else if (releaseState.equals("2")) {         //待审核的脚本
                    mReleaseState = 2;
                    // For a pending review, a reviewer text file is downloaded into the project
                    // folder; its content is shown only if all digits, otherwise cleared; a failed
                    // download leaves mReleaseErrWhy as it was.
                    ftpUpDown ud = new ftpUpDown();
                    boolean isDownOk = ud.downFile(Ones.ftp_addr, 21,
                            Ones.ftp_name, Ones.ftp_pass, "/" + id + "/audit/",
                            Ones.createScriptName + "-审核人员.txt",
                            Ones.sdFilePath + "/工程文件/",
                            Ones.createScriptName + "-审核人员.txt");
                    if (isDownOk) {
                        String path = Ones.sdFilePath + "/工程文件/"
                                + Ones.createScriptName + "-审核人员.txt";
                        String reviewerQQ = MyFileHoop.readFile(path);
                        if (Util.isAllNum(reviewerQQ)) {
                            mReleaseErrWhy = "审核人QQ:" + reviewerQQ;
                        } else {
                            mReleaseErrWhy = "";
                        }
                    }
                } else if (releaseState.equals("3")) {        //未审核
                    mReleaseState = 3;
                } else if (releaseState.equals("4")) {        //审核未通过
                    mReleaseState = 4;
                    mReleaseErrWhy = httpRead.errWhy;
                    // Strips the 6-char prefix, e.g. "审核未通过！bad title" gives "bad title".
                    if(mReleaseErrWhy.startsWith("审核未通过！")){
                        mReleaseErrWhy = mReleaseErrWhy.substring(6);
                    }
                } else if (releaseState.equals("5")) {         //已下架
                    mReleaseState = 5;
                } else if (releaseState.equals("6")) {         //已发布过隐藏脚本
                    mReleaseState = 6;
                } else {
                    mReleaseState = 0;
                    Util.toastMsg("未知的审核状态!\n请检查网络" + releaseState);
                }
                // Posted for every state, including unknown ones mapped to 0.
                Message msg2 = msgHandler.obtainMessage();
                msg2.arg1 = 5;
                msgHandler.sendMessage(msg2);
            } else {
                Message msg2 = msgHandler.obtainMessage();
                msg2.arg1 = 10;
                msgHandler.sendMessage(msg2);
            }
        }
    }

    /**
     * Only reached for states other than 0; hides the hidden-script checkbox and wires the edit
     * button to editClick.
     */
    private void initReleaseState() {
        CheckBox cb_hide = findViewById(R.id.checkBox2);
        cb_hide.setVisibility(View.GONE);
        Button b_edit = findViewById(R.id.button_edit);
        b_edit.setOnClickListener(new editClick());
        pbLoad.setVisibility(View.GONE);
        if (mReleaseState > 0) {
            if (mReleaseState == 1) {			//审核成功
                tvLoad.setText("恭喜你!\n你的脚本已经成功上架到脚本市场\n可以在脚本市场看到你的脚本啦!");
                b_edit.setVisibility(View.VISIBLE);
            } else if (mReleaseState == 2) {		//待审核
                tvLoad.setText("你发布的脚本当前正在审核中...\n" + mReleaseErrWhy);
                b_edit.setVisibility(View.GONE);
            } else if (mReleaseState == 3) {		//未审核
                tvLoad.setText("你发布的脚本处于未审核状态\n你可以在QQ群:100000000\n联系管理员,提醒管理审核你的脚本!");
                b_edit.setVisibility(View.VISIBLE);
            } else if (mReleaseState == 4) {		//审核未通过
                tvLoad.setText("很抱歉,你的脚本未通过审核!\n" + mReleaseErrWhy);
                b_edit.setVisibility(View.VISIBLE);
            } else if (mReleaseState == 5) {		//已下架
                tvLoad.setText("你的脚本已被下架!\n" + mReleaseErrWhy);
                b_edit.setVisibility(View.VISIBLE);
                b_edit.setText("返回");
                // State 5 replaces the edit listener, so the button just closes the page.
                b_edit.setOnClickListener(new quitClick());
            }else if (mReleaseState == 6) {		//已发布过隐藏脚本
                tvLoad.setText("已发布过隐藏脚本!");
                b_edit.setVisibility(View.VISIBLE);
            }else {
                tvLoad.setText("未知的发布状态:" + mReleaseState);
                b_edit.setVisibility(View.VISIBLE);
            }
        }else {
            if(mIsHide){
                tvLoad.setText("发布隐藏脚本...");
                b_edit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the hidden-script checkbox, and with server data locks the game picker and pre-fills
     * the fields.
     */
    private void editRelease() {
        CheckBox cb_hide = findViewById(R.id.checkBox2);
        cb_hide.setVisibility(View.VISIBLE);
        if (mReleaseMsg != null) {
            llScriptGame.setOnClickListener(null);
            llScriptGame.setEnabled(false);
            // Server values "" or the text "null" are skipped, keeping the current field.
            if (!mReleaseMsg.stage.equals("")
                    && !mReleaseMsg.stage.equals("null")) {
                mGameIn = mReleaseMsg.stage;
                mGameId = mReleaseMsg.gameid;
                tvScriptGame.setText(mGameIn);
            }
            if (!mReleaseMsg.name.equals("")
                    && !mReleaseMsg.name.equals("null")) {
                mScriptTitle = Util.urlToString(mReleaseMsg.name);
                tvScriptTitle.setText(mScriptTitle);
            }
            if (!mReleaseMsg.introduce.equals("")
                    && !mReleaseMsg.introduce.equals("null")) {
                mScriptFun = Util.urlToString(mReleaseMsg.introduce);
                etScriptInfo.setText(mScriptFun);
            }
            if (!mReleaseMsg.fee_type.equals("")
                    && !mReleaseMsg.fee_type.equals("null")) {
                // Server fee type 4 gives "cip", 1 "vip", 2 "svip"; any other type uses fee_price
                // as the charge.
                if (mReleaseMsg.fee_type.equals("4")) {
                    mCharge = "cip";
                } else if (mReleaseMsg.fee_type.equals("1")){
                    mCharge = "vip";
                } else if (mReleaseMsg.fee_type.equals("2")){
                    mCharge = "svip";
                } else{
                    mCharge = mReleaseMsg.fee_price;
                }
                if (mCharge.equals("cip") || mCharge.equals("")) {
                    tvScriptFee.setText(mCharge);
                }else if(mCharge.equals("vip")){
                    tvScriptFee.setText("vip");
                } else {
                    tvScriptFee.setText("svip");
                }
            }
            // Copied without the ""/"null" filtering above, so okClick's charge check sees it as
            // is.
            mTestTime = mReleaseMsg.testTime;

            if(mIsHide){
                cb_hide.setChecked(true);
            }

            Button b_ok = findViewById(R.id.button_ok);
            b_ok.setText("提交修改信息");
        }
    }
}
