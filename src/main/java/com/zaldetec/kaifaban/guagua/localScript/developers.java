/*
 * Finds the user's development projects on storage and prepares global state for running,
 * releasing or updating one of them. getUserDevelopScript scans the 工程文件 folder under
 * Ones.sdFilePath, and getScriptList pairs each name it finds with its creation time for the list
 * view. The start, release and update entry points write the chosen project name into shared Ones
 * fields. They then hand over to the floating windows or to the release or update screen.
 */
package com.zaldetec.kaifaban.guagua.localScript;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.example.arouter.ArouterApplcation;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myUIParam;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.activity.developer_release;
import com.zaldetec.kaifaban.guagua.activity.developer_update;
import com.zaldetec.kaifaban.guagua.confing.configToast;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.floating.FloatingCreate;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.guagua;
import com.zaldetec.kaifaban.guagua.shotscreen.ScreenShotUtil;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class developers {
    private static Context mContext;
    private static String mSriptName;

    public static void backupScript(final Context context, final String scriptName) {

    }


    public static ArrayList<devlopStruct> getScriptList() {
        ArrayList<devlopStruct> list = new ArrayList();
        List<String> scriptNames = getUserDevelopScript();
        for (int i = 0; i < scriptNames.size(); i++) {
            String name = scriptNames.get(i);
            // The creation time comes from the 创建时间 key of the project's 创建脚本.pz file and is
            // stored exactly as readObject returns it.
            String dir = MyFileHoop.readObject(Ones.sdFilePath + "/工程文件/" + name + "/创建脚本.pz", "创建时间");
            devlopStruct struct = new devlopStruct();
            struct.scriptName = name;
            struct.createTime = dir;
            list.add(struct);
        }
        return list;
    }

    public static void createScript(final Context context, final Handler handler) {

    }

    //返回用户开发的脚本(该目录下的文件必须存在 创建脚本.pz 而且 创建脚本.pz 的 脚本类型 必须等于: 用户开发)
    public static List<String> getUserDevelopScript() {
        List<String> devlmentScriptList = new ArrayList<String>();
        File f = new File(Ones.sdFilePath, "工程文件");
        File[] files = f.listFiles();
        // listFiles returns null when the folder is missing or unreadable, which yields an empty
        // list.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    String pathName = files[i].getName();
                    // Backup copies, whose names end in _备份, are skipped, as are the reserved
                    // icon, 用户配置 and 界面 folders.
                    if (!pathName.endsWith("_备份") && !pathName.equals("icon") && !pathName.equals("用户配置") && !pathName.equals("界面")) {
                        String CreateScriptType = MyFileHoop.readObject(files[i].getPath() + "/创建脚本.pz", "脚本类型");
                        // Only folders whose 创建脚本.pz has 脚本类型 equal to 用户开发 are counted; a missing
                        // value leaves the folder out.
                        if (CreateScriptType != null && CreateScriptType.equals("用户开发")) {
                            devlmentScriptList.add(pathName);
                        }
                    }
                }
            }
        }
        return devlmentScriptList;
    }

    public static void delScript(final Context context, final devlopStruct strData, final Handler handler) {

    }

    static String editScript_scriptName;

    //编辑代码
    public static void editScript(final Context context, final String scriptName) {

    }

    /**
     * Carries the project name from startScript(context, name) to the no-argument startScript,
     * which reads it when the run begins.
     */
    static String startScript_scriptName;

    public static void showSourceCode(String scriptName) {
        editScript_scriptName = scriptName;

        {
            editScript();
        }
    }

    //编辑UI
    public static void editUI(final String scriptName) {

    }

    //打包脚本
    public static void packagingScript(final Context context, final String scriptName) {

    }

    public static void editScript() {

    }

    //开始脚本
    public static void startScript() {
        // Reads startScript_scriptName, so startScript(context, name) must have stored the project
        // first. selCreateScript is set true here, while release and update set it false.
        new FloatingCreate(Ones.context).createFloating();
        Ones.debugGCName = "";

        Ones.createScript = true;
        Ones.selCreateScript = true;
        Ones.gcName = startScript_scriptName;
        Ones.createScriptName = startScript_scriptName;
        // The project's main UI window is the file 界面/1.主窗口.pz inside its folder.
        myUIParam.viewMainPath = Ones.sdFilePath + "/工程文件/" + Ones.gcName + "/界面/1.主窗口.pz";
        guagua gs = new guagua();
        gs.setRunRootPath("/sdcard");
        gs.changeSelScriptName(Ones.gcName);
        configToast.readConfig();
        Util.getCustomResolution();
        FloatingShow.removeBigWindow(Ones.context);
        FloatingShow.createBigWindow(Ones.context);
        FloatingShow.drawBigWindow();
        FloatingShow.showSmallWindow();
    }


    //开始脚本
    public static void startScript(final Context context, final String scriptName) {
        startScript_scriptName = scriptName;
        boolean isRootAndShae = false;
        {
            // The dual-open permission file is written as 开启 only when the ROOT_AND_SHAHE build
            // constant is set and the saved run type is sandbox. The other two permission files
            // are always set to 关闭.
            if (BmConstant.ROOT_AND_SHAHE && SPUtils.getRunType().equals("sandbox")) {
                isRootAndShae = true;
            }
        }
        MyFileHoop.writeFile(Ones.sdFilePath + "/工程文件/用户配置/双开免权限.pz", isRootAndShae == true ? "开启" : "关闭", false);
        MyFileHoop.writeFile(Ones.sdFilePath + "/工程文件/用户配置/免权限.pz", "关闭", false);
        MyFileHoop.writeFile(Ones.sdFilePath + "/工程文件/用户配置/无障碍权限.pz", "关闭", false);
        //截图服务不可用时先启动截图服务
        guagua guagua = new guagua();
        int screencapUp = guagua.checkScreencapServer();
        // The script starts here only when checkScreencapServer returns 1. Any other result starts
        // the screenshot service instead, and this call does not start the script.
        if (screencapUp != 1) {
            ScreenShotUtil.startService(Ones.activity, true, 2);
        } else {
            startScript();
        }
    }

    //发布脚本
    public static void releaseScript(final Context context, final String scriptName) {
        Ones.debugGCName = "";

        Ones.createScript = true;
        Ones.selCreateScript = false;
        Ones.createScriptName = scriptName;
        Ones.gcName = scriptName;
        // Release also creates the floating window and hides its small window before opening the
        // release screen; update does neither.
        new FloatingCreate(context).createFloating();
        FloatingShow.hideSmallWindow();
        context.startActivity(new Intent(ArouterApplcation.getInstance(), developer_release.class));
    }

    //更新脚本
    public static void updateScript(final Context context, final String scriptName) {
        Ones.debugGCName = "";

        Ones.createScript = true;
        Ones.selCreateScript = false;
        Ones.createScriptName = scriptName;
        Ones.gcName = scriptName;
        context.startActivity(new Intent(context, developer_update.class));
    }
}
