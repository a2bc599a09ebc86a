package com.lanberix.assistant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.ui.PayWebViewActivity;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.ui.activity.AloneBuyScriptActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Buying a script card (the route the home tab opens for a paid script) makes an order that stays unpaid. */
public class AloneBuyScriptTest extends HomeTest {

    @Test
    public void buyScriptCardStaysUnpaid() throws Exception {
        loggedIn();
        ARouter.getInstance().build("/app/AloneBuyScriptActivity").withString("gamePackage", "com.tencent.tmgp.sgame")
                .withInt("scriptId", 2).navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<AloneBuyScriptActivity> controller = Robolectric.buildActivity(AloneBuyScriptActivity.class, intent).setup();
        AloneBuyScriptActivity buy = controller.get();
        RecyclerView cards = buy.findViewById(R.id.rv_card);
        await(() -> cards.getAdapter().getItemCount() == 2);
        assertEquals("单次购买：6.0元", ((TextView) buy.findViewById(R.id.tv_single_price)).getText().toString());

        Screens.tap(buy.findViewById(R.id.tv_buy));
        await(() -> buy.getSupportFragmentManager().findFragmentByTag("payChannel") != null);
        Screens.run(200);
        Screens.tap(((DialogFragment) buy.getSupportFragmentManager().findFragmentByTag("payChannel")).getDialog().findViewById(R.id.tv_pay));
        assertTrue(next(buy) instanceof PayWebViewActivity);

        controller.pause().resume();
        awaitToast("支付未完成");
        assertTrue(server.requests().contains("api/box/get-order-status"));
    }
}
