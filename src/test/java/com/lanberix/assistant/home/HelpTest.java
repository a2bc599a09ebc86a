package com.lanberix.assistant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.ui.activity.HelpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The help centre (route /app/HelpActivity, as "我的" and the home menu open it) lists the server's questions and opens one. */
public class HelpTest extends HomeTest {

    @Test
    public void helpListOpensAnswerPage() {
        ARouter.getInstance().build("/app/HelpActivity").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        Activity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        RecyclerView list = help.findViewById(R.id.rv_help);
        await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        Screens.run(300);
        assertTrue(Screens.text(list).contains("脚本无法启动怎么办"));

        TextView question = find(list, "脚本无法启动怎么办");
        Screens.tap(question);
        Intent page = shadowOf(help).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
