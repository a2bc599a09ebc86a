package com.zaldetec.kaifaban.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.lanberix.assistant.R;
import com.lanberix.assistant.TestServer;
import com.zaldetec.kaifaban.guagua.UI.myEventClick;
import com.zaldetec.kaifaban.guagua.UI.myUI;
import com.zaldetec.kaifaban.guagua.activity.home.loadingScript;
import com.zaldetec.kaifaban.guagua.activity.release.httpRead;
import com.zaldetec.kaifaban.guagua.activity.release.scriptMain;
import com.zaldetec.kaifaban.guagua.activity.update.upload;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.floating.FloatingView;
import com.zaldetec.kaifaban.guagua.floating.runScript;
import com.zaldetec.kaifaban.guagua.ftp.ftpUpDown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import apiserver.HomeApi;

/**
 * A script released for a game is listed in the floating window over that game,
 * fetched from the script file server, shown with its own interface, and run.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptRunTest {
    /** A main window as the interface editor saves it: the window, its four tool images, then the controls. */
    static final String UI = "_路径:_窗体┊_ID类型:_窗体┊_起点X:0┊_起点Y:0┊_宽:240┊_高:200┊_内容:演示┊_父窗体:0┊_所属容器分组:0┊_可见状态:1┊_禁用状态:0┊\r\n"
            + image(3000, "min0") + image(3001, "run0") + image(3002, "pause0") + image(3003, "stop0")
            + "_路径:1┊_ID类型:_按钮┊_起点X:10┊_起点Y:10┊_宽:80┊_高:30┊_内容:开始┊_父窗体:0┊_所属容器分组:0┊_可见状态:1┊_禁用状态:0┊_左键单击事件:click.cj┊\r\n"
            + "_路径:2┊_ID类型:_文本框┊_起点X:10┊_起点Y:50┊_宽:80┊_高:30┊_内容:10┊_初始文字:次数┊_父窗体:0┊_所属容器分组:0┊_可见状态:1┊_禁用状态:0┊\r\n"
            + "_路径:3┊_ID类型:_复选框┊_起点X:10┊_起点Y:90┊_宽:80┊_高:30┊_内容:自动┊_目前选择项:0┊_父窗体:0┊_所属容器分组:0┊_可见状态:1┊_禁用状态:0┊\r\n";

    private File sd;

    static String image(int id, String icon) {
        return "_路径:" + id + "┊_ID类型:_图像┊_起点X:0┊_起点Y:0┊_宽:25┊_高:25┊_内容:┊_父窗体:0┊_所属容器分组:0┊_可见状态:0┊_禁用状态:0┊_背景色:res/" + icon + ".png┊\r\n";
    }

    @Before
    public void setUp() throws Exception {
        sd = GuaguaEnv.setUp(true);
        GuaguaEnv.ftp();
    }

    /** The developer's project "demo" of user 5, zipped and put on the script file server as the release does. */
    static void publish(File sd, String uid, long gameId, String game) {
        publish(sd, uid, gameId, game, "4");
    }

    static void publish(File sd, String uid, long gameId, String game, String fee) {
        String dir = sd + "/工程文件/demo";
        MyFileHoop.writeFile(dir + "/界面/1.主窗口.pz", UI, false);
        MyFileHoop.writeFile(dir + "/插件/main.cj", "main", false);
        scriptMain.createProject("demo", "main");
        assertTrue(upload.zipScript(uid, "demo"));
        ftpUpDown ftp = new ftpUpDown();
        assertTrue(ftp.ftpUpload(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/" + uid + "/", "demo.zip", sd + "/工程文件/", "demo.zip"));
        MyFileHoop.writeFile(dir + "/版本号.txt", "1", false);
        assertTrue(ftp.ftpUpload(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/" + uid + "/", "demo-版本号.txt", dir + "/", "版本号.txt"));
        TestServer.get().module(HomeApi.class).addGame((int) gameId, game, "com.game.a");
        String url = "/" + uid + "/demo.zip";
        String sign = Util.getMD5("演示" + gameId + fee + "0" + uid + "intro" + "1700000000" + url + "1" + "0" + "" + Ones.md5Key);
        assertEquals("", httpRead.scriptRelease("演示", "" + gameId, fee, "0", uid, "intro", "1700000000", sign, url, "1", "0", "", "false"));
    }

    @Test
    public void listedScriptIsFetchedShownAndRun() throws Exception {
        publish(sd, "5", 7, "GameA");
        assertTrue(loadingScript.gameLoading(true, "Game A", "GameA", "com.game.a"));
        GuaguaEnv.run(1500);

        // the game's script list in the big window
        ScrollView list = FloatingShow.bigWindow.findViewById(R.id.list2);
        Button run = list.findViewById(R.id.btn_run);
        assertNotNull(run);
        run.performClick();
        GuaguaEnv.run(3000);

        // fetched over FTP, unpacked under the script root, its interface built in the big window
        assertEquals("demo", Ones.gcName);
        assertTrue(new File(Ones.scriptRootPath + "/工程文件/demo/界面/1.主窗口.pz").isFile());
        myUI ui = FloatingShow.bigWindow.myui;
        assertNotNull(ui);
        EditText times = (EditText) viewOf(ui, myUI.i_edit);
        CheckBox auto = (CheckBox) viewOf(ui, myUI.i_check);
        assertEquals("10", times.getText().toString());

        // what the user enters is saved into the script's interface file when it runs
        times.setText("25");
        auto.setChecked(true);
        runScript.run(false);
        assertTrue(runScript.mRunOnline);
        assertTrue(myEventClick.mRunState);
        assertEquals("运行中", FloatingView.tv1.getText().toString());
        String saved = MyFileHoop.readFile(Ones.scriptRootPath + "/工程文件/demo/界面/1.主窗口.pz");
        assertTrue(saved.contains("_内容:25┊"));
        assertTrue(saved.contains("_目前选择项:1┊"));

        // the entry plugin went to the engine, which returns at once here: the run ends
        GuaguaEnv.await(() -> !runScript.mRunOnline, 5000);
        assertFalse(runScript.mRunOnline);
        assertFalse(myEventClick.mRunState);
        assertFalse(new File(Ones.scriptRootPath + "/工程文件/运行备份.pz").exists());
    }

    /** An expired membership (vip status 3) gets the pay window over a vip script. */
    @Test
    public void expiredMemberGetsPayWindowForVipScript() throws Exception {
        publish(sd, "5", 7, "GameA", "1");
        SPUtils.put(BmConstant.LOGIN_VIPSTATUS, 3);
        assertTrue(loadingScript.gameLoading(true, "Game A", "GameA", "com.game.a"));
        GuaguaEnv.run(1500);
        FloatingShow.bigWindow.findViewById(R.id.list2).findViewById(R.id.btn_run).performClick();
        GuaguaEnv.run(3000);
        assertTrue(GuaguaEnv.windows().contains(FloatingShow.payWindow));
        assertFalse(FloatingShow.bigWindow.interface1.isLoadScriptInfoUi);
        FloatingShow.removePayWindow(FloatingShow.bigWindow.getContext());
    }

    static View viewOf(myUI ui, int type) {
        for (int i = 0; i < ui.viewType.length; i++) {
            if (ui.viewType[i] == type) return ui.views[i];
        }
        throw new AssertionError("no view of type " + type);
    }
}
