/*
 * Runs a script plugin on a background thread when a popup image event fires. run stores the popup
 * id in mid and the plugin name, adding the ".cj" extension when it is missing, and then starts
 * eventRunThread. That thread reads the stored name, builds the plugin path inside the active
 * project and runs it with the project's admin path. It shows a toast when the result reports an
 * error.
 */
package com.zaldetec.kaifaban.guagua.floating.PopupImage;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.guagua;

public class popupEvent {
    public static int mid = 0;
    private static guagua scriptRunner = new guagua();
    private static String mcjName;

    public static void run(String cjName, int id) {
        synchronized (popupEvent.class) {
            mid = id;
            if (cjName.endsWith(".cj")) {
                mcjName = cjName;
            } else {
                mcjName = cjName + ".cj";
            }
            eventRunThread runThread = new eventRunThread();
            new Thread(runThread).start();
        }
    }

    private static final class eventRunThread extends Thread {
        public eventRunThread() {

        }

        @Override
        public void run() {
            // Overwrites runEnd.txt with an empty string before the plugin starts, rather than
            // appending to it.
            MyFileHoop.writeFile(Ones.sdFilePath + "/工程文件/runEnd.txt", "", false);
            String sn = "";
            if (Ones.debugGCName.length() > 0) {
                sn = Ones.debugGCName;
            } else {
                sn = Ones.gcName;
            }
            ALog.i("11111111sn:" + sn);
            // A non-empty debug project name takes priority over gcName, and the path points into
            // that project's plugin folder.
            String path = Ones.scriptRootPath + "/工程文件/" + sn + "/插件/" + mcjName;

            String adminPath = Util.getScriptAdmin(sn);
            if (adminPath == null) {
                adminPath = "";
            }

            String ret = "";
            ret = scriptRunner.runEvent(path, adminPath, sn);
            if (ret.indexOf("错误") != -1) {
                Util.toastMsg("弹出图片事件插件:" + mcjName + "执行时间超时\r\n执行时间过长,会造成界面无法正常操作\r\n请检查并修改插件内容!", -10000);
            }

        }
    }
}
