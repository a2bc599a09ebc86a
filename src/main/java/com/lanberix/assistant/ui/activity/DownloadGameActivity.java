package com.lanberix.assistant.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.adapter.DownloadScriptInfoAdapter;
import com.lanberix.assistant.mvp.contract.DownloadGameContract;
import com.lanberix.assistant.mvp.presenter.DownloadGamePresenter;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.HotGameInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.widget.BaseActionBar;

import java.util.Map;

/**
 * 热门游戏的脚本下载页：列出该游戏可下载的脚本应用，下载后安装或直接运行。
 */
public class DownloadGameActivity extends SyvimexMvpActivity<DownloadGamePresenter> implements DownloadGameContract.View {
    private static final String EXTRA_GAME_ID = "gameId";
    private static final String EXTRA_GAME_NAME = "gameName";
    private DownloadScriptInfoAdapter adapter;

    /**
     * Static entry point. A non-Activity context has no task to start into, so the new-task flag
     * is added only in that case; Android refuses the start otherwise.
     */
    public static void jumpDownloadGame(Context context, int gameId, String gameName) {
        Intent intent = new Intent(context, DownloadGameActivity.class);
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_GAME_NAME, gameName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_download_game;
    }

    @Override
    public DownloadGamePresenter initPresenter() {
        return new DownloadGamePresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        // The intent name is only a placeholder until the server reply arrives; a missing extra
        // gives an empty title.
        String gameName = getIntent().getStringExtra(EXTRA_GAME_NAME);
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(TextUtils.isEmpty(gameName) ? "" : gameName, "#000000");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_game_name)).setText(gameName);
        RecyclerView rvScript = findViewById(R.id.rv_script);
        rvScript.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadScriptInfoAdapter(this, true);
        rvScript.setAdapter(adapter);
    }

    @Override
    public void initDatas() {
        // A missing gameId extra is sent as 0.
        Map<String, Object> map = MD5Util.getPublicParams();
        map.put("gameId", getIntent().getIntExtra(EXTRA_GAME_ID, 0));
        mPresenter.getGameScript(map);
    }

    @Override
    public void setGameScript(DataObject<HotGameInfoBean> dataObject) {
        // Status 1 with content is the only success shape. Otherwise the server message is shown,
        // or the generic network error if it is empty.
        if (dataObject.getStatus() != 1 || dataObject.getContent() == null) {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? getString(R.string.network_err) : dataObject.getMsg());
            return;
        }
        HotGameInfoBean info = dataObject.getContent();
        // The server name replaces the intent name only when it is non-empty.
        if (!TextUtils.isEmpty(info.getName())) {
            ((TextView) findViewById(R.id.tv_game_name)).setText(info.getName());
        }
        BmImageLoader.displayImage(this, info.getIcon(), (ImageView) findViewById(R.id.iv_game_icon));
        // A null list and an empty list both show the no-script hint. The adapter still receives
        // the list as is.
        boolean empty = info.getScriptList() == null || info.getScriptList().isEmpty();
        findViewById(R.id.tv_no_script).setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.setDatasAndNotify(info.getScriptList());
    }

    @Override
    protected void onDestroy() {
        // Detach the adapter's download listener before teardown so progress callbacks stop
        // reaching views of a destroyed page.
        adapter.removeDownloadListener();
        super.onDestroy();
    }
}
