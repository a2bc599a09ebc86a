package com.lanberix.assistant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.entity.AppInfoLite;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.sandbox.utils.AppRepository;
import com.lanberix.assistant.ui.activity.MainActivity;
import com.lanberix.assistant.ui.activity.OneStartUpActivity;
import com.lanberix.assistant.ui.activity.OneStartUpConfigActivity;
import com.torvenix.shahe.d.core.VirtualCore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Map;

/** From the home menu, set a one-click start task, start it, and a run record is kept once its script runs. */
public class OneStartUpTest extends HomeTest {

    @Test
    public void configuredTaskStartsAndIsRecorded() throws Exception {
        File apk = install("com.tencent.tmgp.sgame", "王者荣耀");
        // a phone without root runs its games in the sandbox: the user has added the game there, as the sandbox home does
        assertEquals("sandbox", SPUtils.getRunType());
        assertTrue(new AppRepository(app).addShaheApp(new AppInfoLite("com.tencent.tmgp.sgame", apk.getPath(), "王者荣耀", true)).isSuccess);
        int user = loggedIn().getUserDetail().getUserId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapMenu(main, "薅羊毛");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OneStartUpActivity.class.getName(), intent.getComponent().getClassName());
        OneStartUpActivity one = Robolectric.buildActivity(OneStartUpActivity.class, intent).setup().get();
        RecyclerView wool = one.findViewById(R.id.rv_wool);
        await(() -> wool.getAdapter().getItemCount() == 1);

        Screens.tap(one.findViewById(R.id.tv_config));
        Intent configIntent = shadowOf(one).getNextStartedActivityForResult().intent;
        Activity config = Robolectric.buildActivity(OneStartUpConfigActivity.class, configIntent).setup().get();
        RecyclerView tasks = config.findViewById(R.id.rv_app);
        await(() -> tasks.getAdapter().getItemCount() == 1);
        Screens.run(300);
        Screens.tap(tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_check));
        Screens.tap(config.findViewById(R.id.tv_save));
        assertEquals("日常任务,;", SPUtils.getOneStartUpConfig());
        shadowOf(one).receiveResult(configIntent, OneStartUpConfigActivity.INTENT_CONFIG_RESULT, null);
        RecyclerView apps = one.findViewById(R.id.rv_auto_app);
        await(() -> apps.getAdapter().getItemCount() == 1);

        Screens.tap(one.findViewById(R.id.tv_start));
        assertTrue(OneStartUpActivity.getOneStartRunState());
        assertTrue(VirtualCore.get().isAppRunning("com.tencent.tmgp.sgame", 0));
        int before = home.runs().size();
        OneStartUpActivity.msgHandler.sendEmptyMessage(12);
        await(() -> home.runs().size() == before + 1);
        Map<String, Object> run = home.runs().get(before);
        assertEquals(user, run.get("userId"));
        assertEquals(2, run.get("runType"));
        assertEquals(View.VISIBLE, one.findViewById(R.id.tv_run_hint).getVisibility());
    }
}
