/*
 * Shows a paged list of exchange records filtered by a use status that the type string selects.
 * initViews builds the adapter, wires pull-to-refresh to reload page 1 and load-more to fetch the
 * next page, then loads page 1. getData hands the page and status to the presenter, whose answer
 * arrives in setExchange or onError. pageNum is shared by all of these: it moves before a request
 * and closeRefresh moves it back when that request fails. setType has to be called before
 * initViews, since both the adapter and the status filter read type.
 */
package com.drasalia.usercenter.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drasalia.basecommonlib.base.SyvimexMvpFragment;
import com.drasalia.basecommonlib.bean.ExchangeStateBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.adapter.ExchangeAdapter;
import com.drasalia.usercenter.mvp.contract.MyExchangeContract;
import com.drasalia.usercenter.mvp.presenter.MyExchangePresenter;

import java.util.List;
import java.util.Map;

public class ExchangeFragment extends SyvimexMvpFragment<MyExchangePresenter> implements MyExchangeContract.View {


    private SmartRefreshLayout mSrl;
    private RecyclerView mRvRecord;
    private TextView mTvNotHint;
    /**
     * Set through setType; only TYPE_CONVERTIBLE selects status 1, and any other value, null
     * included, selects status 2.
     */
    private String type;

    public static final String TYPE_CONVERTIBLE = "Convertible";
    public static final String TYPE_REDEEMED = "Redeemed";

    private int pageSize = 10;
    private int pageNum = 1;
    private ExchangeAdapter adapter;

    @Override
    public MyExchangePresenter initPresenter() {
        return new MyExchangePresenter();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void initViews() {
        super.initViews();
        rootView.setBackgroundColor(getResources().getColor(R.color.white));
        mSrl = rootView.findViewById(R.id.srl);
        mRvRecord = rootView.findViewById(R.id.rv_record);
        mTvNotHint = rootView.findViewById(R.id.tv_not_hint);

        // The adapter receives type once here, so a later setType reaches the request filter but
        // not the adapter.
        adapter = new ExchangeAdapter(type);
        mRvRecord.setAdapter(adapter);

        mSrl.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        });
        mSrl.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request; if it fails, closeRefresh steps it back so the next
            // load-more asks for the same page again.
            pageNum++;
            getData();
        });

        getData();


    }

    private void getData() {
        Map<String, Object> params = MD5Util.getPublicParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        //使用状态（1-可使用、2-已使用）
        params.put("useStatus", TYPE_CONVERTIBLE.equals(type) ? 1 : 2);
        mPresenter.getExchange(params);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        closeRefresh(false);
    }

    /**
     * On failure past page 1 the page counter is rolled back, for example from 3 to 2; both finish
     * calls run because either a refresh or a load-more may be pending.
     */
    private void closeRefresh(boolean b) {
        if (!b && pageNum > 1) {
            pageNum--;
        }
        mSrl.finishRefresh(b);
        mSrl.finishLoadMore(b);
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_record;
    }


    @Override
    public void setExchange(DataObject<List<ExchangeStateBean>> object) {
        if (1 == object.getStatus()) {
            closeRefresh(true);
            if (object.getContent() != null && object.getContent().size() > 0) {
                mSrl.setNoMoreData(false);
                mRvRecord.setVisibility(View.VISIBLE);
                mTvNotHint.setVisibility(View.GONE);
                if (pageNum == 1) {
                    adapter.setData(object.getContent());
                } else {
                    adapter.addData(object.getContent());
                }
            } else {
                // An empty later page keeps the rows already shown and only stops further
                // load-more.
                if (pageNum == 1) {
                    mRvRecord.setVisibility(View.GONE);
                    mTvNotHint.setVisibility(View.VISIBLE);
                }
                mSrl.setNoMoreData(true);
            }
        } else {
            toast(TextUtils.isEmpty(object.getMsg()) ? getString(R.string.network_err) : object.getMsg());
            closeRefresh(false);
        }
    }
}
