/*
 * Shows the user's exchange records as a paged list with pull-to-refresh and load-more. initViews
 * sets up the list and the refresh layout, then requests page 1. Each request goes through the
 * presenter, which answers with setExchangeRecord or onError. The shared pageNum field drives
 * paging: refresh resets it to 1, load-more raises it, and closeRefresh steps it back one page
 * when a later page fails.
 */
package com.drasalia.usercenter.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.ExchangeRecordBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.ToastTools;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.adapter.ExchangeRecordAdapter;
import com.drasalia.usercenter.mvp.contract.ExchangeRecordContract;
import com.drasalia.usercenter.mvp.presenter.ExchangeRecordPresenter;

import java.util.List;
import java.util.Map;

@Route(path = "/user/ExchangeRecordActivity")
public class ExchangeRecordActivity extends SyvimexMvpActivity<ExchangeRecordPresenter> implements ExchangeRecordContract.View {

    private RecyclerView mRvRecord;
    private ExchangeRecordAdapter adapter;
    private TextView mTvNotHint;
    private SmartRefreshLayout mSrl;
    /**
     * The page most recently requested. It starts at 1, and closeRefresh never lowers it below 1.
     */
    private int pageNum = 1;

    @Override
    public int layoutId() {
        return R.layout.activity_exchange_record;
    }

    public static void jumpExchangeRecord(Context context) {
        Intent intent = new Intent(context, ExchangeRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {

        super.initViews();
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("兑换记录", "#000000");
        actionBar.getBackBtn().setOnClickListener(v -> finish());

        mRvRecord = findViewById(R.id.rv_record);
        adapter = new ExchangeRecordAdapter();
        mRvRecord.setAdapter(adapter);

        mTvNotHint = findViewById(R.id.tv_not_hint);
        mSrl = findViewById(R.id.srl);

        // Load-more raises the page before fetching so the response handler sees the new number.
        // Refresh resets it to 1 so the response replaces the adapter's data instead of appending.
        mSrl.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            getExchangeRecordData();
        });
        mSrl.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getExchangeRecordData();
        });

        getExchangeRecordData();
    }
    private void getExchangeRecordData(){
        // Each request sends the shared base parameters plus the page number and a fixed page size
        // of 10.
        Map<String, Object> params = MD5Util.getPublicParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);

        mPresenter.getExchangeRecord(params);
    }

    @Override
    public ExchangeRecordPresenter initPresenter() {
        return new ExchangeRecordPresenter();
    }

    @Override
    public void setExchangeRecord(DataObject<List<ExchangeRecordBean>> listDataObject) {
        // Status 1 counts as success. Any other status shows the server message, or the network
        // error text when that message is empty.
        if (1 == listDataObject.getStatus()) {
            closeRefresh(true);
            if (listDataObject.getContent() != null && listDataObject.getContent().size() > 0) {
                mSrl.setNoMoreData(false);
                mRvRecord.setVisibility(View.VISIBLE);
                mTvNotHint.setVisibility(View.GONE);
                // Page 1 replaces the list, so a refresh drops earlier pages; later pages are
                // appended.
                if (pageNum == 1) {
                    adapter.setData(listDataObject.getContent());
                } else {
                    adapter.addData(listDataObject.getContent());
                }
            } else {
                // An empty page 1 swaps the list for the empty hint. An empty later page keeps the
                // list and only marks that there is no more data.
                if (pageNum == 1 ) {
                    mRvRecord.setVisibility(View.GONE);
                    mTvNotHint.setVisibility(View.VISIBLE);
                }
                mSrl.setNoMoreData(true);
            }
        } else {
            ToastTools.showToast(TextUtils.isEmpty(listDataObject.getMsg()) ? getString(R.string.network_err) : listDataObject.getMsg());
            closeRefresh(false);
        }
    }

    private void closeRefresh(boolean finishSuccess) {
        // On failure a later page is stepped back. For example, a failed load of page 3 leaves
        // pageNum at 2, so the next load-more asks for page 3 again.
        if (!finishSuccess && pageNum > 1) {
            pageNum--;
        }
        // Both finishers are called because the activity does not record which gesture started the
        // request.
        mSrl.finishRefresh(finishSuccess);
        mSrl.finishLoadMore(finishSuccess);
    }

    @Override
    public void onError(Throwable throwable) {
        ToastTools.showToast(getString(R.string.network_err));
        closeRefresh(false);
    }
}
