/*
 * Detects whether a script project's fixed content has changed by comparing byte totals. It adds
 * up the sizes of the project's .gc program file, 变量信息.bl, the image config file, the .cj plugins
 * and every .bmp or .bmg image, then writes that total to scriptSize.pz. scriptCheck later
 * recomputes the total and returns true only if it equals the stored number, so a save must happen
 * before a check can succeed. The project folder is under Ones.sdFilePath when Ones.createScript
 * is set, and under Ones.scriptRootPath otherwise.
 */
package com.zaldetec.kaifaban.guagua.activity.update;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

import java.io.File;
import java.util.List;

public class checkScript {
    public static void saveInvariantSize(String name) {
        String scriptPath = Ones.scriptRootPath + "/工程文件/" + name + "/";
        if (Ones.createScript) {
            scriptPath = Ones.sdFilePath + "/工程文件/" + name + "/";
        }
        long size = getInvariantSize(name);
        MyFileHoop.writeFile(scriptPath + "/scriptSize.pz", "" + size, false);
    }
    
    // 查询是否有增量内容
    public static boolean scriptCheck(String name) {
        String scriptSDPath = Ones.scriptRootPath + "/工程文件/" + name + "/";
        if (Ones.createScript) {
            scriptSDPath = Ones.sdFilePath + "/工程文件/" + name + "/";
        }
        
        // 计算不变内容文件大小程序
        long nowSize = getInvariantSize(name);
        
        // 读取老数据大小
        String old = MyFileHoop.readFile(scriptSDPath + "/scriptSize.pz");
        // A missing or non-numeric scriptSize.pz (as judged by Util.isAllNum) falls through to
        // false, which treats the project as changed.
        if (Util.isAllNum(old)) {
            // A digit string too long for a long makes this constructor throw
            // NumberFormatException.
            long oldSize = new Long(old);
            ALog.i("1111111111113:" + oldSize + "," + nowSize);
            // Only the totals are compared, so an edit that leaves the combined size the same is
            // not detected.
            if (oldSize == nowSize) {
                return true; // 两边相等，没有改动
            }
        }
        return false;
    }
    
    private static long getInvariantSize(String name) {
        String scriptPath = Ones.scriptRootPath + "/工程文件/" + name + "/";
        if (Ones.createScript) {
            scriptPath = Ones.sdFilePath + "/工程文件/" + name + "/";
        }
        long nowSize = 0;
        // Example: .gc 1200 + .bl 300 + .pz 50 + plugins 0 + images 4000 gives 5550.
        nowSize += MyFileHoop.getFileSize(scriptPath + name + ".gc"); // 计算脚本程序文件大小
        nowSize += MyFileHoop.getFileSize(scriptPath + "变量信息.bl"); // 计算变量文件大小
        nowSize += MyFileHoop.getFileSize(scriptPath + "图片/图片配置文件.pz"); // 计算图片信息文件大小
        nowSize += getPluginSize(scriptPath + "插件"); // 计算插件总大小
        nowSize += getImageSize(scriptPath + "图片"); // 图片文件大小
        return nowSize;
    }
    
    // 获取插件总大小
    private static long getPluginSize(String path) {
        // Each name returned for the .cj filter is joined to the plugin folder path to get its
        // size.
        List<String> list = MyFileHoop.getFiles(path, ".cj");
        // The sum is kept in an int and is widened to long only on return, so totals above
        // Integer.MAX_VALUE wrap.
        int size = 0;
        for (int i = 0; i < list.size(); i++) {
            size += MyFileHoop.getFileSize(path + "/" + list.get(i));
        }
        return size;
    }
    
    // 获取图片总大小
    private static long getImageSize(String sPath) {
        // 枚举文件夹
        File file = new File(sPath);
        // A missing 图片 folder adds 0 to the total.
        if (!file.isDirectory()) {
            return 0;
        }
        // 枚举文件夹下文件，这包括文件夹
        File[] files = file.listFiles();
        int size = 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) { // 文件
                // Both endings are counted, so renaming between .bmp and .bmg with bmpRename
                // leaves the total unchanged.
                if (files[i].getName().endsWith(".bmp") || files[i].getName().endsWith(".bmg")) {
                    size += MyFileHoop.getFileSize(sPath + "/" + files[i].getName());
                }
            } else if (files[i].isDirectory()) { // 目录
                size += getImageSize(sPath + "/" + files[i].getName());
            }
        }
        return size;
    }
    
    // 给加密脚本保存大小
    public static void savePassInvariantSize(String path, String name) {
        // 计算不变内容文件大小程序
        long size = 0;
        size += MyFileHoop.getFileSize(path + name + ".gc"); // 计算脚本程序文件大小
        size += MyFileHoop.getFileSize(path + "变量信息.bl"); // 计算变量文件大小
        size += MyFileHoop.getFileSize(path + "图片/图片配置文件.pz"); // 计算图片信息文件大小
        size += getPluginSize(path + "插件"); // 计算插件总大小
        size += getImageSize(path + "图片"); // 图片文件大小
        MyFileHoop.writeFile(path + "/scriptSize.pz", "" + size, false);
    }
}
