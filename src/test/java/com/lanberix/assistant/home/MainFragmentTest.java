package com.lanberix.assistant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.ui.activity.MainActivity;
import com.zaldetec.kaifaban.guagua.activity.bt.activity.NewGameActivity;
import com.zaldetec.kaifaban.guagua.activity.bt.activity.OpenServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home tab of MainActivity. */
public class MainFragmentTest extends HomeTest {

    /** Banners and menus from the server; an installed game (known by another name) is matched to its scripts. */
    @Test
    public void homeShowsMenusAndMatchesLocalGame() {
        install("com.tencent.tmgp.sgame", "农药");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rvTab = main.findViewById(R.id.rv_tab);
        RecyclerView rvGame = main.findViewById(R.id.rv_game);
        await(() -> rvTab.getAdapter() != null && rvTab.getAdapter().getItemCount() == home.slideMenus.size());
        await(() -> rvGame.getAdapter().getItemCount() == 1 && rvGame.getVisibility() == View.VISIBLE);
        Screens.run(300);
        String tile = Screens.text(rvGame);
        assertTrue(tile, tile.contains("农药") && tile.contains("脚本:2"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_matched_hint).getVisibility());
        assertTrue(server.requests().contains("api/box/get-banner-list"));
    }

    /** As a new user reaches them, the home menu's 新游 and 开服表 open their pages. */
    @Test
    public void homeMenuOpensNewGamesAndServerOpenings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapMenu(main, "新游");
        Activity newGames = next(main);
        assertEquals(NewGameActivity.class, newGames.getClass());
        assertTrue(Screens.text(newGames.getWindow().getDecorView()).contains("新游预约"));
        tapMenu(main, "开服表");
        Activity openings = next(main);
        assertEquals(OpenServiceActivity.class, openings.getClass());
        assertTrue(Screens.text(openings.getWindow().getDecorView()).contains("今日开服"));
    }
}
