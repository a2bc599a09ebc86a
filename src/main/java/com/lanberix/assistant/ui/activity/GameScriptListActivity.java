package com.lanberix.assistant.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberix.assistant.R;
import com.lanberix.assistant.adapter.UserScriptAdapter;
import com.lanberix.assistant.mvp.contract.GameScriptListContract;
import com.lanberix.assistant.mvp.presenter.GameScriptListPresenter;
import com.lanberix.assistant.sandbox.data.AppInfo;
import com.lanberix.assistant.sandbox.utils.ShaheUtils;
import com.lanberix.assistant.ui.fragment.GameDetailFragment;
import com.tendcloud.tenddata.TCAgent;
import com.zaldetec.kaifaban.guagua.Ones;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.AppInfoBean;
import com.drasalia.basecommonlib.bean.GameInfoBean;
import com.drasalia.basecommonlib.bean.MakeWishDetailsBean;
import com.drasalia.basecommonlib.bean.SingleKeyBean;
import com.drasalia.basecommonlib.bean.WoolLinkBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.ScriptBean;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.ui.LoginActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 游戏的脚本列表：脚本（运行、点赞）和游戏详情两个页签；没有脚本时显示求脚本人数。
 */
public class GameScriptListActivity extends SyvimexMvpActivity<GameScriptListPresenter> implements GameScriptListContract.View,
        GameDetailFragment.OnCallback, UserScriptAdapter.OnScriptClickListener {
    private static final String EXTRA_APP_ID = "appId";
    private static final String EXTRA_APP_NAME = "appName";
    private static final String EXTRA_PACKAGE_NAME = "packageName";
    private static final String EXTRA_ICON = "icon";
    private static final String EXTRA_SOURCE = "source";
    /**
     * A Drawable cannot travel in an Intent, so it is parked here for the next page to pick up.
     * The weak reference keeps this static field from holding the image alive.
     */
    private static WeakReference<Drawable> localIcon;

    private long appId;
    private String appName;
    private String packageName;
    private UserScriptAdapter adapter;
    private GameDetailFragment detailFragment;
    private TextView tvTabScript, tvTabDetail, tvMakeWish;
    private LinearLayout llTags;

    public static class Start {
        public static void startGameScriptList(Context context, long appId, String appName, String packageName,
                                               Drawable appLogo, String icon, String source) {
            Intent intent = new Intent(context, GameScriptListActivity.class);
            intent.putExtra(EXTRA_APP_ID, appId);
            intent.putExtra(EXTRA_APP_NAME, appName);
            intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
            intent.putExtra(EXTRA_ICON, icon);
            intent.putExtra(EXTRA_SOURCE, source);
            // 本地图标无法放进 Intent，由页面打开时取走
            localIcon = appLogo == null ? null : new WeakReference<>(appLogo);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_game_script_list;
    }

    @Override
    public GameScriptListPresenter initPresenter() {
        return new GameScriptListPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        Intent intent = getIntent();
        appId = intent.getLongExtra(EXTRA_APP_ID, 0);
        appName = intent.getStringExtra(EXTRA_APP_NAME);
        packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        // The source extra may be null, in which case the event is logged without a label.
        TCAgent.onEvent(this, "游戏脚本列表", intent.getStringExtra(EXTRA_SOURCE));

        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(TextUtils.isEmpty(appName) ? "" : appName, "#000000");
        actionBar.getBackBtn().setOnClickListener(v -> finish());

        ImageView ivIcon = findViewById(R.id.iv_game_icon);
        // Read once and clear right away, so a later open without a local icon cannot show a stale
        // one. If the drawable has been collected, the icon URL is loaded instead.
        Drawable drawable = localIcon == null ? null : localIcon.get();
        localIcon = null;
        if (drawable != null) {
            ivIcon.setImageDrawable(drawable);
        } else {
            BmImageLoader.displayImage(this, intent.getStringExtra(EXTRA_ICON), ivIcon);
        }
        ((TextView) findViewById(R.id.tv_game_name)).setText(appName);
        llTags = findViewById(R.id.ll_tags);
        tvMakeWish = findViewById(R.id.tv_make_wish);
        tvMakeWish.setOnClickListener(v -> ARouter.getInstance().build("/developer/MakeWishActivity")
                .withString("gameName", appName).navigation());

        RecyclerView rvScript = findViewById(R.id.rv_script);
        rvScript.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserScriptAdapter();
        adapter.setOnScriptClickListener(this);
        rvScript.setAdapter(adapter);

        detailFragment = new GameDetailFragment();
        Bundle args = new Bundle();
        args.putLong("gameId", appId);
        detailFragment.setArguments(args);
        detailFragment.setListener(this);
        // Allowing state loss means the add is not rejected if state was already saved. The
        // fragment may still have no view when data arrives.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_game_detail, detailFragment).commitAllowingStateLoss();

        tvTabScript = findViewById(R.id.tv_tab_script);
        tvTabDetail = findViewById(R.id.tv_tab_detail);
        tvTabScript.setOnClickListener(v -> selectTab(0));
        tvTabDetail.setOnClickListener(v -> selectTab(1));
        // Start on the script tab. Index 0 is scripts and 1 is detail, and each tab's content is
        // hidden when it is not selected.
        selectTab(0);
    }

    @Override
    public void initDatas() {
        Map<String, Object> map = MD5Util.getPublicParams();
        map.put("gameId", appId);
        map.put("name", appName);
        mPresenter.getScriptList(map);
    }

    private void selectTab(int index) {
        findViewById(R.id.ll_script).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.fl_game_detail).setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        tvTabScript.setSelected(index == 0);
        tvTabDetail.setSelected(index == 1);
    }

    @Override
    public void setScriptList(DataObject<AppInfoBean> dataObject) {
        if (dataObject.getStatus() != 1 || dataObject.getContent() == null) {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? getString(R.string.network_err) : dataObject.getMsg());
            return;
        }
        AppInfoBean appInfo = dataObject.getContent();
        List<ScriptBean> scripts = appInfo.getScriptVos();
        // The adapter always gets its own non-null copy, so later changes to the server list do
        // not reach it.
        adapter.setData(scripts == null ? new ArrayList<>() : new ArrayList<>(scripts));
        // Only when there are no scripts is the count of users asking for one fetched. That reply
        // reveals tvMakeWish.
        if (scripts == null || scripts.isEmpty()) {
            Map<String, Object> map = MD5Util.getPublicParams();
            map.put("name", appName);
            mPresenter.getMakeWishDetails(map);
        }
        detailFragment.setAppinfoBean(appInfo);
        // runOnUiThread below is needed because this callback may come off the main thread.
        ShaheUtils.getAppList(list -> {
            ArrayList<AppInfo> local = new ArrayList<>();
            for (AppInfo info : list) {
                // Local apps match by display name equal to the server name. Apps with no name are
                // skipped.
                if (info.getName() != null && TextUtils.equals(info.getName().toString(), appInfo.getName())) {
                    local.add(info);
                }
            }
            runOnUiThread(() -> {
                detailFragment.setLocalGame(local);
                // The local list is stored in any case, but the layout is refreshed only once the
                // fragment has a view.
                if (detailFragment.getView() != null) {
                    detailFragment.showHideDownloadLayout();
                }
            });
        });
    }

    @Override
    public void setMakeWishDetails(DataObject<MakeWishDetailsBean> dataObject) {
        if (dataObject.getStatus() == 1 && dataObject.getContent() != null) {
            tvMakeWish.setVisibility(View.VISIBLE);
            tvMakeWish.setText("暂无脚本，已有" + dataObject.getContent().getUserNum() + "人求过该游戏的脚本，点击求脚本");
        }
    }

    @Override
    public void setVipConfig(DataObject<SingleKeyBean> dataObject) {
    }

    @Override
    public void setWoolLink(DataObject<WoolLinkBean> dataObject) {
        if (dataObject.getStatus() == 1 && dataObject.getContent() != null
                && !TextUtils.isEmpty(dataObject.getContent().getWoolStrategyLink())) {
            CommonWebViewActivity.startWebView(this, dataObject.getContent().getWoolStrategyLink(), "攻略");
        } else {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? getString(R.string.network_err) : dataObject.getMsg());
        }
    }

    @Override
    public void addTag(@NonNull List<? extends GameInfoBean.TagsBean> data) {
        // Clearing first makes repeated calls replace the tags instead of appending to them.
        llTags.removeAllViews();
        for (GameInfoBean.TagsBean tag : data) {
            TextView tv = new TextView(this);
            tv.setText(tag.getName());
            tv.setTextSize(11);
            tv.setPadding(0, 0, 12, 0);
            llTags.addView(tv);
        }
    }

    @Override
    public void runScript(@NonNull ScriptBean scriptBean) {
        // Running and liking both need a login. A logged-out user is sent to login and the action
        // is dropped, not resumed.
        if (!SPUtils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Map<String, Object> map = MD5Util.getPublicParams();
        map.put("scriptId", scriptBean.getId());
        map.put("gameId", appId);
        // The run start is reported first. The title and flag go into Ones before the launch so
        // the running script can read them.
        mPresenter.saveRunStart(map);
        Ones.scriptTitle = scriptBean.getScriptName();
        Ones.scriptRunStart = true;
        ShaheUtils.runGameHandle(this, appName, appName, packageName, obj -> {
        });
    }

    @Override
    public void scriptLike(boolean likeState, long scriptId) {
        if (!SPUtils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Map<String, Object> map = MD5Util.getPublicParams();
        map.put("scriptId", scriptId);
        // The server expects likeState as 1 or 0.
        map.put("likeState", likeState ? 1 : 0);
        mPresenter.scriptLike(map);
    }
}
