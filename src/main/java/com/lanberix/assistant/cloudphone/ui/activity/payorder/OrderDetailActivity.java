/*
 * Shows one order, looked up by the order number passed under ORDERNO, and lets the user resume
 * paying an unpaid order. initDatas asks the presenter for the details, and
 * getOrderDetailInfoResponse fills the views and keeps the result in mOrderDetailInfo. The pay
 * button needs that result. It opens the payment URL and sets showBuyDialog. The next onResume
 * then asks the user whether they paid, and the answer triggers an order query whose result
 * arrives in showPayResult. A paid result opens PaySuccessActivity. A failed query after "paid"
 * posts PayResultSuccessEvent so the order list reloads, then closes the screen.
 */
package com.lanberix.assistant.cloudphone.ui.activity.payorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpActivity;
import com.lanberix.assistant.cloudphone.data.event.PayResultSuccessEvent;
import com.lanberix.assistant.cloudphone.mvp.contract.OrderDetailContract;
import com.lanberix.assistant.cloudphone.mvp.presenter.OrderDetailPresenter;
import com.lanberix.assistant.cloudphone.ui.activity.ProtocolWebViewActivity;
import com.lanberix.assistant.cloudphone.ui.dialog.BMDialogUtils;
import com.lanberix.assistant.cloudphone.ui.dialog.BmCommonDialog;
import com.lanberix.assistant.cloudphone.util.ArithUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.drasalia.basecommonlib.bean.cloudphone.OrderDetailInfo;
import com.drasalia.basecommonlib.bean.cloudphone.pay.PayResultBean;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@DarkStatusBarTheme(true)
@Layout(R.layout.activity_order_detail)
public class OrderDetailActivity extends SyvimexMvpActivity<OrderDetailPresenter> implements OrderDetailContract.View {
    /**
     * Intent extra key holding the order number; MyOrderActivity fills it when a row is tapped.
     */
    public final static String ORDERNO = "order_no";
    @BindView(R.id.tv_order_phoneNo)
    TextView orderPhoneNoTv;
    @BindView(R.id.tv_order_detail_no)
    TextView orderDetailNoTv;
    @BindView(R.id.tv_order_detail_name)
    TextView orderDetailNameTv;
    @BindView(R.id.tv_order_detail_create_time)
    TextView orderDetailCreateTimeTv;
    @BindView(R.id.tv_order_detail_pay_status)
    TextView orderDetailPayStatusTv;
    @BindView(R.id.tv_order_image)
    TextView orderImageTv;
    @BindView(R.id.tv_order_detail_pay_amount)
    TextView orderDetailPayAmountTv;
    @BindView(R.id.tv_continue_pay)
    TextView continuePayTv;
    @BindView(R.id.tv_order_phone_number)
    TextView numberTv;
    @BindView(R.id.tv_order_model)
    TextView orderModelTv;
    @BindView(R.id.ll_image)
    LinearLayout imageLl;
    @BindView(R.id.ll_devices_no)
    LinearLayout devicesNoLl;
    /**
     * Last detail response that had content. It stays null until one arrives, and the pay button
     * and the payment dialog both read it.
     */
    private OrderDetailInfo mOrderDetailInfo;
    /**
     * Set just before the payment page starts and cleared by the next onResume, so the
     * confirmation dialog shows once per trip to the payment page.
     */
    private boolean showBuyDialog;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public boolean initEventBus() {
        // False: this screen only posts to the event bus and receives nothing from it.
        return false;
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        // Order number given by the caller under ORDERNO.
        String id = getIntent().getStringExtra(ORDERNO);
        if(TextUtils.isEmpty(id)){
            finish();
        }
        mPresenter.getOrderDetailInfo(id);
    }

    @Override
    public void setEvents() {
        // throttleFirst lets the first tap in each one-second window through and drops the rest,
        // so a double tap opens the payment page only once.
        RxView.clicks(continuePayTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(a->{
                    if (mOrderDetailInfo == null||mOrderDetailInfo.getContent()==null) {
                        toast("获取订单详情失败");
                        return;
                    }
                    showBuyDialog = true;
                    Intent intent;
                    // Above API 23 the URL opens in the in-app ProtocolWebViewActivity with a url
                    // and a title extra. On 23 and below it goes to whatever app handles
                    // ACTION_VIEW for that URI.
                    if(Build.VERSION.SDK_INT>23){
                        intent = new Intent(this, ProtocolWebViewActivity.class);
                        intent.putExtra("url", mOrderDetailInfo.getContent().getPayUrl());
                        intent.putExtra("title", "支付");
                    }else {
                        intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(mOrderDetailInfo.getContent().getPayUrl());
                        intent.setData(content_url);
                    }
                    startActivity(intent);
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the flag and loaded details are needed because the dialog reads the order number
        // from mOrderDetailInfo. The flag is cleared on every resume, so ordinary returns to this
        // screen show nothing.
        if (showBuyDialog && mOrderDetailInfo != null) {
            showBuyDialog();
        }
        showBuyDialog = false;
    }

    @Override
    public void onError(Throwable e) {
        // Also closes the "查询订单中" loading dialog a failed query may have left open.
        dismissLoadingDialog();
        toast(getString(R.string.network_err));
    }

    @Override
    public void getOrderDetailInfoResponse(OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo != null && orderDetailInfo.getContent() != null) {
            mOrderDetailInfo = orderDetailInfo;
            orderDetailNoTv.setText(mOrderDetailInfo.getContent().getOrderNo());
            orderDetailNameTv.setText(mOrderDetailInfo.getContent().getOrderName());
            // The image row and device-number row are only switched to visible here, never hidden,
            // so with empty values they keep their layout default.
            if (!TextUtils.isEmpty(mOrderDetailInfo.getContent().getImageName())) {
                imageLl.setVisibility(View.VISIBLE);
                orderImageTv.setText(mOrderDetailInfo.getContent().getImageName());
            }
            orderModelTv.setText(mOrderDetailInfo.getContent().getBillingName());
            if (!TextUtils.isEmpty(mOrderDetailInfo.getContent().getPhoneNos())) {
                devicesNoLl.setVisibility(View.VISIBLE);
                orderPhoneNoTv.setText(mOrderDetailInfo.getContent().getPhoneNos());
            }
            // The empty-string prefix hands setText a String, so the count is never taken for a
            // string resource id, as a bare int would be.
            numberTv.setText("" + mOrderDetailInfo.getContent().getNum());
            orderDetailCreateTimeTv.setText(mOrderDetailInfo.getContent().getCreateTime());
            orderDetailPayStatusTv.setText("订单状态：" + mOrderDetailInfo.getContent().getPayStatusName());
            orderDetailPayAmountTv.setText("" + ArithUtil.div(100, mOrderDetailInfo.getContent().getAmount()));
            // The pay button appears only for pay status below 1; showPayResult treats status 1 as
            // paid.
            if (mOrderDetailInfo.getContent().getPayStatus()<1) {
                continuePayTv.setVisibility(View.VISIBLE);
            }
        } else {
            toast(getString(R.string.network_err));
        }
    }
    private void showBuyDialog() {
        // When the callback's which is 3, it shows a loading dialog and queries after 1000 ms with
        // isQuery true. Any other value queries at once with isQuery false. Only the true case
        // makes a failed result close the screen.
        final BmCommonDialog dialogTwoBtn = BMDialogUtils.getDialogTwoBtn(this, "温馨提示", "请确认本次交易支付状态！ ", "我没有支付", "已支付", (dialog, which) -> {
            if (3 == which) {
                showLoadingDialog("查询订单中...");
                runOnMainDelayed(() -> mPresenter.queryOrder(mOrderDetailInfo.getContent().getOrderNo(), true), 1000);
            } else {
                mPresenter.queryOrder(mOrderDetailInfo.getContent().getOrderNo(), false);
            }
        });
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must press one of
        // the two buttons.
        dialogTwoBtn.setCancelable(false);
        dialogTwoBtn.show();
    }

    @Override
    public void showPayResult(PayResultBean resultBean, boolean isQuery) {
        // Dismissed first so the loading dialog from the delayed query never outlives the answer.
        dismissLoadingDialog();
        // Paid means response status 1 and content pay status 1. The success screen then gets the
        // order number, the cost through the same ArithUtil.div as the amount view, and isReNewal
        // true when the order type is 1.
        if (resultBean != null && resultBean.getStatus() == 1 && resultBean.getContent().getPayStatus() == 1) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("orderNo", resultBean.getContent().getOrderNo());
            intent.putExtra("cost", ArithUtil.div(100,mOrderDetailInfo.getContent().getAmount()));
            intent.putExtra("isReNewal", mOrderDetailInfo.getContent().getOrderType() == 1);
            startActivity(intent);
            finish();
        } else {
            // With isQuery false a failed result changes nothing and the user stays on the detail
            // screen. With true, the screen toasts, makes MyOrderActivity reload page 1 through
            // the event, and closes.
            if (isQuery) {
                toast(getString(R.string.query_order_failed));
                EventBus.getDefault().post(new PayResultSuccessEvent());
                finish();
            }
        }
    }
}
