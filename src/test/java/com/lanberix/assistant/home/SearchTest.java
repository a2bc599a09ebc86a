package com.lanberix.assistant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.utils.SPUtils;
import com.lanberix.assistant.R;
import com.lanberix.assistant.adapter.SearchAdapterKt;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.ui.activity.MainActivity;
import com.lanberix.assistant.ui.activity.SearchActivity;
import com.drasalia.basecommonlib.bean.AppInfoEntity;
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.GameSearchAdapter;
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.AppSearchListFragment;
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.ScriptMarketFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import apiserver.GameApi;

/** Search from the home tab finds the games with scripts and the catalogue's games and keeps the keyword; an empty keyword is not searched. */
public class SearchTest extends HomeTest {

    @Test
    public void searchShowsMatchingGamesAndKeepsHistory() throws Exception {
        GameApi catalogue = server.module(GameApi.class);
        catalogue.addGame("王者荣耀", "com.example.wangzhe");
        catalogue.addGame("王者战场", "com.example.zhanchang");
        catalogue.addGame("星际远征", "com.example.xingji");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(main.findViewById(R.id.ll_find));
        Activity search = next(main);
        assertTrue(search instanceof SearchActivity);

        int before = server.requests().size();
        Screens.tap(search.findViewById(R.id.tv_search));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        Screens.run(300);
        assertFalse(server.requests().subList(before, server.requests().size()).contains("api/box/get-search-data"));

        ((EditText) search.findViewById(R.id.et_search)).setText("王者");
        Screens.tap(search.findViewById(R.id.tv_search));
        await(() -> server.requests().contains("api/box/get-search-data"));
        assertTrue(SPUtils.getRecording("gameList").contains("王者"));
        RecyclerView market = null;
        RecyclerView gameTab = null;
        for (Fragment f : ((SearchActivity) search).getSupportFragmentManager().getFragments()) {
            if (f instanceof ScriptMarketFragment) market = f.requireView().findViewById(R.id.recycler_view);
            if (f instanceof AppSearchListFragment) gameTab = f.requireView().findViewById(R.id.rv_search);
        }
        RecyclerView list = market;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("王者荣耀", ((SearchAdapterKt) list.getAdapter()).getData().get(0).getName());

        GameSearchAdapter games = (GameSearchAdapter) gameTab.getAdapter();
        await(() -> games.getData().size() == 2);
        for (AppInfoEntity game : games.getData()) assertTrue(game.getApp().getName().startsWith("王者"));
    }

    /** After a further page of one keyword is loaded, searching another keyword lists only its games. */
    @Test
    public void newKeywordAfterLoadMoreReplacesList() throws Exception {
        GameApi catalogue = server.module(GameApi.class);
        for (int i = 1; i <= 11; i++) catalogue.addGame("风云" + i, "com.example.fengyun" + i);
        catalogue.addGame("星河战记", "com.example.xinghe");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(main.findViewById(R.id.ll_find));
        Activity search = next(main);

        long asked = searches();
        ((EditText) search.findViewById(R.id.et_search)).setText("风云");
        Screens.tap(search.findViewById(R.id.tv_search));
        RecyclerView gameTab = null;
        for (Fragment f : ((SearchActivity) search).getSupportFragmentManager().getFragments()) {
            if (f instanceof AppSearchListFragment) gameTab = f.requireView().findViewById(R.id.rv_search);
        }
        GameSearchAdapter games = (GameSearchAdapter) gameTab.getAdapter();
        // typing and tapping each load page 1; the user scrolls on once both have answered
        await(() -> games.getData().size() == 10 && searches() >= asked + 2);
        Screens.run(300);
        games.getLoadMoreModule().loadMoreToLoading();
        await(() -> games.getData().size() == 11);

        ((EditText) search.findViewById(R.id.et_search)).setText("星河");
        Screens.tap(search.findViewById(R.id.tv_search));
        await(() -> games.getData().size() == 1);
        assertEquals("星河战记", games.getData().get(0).getApp().getName());
    }

    private long searches() {
        return server.requests().stream().filter(p -> p.endsWith("searchByKeyword")).count();
    }

    /** A search that finds nothing, after typing has brought up the prompt list, tells the user so and offers the wish link. */
    @Test
    public void searchWithoutResultsShowsTheNoResultMessage() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        int before = server.requests().size();
        ((EditText) search.findViewById(R.id.et_search)).setText("没有这个游戏");
        await(() -> server.requests().subList(before, server.requests().size()).contains("api/box/get-search-data"));
        Screens.run(500);
        Screens.tap(search.findViewById(R.id.tv_search));
        View noData = search.findViewById(cn.huidukeji.gamewelfare.R.id.ll_not_data);
        await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("未搜索到相关内容，点击求脚本吧",
                ((TextView) search.findViewById(cn.huidukeji.gamewelfare.R.id.tv_not_data)).getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(cn.huidukeji.gamewelfare.R.id.tv_make_with).getVisibility());
    }
}
