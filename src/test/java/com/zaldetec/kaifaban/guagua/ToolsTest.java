package com.zaldetec.kaifaban.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.receiver.BootStartReceiver;
import com.zaldetec.kaifaban.guagua.UI.myUI;
import com.zaldetec.kaifaban.guagua.activity.ScriptMarketAndGameActivity;
import com.zaldetec.kaifaban.guagua.activity.release.scriptMain;
import com.zaldetec.kaifaban.guagua.ccalljava.CCallUI;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.floating.FloatingPopupImage;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.localScript.developers;
import com.zaldetec.kaifaban.guagua.message.yesno_dialog;
import com.zaldetec.kaifaban.guagua.popuplayout.messageBox;
import com.zaldetec.kaifaban.guagua.shotscreen.ScreenShotService;
import com.zaldetec.kaifaban.guagua.shotscreen.ScreenShotSocket;
import com.zaldetec.kaifaban.guagua.shotscreen.ScreenShotUtil;
import com.zaldetec.kaifaban.guagua.tool.closeBackgroundApp;
import com.zaldetec.kaifaban.guagua.tool.createID;
import com.zaldetec.kaifaban.guagua.tool.getDevMsg;
import com.zaldetec.kaifaban.guagua.user.Server;
import com.googlecode.fenbelix.ocrNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The script bridge, screen capture, OCR, server choice, overlay messages, device tools, boot hook. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private File sd;

    @Before
    public void setUp() throws Exception {
        sd = GuaguaEnv.setUp(true);
    }

    private static String ask(String command) throws Exception {
        try (Socket s = new Socket("127.0.0.1", 21104)) {
            s.setSoTimeout(5000);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "utf-8"));
            PrintStream out = new PrintStream(s.getOutputStream(), true, "utf-8");
            char[] b = new char[64];
            int n = in.read(b);
            out.print(command);
            StringBuilder reply = new StringBuilder(new String(b, 0, n));
            while ((n = in.read(b)) > 0) reply.append(b, 0, n);
            return reply.toString();
        }
    }

    /** A local script started without capture asks for MediaProjection; once granted, the capture service starts and the 127.0.0.1 socket takes the engine's commands. */
    @Test
    public void localScriptGetsCaptureServiceAndSocket() throws Exception {
        ScreenShotUtil.stopService();
        GuaguaEnv.await(() -> guagua.checkScreencapServer() == 0, 1000);
        GuaguaEnv.run(300); // the stopped server's own quit_socket answer is still on its way
        String dir = sd + "/工程文件/mine";
        MyFileHoop.saveObject(dir + "/创建脚本.pz", "脚本类型", "用户开发");
        MyFileHoop.writeFile(dir + "/界面/1.主窗口.pz", ScriptRunTest.UI, false);
        scriptMain.createProject("mine", "main");
        Activity mine = Robolectric.buildActivity(ScriptMarketAndGameActivity.class).setup().get();
        Screens.tap(mine.findViewById(R.id.sv_local_script).findViewById(R.id.textView1));
        Screens.run(100);
        Screens.tap(mine.findViewById(R.id.sv_local_script).findViewById(R.id.textView4));
        ShadowActivity.IntentForResult request = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(ScreenShotUtil.REQUEST_MEDIA_PROJECTION, request.requestCode);
        shadowOf(mine).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        GuaguaEnv.await(() -> guagua.checkScreencapServer() == 1, 1000);

        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (service != null && !ScreenShotService.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull(service);
        assertEquals("mine", Ones.gcName);
        assertEquals(1, guagua.checkScreencapServer());
        assertEquals("input lineOK", ask("connect-ok"));
        assertEquals("input lineOK", ask(sd + "/cap.bmp 0 0 720 1280 720 1280 10 0 0 0"));
        assertEquals(1280, Ones.screenZoomWidth);
        assertEquals(10, Ones.screenZoom_top);
        assertEquals("input lineERR", ask("bad command"));
    }

    /** A script started from the developer's list talks to its interface through CCallUI. */
    @Test
    public void scriptCallsReachTheInterface() throws Exception {
        String dir = sd + "/工程文件/demo";
        MyFileHoop.writeFile(dir + "/界面/1.主窗口.pz", ScriptRunTest.UI, false);
        scriptMain.createProject("demo", "main");
        ScreenShotSocket.startServer();
        GuaguaEnv.run(200);
        developers.startScript(RuntimeEnvironment.getApplication(), "demo");
        GuaguaEnv.await(() -> FloatingShow.bigWindow != null, 5000); // the script's window opens on a background start
        myUI ui = FloatingShow.bigWindow.myui;
        EditText times = (EditText) ScriptRunTest.viewOf(ui, myUI.i_edit);
        CheckBox auto = (CheckBox) ScriptRunTest.viewOf(ui, myUI.i_check);

        // the engine calls from its own thread; the interface changes on the UI thread
        AtomicReference<String> text = new AtomicReference<>();
        AtomicReference<Integer> check = new AtomicReference<>();
        Thread engine = new Thread(() -> {
            CCallUI.SetWindowText(0, 2, "99");
            CCallUI.SetCheck(0, 3, 1);
            text.set(CCallUI.GetWindowText(0, 1));
            check.set(CCallUI.GetCheck(0, 3));
            CCallUI.PopupImage("RGB(255,0,0)", 10, 10, 50, 50, 7);
        });
        engine.start();
        while (engine.isAlive()) GuaguaEnv.run(50);
        GuaguaEnv.run(300);
        assertEquals("99", times.getText().toString());
        assertTrue(auto.isChecked());
        assertEquals("开始", text.get());
        assertEquals(Integer.valueOf(1), check.get());
        assertTrue(GuaguaEnv.windows().stream().anyMatch(v -> v instanceof FloatingPopupImage));
    }

    /** The OCR entry checks its inputs, then hands the picture to the on-device model, which does not load here. */
    @Test
    public void ocrChecksInputsAndHandsOverToModel() throws Exception {
        assertNull(ocrNew.OcrEx("x.bmp", sd.getPath(), null, 0, 0, 0));
        assertEquals("未设置识别所需字库!", ocrNew.mErrWhy);
        assertNull(ocrNew.OcrEx("x.bmp", sd.getPath(), "chi_sim", 0, -1, 0));
        assertEquals("图片参数不正确!", ocrNew.mErrWhy);
        File png = new File(sd, "word.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ocrNew.mErrWhy = "";
        String result = ocrNew.OcrEx(png.getPath(), sd.getPath(), "chi_sim", 0, 0, 0);
        assertTrue(result == null || result.isEmpty());
    }

    /** The chosen game server is written to the user config and read back. */
    @Test
    public void serverChoiceIsSavedAndRead() {
        Server.saveServerMsg("电信一区", "紫禁之巅");
        assertEquals("", MyFileHoop.readFile(sd + "/工程文件/用户配置/选择服务器.txt"));
        new File(sd, "工程文件/用户配置").mkdirs();
        Server.saveServerMsg("电信一区", "紫禁之巅");
        Server.daqu = null;
        Server.readServerMsg();
        assertEquals("电信一区", Server.daqu);
        assertEquals("紫禁之巅", Server.fuwuqi);
    }

    /** Messages over the game: the overlay toast, the floating yes/no box and the app dialog. */
    @Test
    public void messagesShowOverTheGame() {
        Util.toastMsg("脚本已暂停!", -3000);
        GuaguaEnv.run(200);
        List<View> shown = GuaguaEnv.windows();
        assertTrue(shown.stream().anyMatch(v -> v instanceof TextView && "脚本已暂停!".equals(((TextView) v).getText().toString())));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog box = messageBox.YesNo(activity, "提示", "确定停止?", "确定", null, "取消", null);
        assertTrue(box.isShowing());
        assertEquals(Ones.floatingAlert, box.getWindow().getAttributes().type);
        Screens.run(100);
        Screens.tap(box.getButton(AlertDialog.BUTTON_NEGATIVE));

        yesno_dialog.messageBox(activity, "标题", "内容", "好", null, "取消", null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.run(100);
        Screens.tap(yesno_dialog.mDialog.findViewById(com.torvenix.shahe.R.id.tv_ok));
        assertNull(yesno_dialog.mDialog);
    }

    /** Device description, the install id and clearing background apps. */
    @Test
    public void deviceToolsDescribeTheDevice() throws Exception {
        String[] dev = getDevMsg.readDevMsg();
        assertEquals(Ones.devWidth + "x" + Ones.devHeight, dev[3]);
        assertTrue(getDevMsg.readDevMsgs().contains("设备分辨率:" + Ones.devWidth + "x" + Ones.devHeight));
        String id = createID.getID();
        assertEquals(id, createID.getID());
        // clearing background apps hands each user app to the system's killer
        GuaguaEnv.installGame("com.game.a", "Game A");
        closeBackgroundApp.closeAll(RuntimeEnvironment.getApplication());
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.game.a", shadowOf(am).getBackgroundPackage());
    }

    /** The boot receiver is registered and only reads the run backup. */
    @Test
    public void bootReceiverReadsRunBackup() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(boot, 0);
        assertTrue(found.stream().anyMatch(r -> r.activityInfo.name.endsWith("BootStartReceiver")));
        String backup = Ones.scriptRootPath + "/工程文件/运行备份.pz";
        MyFileHoop.writeFile(backup, "Game A=com.game.a=演示", false);
        new BootStartReceiver().onReceive(RuntimeEnvironment.getApplication(), boot);
        assertEquals("Game A=com.game.a=演示", MyFileHoop.readFile(backup));
    }
}
