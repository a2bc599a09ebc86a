package com.lanberix.assistant.gamecentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.bean.AppExclusivesBean;
import com.lanberix.assistant.ui.activity.appdetail.BmAppDetailActivity;
import com.lanberix.assistant.ui.activity.task.VoucherAcquisitionActivity;
import com.lanberix.assistant.vm.task.VoucherAcquisitionVM;
import com.zaldetec.kaifaban.guagua.activity.bt.activity.CouponPackageActivity;
import com.zaldetec.kaifaban.guagua.activity.bt.vm.CouponPackageVM;
import com.drasalia.basecommonlib.bean.CardWrapBean;
import com.drasalia.basecommonlib.utils.PublicParamsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class WelfareTest extends GameCentreTest {

    /** The detail page of a game with vouchers opens its voucher page; one taken shows as received and cannot be taken again. */
    @Test
    public void gameVouchersAreTakenOnce() {
        int appId = games.addGame("山海奇闻", "com.example.shanhai");
        int voucherId = games.addVoucher(appId, "满50减10", 1000);
        BmAppDetailActivity detail = detailPage(appId);
        View entry = detail.findViewById(R.id.ll_vouchers);
        await(() -> Screens.text(detail.getWindow().getDecorView()).contains("送10元代金券"));
        assertEquals(View.VISIBLE, entry.getVisibility());
        Screens.tap(entry);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(VoucherAcquisitionActivity.class.getName(), intent.getComponent().getClassName());
        VoucherAcquisitionActivity page = Robolectric.buildActivity(VoucherAcquisitionActivity.class, intent).setup().get();
        VoucherAcquisitionVM vm = new ViewModelProvider(page).get(VoucherAcquisitionVM.class);
        await(() -> vm.getGameVouchers().getValue() != null);
        AppExclusivesBean voucher = vm.getGameVouchers().getValue().getAppExclusives().get(0);
        assertEquals("满50减10", voucher.getName());
        assertEquals(0, voucher.getReceiveStatus());

        Map<String, Object> take = PublicParamsUtils.getPublicParams(page);
        take.put("id", voucherId);
        vm.receiveVouchers(take);
        await(() -> vm.getGameVouchers().getValue().getAppExclusives().get(0).getReceiveStatus() == 1);
        String refused = next(vm.getErrorMsg(), () -> vm.receiveVouchers(take));
        assertEquals("您已领取过该代金券", refused);
    }

    /** The card wallet route opens the wallet with the buy-card entry; received vouchers are in it. */
    @Test
    public void walletHoldsReceivedVouchers() {
        int appId = games.addGame("云上城", "com.example.cloudcity");
        int voucherId = games.addVoucher(appId, "首充券", 600);
        VoucherAcquisitionVM vouchers = new VoucherAcquisitionVM();
        Map<String, Object> take = PublicParamsUtils.getPublicParams(app);
        take.put("id", voucherId);
        next(vouchers.getFlag(), () -> vouchers.receiveVouchers(take));

        CouponPackageActivity wallet = Robolectric.buildActivity(CouponPackageActivity.class).setup().get();
        View buyCard = wallet.getBinding().txtBuyCard;
        await(() -> buyCard.getVisibility() == View.VISIBLE);
        CouponPackageVM vm = new ViewModelProvider(wallet).get(CouponPackageVM.class);
        CardWrapBean cards = next(vm.getCardWrap(), () -> vm.cardVoucher(PublicParamsUtils.getPublicParams(wallet)));
        assertEquals(1, cards.getVoucherTotal());
        assertTrue(Screens.text(wallet.getWindow().getDecorView()).length() > 0);
    }
}
