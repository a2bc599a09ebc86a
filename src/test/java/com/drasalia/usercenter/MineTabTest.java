package com.drasalia.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.root.RootUtil;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.fragment.MyFragment;
import com.drasalia.usercenter.ui.CheckRunModeActivity;
import com.drasalia.usercenter.ui.FeedbackActivity;
import com.drasalia.usercenter.ui.IntegralMallActivity;
import com.drasalia.usercenter.ui.LoginActivity;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import apiserver.ConfigApi;

/** The "mine" tab as the main screen hosts it, and the screens it opens. */
public class MineTabTest extends UserCenterTest {

    /** The main screen on its mine tab (its route with indexTab 3); a bare activity hosts the tab while the main screen is not in the build. */
    private AppCompatActivity hostMineTab() throws Exception {
        ARouter.getInstance().build("/app/MainActivity").withInt("indexTab", 3).navigation(app);
        Intent main = shadowOf(app).getNextStartedActivity();
        if (main != null) {
            @SuppressWarnings("unchecked")
            Class<? extends AppCompatActivity> cls = (Class<? extends AppCompatActivity>) Class.forName(main.getComponent().getClassName());
            return start(cls, main);
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyFragment.newInstance()).commitNow();
        return host;
    }

    /** Logged out the tab offers the login; logged in it shows the account, its points and opens the mall. */
    @Test
    public void mineTab() throws Exception {
        AppCompatActivity out = hostMineTab();
        tap(out, R.id.tv_sign_now);
        assertEquals(LoginActivity.class.getName(), nextIntent(out).getComponent().getClassName());

        String name = unique("sara");
        loggedIn(name, "pass1234");
        Map<String, Object> p = MD5Util.getPublicParams();
        p.put("token", SPUtils.getTokey());
        BmRequestClient.getInstance().getUserApi().getGivingRecords(p).blockingFirst();
        AppCompatActivity mine = hostMineTab();
        assertEquals(name, ((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString());
        TextView points = mine.findViewById(R.id.tv_my_integral);
        await(() -> "我的积分：100.00".equals(points.getText().toString()));
        tap(mine, R.id.linear_points_mall);
        assertEquals(IntegralMallActivity.class.getName(), nextIntent(mine).getComponent().getClassName());
    }

    /** 每日签到 on the tab opens the mall, which signs in on arrival and shows the day's points. */
    @Test
    public void dailySignInFromTab() throws Exception {
        loggedIn(unique("vera"), "pass1234");
        AppCompatActivity mine = hostMineTab();
        tap(mine, R.id.ll_sign_in);
        IntegralMallActivity mall = start(IntegralMallActivity.class, shadowOf(app).getNextStartedActivity());
        TextView total = mall.findViewById(R.id.tv_integral);
        TextView sign = mall.findViewById(R.id.tv_sign);
        await(() -> "10.00".equals(total.getText().toString()) && "今日已签".equals(sign.getText().toString()));
    }

    /** Feedback opened from the tab is refused when blank and reaches the server otherwise; it leaves the real-name state as the server has it. */
    @Test
    public void feedback() throws Exception {
        loggedIn(unique("tom"), "pass1234");
        AppCompatActivity mine = hostMineTab();
        tap(mine, R.id.linear_feedback);
        Activity form = next(mine);
        assertTrue(form instanceof FeedbackActivity);
        View send = ((BaseActionBar) form.findViewById(R.id.action_bar)).getRightTitle();
        type(form, R.id.et_feedback, "   ");
        type(form, R.id.et_contact, "qq 10001");
        Screens.tap(send);
        awaitToast("反馈内容不能为空");
        type(form, R.id.et_feedback, "签到页希望显示本月记录");
        Screens.tap(send);
        awaitToast("反馈成功");
        assertEquals("签到页希望显示本月记录", users.feedback().get(users.feedback().size() - 1).get("content"));
        assertEquals(0, SPUtils.getAuthentication());
    }

    /** An agent sees the agent entry, the package prices with tier discounts, and an empty card list before paying. */
    @Test
    public void agentCards() throws Exception {
        loggedIn(unique("uma"), "pass1234");
        users.appointAgent(SPUtils.getUserID());
        AppCompatActivity mine = hostMineTab();
        View agentEntry = mine.findViewById(R.id.rl_daili);
        await(() -> agentEntry.getVisibility() == View.VISIBLE);
        tap(mine, R.id.rl_daili);
        Activity agent = next(mine);
        TextView fee = agent.findViewById(R.id.tv_fee);
        await(() -> "合计费用:15.00元".equals(fee.getText().toString()));
        tap(agent, R.id.tv_mycard);
        Activity cards = next(agent);
        await(() -> cards.findViewById(R.id.relative_role_show).getVisibility() == View.GONE);
        ViewGroup list = cards.findViewById(R.id.sv_list);
        assertEquals(0, ((ViewGroup) list.getChildAt(0)).getChildCount());
    }

    /** After the start has loaded the config, the tab's 切换运行模式 opens the run-mode check with its run environments. */
    @Test
    public void runModeCheck() throws Exception {
        BmConstant.cloudPhone = null; // as in a new process, until the start loads the config
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SPUtils.put("isFirstStart", 1);
        SPUtils.put("permission_state", 1);
        Screens.next(start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)), 15_000);

        AppCompatActivity mine = hostMineTab();
        tap(mine, R.id.linear_check_mode);
        Activity check = next(mine);
        assertTrue(check instanceof CheckRunModeActivity);
        String text = Screens.text(check.getWindow().getDecorView());
        assertTrue(text, text.contains(RootUtil.checkDevRoot() ? "当前状态：已ROOT" : "当前状态：未ROOT"));
        assertTrue(text, text.contains((String) server.module(ConfigApi.class).tools.get("cloudPhone").get("name")));
        tap(check, R.id.tv_root_tutorials);
        assertEquals(CommonWebViewActivity.class.getName(), nextIntent(check).getComponent().getClassName());
    }
}
