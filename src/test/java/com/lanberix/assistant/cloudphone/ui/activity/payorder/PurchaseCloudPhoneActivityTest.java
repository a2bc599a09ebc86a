package com.lanberix.assistant.cloudphone.ui.activity.payorder;

import static com.lanberix.assistant.cloudphone.CloudTestSupport.device;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.start;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.bean.cloudphone.pay.PayResultBean;
import com.drasalia.basecommonlib.bean.cloudphone.pay.SdkPayOrderBean;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.cloudphone.mvp.model.PurchaseCloudPhoneModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The purchase page's free package opens a trial device; a paid renewal order is created and answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseCloudPhoneActivityTest {

    @Test
    public void freeTrialAddsDeviceAndPaidRenewalStaysUnpaid() throws Exception {
        start();
        CloudPhoneInfo.ContentBean device = device();
        int before = devices();

        PurchaseCloudPhoneActivity buy = Robolectric.buildActivity(PurchaseCloudPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseCloudPhoneActivity.class)).setup().get();
        RecyclerView cycles = buy.findViewById(R.id.recyclerview_cycle);
        TextView pay = buy.findViewById(R.id.textview_pay);
        waitFor("packages", () -> cycles.getAdapter().getItemCount() == 2 && "免费试用".equals(pay.getText().toString()));
        Screens.tap(pay);
        waitFor("trial device", () -> devices() == before + 1);
        waitFor("page closed", buy::isFinishing);

        // a renewal offers the paid package only; its order is created with a pay address and is not paid
        PurchaseCloudPhoneActivity renew = Robolectric.buildActivity(PurchaseCloudPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseCloudPhoneActivity.class)
                        .putExtra(PurchaseCloudPhoneActivity.RENEWAL_PHONE_ID, device.getCloudPhoneId())).setup().get();
        RecyclerView renewCycles = renew.findViewById(R.id.recyclerview_cycle);
        waitFor("renewal packages", () -> renewCycles.getAdapter().getItemCount() == 1);
        assertEquals("立即支付", ((TextView) renew.findViewById(R.id.textview_pay)).getText().toString());

        PurchaseCloudPhoneModel model = new PurchaseCloudPhoneModel();
        SdkPayOrderBean order = model.createCloudPhoneOrder("alipay", 2, 1, String.valueOf(device.getCloudPhoneId())).blockingFirst();
        assertEquals(1, order.status);
        assertTrue(order.content.payUrl.contains(order.content.orderNo));
        PayResultBean result = model.queryOrder(order.content.orderNo).blockingFirst();
        assertEquals(0, result.getContent().getPayStatus());
    }

    private static int devices() {
        return BmCloudPhoneClient.getInstance().getBmCloudPhoneService().getCloudPhoneInfo(1, 100).blockingFirst().getContent().size();
    }
}
