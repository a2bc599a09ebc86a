package com.lanberix.assistant.gamecentre;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.adapter.RebateApplyAdapter;
import com.lanberix.assistant.bean.ApplicableActivitiesBean;
import com.lanberix.assistant.bean.GiftCdkEntity;
import com.lanberix.assistant.bean.RebateApplyBean;
import com.lanberix.assistant.bean.RebateApplyGameInfosBean;
import com.lanberix.assistant.bean.RebateApplyRecordBean;
import com.lanberix.assistant.bean.RebateApplyRecordNewBean;
import com.lanberix.assistant.bean.RebateGiftCodeBean;
import com.lanberix.assistant.ui.activity.rebate.RebateActivity;
import com.lanberix.assistant.ui.activity.rebate.RebateApplySubmitActivity;
import com.lanberix.assistant.ui.dialog.ActivityApplicationDialog;
import com.lanberix.assistant.ui.fragment.ShaheHomeFragmentTest;
import com.lanberix.assistant.ui.fragment.rebate.RebateApplyFragment;
import com.lanberix.assistant.vm.rebate.RebateApplyRecordOldViewModel;
import com.lanberix.assistant.vm.rebate.RebateApplyRecordViewModel;
import com.lanberix.assistant.vm.rebate.RebateApplySubmitViewModel;
import com.lanberix.assistant.vm.rebate.RebateGiftCodeViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class RebateTest extends GameCentreTest {

    /** A rebate application filled in and sent on the apply page shows in the records, under review. */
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

    /** 一键申请 on the rebate screen sends a batch application; once approved, its gift codes reach the codes page and the rewards dialog. */
    @Test
    public void approvedApplicationGivesGiftCodes() {
        int appId = games.addGame("仙途", "com.example.xiantu");
        int activityId = games.addActivity(appId, "累充返利");
        int before = games.applications().size();
        ARouter.getInstance().build("/app/RebateActivity").navigation(app);
        RebateActivity page = (RebateActivity) started();
        Screens.tap(ShaheHomeFragmentTest.findText(page.getWindow().getDecorView(), page.getString(R.string.applicable_activities)));
        // the pager slides to the tab as the screen draws its frames
        View screen = page.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            Screens.run(50);
            screen.draw(new Canvas(frame));
        }
        RebateApplyFragment tab = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof RebateApplyFragment) tab = (RebateApplyFragment) f;
        }
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        await(() -> position(list, "仙途") >= 0);
        list.scrollToPosition(position(list, "仙途")); // the user scrolls to the game
        await(() -> ShaheHomeFragmentTest.findText(list, "仙途") != null);
        View row = ShaheHomeFragmentTest.rowOf(ShaheHomeFragmentTest.findText(list, "仙途"), list);
        Screens.tap(row.findViewById(R.id.tv_batch_submission));
        Screens.run(500); // a tap within 400 ms of the last one is dropped
        Screens.tap(tab.getView().findViewById(R.id.btn_submit));
        await(() -> ShadowDialog.getLatestDialog() instanceof ActivityApplicationDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_role_name)).setText("道长");
        ((EditText) form.findViewById(R.id.et_role_id)).setText("1001");
        ((EditText) form.findViewById(R.id.et_role_service_name)).setText("一区");
        ((EditText) form.findViewById(R.id.et_role_contact)).setText("10001");
        Screens.run(500); // a tap within 400 ms of the last one is dropped
        Screens.tap(form.findViewById(R.id.bt_submit));
        await(() -> games.applications().size() > before);
        List<Integer> applications = games.applications();
        int applicationId = applications.get(applications.size() - 1);
        games.approve(applicationId, "灵石x100", "XIAN-888");

        RebateGiftCodeViewModel codes = new RebateGiftCodeViewModel();
        List<RebateGiftCodeBean> codeList = next(codes.getLoadLiveData(), codes::refresh);
        assertEquals("XIAN-888", codeList.get(0).getCardNo());
        RebateApplyRecordViewModel records = new RebateApplyRecordViewModel();
        List<RebateApplyRecordNewBean> mine = next(records.getLoadLiveData(), records::refresh);
        assertEquals(applicationId, mine.get(0).getApplicationId());
        assertEquals(activityId, mine.get(0).getActivityId());
        List<GiftCdkEntity> cdks = next(records.getCdkList(), () -> records.giftCdkList(applicationId));
        assertEquals("XIAN-888", cdks.get(0).getReward().get(0).getGiftCode());
    }

    /** Where the rebate list holds the game, or -1. */
    private static int position(RecyclerView list, String game) {
        List<ApplicableActivitiesBean> rows = ((RebateApplyAdapter) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getApp() != null && game.equals(rows.get(i).getApp().getName())) return i;
        }
        return -1;
    }
}
