package com.zaldetec.kaifaban.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.TestServer;
import com.zaldetec.kaifaban.guagua.activity.ScriptMarketAndGameActivity;
import com.zaldetec.kaifaban.guagua.activity.ScriptSearchActivity;
import com.zaldetec.kaifaban.guagua.activity.developer_release;
import com.zaldetec.kaifaban.guagua.activity.release.HttpHelp;
import com.zaldetec.kaifaban.guagua.activity.release.scriptMain;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import apiserver.HomeApi;

/** A local script is released from "my games and scripts"; the script market search finds its game. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {
    private File sd;

    @Before
    public void setUp() throws Exception {
        sd = GuaguaEnv.setUp(true);
        GuaguaEnv.ftp();
        SPUtils.put(BmConstant.LOGIN_id, 12);
        TestServer.get().module(HomeApi.class).addGame(9, "GameC", "com.game.c");
    }

    private static void send(int what, Object obj, Bundle data) {
        Message m = developer_release.msgHandler.obtainMessage();
        m.arg1 = what;
        m.obj = obj;
        if (data != null) m.setData(data);
        developer_release.msgHandler.sendMessage(m);
    }

    @Test
    public void localScriptIsReleasedToTheServers() throws Exception {
        String dir = sd + "/工程文件/mine";
        MyFileHoop.saveObject(dir + "/创建脚本.pz", "脚本类型", "用户开发");
        MyFileHoop.writeFile(dir + "/界面/1.主窗口.pz", ScriptRunTest.UI, false);
        MyFileHoop.writeFile(dir + "/插件/main.cj", "main", false);
        scriptMain.createProject("mine", "main");

        Activity mine = Robolectric.buildActivity(ScriptMarketAndGameActivity.class).setup().get();
        ScrollView list = mine.findViewById(R.id.sv_local_script);
        Screens.tap(list.findViewById(R.id.textView1));
        Screens.run(100);
        Screens.tap(list.findViewById(R.id.textView5));
        Activity release = Screens.next(mine, 3000);
        assertTrue(release instanceof developer_release);
        GuaguaEnv.run(1000);

        // what the game, title and charge screens hand back
        send(1, "GameC|9", null);
        send(2, "挂机脚本", null);
        Bundle charge = new Bundle();
        charge.putString("charge", "cip");
        send(4, null, charge);
        GuaguaEnv.run(200);
        ((EditText) release.findViewById(R.id.et_script_info)).setText("自动完成日常任务和副本挑战");
        Screens.tap(release.findViewById(R.id.button_ok));
        GuaguaEnv.run(5000);

        assertEquals("脚本信息提交成功!", ((TextView) release.findViewById(R.id.tv_hint)).getText().toString());
        // the package went to object storage, the interface preview and version to the file server, each with an audit copy
        assertTrue(GuaguaEnv.ftp().paths().stream().anyMatch(p -> p.startsWith("/12/audit/mine-")));
        String info = HttpHelp.getRequest(TestServer.get().url() + "api/box/get-application-info?aliasName=GameC");
        assertTrue(info, info.contains("\"scriptUrl\":\"/12/mine.zip\""));
        assertTrue(info.contains("挂机脚本"));
    }

    @Test
    public void marketSearchFiltersGamesWithScripts() {
        Activity search = Robolectric.buildActivity(ScriptSearchActivity.class).setup().get();
        RecyclerView games = search.findViewById(R.id.apps_recyclerview);
        GuaguaEnv.await(() -> games.getAdapter().getItemCount() > 0, 5000);
        int all = games.getAdapter().getItemCount();
        assertTrue(all >= 1);
        ((EditText) search.findViewById(R.id.apps_search_edit)).setText("原神");
        Screens.tap(search.findViewById(R.id.tv_search));
        GuaguaEnv.await(() -> games.getAdapter().getItemCount() == 1 && TestServer.get().requests().contains("api/box/add-search"), 5000);
        assertEquals(1, games.getAdapter().getItemCount());
        assertTrue(TestServer.get().requests().contains("api/box/add-search"));
    }
}
