package com.drasalia.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.ui.PayWebViewActivity;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.usercenter.ui.PromoteActivity;
import com.drasalia.usercenter.ui.PromoteIncomeActivity;
import com.drasalia.usercenter.ui.VipCenterActivity;
import com.lanberix.assistant.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import apiserver.DeveloperApi;

public class VipAndPromoteTest extends UserCenterTest {

    /** The VIP centre route shows the tiers' cards; buying one opens its pay page and the order stays unpaid. */
    @Test
    public void vipCentre() {
        loggedIn(unique("quin"), "pass1234");
        ARouter.getInstance().build("/user/VipCenterActivity").navigation();
        ActivityController<VipCenterActivity> controller = Robolectric.buildActivity(VipCenterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        VipCenterActivity vip = controller.get();
        LinearLayout cards = vip.findViewById(R.id.ll_vip_cards);
        await(() -> cards.getChildCount() == 2);
        assertTrue(Screens.text(vip.getWindow().getDecorView()).contains("VIP未开通"));

        List<PayChannelBean> channels = BmRequestClient.getInstance().getUserApi()
                .getPayChannelList(MD5Util.getPublicParams()).blockingFirst().getContent();
        vip.onChannelClick(channels.get(0));
        Intent page = nextIntent(vip);
        assertEquals(PayWebViewActivity.class.getName(), page.getComponent().getClassName());
        controller.pause().resume();
        awaitToast("支付未完成");
    }

    /** The promotion page counts the users registered through the link and the points they earned. */
    @Test
    public void promotion() {
        loggedIn(unique("rosa"), "pass1234");
        ARouter.getInstance().build("/user/PromoteActivity").navigation();
        ActivityController<PromoteActivity> controller = Robolectric.buildActivity(PromoteActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        PromoteActivity promote = controller.get();
        TextView people = promote.findViewById(R.id.tv_promote_user_total);
        await(() -> "0.00".equals(people.getText().toString()));

        Map<String, Object> invited = MD5Util.getPublicParams();
        invited.put("username", unique("friend"));
        invited.put("password", "pass1234");
        invited.put("referrerUserId", SPUtils.getUserID());
        BmRequestClient.getInstance().getUserApi().registerName(invited).blockingFirst();
        controller.pause().resume();
        await(() -> "1.00".equals(people.getText().toString()));
        assertEquals("50.00", ((TextView) promote.findViewById(R.id.tv_income_integral_total)).getText().toString());
    }

    /** Where scripts are sold alone, the income page's second tab lists the sales without the detail tab's points line. */
    @Test
    public void aloneSaleIncome() {
        loggedIn(unique("sven"), "pass1234");
        server.module(DeveloperApi.class).settleAloneBuy(SPUtils.getUserID(), "星辰脚本", "buyer", 500, false);
        int appType = BmConstant.APP_TYPE;
        BmConstant.APP_TYPE = 0;
        try {
            PromoteIncomeActivity page = start(PromoteIncomeActivity.class, new Intent(app, PromoteIncomeActivity.class)
                    .putExtra("jumpType", PromoteIncomeActivity.TYPE_ALONE));
            ViewPager pager = page.findViewById(R.id.vp_exchange);
            View alone = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
            RecyclerView rows = alone.findViewById(R.id.rv_record);
            await(() -> rows.getAdapter().getItemCount() == 1);
            assertEquals(View.GONE, alone.findViewById(R.id.tv_integral).getVisibility());
        } finally {
            BmConstant.APP_TYPE = appType;
        }
    }
}
