package com.lanberix.assistant.gamecentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.ui.activity.appdetail.BmAppDetailActivity;
import com.lanberix.assistant.ui.dialog.AbnormalWelfareDialog;
import com.lanberix.assistant.vm.appdetail.AppDetailVM;
import com.zaldetec.kaifaban.guagua.activity.bt.entity.AppGiftCdkEntity;
import com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta.GameGiftEntity;
import com.zaldetec.kaifaban.guagua.activity.bt.vm.appdetails.AppGiftVM;
import com.drasalia.basecommonlib.bean.GameInfoEntity;
import com.drasalia.basecommonlib.utils.PublicParamsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

public class AppDetailTest extends GameCentreTest {

    /** The detail route opens the game's page with its info and the gift count of its surroundings. */
    @Test
    public void detailPageShowsGame() throws Exception {
        int appId = games.addGame("星辰物语", "com.example.star");
        games.addGift(appId, 1, "新手礼包", 0, "STAR-1");
        BmAppDetailActivity page = detailPage(appId);
        AppDetailVM vm = new ViewModelProvider(page).get(AppDetailVM.class);
        await(() -> vm.getGameInfo().getValue() != null);
        GameInfoEntity info = vm.getGameInfo().getValue();
        assertEquals("星辰物语", info.getAppInfo().getApp().getName());
        assertEquals(1, info.getPeripheralInfo().getGiftBagNum());
        await(() -> Screens.text(page.getWindow().getDecorView()).contains("礼包"));
    }

    /** Taking a gift's code twice hands out one code; the list then shows it as the user's. */
    @Test
    public void giftCodeIsGivenOnce() {
        int appId = games.addGame("风起长歌", "com.example.wind");
        int giftId = games.addGift(appId, 1, "开服礼包", 0, "WIND-1", "WIND-2");
        AppGiftVM vm = new AppGiftVM();
        Map<String, Object> take = PublicParamsUtils.getPublicParams(app);
        take.put("giftBagId", giftId);
        AppGiftCdkEntity first = next(vm.getGiftCdk(), () -> vm.getCdk(take));
        assertEquals("WIND-1", first.getCdk());
        vm.getCdk(take);
        await(() -> "您已领取过该礼包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, games.codesTaken(giftId));
        Map<String, Object> list = PublicParamsUtils.getPublicParams(app);
        list.put("appId", appId);
        GameGiftEntity gifts = next(vm.getAppGift(), () -> vm.getAppGiftList(list));
        assertEquals("WIND-1", gifts.getGiftBagVoList().get(0).getCdk());
        assertEquals(1, gifts.getGiftBagVoList().get(0).getGiftBag().getRemainNum());
    }

    /** From the detail page: 预约 puts the launch reminder into the device's calendar, 已预约 cancels it and takes it out. */
    @Test
    public void detailPageAppointment() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        int appId = games.addGame("月影", "com.example.yueying");
        games.setNewGame(appId, "2030-05-01");
        TextView button = detailPage(appId).findViewById(R.id.btn_details_appointment);
        await(button::isShown);
        Screens.tap(button);
        await(() -> "已预约".contentEquals(button.getText()));
        assertEquals(List.of("月影 " + LocalDateTime.of(2030, 5, 1, 10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()), events());
        Screens.run(400); // a second tap, not a double tap the button drops
        Screens.tap(button);
        await(() -> "预约".contentEquals(button.getText()));
        assertEquals(List.of(), events());
    }

    /** VIP prices given as rows show on the welfare dialog's VIP tab as the list, without the plain text view. */
    @Test
    public void welfareDialogVipPriceRows() {
        BmAppDetailActivity page = detailPage(games.addGame("云海", "com.example.yunhai"));
        AbnormalWelfareDialog dialog = AbnormalWelfareDialog.Companion.createNewDialog(page, true)
                .setAbnormalWelfareTitle("异常福利").setIntroduction("充值返利")
                .setTvVipPriceIntroduction("等级\t价格<br/>VIP1\t10元");
        dialog.show();
        dialog.findViewById(R.id.rl_vip_price).performClick();
        assertTrue(dialog.findViewById(R.id.rl_vip_form).isShown());
        assertFalse(dialog.findViewById(R.id.tv_vip_price_introduction).isShown());
    }
}
