/*
 * Screen that lists developer levels. initViews attaches a DeveloperLevelAdapter to the
 * RecyclerView, styles the action bar and then asks DeveloperLevelPresenter for the level info.
 * The answer comes back in setDeveloperLevelInfo, which passes the list to the adapter or toasts
 * the error. jumpLevel is the static entry that opens the screen from any Context.
 */
package com.lanberix.developerlibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.developerlibrary.R;
import com.lanberix.developerlibrary.adapter.DeveloperLevelAdapter;
import com.lanberix.developerlibrary.mvp.contract.DeveloperLevelContract;
import com.lanberix.developerlibrary.mvp.presenter.DeveloperLevelPresenter;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.LevelBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.widget.BaseActionBar;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class DeveloperLevelActivity extends SyvimexMvpActivity<DeveloperLevelPresenter> implements DeveloperLevelContract.View {


    /**
     * Created in initViews and filled by setDeveloperLevelInfo whenever a successful result
     * arrives.
     */
    private DeveloperLevelAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();
        RecyclerView rvLevel = findViewById(R.id.rv_level);
        adapter = new DeveloperLevelAdapter();
        rvLevel.setAdapter(adapter);
        //左上角返回按钮点击事件
        BaseActionBar baseActionBar = findViewById(R.id.action_bar);
        baseActionBar.setActionBarBackgroundColor("#ffffff");
        baseActionBar.setBackBtnResource(R.drawable.back_black);
        baseActionBar.setMiddleTitle(R.string.developer_level_info, "#000000");
        baseActionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request is sent last, after the adapter is attached, so a result always has an
        // adapter to fill.
        mPresenter.getDeveloperLevelInfo(MD5Util.getPublicParams());
    }


    /**
     * Opens the screen with a plain explicit intent that carries no extras.
     */
    public static void jumpLevel(Context context) {
        Intent intent = new Intent(context, DeveloperLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_developer_level;
    }

    @Override
    public void setDeveloperLevelInfo(@Nullable DataObject<ArrayList<LevelBean>> result) {

        // Status 1 hands the returned list to the adapter. Any other status toasts the server
        // message, or the network error string when that message is empty.
        if (result.getStatus() == 1) {
            adapter.setData(result.getContent());
        } else {
            toast(TextUtils.isEmpty(result.getMsg()) ? getString(R.string.network_err) : result.getMsg());
        }
    }

    @Override
    public DeveloperLevelPresenter initPresenter() {
        return new DeveloperLevelPresenter();
    }
}
