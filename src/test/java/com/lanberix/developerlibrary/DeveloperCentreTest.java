package com.lanberix.developerlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.bean.MakeWishDetailsBean;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.http.apiservice.BoxAPIService;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.UserCenterTest;
import com.drasalia.usercenter.fragment.MyFragment;
import com.lanberix.assistant.Screens;
import com.lanberix.developerlibrary.ui.BillAllActivity;
import com.lanberix.developerlibrary.ui.BillInfoActivity;
import com.lanberix.developerlibrary.ui.DeveloperCenterActivity;
import com.lanberix.developerlibrary.ui.DeveloperLevelActivity;
import com.lanberix.developerlibrary.ui.IntegralIncomeActivity;
import com.lanberix.developerlibrary.ui.MakeWishActivity;
import com.lanberix.developerlibrary.ui.MakeWishDetailsActivity;
import com.lanberix.developerlibrary.ui.MakeWishListActivity;
import com.lanberix.developerlibrary.ui.MakeWishSearchActivity;
import com.lanberix.developerlibrary.ui.MyIncomeActivity;
import com.lanberix.developerlibrary.ui.UnBindAccountActivity;
import com.lanberix.developerlibrary.ui.WithdrawAccountActivity;
import com.lanberix.developerlibrary.ui.WithdrawActivity;
import com.lanberix.developerlibrary.ui.WithdrawRecordActivity;
import com.lanberix.developerlibrary.ui.AccountAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.DeveloperApi;

/** The developer centre through its screens against the replacement server. */
public class DeveloperCentreTest extends UserCenterTest {
    private DeveloperApi devs;
    private BoxAPIService api;
    private int userId;

    @Before
    public void developerServer() {
        devs = server.module(DeveloperApi.class);
        api = BmRequestClient.getInstance().getUserApi();
    }

    /** An account the operator made a developer, logged in again so the app holds its developer status. */
    private LoginBean developer(String phone) {
        String name = unique("dev");
        userId = loggedIn(name, "pass1234").getUserDetail().getUserId();
        devs.appointDeveloper(userId);
        if (phone != null) {
            Map<String, Object> p = params("mobile", phone);
            api.send2Mobile(p).blockingFirst();
            api.bindPhone(params("phone", phone, "smsCaptcha", users.smsCode(phone))).blockingFirst();
        }
        return loggedIn(name, "pass1234");
    }

    private static Map<String, Object> params(Object... kv) {
        Map<String, Object> m = MD5Util.getPublicParams();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void settle(Object... scriptFen) {
        Map<String, Long> m = new LinkedHashMap<>();
        for (int i = 0; i < scriptFen.length; i += 2) m.put((String) scriptFen[i], ((Number) scriptFen[i + 1]).longValue());
        devs.settle(userId, m);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row view at a position, once the list holds it and shows it in the window (scrolled to, as a user would). */
    private static View row(Activity a, int listId, int position) {
        RecyclerView rv = a.findViewById(listId);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The activity a router navigation started (the router starts it from the application). */
    private Activity routed() throws Exception {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A resident ID number no other account has used: a valid birth date and check character. */
    private static String idCard() {
        String s = String.format("3201021985%02d%02d%03d", 1 + (int) (System.nanoTime() / 7 % 12), 1 + (int) (System.nanoTime() / 13 % 28),
                (int) (System.nanoTime() / 1000 % 1000));
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
        return s + "10X98765432".charAt(sum % 11);
    }

    private void addAccount(String no) {
        assertEquals(1, api.addAccount(params("account", no)).blockingFirst().getStatus());
    }

    @Test
    public void centreOpensFromMineTabWithIncome() throws Exception {
        developer(null);
        settle("自动钓鱼", 1250);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyFragment.newInstance()).commitNow();
        Screens.run(300);
        tap(host, R.id.linear_developer_center);
        Activity centre = routed();
        assertTrue(centre instanceof DeveloperCenterActivity);
        await(() -> "12.50".equals(text(centre, R.id.tv_money)));
    }

    @Test
    public void levelTable() throws Exception {
        developer(null);
        DeveloperCenterActivity centre = start(DeveloperCenterActivity.class);
        tap(centre, R.id.ll_developer_level);
        Activity level = next(centre);
        assertTrue(level instanceof DeveloperLevelActivity);
        View bronze = row(level, R.id.rv_level, 1);
        assertEquals("0", ((TextView) bronze.findViewById(R.id.tv_income)).getText().toString());
        assertEquals("1000", ((TextView) row(level, R.id.rv_level, 2).findViewById(R.id.tv_income)).getText().toString());
    }

    @Test
    public void incomeBillAndItsScripts() throws Exception {
        developer(null);
        settle("自动钓鱼", 1000, "日常任务", 250);
        DeveloperCenterActivity centre = start(DeveloperCenterActivity.class);
        tap(centre, R.id.rl_money_income);
        Activity income = next(centre);
        assertTrue(income instanceof MyIncomeActivity);
        await(() -> "12.50".equals(text(income, R.id.tv_money)) && "12.50".equals(text(income, R.id.tv_current_money)));
        tap(income, R.id.rl_bill_info);
        Activity bills = next(income);
        assertTrue(bills instanceof BillAllActivity);
        View bill = row(bills, R.id.rv_bill, 0);
        assertEquals("+12.50", ((TextView) bill.findViewById(R.id.tv_money)).getText().toString());
        Screens.tap(bill.findViewById(R.id.tv_info));
        Activity info = next(bills);
        assertTrue(info instanceof BillInfoActivity);
        View second = row(info, R.id.rv_bill_info, 2);
        assertTrue(Screens.text(second).contains("日常任务"));
    }

    /** Pulling up at the end of a bill's 20 scripts appends the 21st below them. */
    @Test
    public void billInfoSecondPage() throws Exception {
        developer(null);
        Object[] fen = new Object[42];
        for (int i = 0; i < 21; i++) { fen[2 * i] = "脚本" + i; fen[2 * i + 1] = 100; }
        settle(fen);
        BillAllActivity bills = start(BillAllActivity.class);
        Screens.tap(row(bills, R.id.rv_bill, 0).findViewById(R.id.tv_info));
        Activity info = next(bills);
        row(info, R.id.rv_bill_info, 20);
        View srl = info.findViewById(R.id.srl);
        srl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 400, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(Screens.text(row(info, R.id.rv_bill_info, 21)).contains("脚本20"));
    }

    @Test
    public void pointsIncomeKeepsItsHundredths() throws Exception {
        developer(null);
        devs.settleAloneBuy(userId, "自动钓鱼", "buyer1", 250, false);
        DeveloperCenterActivity centre = start(DeveloperCenterActivity.class);
        tap(centre, R.id.rl_integral_income);
        Activity income = next(centre);
        assertTrue(income instanceof IntegralIncomeActivity);
        await(() -> "2.50".equals(text(income, R.id.tv_script_money)) && "2.50".equals(text(income, R.id.tv_total_integral)));
    }

    @Test
    public void withdrawalWithoutAccountIsRefusedByThePage() {
        developer(null);
        settle("自动钓鱼", 1250);
        WithdrawActivity page = start(WithdrawActivity.class);
        await(() -> text(page, R.id.tv_withdraw_money).contains("12.50"));
        type(page, R.id.et_money, "5");
        tap(page, R.id.btn_complete);
        awaitToast("请先设置到账账户");
    }

    @Test
    public void withdrawalWaitsForRealNameThenGoesToReview() throws Exception {
        developer(null);
        settle("自动钓鱼", 1250);
        addAccount("dev@example.com");
        WithdrawActivity page = start(WithdrawActivity.class);
        await(() -> text(page, R.id.tv_account_user).equals("dev@example.com"));
        type(page, R.id.et_money, "5");
        tap(page, R.id.btn_complete);
        await(() -> ShadowDialog.getLatestDialog() != null
                && Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("实名认证提醒"));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(1, api.authenticate(params("realName", "张三", "iDCardNumber", idCard())).blockingFirst().getStatus());
        tap(page, R.id.btn_complete);
        awaitToast("提现申请成功");
        Activity record = next(page);
        assertTrue(record instanceof WithdrawRecordActivity);
        await(() -> text(record, R.id.tv_total_money).contains("5.00"));
        assertEquals("7.50", api.getUserIncome(params()).blockingFirst().getContent().getBalanceStr());
    }

    @Test
    public void pointsWithdrawalFromItsRoute() throws Exception {
        developer(null);
        devs.settleAloneBuy(userId, "自动钓鱼", "buyer1", 150_00, false);
        addAccount("13900001111");
        assertEquals(1, api.authenticate(params("realName", "李四", "iDCardNumber", idCard())).blockingFirst().getStatus());
        ARouter.getInstance().build("/developer/IntegralWithdrawActivity").navigation();
        Activity page = routed();
        await(() -> "150".equals(text(page, R.id.tv_integral)));
        type(page, R.id.et_money, "50");
        tap(page, R.id.btn_complete);
        awaitToast("单笔提现积分不能低于100积分");
        type(page, R.id.et_money, "120");
        assertEquals("提现金额：12.00元", text(page, R.id.tv_withdraw_money));
        tap(page, R.id.btn_complete);
        awaitToast("提现申请成功");
        Activity record = next(page);
        assertTrue(Screens.text(row(record, R.id.rv_record, 0)).contains("申请金额：12.00"));
    }

    @Test
    public void addAccountThenUnbindAfterSmsCode() throws Exception {
        String phone = phone();
        developer(phone);
        WithdrawActivity page = start(WithdrawActivity.class);
        await(() -> page.findViewById(R.id.tv_not_account).getVisibility() == View.VISIBLE);
        tap(page, R.id.ll_account);
        Activity accounts = next(page);
        assertTrue(accounts instanceof WithdrawAccountActivity);
        Screens.tap(row(accounts, R.id.rv_account, 0).findViewById(R.id.ll_account_add));
        Activity add = next(accounts);
        assertTrue(add instanceof AccountAddActivity);
        type(add, R.id.et_user, "abc");
        tap(add, R.id.tv_determine);
        awaitToast("请输入正确的支付宝账号（手机号或邮箱）");
        type(add, R.id.et_user, "dev.pay@example.com");
        tap(add, R.id.tv_determine);
        awaitToast("添加成功");
        assertEquals(2, shadowOf(add).getResultCode());
        shadowOf(accounts).receiveResult(new Intent(accounts, AccountAddActivity.class), 2, null);
        View first = row(accounts, R.id.rv_account, 1);
        assertEquals("dev.pay@example.com", ((TextView) row(accounts, R.id.rv_account, 0).findViewById(R.id.tv_account)).getText().toString());
        assertTrue(first.findViewById(R.id.ll_account_add).getVisibility() == View.VISIBLE);

        int id = api.getAccountList(params()).blockingFirst().getContent().get(0).getId();
        UnBindAccountActivity.Companion.startUnBind(id, accounts);
        Activity unbind = next(accounts);
        tap(unbind, R.id.tv_send);
        await(() -> users.smsCode(phone) != null);
        type(unbind, R.id.et_code, users.smsCode(phone));
        tap(unbind, R.id.tv_next);
        awaitToast("移除成功");
        assertTrue(api.getAccountList(params()).blockingFirst().getContent().isEmpty());
    }

    @Test
    public void wishShowsInListSearchAndDetailsAndTakesPraise() throws Exception {
        loggedIn(unique("wish"), "pass1234");
        ARouter.getInstance().build("/developer/MakeWishActivity").withString("gameName", "星际探险").navigation();
        Activity make = routed();
        assertTrue(make instanceof MakeWishActivity);
        type(make, R.id.et_content, "自动刷副本");
        type(make, R.id.et_phone, "123456");
        tap(make, R.id.tv_submit);
        awaitToast("提交成功");

        DeveloperCenterActivity centre = start(DeveloperCenterActivity.class);
        tap(centre, R.id.ll_wish);
        Activity list = next(centre);
        assertTrue(list instanceof MakeWishListActivity);
        View top = row(list, R.id.rv_game, 0);
        assertTrue(Screens.text(top).contains("星际探险"));
        assertTrue(Screens.text(top).contains("1人求脚本"));

        Screens.tap(((BaseActionBar) list.findViewById(R.id.action_bar)).getRightBtn());
        Activity search = next(list);
        type(search, R.id.et_search, "星际");
        tap(search, R.id.tv_search);
        assertTrue(Screens.text(row(search, R.id.rv_search, 0)).contains("星际探险"));

        Screens.tap(top);
        Activity details = next(list);
        assertTrue(details instanceof MakeWishDetailsActivity);
        View wish = row(details, R.id.rv_make_with, 0);
        assertTrue(Screens.text(wish).contains("自动刷副本"));
        Screens.tap(wish.findViewById(R.id.ll_praise));
        await(() -> praiseNum() == 1);
        Screens.tap(row(details, R.id.rv_make_with, 0).findViewById(R.id.ll_praise));
        await(() -> praiseNum() == 0);
    }

    private int praiseNum() {
        MakeWishDetailsBean b = api.gameFindMakeWishDetails(params("name", "星际探险")).blockingFirst().getContent();
        return b.getWishDetailsVos().get(0).getPraiseNum();
    }
}
