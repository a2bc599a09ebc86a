package com.lanberix.assistant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.ui.PayWebViewActivity;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.ui.activity.JoinGroupActivity;
import com.lanberix.assistant.ui.activity.JoinGroupOtherActivity;
import com.lanberix.assistant.ui.activity.JoinGroupRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starting a group buy makes an unpaid order (payment is a stand-in); records stay empty; joining an unknown group is refused. */
public class JoinGroupTest extends HomeTest {

    @Test
    public void startGroupLeavesOrderUnpaid() throws Exception {
        loggedIn();
        ARouter.getInstance().build("/app/JoinGroupActivity").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<JoinGroupActivity> controller = Robolectric.buildActivity(JoinGroupActivity.class, intent).setup();
        JoinGroupActivity group = controller.get();
        TextView action = group.findViewById(R.id.tv_group_action);
        await(() -> "发起拼团".contentEquals(action.getText()));
        assertTrue(((TextView) group.findViewById(R.id.tv_group_desc)).getText().toString().startsWith("3人成团"));

        Screens.tap(action);
        await(() -> group.getSupportFragmentManager().findFragmentByTag("payChannel") != null);
        Screens.run(200);
        DialogFragment pay = (DialogFragment) group.getSupportFragmentManager().findFragmentByTag("payChannel");
        Screens.tap(pay.getDialog().findViewById(R.id.tv_pay));
        Activity payPage = next(group);
        assertTrue(payPage instanceof PayWebViewActivity);
        assertTrue(server.requests().contains("api/box/buy-group-vip"));

        controller.pause().resume();
        awaitToast("支付未完成");

        Screens.tap(((com.drasalia.basecommonlib.widget.BaseActionBar) group.findViewById(R.id.action_bar)).getRightTitle());
        Activity records = next(group);
        assertTrue(records instanceof JoinGroupRecordActivity);
        await(() -> records.findViewById(R.id.tv_empty) != null && records.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        ARouter.getInstance().build("/app/JoinGroupOtherActivity").withInt("groupId", 9999).navigation();
        Intent other = shadowOf(app).getNextStartedActivity();
        assertEquals(JoinGroupOtherActivity.class.getName(), other.getComponent().getClassName());
        Robolectric.buildActivity(JoinGroupOtherActivity.class, other).setup();
        awaitToast("拼团不存在");
    }
}
