package com.lanberix.assistant.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.ui.activity.MyScriptActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** "我的脚本" (route /app/ScriptRecentListActivity from "我的") lists the scripts the user ran, latest first. */
public class MyScriptTest extends HomeTest {

    @Test
    public void recentScriptsAreListed() {
        loggedIn();
        for (int scriptId : new int[]{3, 1}) {
            Map<String, Object> run = MD5Util.getPublicParams();
            run.put("scriptId", scriptId);
            BmRequestClient.getInstance().getUserApi().saveRunRecord(run).blockingFirst();
        }
        ARouter.getInstance().build("/app/ScriptRecentListActivity").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity mine = Robolectric.buildActivity(MyScriptActivity.class, intent).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_script);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Screens.run(300);
        assertTrue(Screens.text(list.findViewHolderForAdapterPosition(0).itemView).contains("日常任务"));
    }
}
