package com.lanberix.assistant.gamecentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.drasalia.basecommonlib.utils.PageJumpUtil;

import com.drasalia.basecommonlib.bean.AppEntity;
import com.drasalia.basecommonlib.bean.AppInfoEntity;
import com.drasalia.basecommonlib.bean.SearchBean;
import com.drasalia.basecommonlib.utils.PublicParamsUtils;
import com.torvenix.bamenshenqi.appcenter.vm.oneyuan.ZeroYuanColumnVM;
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.AppCommonAdapter;
import com.zaldetec.kaifaban.guagua.activity.bt.bean.ZeroYuanTabStatus;
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.BmIndicatorEntity;
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.TagListEntity;
import com.zaldetec.kaifaban.guagua.activity.bt.vm.AppCommonIndicatorVM;
import com.zaldetec.kaifaban.guagua.activity.bt.vm.AppCommonVM;
import com.zaldetec.kaifaban.guagua.activity.bt.vm.ScriptMarketVM;
import com.zaldetec.kaifaban.guagua.activity.bt.vm.ThreeClassificationVM;
import com.zaldetec.kaifaban.guagua.activity.bt.vm.oneyuan.ZeroYuanZoneVM;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.HomeApi;

public class CatalogueTest extends GameCentreTest {

    /** 预约 on the 新游预约 tab stores a reminder at the game's time in the device's calendar; tapping again cancels it. */
    @Test
    public void newGameAppointment() {
        int appId = games.addGame("星海", "com.example.xinghai");
        games.setNewGame(appId, "2030-01-01");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Activity page = opened("bm://page.newGamePublish?tab=3");
        RecyclerView list = page.findViewById(R.id.new_game_appointment_recycler_view);
        await(() -> list.findViewById(R.id.tv_appointment) != null);
        TextView button = list.findViewById(R.id.tv_appointment);
        Screens.tap(button);
        await(() -> ShadowToast.showedToast("预约成功"));
        assertEquals("已预约", button.getText().toString());
        long at = LocalDateTime.of(2030, 1, 1, 10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(List.of("星海 " + at), events());

        Screens.tap(button);
        await(() -> ShadowToast.showedToast("已取消预约"));
        assertEquals("预约", button.getText().toString());
        assertEquals(List.of(), events());
    }

    /** Today's openings are listed with their server and time; a reminder goes into the calendar 5 minutes ahead and comes out again. */
    @Test
    public void openServiceSchedule() {
        // later today: in 10 minutes, or at 23:59 near midnight
        LocalDateTime now = LocalDateTime.now().withSecond(0).withNano(0);
        LocalDateTime opening = now.plusMinutes(10).toLocalDate().equals(now.toLocalDate()) ? now.plusMinutes(10) : now.toLocalDate().atTime(23, 59);
        games.setOpenService(games.addGame("刀光", "com.example.daoguang"), opening.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "双线1服", "龙门");
        games.setOpenService(games.addGame("剑影", "com.example.jianying"), now.toLocalDate().plusDays(1) + " 10:00:00", "双线2服", "雁门");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);

        Activity page = opened("bm://page.openService");
        RecyclerView today = page.findViewById(R.id.today_recycler_view);
        await(() -> Screens.text(today).contains("刀光"));
        String rows = Screens.text(today);
        assertTrue(rows, rows.contains("双线1服") && rows.contains(opening.format(DateTimeFormatter.ofPattern("HH:mm"))) && !rows.contains("剑影"));
        TextView reminder = today.getChildAt(0).findViewById(R.id.tv_reminder);
        Screens.tap(reminder);
        await(() -> ShadowToast.showedToast("添加成功，开服前5分钟会收到提醒"));
        assertEquals(List.of("刀光 " + opening.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()), events());
        assertEquals("取消提醒", reminder.getText().toString());
        Screens.tap(reminder);
        await(() -> ShadowToast.showedToast("已取消提醒"));
        assertEquals(List.of(), events());
    }

    /** A category page's tabs and sub-classes come from the server; a tab lists its games, filtered by size. */
    @Test
    public void categoryBrowsing() {
        int page = games.addCategory(0, "角色扮演", "rpg-" + token);
        int tab = games.addCategory(page, "仙侠", "xianxia");
        int appId = games.addGame("问道", "com.example.wendao", tab);
        BmIndicatorEntity indicator = value(new AppCommonIndicatorVM().getTabIndicatorList("rpg-" + token));
        assertEquals("仙侠", indicator.getTemplates().get(0).getData().get(0).getName());
        Map<String, Object> byCode = PublicParamsUtils.getPublicParams(app);
        byCode.put("code", "rpg-" + token);
        List<TagListEntity> tags = value(new ThreeClassificationVM().getTabByCode(byCode));
        assertEquals(tab, tags.get(0).getDataId());

        AppCommonVM list = new AppCommonVM();
        list.getAppCommonParams().put("dataId", tab);
        assertEquals(appId, next(list.getLoadLiveData(), list::refresh).get(0).getApp().getId());
        list.getAppCommonParams().put("packageSizeEnd", "10");
        next(list.getEmptyLiveData(), list::refresh);

        // the server's page.newTab link opens the category page with the page's tabs
        Activity tabs = opened("bm://page.newTab?code=rpg-" + token + "&title=角色扮演");
        assertEquals("com.zaldetec.kaifaban.guagua.activity.bt.activity.ThreeLevelClassificationActivity", tabs.getClass().getName());
        await(() -> Screens.text(tabs.getWindow().getDecorView()).contains("仙侠"));
        // the tab's game row shows its download button with the task's state
        await(() -> firstRow(tabs) != null);
        String row = Screens.text(firstRow(tabs));
        assertTrue(row, row.contains("问道") && row.lines().anyMatch(l -> l.trim().equals("下载")));
    }

    /** A listed game without keywords and with an empty tag list still gets its row. */
    @Test
    public void gameRowWithEmptyTags() {
        AppInfoEntity game = new AppInfoEntity();
        game.setApp(new AppEntity());
        game.getApp().setName("问道");
        game.setTags(List.of());
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new AppCommonAdapter(new ArrayList<>(List.of(game))));
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(holder, 0);
        assertTrue(Screens.text(holder.itemView).contains("问道"));
    }

    /** The first game row of the page's list, bound as the list shows it. */
    private static View firstRow(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.recycler_view);
            if (list != null && list.getAdapter() instanceof AppCommonAdapter && !((AppCommonAdapter) list.getAdapter()).getData().isEmpty()) {
                RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
                list.getAdapter().bindViewHolder(holder, 0);
                return holder.itemView;
            }
        }
        return null;
    }

    /** The page an in-app link (bm://) opens, started the way the system would. */
    private Activity opened(String link) {
        PageJumpUtil.jumpToPage(app, link, null);
        return started();
    }

    /** The 0-yuan zone's tabs come from its special code; a tab lists its games. */
    @Test
    public void zeroYuanZone() {
        String code = "zero-one-region-" + token;
        int zone = games.addCategory(0, "0元专区", "zone-" + token);
        games.setSpecial(zone, code, null);
        int tab = games.addCategory(zone, "猜你喜欢", "guess");
        games.setSpecial(tab, null, "coupon");
        int appId = games.addGame("幻境", "com.example.huanjing", tab);
        Map<String, Object> params = PublicParamsUtils.getPublicParams(app);
        params.put("specialCode", code);
        ZeroYuanTabStatus status = value(new ZeroYuanZoneVM().getZeroYuanTabStatus(params));
        assertEquals("猜你喜欢", status.getDataList().get(0).getRelationTab());
        ZeroYuanColumnVM column = new ZeroYuanColumnVM();
        column.setDataId(status.getDataList().get(0).getId());
        assertEquals(appId, next(column.getLoadLiveData(), column::refresh).get(0).getApp().getId());
    }

    /** The script market finds the games with scripts by name. */
    @Test
    public void scriptMarketSearch() {
        HomeApi home = server.module(HomeApi.class);
        String name = "脚本游戏" + token.hashCode();
        HomeApi.Game game = home.addGame(900000 + Math.abs(token.hashCode() % 9999), name, "com.example.script" + Math.abs(token.hashCode()));
        home.addScript(800000 + Math.abs(token.hashCode() % 9999), game.id, "自动日常", 0, 0, "每日任务");
        ScriptMarketVM vm = new ScriptMarketVM();
        Map<String, Object> params = PublicParamsUtils.getPublicParams(app);
        params.put("name", name);
        List<SearchBean> found = next(vm.getSearchList(), () -> vm.getSearchList(params));
        assertEquals(name, found.get(0).getName());
        assertTrue(found.get(0).getScriptNum() > 0);
    }
}
