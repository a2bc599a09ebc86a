/*
 * Shows the user's activation records as a paged list with pull-to-refresh and load-more.
 * setEvents wires both gestures, attaches the adapter and asks for page 1. Every request goes
 * through getActivationRecord to the presenter, and the result comes back in setActivationRecord.
 * The shared pagerNum field tells that callback whether to replace the list or append to it, so
 * each gesture must update pagerNum before it sends its request. hideLoading also stops any
 * refresh or load-more animation that is running.
 */
package com.drasalia.usercenter.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.ActivationRecordBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.adapter.ActivationRecordAdapter;
import com.drasalia.usercenter.mvp.contract.ActivationRecordContract;
import com.drasalia.usercenter.mvp.presenter.ActivationRecordPresenter;

import java.util.ArrayList;
import java.util.Map;

public class ActivationRecordActivity extends SyvimexMvpActivity<ActivationRecordPresenter> implements ActivationRecordContract.View{

    private SmartRefreshLayout srl;
    private BaseActionBar actionBar;
    private RecyclerView rvRecord;
    private ActivationRecordAdapter adapter;
    /**
     * Current page, starting at 1. Refresh resets it to 1 and load-more increments it before
     * requesting, and setActivationRecord reads it to choose between replacing and appending rows.
     */
    private int pagerNum = 1;
    private TextView tvHint;

    public static void startRecord(Context context) {
        Intent intent = new Intent(context, ActivationRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivationRecordPresenter initPresenter() {
        return new ActivationRecordPresenter();
    }

    @Override
    public void setActivationRecord(DataObject<ArrayList<ActivationRecordBean>> data) {
        // The loading dialog and refresh spinners are stopped first, so they close on every
        // outcome below, including an empty page.
        hideLoading();
        // A null content list counts as the end of the data: load-more is disabled and the rows
        // already shown stay as they are.
        if (data.getContent() == null) {
            srl.setNoMoreData(true);
        } else {
            if (data.getContent().size() == 0) {
                // The empty-state hint replaces the list only on page 1. For example, if page 3
                // comes back empty, the rows from pages 1 and 2 stay visible and only load-more is
                // turned off.
                if (pagerNum == 1) {
                    rvRecord.setVisibility(View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                }
                srl.setNoMoreData(true);
            } else {
                rvRecord.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
                // Page 1 replaces the adapter's rows, and later pages are appended after them.
                if (pagerNum == 1) {
                    adapter.setData(data.getContent());
                } else {
                    adapter.addData(data.getContent());
                }
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
        closeRefresh();
    }

    public void closeRefresh() {
        // Both are finished because the request may have come from either gesture.
        srl.finishLoadMore();
        srl.finishRefresh();
    }

    @Override
    public void initViews() {
        super.initViews();
        srl = findViewById(R.id.srl);
        actionBar = findViewById(R.id.action_bar);
        rvRecord = findViewById(R.id.rv_record);
        tvHint = findViewById(R.id.tv_hint);
    }

    @Override
    public void setEvents() {
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.setMiddleTitle(R.string.activation_record, "#000000");
        srl.setOnLoadMoreListener(refreshLayout -> {
            // The increment comes before the request, so page 2 is fetched after the first
            // load-more.
            pagerNum++;
            getActivationRecord(pagerNum);
        });
        srl.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the result replace the list instead of appending to it.
            pagerNum = 1;
            getActivationRecord(pagerNum);
        });
        // The adapter is attached before the first request because setActivationRecord writes into
        // it.
        adapter = new ActivationRecordAdapter();
        rvRecord.setAdapter(adapter);
        getActivationRecord(pagerNum);
    }

    /**
     * Adds the page number and a fixed page size of 10 to the shared request parameters. The
     * parameter shadows the field of the same name.
     */
    private void getActivationRecord(int pagerNum) {
        Map<String, Object> params = MD5Util.getPublicParams();
        params.put("pageNum", pagerNum);
        params.put("pageSize", 10);
        mPresenter.getActivationRecord(params);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_activation_record;
    }

}
