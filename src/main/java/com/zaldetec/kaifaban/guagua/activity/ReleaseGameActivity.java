package com.zaldetec.kaifaban.guagua.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.rx.RxScheduler;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.ToastTools;
import com.drasalia.basecommonlib.widget.BaseActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the game a script is released for from the server's game list. The pick goes back to
 * developer_release as "name|id".
 */
public class ReleaseGameActivity extends FragmentActivity {
    private final List<AppItemBean> mGames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guagua_activity_release_game);
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("选择游戏", "#000000");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        ListView list = findViewById(R.id.lv_release_game);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(mAdapter);
        // position indexes mGames directly, because the adapter is filled from mGames in the same
        // order.
        list.setOnItemClickListener((parent, view, position, id) -> selectGame(mGames.get(position)));
        loadGames();
    }

    @SuppressLint("CheckResult")
    private void loadGames() {
        BmRequestClient.getInstance().getUserApi().getAllGame(MD5Util.getPublicParams())
                .compose(RxScheduler.FlowableIoOnMain())
                .subscribe(data -> {
                    if (data.getStatus() == 1 && data.getContent() != null) {
                        // The list is replaced only on status 1 with content; on failure the
                        // previous list stays.
                        mGames.clear();
                        mGames.addAll(data.getContent());
                        mAdapter.clear();
                        for (AppItemBean game : mGames) {
                            mAdapter.add(game.getName());
                        }
                    } else {
                        // The server's own message is preferred; the network error text covers an
                        // empty message.
                        ToastTools.showToast(this, TextUtils.isEmpty(data.getMsg()) ? getString(R.string.network_err) : data.getMsg());
                    }
                }, e -> ToastTools.showToast(this, getString(R.string.network_err)));
    }

    private void selectGame(AppItemBean game) {
        // When developer_release has no handler, the pick is dropped but the screen still closes.
        if (developer_release.msgHandler != null) {
            Message msg = developer_release.msgHandler.obtainMessage();
            msg.arg1 = 1;
            // arg1 1 marks a game pick; obj is the name and the id joined by "|", as in "Foo|12".
            msg.obj = game.getName() + "|" + game.getId();
            developer_release.msgHandler.sendMessage(msg);
        }
        finish();
    }
}
