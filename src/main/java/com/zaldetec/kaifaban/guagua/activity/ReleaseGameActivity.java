package com.zaldetec.kaifaban.guagua.activity;

import android.os.Message;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.lanberix.developerlibrary.adapter.SelectGameAdapter;
import com.lanberix.developerlibrary.mvp.contract.SelectGameContract;
import com.lanberix.developerlibrary.mvp.presenter.SelectGamePresenter;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.widget.BaseActionBar;

import java.util.List;

/**
 * Picks the game a script is released for. The pick goes back to developer_release as "name|id".
 */
public class ReleaseGameActivity extends SyvimexMvpActivity<SelectGamePresenter> implements SelectGameContract.View {
    private SelectGameAdapter mAdapter;

    @Override
    public int layoutId() {
        return R.layout.activity_select_game;
    }

    @Override
    public SelectGamePresenter initPresenter() {
        return new SelectGamePresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("选择游戏", "#000000");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv_game);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectGameAdapter();
        mAdapter.setOnItemClickListener(this::selectGame);
        rv.setAdapter(mAdapter);
        mPresenter.getGameAll(MD5Util.getPublicParams());
    }

    private void selectGame(AppItemBean game) {
        if (developer_release.msgHandler != null) {
            Message msg = developer_release.msgHandler.obtainMessage();
            msg.arg1 = 1;
            msg.obj = game.getName() + "|" + game.getId();
            developer_release.msgHandler.sendMessage(msg);
        }
        finish();
    }

    @Override
    public void setGameAll(DataObject<List<AppItemBean>> data) {
        if (data.getStatus() == 1 && data.getContent() != null) {
            mAdapter.setData(data.getContent());
        } else {
            toast(TextUtils.isEmpty(data.getMsg()) ? getString(R.string.network_err) : data.getMsg());
        }
    }
}
