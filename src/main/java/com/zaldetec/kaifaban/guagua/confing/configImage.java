/*
 * Stores and reads per-image search settings in a text config file. Each image is one
 * CRLF-separated line of "key:value┊" pairs ending in "@", identified by its _路径 value. readParam
 * and SetParam parse and edit one line; readImageParams finds a line by path, writeImageParams
 * replaces or appends it, and delImageParams drops it. The update methods follow a read, strip
 * "@", set keys, re-append "@", write cycle, so they merge into existing settings instead of
 * replacing them. getConfigPath and getImgPath must be used together to pick the config file and
 * the path key, readImgParams turns a line into an image, and createZhaoSeTest writes a one-step
 * color-search script.
 */
package com.zaldetec.kaifaban.guagua.confing;

import android.annotation.SuppressLint;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

@SuppressLint("UseValueOf")
public class configImage {
    public static final String test_path = "/工程文件/Android测试寻图.cj";
    /**
     * Every stored pair has the form key + fengefu + value + endfu, e.g. "_宽:10┊", and every key
     * starts with "_".
     */
    public static final String endfu = "┊";
    public static final String fengefu = ":";

    //寻图
    public static final String key_xuntu_type = "_寻图方式";
    /**
     * These are values stored under key_xuntu_type, not keys; readImgParams strips the leading "_"
     * to get the type name, so "_找色" becomes "找色".
     */
    public static final String key_xuntu_zhaose = "_找色";
    public static final String key_xuntu_lvse = "_滤色寻图";
    public static final String key_xuntu_putong = "_普通寻图";
    public static final String key_xuntu_duozu = "_多组寻图";
    public static final String key_xuntu_duozu_lvse = "_多组滤色寻图";

    public static final String key_show = "_显示";
    public static final String key_steps_xuntu = "_寻图";
    public static final String key_steps_type = "_步骤类型";
    public static final String key_path = "_路径";
    public static final String key_x = "_起点X";
    public static final String key_y = "_起点Y";
    public static final String key_dianji = "_寻图后点击";
    /**
     * Used as flag values; readImgParams treats only the exact text _YES as on.
     */
    public static final String key_yes = "_YES";
    public static final String key_no = "_NO";
    public static final String key_x_px = "_X位置偏移";
    public static final String key_y_px = "_Y位置偏移";
    public static final String key_width = "_宽";
    public static final String key_height = "_高";

    public static final String key_zhaose_num = "_色素个数";
    public static final String key_save_type = "_记录";
    public static final String key_save_var = "_保存到变量";
    public static final String key_var_name = "_变量名称";

    public static final String key_r = "_rgb_r";
    public static final String key_g = "_rgb_g";
    public static final String key_b = "_rgb_b";
    public static final String key_rgb_num = "_颜色个数";
    public static final String key_rgb_all = "_颜色组";
    public static final String key_blse = "_保留色";
    public static final String key_lvse_zdy = "_自定义滤色";
    public static final String key_lvse_noback = "_透明背景";
    public static final String key_lvse_duodian = "_多点找色";

    public static final String key_pro = "_匹配值";

    public static final String key_img_level = "_寻图优先级";

    /**
     * Four alternative click timing keys; readImgParams takes the first whose value is numeric,
     * checked in this order.
     */
    public static final String key_click_sleep = "_点击后停顿";
    public static final String key_sleep_click = "_停顿后点击";
    public static final String key_down_sleep_up = "_按下停顿弹起";
    public static final String key_down_no_up = "_按下不弹起";
    public static final String key_find_fx = "_查找方向";

    /**
     * Builds a fresh record rather than merging: writeImageParams replaces any existing line for
     * the same jpgPath whole, so earlier color, level or click settings for that image are lost.
     * The match value starts at image.defPro.
     */
    public static void addImgParams(String ConfigPath, String jpgPath, int x, int y, int width, int height) {
        String str = "";
        str = SetParam(str, key_path, jpgPath);
        str = SetParam(str, key_x, x + "");
        str = SetParam(str, key_y, y + "");
        str = SetParam(str, key_width, width + "");
        str = SetParam(str, key_height, height + "");
        str = SetParam(str, key_pro, image.defPro + "");
        // The "@" closes the record; the update methods strip it before adding pairs so new pairs
        // stay in front of it.
        str += "@";
        writeImageParams(ConfigPath, str);
    }

    /**
     * Same as the six-argument form, plus the click-after-find flag and the click offset dx, dy,
     * which readImgParams loads only while that flag is _YES.
     */
    public static void addImgParams(String ConfigPath, String jpgPath, int x, int y, int width, int height, int dx, int dy) {
        String str = "";
        str = SetParam(str, key_path, jpgPath);
        str = SetParam(str, key_x, x + "");
        str = SetParam(str, key_y, y + "");
        str = SetParam(str, key_width, width + "");
        str = SetParam(str, key_height, height + "");
        str = SetParam(str, key_pro, image.defPro + "");

        str = SetParam(str, key_dianji, key_yes);
        str = SetParam(str, key_x_px, dx + "");
        str = SetParam(str, key_y_px, dy + "");

        str += "@";

        writeImageParams(ConfigPath, str);
    }

    /**
     * Merges the position and size into the image's existing record instead of replacing it, and
     * resets the match value to image.defPro.
     */
    public static void updateImgParams(String ConfigPath, String jpgPath, int x, int y, int width, int height, int v) {
        String oldSetting = configImage.readImageParams(ConfigPath, jpgPath);
        String str = oldSetting;
        // readImageParams returns "" when no line has this path, so a new record starts with just
        // the path pair and SetParam appends the rest.
        if (str == null || str.equals("")) {
            str = "";
            str = SetParam(str, key_path, jpgPath);
        } else {
            // Dropping the terminator first keeps the record as pairs followed by "@"; otherwise
            // appended pairs would land after the "@".
            if (str.endsWith("@")) {
                str = str.substring(0, str.length() - 1);
            }
        }

        str = SetParam(str, key_x, x + "");
        str = SetParam(str, key_y, y + "");
        str = SetParam(str, key_width, width + "");
        str = SetParam(str, key_height, height + "");
        str = SetParam(str, key_pro, image.defPro + "");

        str += "@";

        writeImageParams(ConfigPath, str);

    }

    /**
     * Example: "/sd/p/图片/a.jpg" gives "/sd/p/图片/图片配置文件.pz" when that file exists; with no "/图片/"
     * in the path, or no such file, the shared config under Ones.sdFilePath is used.
     */
    public static String getConfigPath(String imgPath) {
        String Configpath = Ones.sdFilePath + "/工程文件/用户配置/截图/图片配置文件.pz";

        int i = imgPath.indexOf("/图片/");
        if (-1 != i) {
            // i + 4 keeps the whole "/图片/", trailing slash included.
            Configpath = imgPath.substring(0, i + 4);
            Configpath += "图片配置文件.pz";

            if (!MyFileHoop.isExists(Configpath)) {
                Configpath = Ones.sdFilePath + "/工程文件/用户配置/截图/图片配置文件.pz";
            }
        }

        return Configpath;
    }

    /**
     * Gives the key an image is stored under, matching the file chosen by getConfigPath: relative
     * to the "图片" folder when that folder's config exists, else relative to Ones.scriptRootPath.
     * Example: "/sd/p/图片/a.jpg" with the folder config present gives "/a.jpg".
     */
    public static String getImgPath(String imgPath) {
        // Requires imgPath to begin with Ones.scriptRootPath; a shorter imgPath makes substring
        // throw StringIndexOutOfBoundsException.
        String path = imgPath.substring(Ones.scriptRootPath.length());

        int i = imgPath.indexOf("/图片/");
        if (-1 != i) {
            String temp = imgPath.substring(0, i + 4);
            temp += "图片配置文件.pz";

            if (MyFileHoop.isExists(temp)) {
                // i + 3 starts at the slash that ends "/图片/", so the result keeps a leading "/".
                path = imgPath.substring(i + 3);
            }
        }

        return path;
    }

    /**
     * Stores a kept-color filter: turns on key_blse and key_lvse_zdy and records one RGB color,
     * the color count and the color group string 色素, merged into the existing record.
     */
    public static void updateImgLvSeParams(String ConfigPath, String jpgPath, String 色素, int 颜色个数, int r, int g, int b) {
        String oldSetting = configImage.readImageParams(ConfigPath, jpgPath);
        String str = oldSetting;
        if (str == null || str.equals("")) {
            str = "";
            str = SetParam(str, key_path, jpgPath);
        } else {
            if (str.endsWith("@")) {
                str = str.substring(0, str.length() - 1);
            }
        }

        str = SetParam(str, key_blse, key_yes);

        str = SetParam(str, key_r, r + "");
        str = SetParam(str, key_g, g + "");
        str = SetParam(str, key_b, b + "");
        str = SetParam(str, key_rgb_num, 颜色个数 + "");
        str = SetParam(str, key_rgb_all, 色素);

        str = SetParam(str, key_lvse_zdy, key_yes);

        str += "@";

        writeImageParams(ConfigPath, str);

    }


    /**
     * Saves the multi-point color string 色素 under key_lvse_duodian and turns the custom filter on.
     */
    public static void updateImgZhaoSeParams(String ConfigPath, String jpgPath, String 色素) {
        String oldSetting = configImage.readImageParams(ConfigPath, jpgPath);
        String str = oldSetting;
        if (str == null || str.equals("")) {
            str = "";
            str = SetParam(str, key_path, jpgPath);
        } else {
            if (str.endsWith("@")) {
                str = str.substring(0, str.length() - 1);
            }
        }

        // key_blse becomes _NO only when both the new string and the stored color group are empty;
        // e.g. an empty 色素 with a stored group still gives _YES.
        if (色素.equals("") && configImage.readParam(str, configImage.key_rgb_all).equals("")) {
            str = SetParam(str, key_blse, key_no);
        } else {
            str = SetParam(str, key_blse, key_yes);
        }

        str = SetParam(str, key_lvse_duodian, 色素);

        str = SetParam(str, key_lvse_zdy, key_yes);

        str += "@";

        writeImageParams(ConfigPath, str);

    }

    /**
     * Toggles the transparent-background flag; false writes an empty value rather than removing
     * the pair, which readImgParams reads as off.
     */
    public static void updateImgLvSeParams(String ConfigPath, String jpgPath, boolean b) {
        String oldSetting = configImage.readImageParams(ConfigPath, jpgPath);
        String str = oldSetting;
        if (str == null || str.equals("")) {
            str = "";
            str = SetParam(str, key_path, jpgPath);
        } else {
            if (str.endsWith("@")) {
                str = str.substring(0, str.length() - 1);
            }
        }

        if (b) {
            str = SetParam(str, key_lvse_noback, key_yes);
        } else {
            str = SetParam(str, key_lvse_noback, "");
        }

        str += "@";

        writeImageParams(ConfigPath, str);

    }

    /**
     * Writes only the priority pair and keeps the rest of the record.
     */
    public static void setImageLevel(String ConfigPath, String jpgPath, int level) {
        String oldSetting = configImage.readImageParams(ConfigPath, jpgPath);
        String str = oldSetting;
        if (str == null || str.equals("")) {
            str = "";
            str = SetParam(str, key_path, jpgPath);
        } else {
            if (str.endsWith("@")) {
                str = str.substring(0, str.length() - 1);
            }
        }

        str = SetParam(str, key_img_level, level + "");

        str += "@";

        writeImageParams(ConfigPath, str);
    }

    /**
     * Returns 1 when the record or its priority is missing or Util.isAllNum rejects the stored
     * text; a stored "3" gives 3.
     */
    public static int getImageLevel(String ConfigPath, String jpgPath) {
        String oldSetting = configImage.readImageParams(ConfigPath, jpgPath);
        String str = oldSetting;

        int level = 1;
        String temp = configImage.readParam(str, key_img_level);

        if (Util.isAllNum(temp)) {
            // A digit string too long for int makes new Integer throw NumberFormatException.
            level = new Integer(temp);
        }

        return level;
    }

    /**
     * readImageParams returns "" rather than null for an unknown path, so this yields an image
     * with only empty settings, not null.
     */
    public static image readImgParams(String ConfigPath, String jpgPath) {
        return configImage.readImgParams(configImage.readImageParams(ConfigPath, jpgPath));
    }


    /**
     * Maps one record line to an image; null gives null. Text fields are copied only when
     * non-empty, so otherwise they keep whatever the new image already holds.
     */
    public static image readImgParams(String imgParams) {
        if (imgParams == null) {
            return null;
        }

        image o = new image();

        String value_path = configImage.readParam(imgParams, configImage.key_path);
        o.path = value_path;
        String value_x = configImage.readParam(imgParams, configImage.key_x);
        String value_y = configImage.readParam(imgParams, configImage.key_y);
        String value_w = configImage.readParam(imgParams, configImage.key_width);
        String value_h = configImage.readParam(imgParams, configImage.key_height);
        String value_pro = configImage.readParam(imgParams, configImage.key_pro);

        String 保留色 = configImage.readParam(imgParams, configImage.key_blse);//_YES
        String 色素r = configImage.readParam(imgParams, configImage.key_r);
        String 色素g = configImage.readParam(imgParams, configImage.key_g);
        String 色素b = configImage.readParam(imgParams, configImage.key_b);
        String 颜色个数 = configImage.readParam(imgParams, configImage.key_rgb_num);

        String 寻图后点击 = configImage.readParam(imgParams, configImage.key_dianji);
        String 记录 = configImage.readParam(imgParams, configImage.key_save_type);

        String 寻图方式 = configImage.readParam(imgParams, configImage.key_xuntu_type);
        String 寻图优先级 = configImage.readParam(imgParams, configImage.key_img_level);

        String 点击后停顿 = configImage.readParam(imgParams, configImage.key_click_sleep);
        String 停顿后点击 = configImage.readParam(imgParams, configImage.key_sleep_click);
        String 按下停顿弹起 = configImage.readParam(imgParams, configImage.key_down_sleep_up);
        String 按下不弹起 = configImage.readParam(imgParams, configImage.key_down_no_up);

        String 查找方向 = configImage.readParam(imgParams, configImage.key_find_fx);

        String 透明背景 = configImage.readParam(imgParams, configImage.key_lvse_noback);

        // The stored type keeps its leading "_", which substring(1) removes; the pixel count is
        // read only for the "找色" type.
        if (寻图方式.length() > 0) {
            o.type = 寻图方式.substring(1);
            if (o.type.equals("找色")) {
                o.zhaoSeNum = configImage.readParam(imgParams, configImage.key_zhaose_num);
            }
        }

        if (value_x.length() > 0) {
            o.x = value_x;
        }
        if (value_y.length() > 0) {
            o.y = value_y;
        }

        if (value_w.length() > 0) {
            o.width = value_w;
        }
        if (value_h.length() > 0) {
            o.height = value_h;
        }

        if (value_pro.length() > 0) {
            o.pro = value_pro;
        }

        // Only _YES turns the filter on; _NO, empty or missing all give false.
        o.lvse = false;
        if (保留色.equals(configImage.key_yes)) {
            o.lvse = true;
        }

        // Unlike the level, sleep and direction fields below, these numbers are parsed without a
        // Util.isAllNum check, so a non-numeric stored value throws NumberFormatException.
        if (色素r.length() > 0) {
            o.r = new Integer(色素r);
        }

        if (色素g.length() > 0) {
            o.g = new Integer(色素g);
        }

        if (色素b.length() > 0) {
            o.b = new Integer(色素b);
        }

        if (颜色个数.length() > 0) {
            o.colorNum = new Integer(颜色个数);
        }

        o.colorAll = configImage.readParam(imgParams, configImage.key_rgb_all);

        // Offsets are loaded, and click set, only while the click flag is _YES; stored offsets are
        // otherwise ignored.
        if (寻图后点击.equals(configImage.key_yes)) {
            String dx = configImage.readParam(imgParams, configImage.key_x_px);
            String dy = configImage.readParam(imgParams, configImage.key_y_px);

            if (dx.length() > 0) {
                o.dx = dx;
            }
            if (dy.length() > 0) {
                o.dy = dy;
            }

            o.click = true;
        }

        // A variable name is taken only when the record type equals key_save_var, the form
        // createZhaoSeTest writes.
        if (记录.equals(configImage.key_save_var)) {
            String var = configImage.readParam(imgParams, configImage.key_var_name);
            o.save = var;
        }

        if (Util.isAllNum(寻图优先级)) {
            o.level = new Integer(寻图优先级);
        }

        // The first numeric timing key wins, setting sleep and recording that key as clickType; if
        // none is numeric both keep the image's own values.
        if (Util.isAllNum(点击后停顿)) {
            o.sleep = new Integer(点击后停顿);
            o.clickType = configImage.key_click_sleep;
        } else if (Util.isAllNum(停顿后点击)) {
            o.sleep = new Integer(停顿后点击);
            o.clickType = configImage.key_sleep_click;
        } else if (Util.isAllNum(按下停顿弹起)) {
            o.sleep = new Integer(按下停顿弹起);
            o.clickType = configImage.key_down_sleep_up;
        } else if (Util.isAllNum(按下不弹起)) {
            o.sleep = new Integer(按下不弹起);
            o.clickType = configImage.key_down_no_up;
        }

        if (透明背景.equals(configImage.key_yes)) {
            o.noback = true;
        }

        o.duodianzhaose = configImage.readParam(imgParams, configImage.key_lvse_duodian);

        if (Util.isAllNum(查找方向)) {
            o.fx = new Integer(查找方向);
        }

        return o;
    }

    /**
     * Writes a single-step color-search script to Ones.scriptRootPath + test_path: one step line
     * holding all search settings, then tab-indented display lines for the success and failure
     * branches. Unlike config records this line has no "@" terminator.
     */
    public static void createZhaoSeTest(String imgPath, String startX, String startY, String imgWidth, String imgHeight, String colorAll, int r, int g, int b, int colorNum, String zhaoSeNum, String varName, int level) {
        String scriptfile = Ones.scriptRootPath + configImage.test_path;

        String str = "";

        str = SetParam(str, key_show, "找色(" + imgPath + ")");
        str = SetParam(str, key_steps_type, key_steps_xuntu);

        str = SetParam(str, key_xuntu_type, key_xuntu_zhaose);
        str = SetParam(str, key_path, imgPath);
        str = SetParam(str, key_x, startX);
        str = SetParam(str, key_y, startY);
        str = SetParam(str, key_width, imgWidth);
        str = SetParam(str, key_height, imgHeight);
        str = SetParam(str, key_r, r + "");
        str = SetParam(str, key_g, g + "");
        str = SetParam(str, key_b, b + "");

        str = SetParam(str, key_zhaose_num, zhaoSeNum);
        str = SetParam(str, key_rgb_num, colorNum + "");
        str = SetParam(str, key_rgb_all, colorAll);

        str = SetParam(str, key_lvse_zdy, key_yes);

        // An empty varName adds no save pairs, so readImgParams leaves save unset; varName must
        // not be null.
        if (!varName.equals("")) {
            str = SetParam(str, key_save_type, key_save_var);
            str = SetParam(str, key_var_name, varName);
        }

        str = SetParam(str, key_img_level, level + "");

        str += "\r\n\t_显示:找色成功┊\r\n";
        str += "\t_显示:找色失败┊\r\n";

        MyFileHoop.writeFile(scriptfile, str, false);

    }

    /**
     * Returns the text between the first key + ":" and the next "┊" after it, or "" when either is
     * missing. Example: line "_路径:a.jpg┊_宽:10┊" with key "_宽" returns "10".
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
     * Appends "key:value┊" when the key is absent; otherwise replaces the old key:value text with
     * String.replace, which changes every occurrence. Example: "_宽:10┊" set to 20 gives "_宽:20┊".
     * Strings are immutable, so callers must keep the returned value.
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


    /**
     * Returns the first line whose path equals imgPath, or "". Backslashes become "/" before
     * comparing, so imgPath must use forward slashes.
     */
    public static String readImageParams(String filepath, String imgPath) {
        String ss = MyFileHoop.readFile(filepath);
        ss = ss.replace("\\", "/");

        String lines[] = ss.split("\r\n");

        for (int i = 0; i < lines.length; i++) {
            String load = lines[i];

            String jpgpath = configImage.readParam(load, configImage.key_path);
            if (jpgpath.equals(imgPath)) {
                return load;
            }
        }

        return "";
    }

    /**
     * Replaces every line whose path matches the path inside load, keeping line order, or appends
     * load when none matches, then writes the whole slash-normalized text back. split drops
     * trailing empty strings, so the final "\r\n" adds no blank line on the next pass.
     */
    public static void writeImageParams(String filepath, String load) {
        String imgPath = configImage.readParam(load, configImage.key_path);

        String ss = MyFileHoop.readFile(filepath);
        ss = ss.replace("\\", "/");

        String lines[] = ss.split("\r\n");
        String newStr = "";

        boolean b = true;

        for (int i = 0; i < lines.length; i++) {
            String load2 = lines[i];

            String jpgpath = configImage.readParam(load2, configImage.key_path);
            if (jpgpath.equals(imgPath)) {
                newStr += load + "\r\n";
                b = false;
                continue;
            }

            newStr += load2 + "\r\n";
        }

        if (b) {
            newStr += load + "\r\n";
        }

        MyFileHoop.writeFile(filepath, newStr, false);
    }

    /**
     * Reads one value from the first line for jpgPath; "" when the line or the key is missing.
     */
    public static String readImageParams(String filepath, String jpgPath, String key) {
        String ss = MyFileHoop.readFile(filepath);
        ss = ss.replace("\\", "/");

        String lines[] = ss.split("\r\n");

        for (int i = 0; i < lines.length; i++) {
            String load = lines[i];

            String jpgpath = configImage.readParam(load, configImage.key_path);
            if (jpgpath.equals(jpgPath)) {
                return configImage.readParam(load, key);
            }
        }

        return "";
    }

    /**
     * Sets one key for jpgPath, creating the record with its path when absent, by the same strip
     * "@", set, re-append cycle as the update methods.
     */
    public static void writeImageParams(String filepath, String jpgPath, String key, String value) {
        String imgParams = readImageParams(filepath, jpgPath);

        if (imgParams.equals("")) {
            imgParams = "";
            imgParams = SetParam(imgParams, key_path, jpgPath);
        }

        String str = imgParams;
        if (str.endsWith("@")) {
            str = str.substring(0, str.length() - 1);
        }

        str = SetParam(str, key, value);
        str += "@";

        writeImageParams(filepath, str);

    }

    /**
     * Removes every line whose path equals jpgPath and writes the remaining lines back.
     */
    public static void delImageParams(String filepath, String jpgPath) {
        String ss = MyFileHoop.readFile(filepath);
        ss = ss.replace("\\", "/");

        String lines[] = ss.split("\r\n");
        String newStr = "";

        for (int i = 0; i < lines.length; i++) {
            String load = lines[i];

            String jpgpath = configImage.readParam(load, configImage.key_path);
            if (jpgpath.equals(jpgPath)) {
                continue;
            }

            newStr += load + "\r\n";
        }

        MyFileHoop.writeFile(filepath, newStr, false);
    }

}
