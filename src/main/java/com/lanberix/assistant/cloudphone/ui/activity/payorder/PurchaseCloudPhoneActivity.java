package com.lanberix.assistant.cloudphone.ui.activity.payorder;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpActivity;
import com.lanberix.assistant.cloudphone.data.event.HomeCloudPhoneListRefreshEvent;
import com.lanberix.assistant.cloudphone.mvp.contract.PurchaseCloudPhoneContract;
import com.lanberix.assistant.cloudphone.mvp.presenter.PurchaseCloudPhonePresenter;
import com.lanberix.assistant.cloudphone.ui.activity.ProtocolWebViewActivity;
import com.lanberix.assistant.cloudphone.ui.adapter.ImageListAdapter;
import com.lanberix.assistant.cloudphone.ui.adapter.PackageListAdapter;
import com.lanberix.assistant.cloudphone.ui.dialog.BMDialogUtils;
import com.lanberix.assistant.cloudphone.util.ArithUtil;
import com.lanberix.assistant.cloudphone.util.ClickFilter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneRechargeInfo;
import com.drasalia.basecommonlib.bean.cloudphone.pay.PayResultBean;
import com.drasalia.basecommonlib.bean.cloudphone.pay.SdkPayOrderBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Buys cloud phones, or renews one (RENEWAL_PHONE_ID): pick a model and a billing cycle, a count
 * and a pay channel, pay on the H5 page, then confirm the payment. A package that costs nothing is
 * a free trial.
 */
@DarkStatusBarTheme(true)
@Layout(R.layout.activity_purchase_cloud_phone)
public class PurchaseCloudPhoneActivity extends SyvimexMvpActivity<PurchaseCloudPhonePresenter> implements PurchaseCloudPhoneContract.View {
    /**
     * An int extra. Above 0 means renewing that phone, while 0 or absent means a new purchase.
     */
    public static final String RENEWAL_PHONE_ID = "renewalPhoneId";
    /**
     * The purchase count stays between 1 and MAX_NUMBER.
     */
    private static final int MAX_NUMBER = 10;

    @BindView(R.id.smartRefreshLayout_buy)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerview_model_level)
    RecyclerView modelRecyclerView;
    @BindView(R.id.recyclerview_cycle)
    RecyclerView mCycleRecyclerView;
    @BindView(R.id.rv_pay_channel)
    RecyclerView rvPayChannelRecyclerView;
    @BindView(R.id.ll_num)
    LinearLayout costNumLinearLayout;
    @BindView(R.id.ll_model)
    LinearLayout modelLl;
    @BindView(R.id.tv_number)
    TextView numberTextView;
    @BindView(R.id.tv_cost)
    TextView costTextView;
    @BindView(R.id.tv_title)
    TextView titleTextView;
    @BindView(R.id.tv_title_1)
    TextView titleTextView1;
    @BindView(R.id.tv_buy_number)
    TextView buyNumberTv;
    @BindView(R.id.textview_pay)
    TextView payTextView;
    @BindView(R.id.ll_expand)
    LinearLayout expandLl;
    @BindView(R.id.tv_expand_title)
    TextView expandTitleTv;
    @BindView(R.id.iv_expand_arrow)
    ImageView expandArrowIv;
    @BindView(R.id.ll_notify)
    LinearLayout notofyLl;
    @BindView(R.id.tv_devices_count)
    TextView devicesCountTv;
    @BindView(R.id.cb_qrcode)
    CheckBox cbQrcode;

    private int renewalPhoneId;
    private int number = 1;
    private final List<CloudPhoneRechargeInfo.ContentBean> models = new ArrayList<>();
    private final List<CloudPhoneRechargeInfo.ContentBean.BillingCycleListBean> cycles = new ArrayList<>();
    private final List<PayChannelBean> payChannels = new ArrayList<>();
    private ImageListAdapter modelAdapter;
    private PackageListAdapter cycleAdapter;
    private BaseQuickAdapter<PayChannelBean, BaseViewHolder> payChannelAdapter;
    private int payChannelPosition;
    private String orderNo;
    private boolean askPayResult;

    @Override
    public PurchaseCloudPhonePresenter initPresenter() {
        return new PurchaseCloudPhonePresenter();
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        renewalPhoneId = getIntent().getIntExtra(RENEWAL_PHONE_ID, 0);
        boolean renewal = renewalPhoneId > 0;
        titleTextView.setText(renewal ? "续费云手机" : "购买云手机");
        titleTextView1.setText(renewal ? "续费时长" : "选择套餐");
        costNumLinearLayout.setVisibility(renewal ? View.GONE : View.VISIBLE);
        modelLl.setVisibility(renewal ? View.GONE : View.VISIBLE);
        // Loads models and billing cycles. A renewalPhoneId of 0 asks for the purchase packages.
        mPresenter.rechargeCloudPhone(renewalPhoneId);
        Map<String, Object> params = new HashMap<>();
        params.put("productId", "35");
        params.put("statisticsNo", AppUtils.getTjId());
        mPresenter.getPayChannelList(params);
    }

    @Override
    public void setEvents() {
        mSmartRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads only the packages, not the pay channels.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.rechargeCloudPhone(renewalPhoneId));
        modelRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        modelAdapter = new ImageListAdapter(models);
        modelAdapter.setOnItemClickListener((adapter, view, position) -> selectModel(position));
        modelRecyclerView.setAdapter(modelAdapter);
        mCycleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cycleAdapter = new PackageListAdapter(cycles);
        cycleAdapter.setOnItemClickListener((adapter, view, position) -> {
            cycleAdapter.setSelectPosition(position);
            cycleAdapter.notifyDataSetChanged();
            showCost();
        });
        mCycleRecyclerView.setAdapter(cycleAdapter);
        rvPayChannelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        payChannelAdapter = new BaseQuickAdapter<PayChannelBean, BaseViewHolder>(R.layout.item_cloud_phone_pay_channel, payChannels) {
            @Override
            protected void convert(BaseViewHolder holder, PayChannelBean item) {
                holder.setText(R.id.tv_pay_channel_name, item.getPayButtonName());
                // The chosen channel is highlighted by its position in the list.
                holder.getView(R.id.tv_pay_channel_name).setSelected(getItemPosition(item) == payChannelPosition);
            }
        };
        payChannelAdapter.setOnItemClickListener((adapter, view, position) -> {
            payChannelPosition = position;
            payChannelAdapter.notifyDataSetChanged();
        });
        rvPayChannelRecyclerView.setAdapter(payChannelAdapter);
        payTextView.setOnClickListener(v -> pay());
        showNumber();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_add) {
            // Clamped, so extra taps at 10 or 1 only redraw.
            if (number < MAX_NUMBER) number++;
            showNumber();
        } else if (id == R.id.iv_sub) {
            if (number > 1) number--;
            showNumber();
        } else if (id == R.id.ll_expand) {
            boolean expanded = notofyLl.getVisibility() == View.VISIBLE;
            notofyLl.setVisibility(expanded ? View.GONE : View.VISIBLE);
            // The arrow turns 180 while the notice is open.
            expandArrowIv.setRotation(expanded ? 0 : 180);
        } else if (id == R.id.tv_connect_custom) {
            AppUtils.jumpQQServer(this);
        }
    }

    /**
     * Replaces the cycles with those of the chosen model and selects the first one. An
     * out-of-range position or a model with no cycles leaves the list empty and the cost blank.
     */
    private void selectModel(int position) {
        modelAdapter.setSelectPosition(position);
        modelAdapter.notifyDataSetChanged();
        cycles.clear();
        if (position < models.size() && models.get(position).getBillingCycleList() != null) {
            cycles.addAll(models.get(position).getBillingCycleList());
        }
        cycleAdapter.setSelectPosition(0);
        cycleAdapter.notifyDataSetChanged();
        showCost();
    }

    private void showNumber() {
        numberTextView.setText(String.valueOf(number));
        buyNumberTv.setText("购买数量：" + number);
        devicesCountTv.setText(renewalPhoneId > 0 ? "续费 1 台" : "共 " + number + " 台");
        showCost();
    }

    private CloudPhoneRechargeInfo.ContentBean.BillingCycleListBean selectedCycle() {
        // Position 0 is assumed before setEvents has built the adapter.
        int position = cycleAdapter == null ? 0 : cycleAdapter.getSelectPosition();
        return position < cycles.size() ? cycles.get(position) : null;
    }

    private void showCost() {
        CloudPhoneRechargeInfo.ContentBean.BillingCycleListBean cycle = selectedCycle();
        if (cycle == null) {
            costTextView.setText("");
            return;
        }
        // A renewal always counts one phone, whatever the count shows.
        int count = renewalPhoneId > 0 ? 1 : number;
        // The total is discount price × count, e.g. 3 phones at price P give ArithUtil.div(100,
        // 3P). showPayResult computes the same figure.
        costTextView.setText("￥" + ArithUtil.div(100, (double) cycle.getDiscountPrice() * count));
        // A zero price turns the button into the free trial.
        payTextView.setText(cycle.getDiscountPrice() == 0 ? "免费试用" : "立即支付");
    }

    private void pay() {
        if (ClickFilter.filter()) return;
        CloudPhoneRechargeInfo.ContentBean.BillingCycleListBean cycle = selectedCycle();
        if (cycle == null) {
            toast("请选择套餐");
            return;
        }
        // The trial needs no pay channel. renewalPhoneId is 0 for a new phone.
        if (cycle.getDiscountPrice() == 0) {
            mPresenter.freeTrial(renewalPhoneId, data -> {
                if (data != null && data.getStatus() == 1) {
                    toast("试用已开通");
                    // Tells the home list to reload, so the trial phone appears.
                    EventBus.getDefault().post(new HomeCloudPhoneListRefreshEvent());
                    finish();
                } else {
                    toast(data == null ? getString(R.string.network_err) : data.getMsg());
                }
            });
            return;
        }
        // Guards the get(payChannelPosition) below against an empty list.
        if (payChannels.isEmpty()) {
            toast("暂无可用的支付方式");
            return;
        }
        // Dismissed in showCreateOrderResult or onError.
        showLoadingDialog("创建订单中...");
        // A renewal orders quantity 1 with its phone id as text. A purchase orders the chosen
        // count with no phone id.
        mPresenter.createCloudPhoneOrder(payChannels.get(payChannelPosition).getIdentification(), cycle.getId(),
                renewalPhoneId > 0 ? 1 : number, renewalPhoneId > 0 ? String.valueOf(renewalPhoneId) : null);
    }

    @Override
    public void rechargeCloudResponse(CloudPhoneRechargeInfo info) {
        mSmartRefreshLayout.finishRefresh();
        // On failure, the models already shown are kept.
        if (info == null || info.getStatus() != 1 || info.getContent() == null) {
            toast(info == null ? getString(R.string.network_err) : info.getMsg());
            return;
        }
        models.clear();
        models.addAll(info.getContent());
        selectModel(0);
    }

    @Override
    public void setPayChannelList(DataObject<List<PayChannelBean>> dataObject) {
        payChannels.clear();
        if (dataObject != null && dataObject.getContent() != null) {
            payChannels.addAll(dataObject.getContent());
        }
        // Every reload selects the first channel, so the index never points past the list.
        payChannelPosition = 0;
        payChannelAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCreateOrderResult(SdkPayOrderBean bean) {
        dismissLoadingDialog();
        if (bean == null || bean.status != 1 || bean.content == null) {
            toast(bean == null ? getString(R.string.network_err) : bean.msg);
            return;
        }
        // Both are set before the pay page opens, because onResume uses them to ask about this
        // order.
        orderNo = bean.content.orderNo;
        askPayResult = true;
        Intent intent = new Intent(this, ProtocolWebViewActivity.class);
        intent.putExtra("url", bean.content.payUrl);
        intent.putExtra("title", "支付");
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from the pay page: ask whether it was paid, then check with the server
        if (askPayResult && orderNo != null) {
            // Cleared first, so the dialog appears only once per order.
            askPayResult = false;
            BMDialogUtils.getDialogTwoBtn(this, "温馨提示", "请确认本次交易支付状态！ ", "我没有支付", "已支付", (dialog, which) ->
                    mPresenter.queryOrder(orderNo, which == 3)).show();
        }
    }

    @Override
    public void showPayResult(PayResultBean payResultBean, boolean showResult) {
        // Paid only with status 1, content present and a pay status of 1.
        if (payResultBean != null && payResultBean.getStatus() == 1 && payResultBean.getContent() != null
                && payResultBean.getContent().getPayStatus() == 1) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("orderNo", payResultBean.getContent().getOrderNo());
            CloudPhoneRechargeInfo.ContentBean.BillingCycleListBean cycle = selectedCycle();
            int count = renewalPhoneId > 0 ? 1 : number;
            // Recomputed from the current selection with the same formula as showCost.
            intent.putExtra("cost", cycle == null ? 0 : ArithUtil.div(100, (double) cycle.getDiscountPrice() * count));
            intent.putExtra("isReNewal", renewalPhoneId > 0);
            startActivity(intent);
            finish();
        } else if (showResult) {
            toast(getString(R.string.query_order_failed));
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable e) {
        dismissLoadingDialog();
    }
}
