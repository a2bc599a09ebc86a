package com.lanberix.assistant.gamecentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanberix.assistant.Screens;
import com.lanberix.assistant.bean.GiftCdkEntity;
import com.lanberix.assistant.bean.RebateApplyBean;
import com.lanberix.assistant.bean.RebateApplyGameInfosBean;
import com.lanberix.assistant.bean.RebateApplyRecordBean;
import com.lanberix.assistant.bean.RebateApplyRecordNewBean;
import com.lanberix.assistant.bean.RebateGiftCodeBean;
import com.lanberix.assistant.ui.activity.rebate.RebateApplySubmitActivity;
import com.lanberix.assistant.vm.rebate.RebateApplyRecordOldViewModel;
import com.lanberix.assistant.vm.rebate.RebateApplyRecordViewModel;
import com.lanberix.assistant.vm.rebate.RebateApplySubmitViewModel;
import com.lanberix.assistant.vm.rebate.RebateApplyViewModel;
import com.lanberix.assistant.vm.rebate.RebateGiftCodeViewModel;
import com.drasalia.basecommonlib.utils.PublicParamsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

public class RebateTest extends GameCentreTest {

    /** Job 54: a rebate application filled in and sent on the apply page shows in the records, under review. */
    @Test
    public void sentApplicationShowsInRecords() {
        int appId = games.addGame("江湖夜雨", "com.example.jianghu");
        games.addRebateDay(appId, "2024-05-01", 180050);
        RebateApplyBean game = new RebateApplyBean();
        game.setApp(new RebateApplyBean.AppBean());
        game.getApp().setId(appId);
        game.getApp().setName("江湖夜雨");
        Intent intent = new Intent(app, RebateApplySubmitActivity.class).putExtra("rebateApplyBean", game);
        RebateApplySubmitActivity page = Robolectric.buildActivity(RebateApplySubmitActivity.class, intent).setup().get();
        RebateApplySubmitViewModel vm = page.getViewModel();
        await(() -> vm.getMInfoLists() != null);
        List<RebateApplyGameInfosBean.RebateInfosBean> infos = vm.getMInfoLists();
        vm.setSubAccountDatas(infos, 0);
        vm.setAvailableDaysDatas(infos, 0);
        vm.setDateTimeDatas(infos, 0, 0);
        vm.setRoleInfoDatas(infos, 0, 0);
        assertEquals("1800.50", vm.getObservable().getTvAmount());
        vm.getObservable().setEtRoleName("剑客");
        vm.getObservable().setEtRoleId("9527");
        vm.getObservable().setEtServiceName("一区");
        Screens.tap(page.findViewById(com.lanberix.assistant.R.id.bt_submit));
        await(page::isFinishing);

        RebateApplyRecordOldViewModel records = new RebateApplyRecordOldViewModel();
        List<RebateApplyRecordBean> list = next(records.getLoadLiveData(), records::refresh);
        assertEquals(1, list.size());
        assertEquals("2024-05-01", list.get(0).getRebateApplication().getRebateDate());
        assertEquals("审核中", list.get(0).getRebateApplication().getStatusStr());
    }

    /** Job 55: a batch application, once approved, brings its gift codes to the codes page and the rewards dialog. */
    @Test
    public void approvedApplicationGivesGiftCodes() {
        int appId = games.addGame("仙途", "com.example.xiantu");
        int activityId = games.addActivity(appId, "累充返利");
        RebateApplyViewModel apply = new RebateApplyViewModel();
        Map<String, Object> role = PublicParamsUtils.getPublicParams(app);
        role.put("childUserId", 1);
        role.put("roleName", "道长");
        role.put("completeIds[0]", activityId);
        assertTrue(next(apply.getSubmitStatus(), () -> apply.batchApplyReward(role)));
        List<Integer> applications = games.applications();
        int applicationId = applications.get(applications.size() - 1);
        games.approve(applicationId, "灵石x100", "XIAN-888");

        RebateGiftCodeViewModel codes = new RebateGiftCodeViewModel();
        List<RebateGiftCodeBean> codeList = next(codes.getLoadLiveData(), codes::refresh);
        assertEquals("XIAN-888", codeList.get(0).getCardNo());
        RebateApplyRecordViewModel records = new RebateApplyRecordViewModel();
        List<RebateApplyRecordNewBean> mine = next(records.getLoadLiveData(), records::refresh);
        assertEquals(applicationId, mine.get(0).getApplicationId());
        List<GiftCdkEntity> cdks = next(records.getCdkList(), () -> records.giftCdkList(applicationId));
        assertEquals("XIAN-888", cdks.get(0).getReward().get(0).getGiftCode());
    }
}
