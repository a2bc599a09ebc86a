package com.lanberix.assistant.cloudphone.ui.activity.payorder;

import static com.lanberix.assistant.cloudphone.CloudTestSupport.start;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.bean.cloudphone.pay.SdkPayOrderBean;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.cloudphone.mvp.model.PurchaseCloudPhoneModel;
import com.lanberix.assistant.cloudphone.ui.activity.ProtocolWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My orders lists a new order; its detail shows it unpaid and "continue paying" opens its pay page. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Test
    public void orderIsListedAndItsDetailOffersPayment() throws Exception {
        start();
        SdkPayOrderBean order = new PurchaseCloudPhoneModel()
                .createCloudPhoneOrder("alipay", 2, 2, null).blockingFirst();
        String orderNo = order.content.orderNo;

        // "my orders" of the mine tab goes by its route
        ARouter.getInstance().build("/app/MyOrderActivity").navigation();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), open.getComponent().getClassName());
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, open).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerview_order);
        waitFor("newest order first", () -> list.findViewHolderForAdapterPosition(0) != null && ("订单编号:  " + orderNo).equals(
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_number)).getText().toString()));
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detailIntent = shadowOf(orders).getNextStartedActivity();
        assertEquals(orderNo, detailIntent.getStringExtra(OrderDetailActivity.ORDERNO));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup().get();
        TextView status = detail.findViewById(R.id.tv_order_detail_pay_status);
        waitFor("order detail", () -> "订单状态：待支付".equals(status.getText().toString()));
        assertEquals(orderNo, ((TextView) detail.findViewById(R.id.tv_order_detail_no)).getText().toString());
        View continuePay = detail.findViewById(R.id.tv_continue_pay);
        assertEquals(View.VISIBLE, continuePay.getVisibility());
        Screens.tap(continuePay);
        Intent payPage = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProtocolWebViewActivity.class.getName(), payPage.getComponent().getClassName());
        assertEquals(order.content.payUrl, payPage.getStringExtra("url"));
    }
}
