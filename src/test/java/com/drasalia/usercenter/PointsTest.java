package com.drasalia.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.entity.response.BuyResponse;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.http.apiservice.BoxAPIService;
import com.drasalia.basecommonlib.ui.PayWebViewActivity;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.usercenter.ui.ActivationRecordActivity;
import com.drasalia.usercenter.ui.IntegralPayActivity;
import com.drasalia.usercenter.ui.MyExchangeActivity;
import com.drasalia.usercenter.ui.RewardDetailActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PointsTest extends UserCenterTest {

    private BoxAPIService api;

    @Before
    public void userApi() {
        api = BmRequestClient.getInstance().getUserApi();
    }

    private Map<String, Object> params() {
        Map<String, Object> p = MD5Util.getPublicParams();
        p.put("token", SPUtils.getTokey());
        return p;
    }

    private String points() {
        return api.getIntegral(params()).blockingFirst().getContent().getTotalAmountStr();
    }

    /** The new user's gift (100) and today's sign-in (10). */
    private void earn110() {
        api.getGivingRecords(params()).blockingFirst();
        api.signIn(params()).blockingFirst();
    }

    /** The parameters for exchanging number of mall item id, of the given exchange type. */
    private Map<String, Object> exchange(int id, int number, int type) {
        Map<String, Object> exchange = params();
        exchange.put("id", id);
        exchange.put("number", number);
        exchange.put("type", type);
        return exchange;
    }

    private Activity route(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** The sign-in screen signs in by itself once a day; signing in twice on one day earns points once. */
    @Test
    public void dailySignIn() throws Exception {
        loggedIn(unique("kate"), "pass1234");
        Activity sign = route("/user/SignInActivity");
        awaitToast("签到成功");
        assertEquals("10", points());
        tap(sign, R.id.tv_sign_in);
        awaitToast("今日已签到");
        assertEquals("10", points());
    }

    /** Points buy VIP days in the mall; days the points no longer cover are refused by the server. */
    @Test
    public void pointsMall() throws Exception {
        Activity mall = mallWith110(unique("liam"));
        type(mall, R.id.et_day, "5");
        tap(mall, R.id.tv_exchange);
        await(() -> "10".equals(points()));
        assertEquals(1, api.getUserInfoByToken(params()).blockingFirst().getContent().getVipStatus());
        type(mall, R.id.et_day, "1");
        tap(mall, R.id.tv_exchange);
        awaitToast("积分不足");
        assertEquals("10", points());
    }

    /** A days value too long for a number shows no cost instead of closing the mall. */
    @Test
    public void pointsMallTooManyDays() throws Exception {
        Activity mall = mallWith110(unique("nora"));
        type(mall, R.id.et_day, "99999999999");
        assertEquals("0积分", ((TextView) mall.findViewById(R.id.tv_consume)).getText().toString());
    }

    /** Logs in a new user with 110 points and opens the mall's VIP tab. */
    private Activity mallWith110(String name) throws Exception {
        loggedIn(name, "pass1234");
        earn110();
        Activity mall = route("/user/IntegralMallActivity");
        await(() -> "110.00".equals(((TextView) mall.findViewById(R.id.tv_integral)).getText().toString()));
        tap(mall, R.id.rl_vip);
        return mall;
    }

    /** The points detail shows the total and lists income and spending on their tabs. */
    @Test
    public void pointsHistory() throws Exception {
        loggedIn(unique("mona"), "pass1234");
        earn110();
        api.exchangeVip(exchange(1, 10, 1)).blockingFirst();
        AppCompatActivity detail = (AppCompatActivity) route("/user/IntegralDetailActivity");
        await(() -> "10".equals(((TextView) detail.findViewById(R.id.tv_integral_total)).getText().toString()));
        List<Integer> rows = new ArrayList<>();
        await(() -> {
            rows.clear();
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                RecyclerView rv = f.getView() == null ? null : f.getView().findViewById(R.id.rv_record);
                if (rv != null && rv.getAdapter() != null) rows.add(rv.getAdapter().getItemCount());
            }
            Collections.sort(rows);
            return rows.equals(List.of(1, 2, 3));
        });
    }

    /** Buying points creates an order, opens its pay page, and the order reads unpaid. */
    @Test
    public void buyPoints() throws Exception {
        loggedIn(unique("nick"), "pass1234");
        boolean rootAndShahe = BmConstant.ROOT_AND_SHAHE;
        BmConstant.ROOT_AND_SHAHE = true;
        try {
            IntegralPayActivity pay = (IntegralPayActivity) route("/user/IntegralPayActivity");
            List<PayChannelBean> channels = api.getPayChannelList(params()).blockingFirst().getContent();
            awaitCards(pay);
            pay.onChannelClick(channels.get(0));
            Intent page = nextIntent(pay);
            assertEquals(PayWebViewActivity.class.getName(), page.getComponent().getClassName());
            String url = page.getStringExtra("url");
            String orderNo = url.substring(url.lastIndexOf('/') + 1);
            Map<String, Object> query = params();
            query.put("orderNo", orderNo);
            assertEquals(0, api.getOrderStatus(query).blockingFirst().getContent().getPayStatus());
        } finally {
            BmConstant.ROOT_AND_SHAHE = rootAndShahe;
        }
    }

    private static void awaitCards(IntegralPayActivity pay) {
        await(() -> ((TextView) pay.findViewById(R.id.et_money)).getText().length() > 0);
    }

    /** A code from the mall is redeemed once; redeeming it again or an unknown code fails. */
    @Test
    public void redeemCode() throws Exception {
        loggedIn(unique("olga"), "pass1234");
        earn110();
        String code = api.exchangeVip(exchange(1, 3, 2)).blockingFirst().getContent().getVipCode();
        Activity redeem = route("/user/ExchangeActivity");
        type(redeem, R.id.et_exchange, code);
        tap(redeem, R.id.tv_exchange);
        await(() -> ((TextView) redeem.findViewById(R.id.et_exchange)).getText().length() == 0);
        assertEquals(4, api.getUserInfoByToken(params()).blockingFirst().getContent().getVipStatus());
        type(redeem, R.id.et_exchange, code);
        tap(redeem, R.id.tv_exchange);
        awaitToast("兑换码已被使用");
        type(redeem, R.id.et_exchange, "NOSUCHCODE");
        tap(redeem, R.id.tv_exchange);
        awaitToast("兑换码不存在");
    }

    /** The reward rules come from the server's referral rule; the activation record lists a mall exchange. */
    @Test
    public void rewardAndActivationRecords() {
        loggedIn(unique("paul"), "pass1234");
        earn110();
        api.exchangeVip(exchange(3, 2, 1)).blockingFirst();
        RewardDetailActivity reward = start(RewardDetailActivity.class);
        await(() -> ((TextView) reward.findViewById(R.id.tv_reward)).getText().toString().contains("每邀请1位好友注册奖励50可提现积分"));
        ActivationRecordActivity record = start(ActivationRecordActivity.class);
        RecyclerView list = record.findViewById(R.id.rv_record);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(points().equals("50"));
    }

    /** Copy tapped on a mall code right after its list is refreshed, before the list is laid out again. */
    @Test
    public void copyCodeRightAfterRefresh() {
        loggedIn(unique("rita"), "pass1234");
        earn110();
        api.exchangeVip(exchange(1, 3, 2)).blockingFirst();
        MyExchangeActivity codes = start(MyExchangeActivity.class);
        ViewPager pager = codes.findViewById(R.id.vp_exchange);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rv_record);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        View copy = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_copy);
        list.getAdapter().notifyDataSetChanged();
        copy.performClick();
        awaitToast("复制失败，请刷新后重试");
    }
}
