/*
 * Writes a one-step script file that runs another script as a plugin. It uses the same
 * "key:value┊" line format as configImage, with private separators and its own copies of the parse
 * and set helpers.
 */
package com.zaldetec.kaifaban.guagua.confing;

import android.annotation.SuppressLint;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

@SuppressLint("UseValueOf")
public class configPlugin {
    public static final String test_path = "/工程文件/加入插件.jl";
    private static final String endfu = "┊";
    private static final String fengefu = ":";

    public static final String key_steps_plugin = "_插件";
    public static final String key_steps_type = "_步骤类型";
    public static final String key_path = "_路径";
    public static final String key_show = "_显示";

    /**
     * The step stores its target as "/" + jPath + ".cj" and is followed by tab-indented success
     * and failure display lines. The file goes under Ones.sdFilePath, not the Ones.scriptRootPath
     * used by configImage.createZhaoSeTest.
     */
    public static void createPluginFile(String jPath) {
        String scriptfile = Ones.sdFilePath + configPlugin.test_path;

        String str = "";
        str = SetParam(str, key_show, "插件(" + jPath + ")");
        str = SetParam(str, key_steps_type, key_steps_plugin);
        str = SetParam(str, key_path, "/" + jPath + ".cj");

        str += "\r\n\t_显示:运行成功┊";
        str += "\r\n\t_显示:运行失败┊";

        str += "\r\n";

        MyFileHoop.writeFile(scriptfile, str, false);

    }

    /**
     * Returns the text between the first key + ":" and the next "┊", or "" when either is missing.
     */
    public static String readParam(String lineload, String key) {
        String idkey = key + fengefu;
        int i = lineload.indexOf(idkey);
        if (-1 == i) {
            return "";
        }

        i += idkey.length();

        int end = lineload.indexOf(endfu, i);
        if (-1 == end) {
            return "";
        }

        return lineload.substring(i, end);
    }

    /**
     * Appends the pair when the key is absent, else swaps the old key:value text for the new one
     * through String.replace.
     */
    public static String SetParam(String lineload, String key, String value) {
        String idkey = key + fengefu;
        if (-1 == lineload.indexOf(idkey)) {
            lineload += idkey + value + endfu;
        } else {
            String oldvalue = readParam(lineload, key);
            String oldKey = idkey + oldvalue;
            String newKey = idkey + value;

            lineload = lineload.replace(oldKey, newKey);
        }

        return lineload;

    }
}
