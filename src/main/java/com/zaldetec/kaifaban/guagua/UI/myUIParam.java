/*
 * Holds static settings shared by the UI classes: scale factors, default colors and sizes, the
 * first id for extra views, and the cached main-window path. Every field except mViewExID is
 * mutable, so a change is seen by every later reader in the process.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.graphics.Color;

public class myUIParam {

    /**
     * myTab.getPagingIndex multiplies its 240 page size by this factor.
     */
    public static float  pcToPhoneZoom = 1;    //默认pc与手机屏幕的缩放比例
    public static float  mainWidthZoom = 1;   //默认主窗口大小的缩放比例
    public static float  mainHeightZoom = 1;
    public static final int mViewExID = 4000;         //隐藏控件开始的ID

    public static int textColor = Color.rgb(0, 0, 0);               //编辑框字体颜色
    public static int listSelItemColor = Color.rgb(150, 150, 255);       //列表框选项颜色（蓝色）
    public static int listBackColor = Color.rgb(227, 227, 227);     //数据列表框背景色,1行列颜色
    public static int listBackColor2 = Color.rgb(213, 213, 213);     //数据列表框背景色,2行列颜色
    public static int developMainButColor = Color.rgb(255, 255, 255);     //工程窗口主菜单栏底色

    public static int groupColor = Color.rgb(0, 0, 255);        //容器底色（蓝色）
    /**
     * myTab.setWindowRect uses this as every title label's height, whatever the tab's own height.
     */
    public static int tabTitleHeight = 20;      // 容器标题高度
    public static int tabTitleSelColor = Color.rgb(255, 127, 39);      //选择项背景颜色
    public static int tabTitleNoSelColor = Color.rgb(0, 162, 232);   //未选择项背景颜色
    public static String tabTitleTextColor = "RGB(0,0,0)";
    public static int  radioFontSize = 12;          //单选框默认字体大小

    public static int  floatingBackColor = Color.rgb(29,92,133);          // 最小浮框背景颜色

    public static int  comboHeight = 28;
    public static int editTextHeight = 12;
    public static String viewMainPath = "/工程文件/界面/窗体/主窗体.pz";      //主窗口编译缓存路径
    public static int minFloatingInitX = -1;                                //小浮框坐标建议值
    public static int minFloatingInitY = -1;
    /**
     * myView.SetFontSize multiplies every accepted size by this, including its default of 12.
     */
    public static float sizeZoom = 1;      //字体缩放比例

}
