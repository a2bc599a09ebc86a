package com.lanberix.assistant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.ui.activity.GameScriptListActivity;
import com.lanberix.assistant.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A matched game on the home tab opens its script list and game detail; a like reaches the server. */
public class GameScriptListTest extends HomeTest {

    @Test
    public void gameOpensScriptsAndDetail() throws Exception {
        install("com.tencent.tmgp.sgame", "王者荣耀");
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView games = main.findViewById(R.id.rv_game);
        await(() -> games.getAdapter().getItemCount() == 1);
        Screens.run(300);
        Screens.tap(games.findViewHolderForAdapterPosition(0).itemView);
        Activity page = next(main);
        assertTrue(page instanceof GameScriptListActivity);

        RecyclerView scripts = page.findViewById(R.id.rv_script);
        await(() -> scripts.getAdapter().getItemCount() == 2);
        Screens.run(300);
        assertTrue(Screens.text(scripts.findViewHolderForAdapterPosition(0).itemView).contains("日常任务"));
        TextView like = scripts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like);
        Screens.tap(like);
        await(() -> server.requests().contains("api/box/script-like"));
        Screens.run(300);
        assertEquals("1", ((TextView) scripts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like)).getText().toString());

        Screens.tap(page.findViewById(R.id.tv_tab_detail));
        await(() -> Screens.text(page.findViewById(R.id.fl_game_detail)).contains("每日登录领取福利"));
        assertTrue(Screens.text(page.findViewById(R.id.ll_tags)).contains("MOBA"));
    }
}
