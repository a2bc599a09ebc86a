/*
 * Lists the user's orders page by page, ten per request, and opens OrderDetailActivity for a
 * tapped row. It supports pull-to-refresh and load-more, and shows loading, empty and error
 * states. initDatas asks the presenter for page 1 and setEvents wires the adapter and listeners.
 * Each answer comes back through getMyOrderListResponse, which replaces the rows for page 1 and
 * appends them for any later page. The adapter and the click handler share mContentBeanList, which
 * is only cleared and refilled in place. A PayResultSuccessEvent on the event bus reloads page 1.
 */
package com.lanberix.assistant.cloudphone.ui.activity.payorder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpActivity;
import com.lanberix.assistant.cloudphone.data.event.PayResultSuccessEvent;
import com.lanberix.assistant.cloudphone.mvp.contract.MyOrderContract;
import com.lanberix.assistant.cloudphone.mvp.presenter.MyOrderPresenter;
import com.lanberix.assistant.cloudphone.util.ArithUtil;
import com.lanberix.assistant.cloudphone.util.ClickFilter;
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.drasalia.basecommonlib.bean.cloudphone.MyOrderListInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/MyOrderActivity")
@DarkStatusBarTheme(true)
@Layout(R.layout.activity_my_order)
public class MyOrderActivity extends SyvimexMvpActivity<MyOrderPresenter> implements MyOrderContract.View {
    @BindView(R.id.status_view_order)
    StatusView myOrderStatusView;
    @BindView(R.id.smartRefreshLayout_order)
    SmartRefreshLayout myOrderSmartRefreshLayout;
    @BindView(R.id.recyclerview_order)
    RecyclerView myOrderRecyclerView;
    private BaseQuickAdapter<MyOrderListInfo.ContentBean,BaseViewHolder> mItemQuickAdapter;
    /**
     * Backing list of the adapter, created once in initDatas and never reassigned. Rows change by
     * clear and addAll on this same object, so the adapter and the click handler always index the
     * same data.
     */
    private List<MyOrderListInfo.ContentBean> mContentBeanList;
    /**
     * One-based number of the last page that arrived with rows. Load-more asks for the page after
     * it.
     */
    private int currentPage=1;

    @Override
    public void initDatas(JumpParameter parameter) {
        mContentBeanList = new ArrayList<>();
        // The status view shows a spinner until the first response picks the content, empty or
        // error view.
        myOrderStatusView.showLoadingView();
        mPresenter.getMyOrderList(currentPage,10);
    }

    @Override
    public void setEvents() {
        mItemQuickAdapter = new BaseQuickAdapter<MyOrderListInfo.ContentBean,BaseViewHolder>(R.layout.item_my_order,mContentBeanList) {

            @Override
            protected void convert(BaseViewHolder holder, MyOrderListInfo.ContentBean bean) {
                holder.setText(R.id.tv_order_name,"设备订单:  "+bean.getOrderName());
                holder.setText(R.id.tv_order_model,"订单类型:  "+bean.getOrderTypeName());
                holder.setText(R.id.tv_order_pay_status,bean.getPayStatusName());
                holder.setText(R.id.tv_order_time,"交易时间:  "+bean.getCreateTime());
                holder.setText(R.id.tv_order_number,"订单编号:  "+bean.getOrderNo());
                // A view holder is reused for other rows, so visibility is set in both branches.
                // Without the VISIBLE branch, a row that once hid its payment line would keep it
                // hidden for an order that has a channel.
                if(TextUtils.isEmpty(bean.getPayChannelName())){
                    holder.getView(R.id.tv_pay_way).setVisibility(View.GONE);
                    holder.setText(R.id.tv_pay_way,"支付方式:  ");
                }else{
                    holder.getView(R.id.tv_pay_way).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_pay_way,"支付方式:  "+bean.getPayChannelName());
                }
                // Concatenating with an empty string turns the numeric result of ArithUtil.div
                // into text for setText.
                holder.setText(R.id.tv_pay_amount,""+ArithUtil.div(100,bean.getAmount()));
                // Selected is true for every pay status other than 1. It is set on every bind so a
                // recycled row never keeps the previous order's state.
                holder.getView(R.id.tv_order_pay_status).setSelected(bean.getPayStatus()!=1);
            }
        };
        mItemQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When ClickFilter.filter() returns true the tap is dropped and no detail screen
            // opens.
            if(ClickFilter.filter()){
                return;
            }
            Intent intent=new Intent(this, OrderDetailActivity.class);
            // The position indexes mContentBeanList directly because the adapter was built on that
            // very list.
            intent.putExtra(OrderDetailActivity.ORDERNO,mContentBeanList.get(position).getOrderNo());
            startActivity(intent);
        });
        myOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myOrderRecyclerView.setAdapter(mItemQuickAdapter);
        myOrderSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Resetting to 1 makes the response clear the old rows instead of appending
            // duplicates.
            currentPage = 1;
            mPresenter.getMyOrderList(currentPage,10);

        });
        // the page counter only advances once the next page actually arrives
        myOrderSmartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // With currentPage 2 this asks for page 3. If page 3 comes back empty, currentPage
            // stays 2, so the next load-more asks for page 3 again.
            mPresenter.getMyOrderList(currentPage + 1,10);
        });
        myOrderStatusView.setOnEmptyViewConvertListener(holder -> {
            ImageView imageView = holder.getView(R.id.iv_default);
            Glide.with(me).load(R.mipmap.ic_def_order).into(imageView);
            ((TextView)holder.getView(R.id.tv_empty)).setText("没有订单记录哦");
        });
        myOrderStatusView.setOnErrorViewConvertListener(holder -> {
            holder.getView(R.id.tv_retry).setOnClickListener(v -> {
                // Retry repeats the first load: spinner, page 1, ten rows.
                myOrderStatusView.showLoadingView();
                currentPage = 1;
                mPresenter.getMyOrderList(currentPage, 10);
            });
        });
    }

    /**
     * Loading here is shown through myOrderStatusView, so this callback does nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public MyOrderPresenter initPresenter() {
        return  new MyOrderPresenter();
    }

    @Override
    public boolean initEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, so the presenter call and later view updates start from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessEventBus(PayResultSuccessEvent event){
        currentPage = 1;
        mPresenter.getMyOrderList(currentPage,10);
    }

    /**
     * The parameter shadows the field of the same name, so the field is reached through this.
     * Trace: page 1 with rows clears the list and adds them. Page 3 with rows sets currentPage to
     * 3 and appends. Any page after 1 that is empty or failed leaves the shown rows untouched.
     */
    @Override
    public void getMyOrderListResponse(int page, MyOrderListInfo mContentBeanList) {
        // Both indicators are stopped on every response, because it is not known here whether
        // refresh or load-more made the request.
        myOrderSmartRefreshLayout.finishRefresh();
        myOrderSmartRefreshLayout.finishLoadMore();
        if (mContentBeanList != null && mContentBeanList.getStatus() == 1) {
            if(mContentBeanList.getContent() != null && mContentBeanList.getContent().size()>0){
                if(page ==1){
                    this.mContentBeanList.clear();
                }else{
                    // Only a later page moves the counter. Page-1 callers already set currentPage
                    // to 1 before asking.
                    currentPage = page;
                }
                myOrderStatusView.showContentView();
                this.mContentBeanList.addAll(mContentBeanList.getContent());
                mItemQuickAdapter.notifyDataSetChanged();
            }else{
                // An empty later page only means there is no more data; the existing rows stay.
                if(page ==1) {
                    myOrderStatusView.showEmptyView();
                }
            }
        }else{
            // The error view replaces the list only for page 1; a failed load-more keeps the rows
            // already shown.
            if(page ==1){
                myOrderStatusView.showErrorView();
            }
        }
    }

    /**
     * Free-order list responses are not handled on this screen.
     */
    @Override
    public void getFreeOrderListResponse(int page, MyOrderListInfo mContentBeanList) {

    }

    /**
     * Errors reported through this callback leave the screen as it is.
     */
    @Override
    public void onError(Throwable e) { }

}
