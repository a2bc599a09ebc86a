package com.lanberix.assistant.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberix.assistant.R;
import com.lanberix.assistant.adapter.OneStartAppAdapter;
import com.lanberix.assistant.adapter.WoolColumnAdapter;
import com.lanberix.assistant.mvp.contract.OneStartUpContract;
import com.lanberix.assistant.mvp.presenter.OneStartUpPresenter;
import com.lanberix.assistant.sandbox.utils.ShaheUtils;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.WoolColumnBean;
import com.drasalia.basecommonlib.bean.WoolLinkBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.ui.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 薅羊毛 / 一键启动：上方是已设置的任务，一键启动按设置的时段拉起游戏并运行脚本；
 * 下方是羊毛专栏，可单独运行脚本或查看攻略。脚本真正跑起来时悬浮窗发消息 12，记一条运行记录。
 */
@Route(path = "/app/OneStartUpActivity")
public class OneStartUpActivity extends SyvimexMvpActivity<OneStartUpPresenter> implements OneStartUpContract.View,
        WoolColumnAdapter.OnColumnRunScript {
    /**
     * Column types, sent as "columnType" and handed back to setWoolColumnData to pick which list a
     * response fills.
     */
    private static final int TYPE_WOOL = 1;
    private static final int TYPE_TASK = 2;
    /**
     * Message code the floating window posts once a launched script is really running; any other
     * code is ignored.
     */
    private static final int MSG_SCRIPT_RUNNING = 12;

    /**
     * Static so a message can reach this page from outside it. It is set in initViews and cleared
     * in onDestroy, so it is null whenever no page is alive.
     */
    public static Handler msgHandler;
    /**
     * True from launch until onScriptRunning or onDestroy clears it.
     */
    private static boolean oneStartRunState = false;

    private WoolColumnAdapter woolAdapter;
    private OneStartAppAdapter appAdapter;
    private final List<WoolColumnBean> tasks = new ArrayList<>();
    private WoolColumnBean currentTask;

    /**
     * 一键启动的脚本是否正在拉起
     */
    public static boolean getOneStartRunState() {
        // Requires a live handler as well, so a pending launch is never reported when no page
        // could receive message 12.
        return oneStartRunState && msgHandler != null;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_one_start_up;
    }

    @Override
    public OneStartUpPresenter initPresenter() {
        return new OneStartUpPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("薅羊毛", "#000000");
        actionBar.getBackBtn().setOnClickListener(v -> finish());

        RecyclerView rvApp = findViewById(R.id.rv_auto_app);
        rvApp.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        appAdapter = new OneStartAppAdapter();
        rvApp.setAdapter(appAdapter);

        RecyclerView rvWool = findViewById(R.id.rv_wool);
        rvWool.setLayoutManager(new LinearLayoutManager(this));
        woolAdapter = new WoolColumnAdapter();
        woolAdapter.setOnColumnRunScript(this);
        rvWool.setAdapter(woolAdapter);

        findViewById(R.id.tv_config).setOnClickListener(v -> OneStartUpConfigActivity.startConfig(this));
        findViewById(R.id.tv_start).setOnClickListener(v -> startUp());

        // Bound to the main looper, so onScriptRunning updates views on the UI thread whichever
        // thread posts message 12.
        msgHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == MSG_SCRIPT_RUNNING) {
                    onScriptRunning();
                }
            }
        };
    }

    @Override
    public void initDatas() {
        loadColumn(TYPE_WOOL);
        loadColumn(TYPE_TASK);
    }

    private void loadColumn(int columnType) {
        Map<String, Object> map = MD5Util.getPublicParams();
        map.put("columnType", columnType);
        map.put("pageNum", 1);
        map.put("pageSize", 30);
        // The third argument is true only for the wool column.
        mPresenter.getWoolColumnData(map, columnType, columnType == TYPE_WOOL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The config page uses the same constant as both request and result code. Only that
        // combination rebuilds the task list from the saved config.
        if (requestCode == OneStartUpConfigActivity.INTENT_CONFIG_RESULT && resultCode == OneStartUpConfigActivity.INTENT_CONFIG_RESULT) {
            loadColumn(TYPE_TASK);
        }
    }

    @Override
    public void setWoolColumnData(DataObject<List<WoolColumnBean>> dataObject, int type) {
        if (dataObject.getStatus() != 1) {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? getString(R.string.network_err) : dataObject.getMsg());
            return;
        }
        // Null content counts as an empty list, which clears the wool list or leaves no tasks.
        List<WoolColumnBean> list = dataObject.getContent() == null ? new ArrayList<>() : dataObject.getContent();
        if (type == TYPE_WOOL) {
            woolAdapter.setData(list);
        } else {
            tasks.clear();
            // Saved config is entries split by ";", each "scriptName,start-end". For example,
            // "A,08:00-12:00;B," gives A a window from 08:00 to 12:00 and B no window.
            String config = SPUtils.getOneStartUpConfig();
            for (String item : config.split(";")) {
                // Limit -1 keeps trailing empty fields, so "B," still splits into two parts.
                String[] parts = item.split(",", -1);
                // Tasks follow the config order, not the server order. A name listed twice, or
                // matching several beans, adds every match.
                for (WoolColumnBean bean : list) {
                    if (!TextUtils.isEmpty(parts[0]) && parts[0].equals(bean.getScriptName())) {
                        // Without a "-", the bean's own start and end times are left unchanged.
                        if (parts.length > 1 && parts[1].contains("-")) {
                            String[] time = parts[1].split("-");
                            bean.setSettingStartTime(time[0]);
                            // "08:00-" splits to just ["08:00"], so the end is "" and startUp
                            // treats the task as runnable at any time.
                            bean.setSettingEndTime(time.length > 1 ? time[1] : "");
                        }
                        tasks.add(bean);
                    }
                }
            }
            appAdapter = new OneStartAppAdapter();
            appAdapter.setData(tasks);
            ((RecyclerView) findViewById(R.id.rv_auto_app)).setAdapter(appAdapter);
        }
    }

    /**
     * 取当前时段内的第一个任务拉起；没有设置任务时先去设置
     */
    private void startUp() {
        if (!SPUtils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (tasks.isEmpty()) {
            OneStartUpConfigActivity.startConfig(this);
            return;
        }
        // Zero-padded "HH:mm" strings compare like times, e.g. "09:30" < "10:00". The start is
        // inclusive and the end exclusive.
        String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        // The first task in config order that qualifies wins. A task missing either time always
        // qualifies.
        for (WoolColumnBean task : tasks) {
            if (TextUtils.isEmpty(task.getSettingStartTime()) || TextUtils.isEmpty(task.getSettingEndTime())
                    || (now.compareTo(task.getSettingStartTime()) >= 0 && now.compareTo(task.getSettingEndTime()) < 0)) {
                launch(task);
                return;
            }
        }
        toast("当前时间不在任务的运行时段内");
    }

    /**
     * Sets the pending state and the Ones fields before opening the game. Run type "sandbox" opens
     * the game in the sandbox; any other opens the installed app and shows the small floating
     * window.
     */
    private void launch(WoolColumnBean task) {
        currentTask = task;
        oneStartRunState = true;
        Ones.scriptOneStartUp = true;
        Ones.appName = task.getName();
        Ones.packageName = task.getPackageName();
        Ones.scriptTitle = task.getScriptName();
        ((android.widget.TextView) findViewById(R.id.tv_run_hint)).setText("正在启动：" + task.getName() + " - " + task.getScriptName());
        if ("sandbox".equals(SPUtils.getRunType())) {
            ShaheUtils.openShaheGame(task.getPackageName(), this);
        } else {
            AppUtils.openApp(this, task.getPackageName());
            FloatingShow.showSmallWindow();
        }
    }

    /**
     * Returns when no launch from this page is pending. Because currentTask is cleared at the end,
     * a repeated message 12 for the same launch saves no second record.
     */
    private void onScriptRunning() {
        if (currentTask == null) {
            return;
        }
        Map<String, Object> map = MD5Util.getPublicParams();
        map.put("gameId", currentTask.getGameId());
        map.put("scriptName", currentTask.getScriptName());
        map.put("packageName", currentTask.getPackageName());
        map.put("runType", 2);
        mPresenter.saveWoolRecord(map);
        oneStartRunState = false;
        Ones.scriptOneStartUp = false;
        ((android.widget.TextView) findViewById(R.id.tv_run_hint)).setText("运行中：" + currentTask.getName() + " - " + currentTask.getScriptName());
        currentTask = null;
    }

    @Override
    public void runScript(WoolColumnBean woolColumnBean) {
        // Starts the chosen script at once, without checking any configured time window.
        if (!SPUtils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        launch(woolColumnBean);
    }

    @Override
    public void openStrategy(WoolColumnBean woolColumnBean) {
        Map<String, Object> map = MD5Util.getPublicParams();
        map.put("gameId", woolColumnBean.getGameId());
        map.put("scriptName", woolColumnBean.getScriptName());
        // An empty script name takes the wool strategy title; otherwise the script's strategy
        // title is used.
        String title = TextUtils.isEmpty(woolColumnBean.getScriptName()) ? woolColumnBean.getWoolStrategyTitle() : woolColumnBean.getStrategyTitle();
        mPresenter.getWoolLink(map, title);
    }

    @Override
    public void setWoolLink(DataObject<WoolLinkBean> dataObject, String title) {
        // Only a success status with a non-empty link opens the web page. Anything else shows the
        // server message or the network error.
        if (dataObject.getStatus() == 1 && dataObject.getContent() != null
                && !TextUtils.isEmpty(dataObject.getContent().getWoolStrategyLink())) {
            CommonWebViewActivity.startWebView(this, dataObject.getContent().getWoolStrategyLink(), title);
        } else {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? getString(R.string.network_err) : dataObject.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset so getOneStartRunState reports false once this page is gone.
        oneStartRunState = false;
        msgHandler = null;
    }
}
