/*
 * Shows income records in one of two contexts chosen by type. One is the income detail page, whose
 * single-report and promotion tabs are switched by mode 0 and 1. Any other type is treated as the
 * withdrawal page's integral income. getData routes the request by type and mode, and the
 * presenter answers through setIncomeDetailList or setIncomePromoteList, which fill the header
 * totals and the adapter. pageNum is shared by refresh, load-more, tab changes and closeRefresh,
 * which rolls it back after a failed request. type must be set before initViews, since it picks
 * the tab listeners and header layout.
 */
package com.drasalia.usercenter.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drasalia.basecommonlib.base.SyvimexMvpFragment;
import com.drasalia.basecommonlib.bean.IncomeDetailBean;
import com.drasalia.basecommonlib.bean.IncomePromoteBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.ToastTools;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.adapter.IncomeDetailAdapter;
import com.drasalia.usercenter.mvp.contract.IncomeContract;
import com.drasalia.usercenter.mvp.presenter.IncomePresenter;

import java.util.List;
import java.util.Map;

public class PromoteIncomeFragment extends SyvimexMvpFragment<IncomePresenter> implements IncomeContract.View, View.OnClickListener {


    private TextView mTvIntegralTotal;
    private TextView mTvIntegral;
    private RecyclerView mRvRecord;
    private TextView mTvNotHint;
    private SmartRefreshLayout mSrl;
    private RelativeLayout rlAloneIncome;
    private IncomeDetailAdapter adapter;
    private TextView tvIntegralHint;
    private TextView tvTotalIncome;
    private TextView tvIncome;
    private TextView tvSharePeople;
    /**
     * 0 selects single-report income and 1 promotion income; setIncomeDetailList also handles
     * other values, such as 2, by writing tvTotalIncome instead.
     */
    private int mode;
    private int pageNum = 1;
    /**
     * Defaults to an empty string so the type.equals checks in initViews and checkHead work even
     * if setType was never called; an empty type behaves as the withdrawal page.
     */
    private String type = "";
    private LinearLayout llHead;
    private LinearLayout llIntegral;

    /**
     * Resets to page 1 and reloads; the adapter check covers calls made before initViews, and
     * getData itself returns while there is no presenter. Tab backgrounds are not touched here,
     * unlike changeMode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (adapter != null) {
            adapter.setMode(mode);
        }
        pageNum = 1;
        getData();
    }

    @Override
    public IncomePresenter initPresenter() {
        return new IncomePresenter();
    }

    public static final String TYPE_INCOME_ALONE = "incomeAlone";//提现页的积分收益
    public static final String TYPE_INCOME_DETAIL = "incomeDetail";//收益明细页面

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void initViews() {
        super.initViews();
        mTvIntegralTotal = rootView.findViewById(R.id.tv_integral_total);
        mTvIntegral = rootView.findViewById(R.id.tv_integral);

        mRvRecord = rootView.findViewById(R.id.rv_record);
        adapter = new IncomeDetailAdapter();
        adapter.setMode(mode);
        mRvRecord.setAdapter(adapter);

        mTvNotHint = rootView.findViewById(R.id.tv_not_hint);

        mSrl = rootView.findViewById(R.id.srl);
        rlAloneIncome = rootView.findViewById(R.id.rl_alone_income);
        rlAloneIncome.setOnClickListener(this);
        tvIntegralHint = rootView.findViewById(R.id.tv_integral_hint);
        tvTotalIncome = rootView.findViewById(R.id.tv_total_income);
        tvIncome = rootView.findViewById(R.id.tv_income);
        tvSharePeople = rootView.findViewById(R.id.tv_share_people);
        llIntegral = rootView.findViewById(R.id.ll_integral);
        llHead = rootView.findViewById(R.id.ll_head);


        // Only the detail page gets tab click handlers and shows the promote tab bar.
        if (type.equals(TYPE_INCOME_DETAIL)) {
            tvIncome.setOnClickListener(this);
            tvSharePeople.setOnClickListener(this);
            rootView.findViewById(R.id.ll_promote).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.ll_promote).setVisibility(View.GONE);
        }


        checkHead();

        setPromoteMode(mode);

        mSrl.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        });
        mSrl.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            getData();
        });

        // changeMode makes the first request, so initViews needs no separate getData call; it also
        // hides the integral header until a response arrives.
        changeMode(mode);
    }

    private void setPromoteMode(int mode) {
        // Mode 0 highlights the single-report tab; every other mode highlights the promotion tab.
        if (mode == 0) {
            tvIncome.setBackgroundResource(R.drawable.bm_shape_bg_color_yellow_r17);
            tvSharePeople.setBackgroundResource(R.drawable.shape_bg_c4c4c4_r13_frame);
        } else {
            tvIncome.setBackgroundResource(R.drawable.shape_bg_c4c4c4_r13_frame);
            tvSharePeople.setBackgroundResource(R.drawable.bm_shape_bg_color_yellow_r17);
        }
    }

    private void checkHead() {
        // The breakdown line shows only on the detail page in mode 0; the hint text shows only
        // outside the detail page.
        if (type.equals(TYPE_INCOME_DETAIL)) {//收益明细
            tvIntegralHint.setVisibility(View.GONE);
            if (mode == 0) {
                mTvIntegral.setVisibility(View.VISIBLE);
            } else {
                mTvIntegral.setVisibility(View.GONE);
            }
        } else {
            tvIntegralHint.setVisibility(View.VISIBLE);
            mTvIntegral.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // Skips the request while no presenter is attached, which lets setMode run early.
        if (null == mPresenter) {
            return;
        }

        Map<String, Object> params = MD5Util.getPublicParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        // Routing example: the detail page in mode 0 sends transType 1 to the detail list, the
        // detail page in mode 1 asks for the promote list without transType, and any other type
        // sends transType 4 to the detail list whatever the mode.
        if (TYPE_INCOME_DETAIL.equals(type)) {
            if (mode == 0) {
                params.put("transType", 1);//单报收益
                //收益明细
                mPresenter.getIncomeDetailList(params);
            } else {
                //推广收益
                mPresenter.getIncomePromoteList(params);
            }
        } else {
            //用户积分记录
            params.put("transType", 4);
            //提现页积分收益
            mPresenter.getIncomeDetailList(params);
        }
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_income_detail;
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_income) {//单报收益
            changeMode(0);
        } else if (i == R.id.tv_share_people) {//推广收益
            changeMode(1);
        }
    }

    /**
     * Resets paging and hides the integral header and breakdown, which setIncomeDetailList shows
     * again only after a non-empty page.
     */
    private void changeMode(int mode) {
        this.mode = mode;
        setPromoteMode(mode);
        llIntegral.setVisibility(View.GONE);
        mTvIntegral.setVisibility(View.GONE);
        pageNum = 1;
        getData();
    }


    @Override
    public void setIncomeDetailList(DataObject<IncomeDetailBean> object) {
        if (1 == object.getStatus()) {
            closeRefresh(true);
            // The adapter mode is synced on each response, so rows render for the mode current
            // when the answer arrives.
            adapter.setMode(mode);
            if (object.getContent() != null && object.getContent().getIntegralUserVos() != null && object.getContent().getIntegralUserVos().size() > 0) {
                mSrl.setNoMoreData(false);
                // Modes 0 and 1 fill the total and the binding/withdrawable breakdown; any other
                // mode writes only the total-income label.
                if (mode == 0 || mode == 1) {
                    mTvIntegralTotal.setText(String.valueOf(object.getContent().getTotalIntegral()));
                    mTvIntegral.setText("绑定积分：" + object.getContent().getBindingIntegral() + " 可提现积分：" + object.getContent().getWithdrawalIntegral());//单报数据
                } else {
                    tvTotalIncome.setText("总收益：" + object.getContent().getTotalIntegral());//任务积分加提现页积分收益
                }
                mRvRecord.setVisibility(View.VISIBLE);
                mTvNotHint.setVisibility(View.GONE);
                if (pageNum == 1) {
                    // Page 1 replaces the rows and passes type to the adapter; later pages only
                    // append.
                    adapter.setData(object.getContent().getIntegralUserVos(), type);
                } else {
                    adapter.addData(object.getContent().getIntegralUserVos());
                }
                if (TYPE_INCOME_DETAIL.equals(type)) {
                    // Made visible first, then checkHead hides it again unless mode is 0.
                    mTvIntegral.setVisibility(View.VISIBLE);
                    checkHead();
                }
                llIntegral.setVisibility(View.VISIBLE);
            } else {
                if (pageNum == 1) {
                    // With an empty first page in mode 2 the total is still shown, with the
                    // integral unit appended.
                    if (mode == 2 && object.getContent() != null) {//没有数据时显示总收益
                        tvTotalIncome.setText("总收益：" + object.getContent().getTotalIntegral() + "积分");//任务积分加提现页积分收益
                    }
                    mRvRecord.setVisibility(View.GONE);
                    mTvNotHint.setVisibility(View.VISIBLE);
                }
                mSrl.setNoMoreData(true);
            }
        } else {
            ToastTools.showToast(TextUtils.isEmpty(object.getMsg()) ? getString(R.string.network_err) : object.getMsg());
            closeRefresh(false);
        }
    }

    @Override
    public void setIncomePromoteList(DataObject<List<IncomePromoteBean>> object) {
        if (1 == object.getStatus()) {
            closeRefresh(true);
            if (object.getContent() != null && object.getContent().size() > 0) {
                mSrl.setNoMoreData(false);
                // The promote list header is shown with a non-empty page and hidden with an empty
                // first page.
                llHead.setVisibility(View.VISIBLE);
                mRvRecord.setVisibility(View.VISIBLE);
                mTvNotHint.setVisibility(View.GONE);
                adapter.setMode(mode);
                if (pageNum == 1) {
                    adapter.setData(object.getContent(), type);
                } else {
                    adapter.addData(object.getContent());
                }
            } else {
                if (pageNum == 1) {
                    mRvRecord.setVisibility(View.GONE);
                    mTvNotHint.setVisibility(View.VISIBLE);
                    llHead.setVisibility(View.GONE);
                }
                mSrl.setNoMoreData(true);
            }
        } else {
            // Uses the fragment's toast, while the detail branch uses ToastTools; both fall back
            // to the network error text on an empty message.
            toast(TextUtils.isEmpty(object.getMsg()) ? getString(R.string.network_err) : object.getMsg());
            closeRefresh(false);
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        closeRefresh(false);
    }


    private void closeRefresh(boolean b) {
        // A failed request past page 1 rolls the counter back, e.g. 3 to 2; both finish calls run
        // since either gesture may be pending.
        if (!b && pageNum > 1) {
            pageNum--;
        }
        mSrl.finishRefresh(b);
        mSrl.finishLoadMore(b);
    }
}
