/*
 * Shows a paged list of integral records, filtered by a direction string set through setType and
 * by a numeric integralType. initViews wires pull-to-refresh to page 1 and load-more to the next
 * page, then loads page 1. getData builds the query, and the presenter answers through
 * setIntegralDetail or onError. pageNum is shared state, advanced before a load-more and rolled
 * back by closeRefresh when the request fails. setIntegralType refetches from page 1 at once,
 * while setType only affects the next request.
 */
package com.drasalia.usercenter.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.arouter.log.ALog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drasalia.basecommonlib.base.SyvimexMvpFragment;
import com.drasalia.basecommonlib.bean.IntegralDetailBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.ToastTools;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.adapter.IntegralDetailAdapter;
import com.drasalia.usercenter.mvp.contract.IntegralDetailContract;
import com.drasalia.usercenter.mvp.presenter.IntegralDetailPresenter;

import java.util.List;
import java.util.Map;

public class IntegralDetailFragment extends SyvimexMvpFragment<IntegralDetailPresenter> implements IntegralDetailContract.View {


    private RecyclerView mRvRecord;
    private SmartRefreshLayout mSrl;
    private TextView mTvNotHint;
    private int pageNum = 1;
    private IntegralDetailAdapter adapter;
    private String type;
    /**
     * Zero means no category filter and is sent as an empty string.
     */
    private int integralType = 0;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void initViews() {
        super.initViews();
        mSrl = rootView.findViewById(R.id.srl);
        mRvRecord = rootView.findViewById(R.id.rv_record);
        mTvNotHint = rootView.findViewById(R.id.tv_not_hint);


        adapter = new IntegralDetailAdapter();
        mRvRecord.setAdapter(adapter);

        mSrl.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        });
        mSrl.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            getData();
        });

        getData();
    }

    /**
     * Changing the category restarts paging so the list is replaced instead of appended to.
     */
    public void setIntegralType(int integralType) {
        this.integralType = integralType;
        pageNum = 1;
        getData();
    }


    private void getData() {
        Map<String, Object> params = MD5Util.getPublicParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        //全部传空，其余传类型本身
        params.put("transFlag", TYPE_ALL.equals(type) ? "" : type);
        // 积分类型为0时传空
        params.put("integralType", integralType == 0 ? "" : String.valueOf(integralType));

        ALog.i("data:" + params);

        mPresenter.getIntegralDetail(params);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_record;
    }


    @Override
    public IntegralDetailPresenter initPresenter() {
        return new IntegralDetailPresenter();
    }

    private void closeRefresh(boolean b) {
        // A failed load-more steps the counter back, e.g. from 2 to 1, so the next load-more
        // retries that page; page 1 is never decremented.
        if (!b && pageNum > 1) {
            pageNum--;
        }
        mSrl.finishRefresh(b);
        mSrl.finishLoadMore(b);
    }

    public static final String TYPE_INCOME = "income";

    public static final String TYPE_EXPENDITURE = "expenditure";

    public static final String TYPE_ALL = "all";

    @Override
    public void setIntegralDetail(DataObject<List<IntegralDetailBean>> object) {
        if (1 == object.getStatus()) {
            closeRefresh(true);
            if (object.getContent() != null && object.getContent().size() > 0) {
                mSrl.setNoMoreData(false);
                mRvRecord.setVisibility(View.VISIBLE);
                mTvNotHint.setVisibility(View.GONE);
                // Page 1 replaces the adapter's rows, later pages append.
                if (pageNum == 1) {
                    adapter.setData(object.getContent());
                } else {
                    adapter.addData(object.getContent());
                }
            } else {
                // An empty first page swaps the list for the empty hint; an empty later page keeps
                // the shown rows.
                if (pageNum == 1) {
                    mRvRecord.setVisibility(View.GONE);
                    mTvNotHint.setVisibility(View.VISIBLE);
                }
                mSrl.setNoMoreData(true);
            }
        } else {
            // Falls back to the generic network error text when the server message is empty.
            ToastTools.showToast(TextUtils.isEmpty(object.getMsg()) ? getString(R.string.network_err) : object.getMsg());
            closeRefresh(false);
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        closeRefresh(false);
    }
}
