/*
 * Renames files recursively by swapping one filename ending for another: .bmp to .bmg under any
 * given folder, or .bmg back to .bmp inside a project's 图片 folder. Subfolders are walked depth
 * first, and each rename is passed to MyFileHoop.fileRename.
 */
package com.zaldetec.kaifaban.guagua.activity.update;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

import java.io.File;

public class bmpRename {
    // 目录下的所有bmp改名为bmg文件
    public static void renameBmg(String path) {
        renameFile(path, ".bmp", ".bmg");
    }
    
    // 指定目录下的所有文件改名
    private static void renameFile(String path, String oldStr, String newStr) {
        // listFiles returns null when the path is not a readable directory, and the method then
        // returns without doing anything.
        File files[] = (new File(path)).listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) { // 文件
                // The match is case-sensitive, so "X.BMP" is left unchanged.
                if (files[i].getName().endsWith(oldStr)) {
                    String name = files[i].getPath(); // 获取原文件路径
                    // Only the trailing extension is replaced: "/sd/a/x.bmp" becomes
                    // "/sd/a/x.bmg".
                    name = name.substring(0, name.length() - oldStr.length()) + newStr; // 去掉旧扩展名,添加新扩展名
                    MyFileHoop.fileRename(files[i].getPath(), name); // 文件改名
                }
            } else if (files[i].isDirectory()) { // 目录
                renameFile(files[i].getPath(), oldStr, newStr);
            }
        }
    }
    
    // 工程目录下的所有bmg改名为bmp文件
    public static void renameBmp(String name) {
        // Unlike renameBmg, the folder is built from the project name under Ones.sdFilePath, so
        // only that project's 图片 tree is restored.
        String SD = Ones.sdFilePath + "/工程文件/" + name + "/图片";
        renameFile(SD, ".bmg", ".bmp");
    }
}
