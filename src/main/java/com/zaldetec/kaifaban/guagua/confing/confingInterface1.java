/*
 * Converts an old interface layout file into a new-format file in which each tab page and the
 * remaining top-level controls become captioned group boxes stacked vertically. The old text is
 * split into CRLF-separated records, and configImage.readParam and SetParam read and rewrite their
 * "_key:value" fields. getNewInterfaceFile drives the conversion: it overwrites the output with
 * default window and button records, appends one block per tab page from getTabPage, then appends
 * the leftover controls from getNoTab. All state lives in static fields shared by these methods,
 * so getTabID must set mWin and mTab first, and every getTabPage call must finish before getNoTab,
 * which uses mTabViewList to skip controls already placed.
 */
package com.zaldetec.kaifaban.guagua.confing;

import android.annotation.SuppressLint;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myTab;
import com.zaldetec.kaifaban.guagua.UI.myView;
import com.zaldetec.kaifaban.guagua.UI.myWindow;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

import java.util.ArrayList;
import java.util.List;

public class confingInterface1 {
    /**
     * Records of the old file, one per CRLF line; index 0 is checked for a window record and index
     * 5 for a close image.
     */
    public static String[] mSS;
    /**
     * Filled only by getTabPage and read by isTabView, so it is complete only after every page has
     * been built.
     */
    private static List<String> mTabViewList; // 当前TAB下所属布局的list
    public static List<String> mPageList;  // 返回的多个分组
    public static myWindow mWin = null; // 主窗，组框管理窗口
    public static myTab mTab = null; // tab容器
    /**
     * Vertical gap between stacked tab pages, used in every y-offset formula below.
     */
    public static int mGroupSpacing = 5;
    /**
     * Set to the negated tab y, so adding it cancels the tab's own top and page 0 starts at y 0.
     */
    private static int mTabTopHeight;  // tab容器的左上角到最顶部的距离

    // 把旧界面文件转换为新版 返回文件路径
    public static String getNewInterfaceFile(String oldFile) {
        // The statics keep values from any earlier conversion, so they are cleared first;
        // mTabTopHeight is only read while mTab is set, and it is reassigned before that.
        mTabViewList = new ArrayList<>();
        mPageList = new ArrayList<>();
        mWin = null;
        mTab = null;
        String allText = MyFileHoop.readPassFile(oldFile);
        // 生成文件地址
        String newFile = Ones.sdFilePath + "/工程文件/newInterface.pz";
        // Text without any CRLF still splits into a one-element array, so mSS[0] always exists for
        // getDefaultConfig and getTabID.
        mSS = allText.split("\r\n");
        // 写入默认窗体及按钮
        if (isCloseBut()) {
            // 定义一个关闭按钮
            MyFileHoop.writeFile(newFile, getDefaultConfig(2), false);
        } else {
            // Only this first write passes false as the last argument; every later write passes
            // true and adds to the file in order.
            MyFileHoop.writeFile(newFile, getDefaultConfig(1), false);
        }


        // With no CRLF the input is handled as a new empty project: only a fixed 240×240 group box
        // follows the default records.
        if (allText.indexOf("\r\n") == -1) {
            // 新建空项目
            String line = getDefaultConfig(0);

            mWin = new myWindow();
            mWin.readParams(line,0);
            MyFileHoop.writeFile(newFile, createWindowToGroup(), true);
            return newFile;
        }

        // 是否存在tab容器
        int id = getTabID();
        // getTabID returns 0 when no TAB container record exists.
        if (id == 0) {
            // 不存在tab容器
            MyFileHoop.writeFile(newFile, getNoTab(), true);
        } else {
            int count = mTab.count;
            // Example: tab at y 30 with height 100 gives mTabTopHeight -30, so page 1's group box
            // top is 30 + 105*1 - 30 = 105, reduced to 104 in tabToGroup.
            mTabTopHeight = 0 - mTab.y;
            // 存在tab容器
            for (int i = 0; i < count; i++) {
                // Page names are added in the same order as the page blocks are written; getNoTab
                // may append one more name afterwards.
                mPageList.add(mTab.items[i]);
                MyFileHoop.writeFile(newFile, getTabPage(id, i), true);
            }
            // Leftover controls must come after all pages, because isTabView only knows the
            // records stored while the pages were built.
            MyFileHoop.writeFile(newFile, getNoTab(), true);
        }

        return newFile;
    }

    // 读取tab容器的id
    private static int getTabID() {

        // 读取综合控件是否是窗体，不是就添加个默认的窗体控件。
        if (configImage.readParam(mSS[0], "_ID类型").equals("_窗体")) {
            // Besides finding the tab, this sets mWin, which windowToGroup later reads for the
            // main group box.
            mWin = new myWindow();
            mWin.readParams(mSS[0],0);
        } else {
            String line = getDefaultConfig(0);
            mWin = new myWindow();
            mWin.readParams(line,0);
        }

        int temp;
        for (int i = 0; i < mSS.length; i++) {
            // compareTo returning 0 means exact equality; only the first TAB container found is
            // converted.
            temp = configImage.readParam(mSS[i],"_ID类型").compareTo("_TAB容器");
            if (temp == 0) {
                mTab = new myTab();
                mTab.readParams(mSS[i],0);
                return mTab.id;
            }
        }

        return 0;
    }

    // 获得属于tab某个分组里的控件 传递的是分组编号
    @SuppressLint("UseValueOf")
    private static String getTabPage(int tabID, int group) {
        // tab容器分组增加一个组框控件，用于显示分组及边框

        String result = tabToGroup(tabID, group);
        for (int i = 0; i < mSS.length; i++) {

            String parentID = configImage.readParam(mSS[i], "_父窗体");  // 控件的父窗体id
            String npgroup = configImage.readParam(mSS[i], "_所属容器分组"); // 即在第几页
            // Records whose parent or page field fails Util.isAllNum are never placed on any page.
            if (Util.isAllNum(parentID) && Util.isAllNum(npgroup)) {
                int n1 = new Integer(parentID).intValue();
                int ngroup = new Integer(npgroup).intValue();
                // A direct child of the tab: it is moved only when its page number matches the
                // page being built.
                if (n1 == tabID) {
                    // 控件在tab的当前页
                    if (ngroup == group) {
                        // 读取控件属性为结构体 myView
                        myView o = new myView();
                        o.readParams(mSS[i],0);

                        String line = mSS[i];

                        // 改起点y，父窗体id为0
                        o.y += (mTab.height + mGroupSpacing) * group + mTabTopHeight;  // 起点y + (高度 + 间隔) * 分组组号 + tab起点到tab顶端的长度
                        line = configImage.SetParam(line, "_起点Y", o.y + "");
                        // Parent 0 turns the control into a top-level record, since the tab itself
                        // is not written out.
                        line = configImage.SetParam(line, "_父窗体", "0");

                        result = result + line + "\r\n";
                        // Stored so isTabView excludes this record's _路径 when getNoTab runs.
                        mTabViewList.add(line);
                    }
                } else if (n1 != tabID && n1 != 0) {
                    // 子窗口中的控件，按其所属的tab分组判断

                    int tbggroup = getTabGroup(n1);
                    // getTabGroup returns -1 for windows outside the tab, which never equals a
                    // page index, so those records are left for getNoTab.
                    if (tbggroup == group) {
                        // 读取控件属性为结构体 myView
                        myView o = new myView();
                        o.readParams(mSS[i],0);

                        String line = mSS[i];

                        // 改起点y，父窗体不变
                        o.y += (mTab.height + mGroupSpacing) * group + mTabTopHeight;  // 起点y + (高度 + 间隔) * 分组组号 + tab起点到tab顶端的长度
                        // Only y is rewritten here; the parent field keeps pointing at the
                        // enclosing window.
                        line = configImage.SetParam(line, "_起点Y", o.y + "");

                        result = result + line + "\r\n";
                        mTabViewList.add(line);
                    }
                }
            }

        }
        return result;
    }

    // 获得不属于tab的控件，变为窗体控件的下属分组
    private static String getNoTab() {
        String group = windowToGroup();
        String result = "";
        // The first five records, or six when isCloseBut finds an image at index 5, are not
        // copied.
        int start = 5;
        if (isCloseBut()) {
            start = 6;
        }

        for (int i = start; i < mSS.length; i++) {
            // 判断是否属于tab的控件
            myView o = new myView();
            o.readParams(mSS[i],0);

            // The tab record itself is also excluded, because isTabView matches mTab.id.
            if (!isTabView(o.id)) {
                // 有tab容器时，放到所有tab分组的下面
                String line = mSS[i];
                if (mTab != null) {
                    // Example: height 100, three pages adds 105*3 = 315, the same startY
                    // windowToGroup gives the main group box.
                    o.y += (mTab.height + mGroupSpacing) * mTab.count;  // 起点y + (高度 + 间隔) * 分组数
                    line = configImage.SetParam(line, "_起点Y", o.y + "");
                }

                result = result + line + "\r\n";
            }
        }

        // With no leftover controls, neither the group box nor a page name is added.
        if (result.equals("")) return "";
        // 添加分组名
        if (mPageList.size() == 0) {
            // windowToGroup ran before this add with the same list size, so its caption matches
            // the name added here.
            mPageList.add("主界面");
        } else {
            mPageList.add("其它");
        }

        result = group + result;
        return result;
    }

    // 判断是否有关闭按钮
    private static boolean isCloseBut() {
        // The length check keeps mSS[5] from going out of bounds on short files.
        if ((mSS.length > 5)
                && configImage.readParam(mSS[5], "_ID类型").equals("_图像")) {
            return true;
        }
        return false;
    }

    // 判断根据控件的id判断是否属于tab
    private static boolean isTabView(int id) {

        // 控件是tab
        if (mTab != null && mTab.id == id) return true;

        for (int i = 0; i < mTabViewList.size(); i++) {
            String line = mTabViewList.get(i);
            // Compares the whole _路径 value of each stored record with the id.
            if (configImage.readParam(line, "_路径").equals(id + "")) return true;
        }
        return false;
    }

    // 读取控件属于第几个分组
    private static int getTabGroup(int id) {
        // The id is compared as a string because _路径 is read as text from each record.
        String sId = id + "";
        // 读取路径
        for (int i = 0; i < mSS.length; i++) {
            String sPath = configImage.readParam(mSS[i], "_路径");
            if (sPath.equals(sId)) {
                // 找到了窗体
                myView o = new myView();
                o.readParams(mSS[i],0);

                // 判断是内循环，还是被tab收容
                if (o.parentId != mTab.id && o.parentId != 0) {
                    return getTabGroup(o.parentId);
                }
                // 顶层窗体（父窗体为0）不属于tab
                if (o.parentId == 0) return -1;
                // A direct child of the tab: its page number comes from the record's own group
                // field.
                return o.parentGroup;
            }
        }
        // No record with that _路径, so the window is treated as belonging to no page.
        return -1;
    }

    // 把普通窗体控件变为前台的组框
    private static String windowToGroup() {
        String result = "";

        // 读取综合控件是否是窗体
        if (!configImage.readParam(mSS[0], "_ID类型").equals("_窗体")) {
            // When the first record is not a window, getNoTab returns its records without a group
            // box header.
            return result;
        }


        // 如果存在tab容器在窗体的高度要增加
        int startY = 0;
        if (mTab != null) {
            // Because mTabTopHeight is -mTab.y, this reduces to (height + spacing) * count, just
            // below the last page.
            startY = mTab.y + (mTab.height + mGroupSpacing) * mTab.count + mTabTopHeight;
        }
        // 添加组框
        String gTemp = "主界面";
        if (mPageList.size() == 0) {
            gTemp = "主界面";
        } else {
            gTemp = "其它";
        }
        result = configImage.SetParam(result, "_路径", (mWin.id + 10000) + "");
        result = configImage.SetParam(result, "_ID类型", "_组框");
        result = configImage.SetParam(result, "_起点X", mWin.x + "");
        result = configImage.SetParam(result, "_起点Y", startY + "");
        // The box is one unit wider and taller than the window it replaces.
        result = configImage.SetParam(result, "_宽", (mWin.width + 1) + "");
        result = configImage.SetParam(result, "_高", (mWin.height + 1) + "");
        result = configImage.SetParam(result, "_内容", gTemp);
        result = configImage.SetParam(result, "_父窗体", "0");
        result = configImage.SetParam(result, "_所属容器分组", "0");
        result = configImage.SetParam(result, "_可见状态", "1");
        result = configImage.SetParam(result, "_禁用状态", "0");
        result = configImage.SetParam(result, "_字体色", "RGB(0,0,0)");
        result = configImage.SetParam(result, "_背景色", "");
        result = configImage.SetParam(result, "_字体大小", "16");
        result = configImage.SetParam(result, "_组框边框颜色", "RGB(231,231,231)");

        result = result + "\r\n";
        return result;
    }

    // 把tab容器变为前台的组框 传递的是分组编号
    private static String tabToGroup(int tabID, int group) {
        String result = "";
        int left = mTab.x;
        if (left>0) {
            // Example: tab x 10 gives left 9; together with width + 2 the box extends one unit
            // past each side, while x 0 stays 0.
            left -= 1;  // 组框比tab大一圈
        }
        int top = mTab.y + (mTab.height + mGroupSpacing) * group + mTabTopHeight; // 起点y + (高度 + 间隔) * 分组组号 + tab起点到tab顶端的长度
        // Page 0's top is 0 and is not reduced, so no box starts above y 0.
        if (top>0) {
            top -= 1; // 组框比tab大一圈
        }

        result = configImage.SetParam(result, "_路径", (mTab.id+10000) + "");
        result = configImage.SetParam(result, "_ID类型", "_组框");
        result = configImage.SetParam(result, "_起点X", left + "");
        result = configImage.SetParam(result, "_起点Y", top + "");
        result = configImage.SetParam(result, "_宽", mTab.width + 2 + "");
        result = configImage.SetParam(result, "_高", mTab.height + 2 + "");
        // The caption is the tab's label for this page.
        result = configImage.SetParam(result, "_内容", mTab.items[group]);
        result = configImage.SetParam(result, "_父窗体", "0");
        result = configImage.SetParam(result, "_所属容器分组", "0");
        result = configImage.SetParam(result, "_可见状态", "1");
        result = configImage.SetParam(result, "_禁用状态", "0");
        result = configImage.SetParam(result, "_字体色", "RGB(0,0,0)");
        result = configImage.SetParam(result, "_背景色", "");
        result = configImage.SetParam(result, "_字体大小", "16");
        result = configImage.SetParam(result, "_组框边框颜色", "RGB(231,231,231)");

        result = result + "\r\n";
        return result;
    }

    // 创建空窗体
    private static String createWindowToGroup() {
        String result = "";

        // 添加组框
        String gTemp = "主界面";
        // mPageList was cleared just before this is called, so the caption here is 主界面.
        if (mPageList.size() == 0) {
            gTemp = "主界面";
        } else {
            gTemp = "其它";
        }
        result = configImage.SetParam(result, "_路径", "2999");
        result = configImage.SetParam(result, "_ID类型", "_组框");
        result = configImage.SetParam(result, "_起点X", "0");
        result = configImage.SetParam(result, "_起点Y", "0");
        result = configImage.SetParam(result, "_宽", "240");
        result = configImage.SetParam(result, "_高", "240");
        result = configImage.SetParam(result, "_内容", gTemp);
        result = configImage.SetParam(result, "_父窗体", "0");
        result = configImage.SetParam(result, "_所属容器分组", "0");
        result = configImage.SetParam(result, "_可见状态", "1");
        result = configImage.SetParam(result, "_禁用状态", "0");
        result = configImage.SetParam(result, "_字体色", "RGB(0,0,0)");
        result = configImage.SetParam(result, "_背景色", "RGB(0,162,232)");
        result = configImage.SetParam(result, "_字体大小", "16");
        result = configImage.SetParam(result, "_组框边框颜色", "RGB(231,231,231)");
        result = result + "\r\n";
        return result;
    }

    // flag：0 默认窗体控件，1 再加最小化、运行、暂停、停止四个按钮，2 再加关闭按钮
    private static String getDefaultConfig(int flag) {
        String line = "";
        // If the old first record is a window, it is reused with only its background fields
        // overridden.
        String flag00 = configImage.readParam(mSS[0], "_ID类型");

        myWindow w = new myWindow();
        w.readParams(mSS[0],0);

        // Each field is "key:value" followed by ┊, and each record ends with @.
        line += "_路径:_窗体┊";
        line += "_ID类型:_窗体┊";
        line += "_起点X:" + 0 + "┊";
        line += "_起点Y:" + 0 + "┊";
        line += "_宽:" + 240 + "┊";
        line += "_高:" + 240 + "┊";
        line += "_内容:┊";
        line += "_父窗体:0┊";
        line += "_所属容器分组:0┊";
        line += "_可见状态:1┊";
        line += "_禁用状态:0┊";
        line += "_字体色:┊";
        line += "_背景色:RGB(255,255,255)┊";
        line += "_字体大小:12┊";
        line += "_窗体背景图片:RGB(255,255,255)┊";
        line += "@";

        if (flag00.equals("_窗体")) {
            // This replaces the whole default string, so the old window keeps its own position,
            // size and other fields.
            line = configImage.SetParam(mSS[0], "_窗体背景图片", "RGB(255,255,255)");
            line = configImage.SetParam(line, "_背景色", "RGB(255,255,255)");
        }

        if (flag == 0) {
            // No trailing CRLF here: the flag-0 result is parsed by readParams rather than written
            // to the file.
            return line;
        }

        // 最小化按钮
        line += "\r\n_路径:3000┊";
        line += "_ID类型:_图像┊";
        line += "_起点X:" + 212 + "┊";
        line += "_起点Y:" + 4 + "┊";
        line += "_宽:" + 25 + "┊";
        line += "_高:" + 25 + "┊";
        line += "_内容:" + "┊";
        line += "_父窗体:0┊";
        line += "_所属容器分组:0┊";
        line += "_可见状态:0┊";
        line += "_禁用状态:0┊";
        line += "_字体色:┊";
        line += "_背景色:res/min0.png┊";
        line += "_字体大小:12┊";
        line += "@";

        // 运行按钮
        line += "\r\n_路径:3001┊";
        line += "_ID类型:_图像┊";
        line += "_起点X:" + 6 + "┊";
        line += "_起点Y:" + 6 + "┊";
        line += "_宽:" + 41 + "┊";
        line += "_高:" + 21 + "┊";
        line += "_内容:" + "┊";
        line += "_父窗体:0┊";
        line += "_所属容器分组:0┊";
        line += "_可见状态:0┊";
        line += "_禁用状态:0┊";
        line += "_字体色:┊";
        line += "_背景色:res/run0.png┊";
        line += "_字体大小:12┊";
        line += "@";

        // 暂停按钮
        line += "\r\n_路径:3002┊";
        line += "_ID类型:_图像┊";
        line += "_起点X:" + 53 + "┊";
        line += "_起点Y:" + 6 + "┊";
        line += "_宽:" + 41 + "┊";
        line += "_高:" + 21 + "┊";
        line += "_内容:" + "┊";
        line += "_父窗体:0┊";
        line += "_所属容器分组:0┊";
        line += "_可见状态:0┊";
        line += "_禁用状态:0┊";
        line += "_字体色:┊";
        line += "_背景色:res/pause0.png┊";
        line += "_字体大小:12┊";
        line += "@";

        // 停止按钮
        line += "\r\n_路径:3003┊";
        line += "_ID类型:_图像┊";
        line += "_起点X:" + 100 + "┊";
        line += "_起点Y:" + 6 + "┊";
        line += "_宽:" + 41 + "┊";
        line += "_高:" + 21 + "┊";
        line += "_内容:" + "┊";
        line += "_父窗体:0┊";
        line += "_所属容器分组:0┊";
        line += "_可见状态:0┊";
        line += "_禁用状态:0┊";
        line += "_字体色:┊";
        line += "_背景色:res/stop0.png┊";
        line += "_字体大小:12┊";
        line += "@";

        if (flag == 1) {
            // The trailing CRLF makes the next appended block start as a new record.
            return line + "\r\n";
        }
        // 关闭按钮
        line += "\r\n_路径:3004┊";
        line += "_ID类型:_图像┊";
        line += "_起点X:" + 163 + "┊";
        line += "_起点Y:" + 4 + "┊";
        line += "_宽:" + 21 + "┊";
        line += "_高:" + 21 + "┊";
        line += "_内容:" + "┊";
        line += "_父窗体:0┊";
        line += "_所属容器分组:0┊";
        line += "_可见状态:0┊";
        line += "_禁用状态:0┊";
        line += "_字体色:┊";
        line += "_背景色:res/close0.png┊";
        line += "_字体大小:12┊";
        line += "@";

        return line + "\r\n";
    }

}
