/*
 * Manages the app's system overlay windows through one cached WindowManager, with every view and
 * its LayoutParams kept in static fields. The overlays are a small floating button, a large panel,
 * a translucent full-screen frame that goes with the panel in full-screen mode, a pay window,
 * popup images, a help window and a one-slot extra window. The small button is never detached when
 * hidden: it is shrunk to 1x1 at the origin, and its real geometry is saved in mSmallRect. The
 * large panel is detached when hidden but keeps its params, so showBigWindow can re-add it.
 * Several methods use mWindowManager directly, so getWindowManager must have been called with a
 * context first. Two result slots at the end pass a string and an int between threads.
 */
package com.zaldetec.kaifaban.guagua.floating;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.WindowManager;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myEventRun;
import com.zaldetec.kaifaban.guagua.UI.myUIParam;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.confing.confingInterface2;
import com.zaldetec.kaifaban.guagua.file.Log;
import com.zaldetec.kaifaban.guagua.floating.PopupImage.popupImage;
import com.zaldetec.kaifaban.guagua.floating.PopupImage.popupStruct;
import com.zaldetec.kaifaban.guagua.floating.pager.HelpActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class FloatingShow {
    /**
     * Main panel, or null when none exists. mBigWindowShow is true when the panel is attached;
     * removeBigWindow sets it back to true, so each new panel starts out counted as shown.
     */
    public static FloatingInterface bigWindow = null;
    public static boolean mBigWindowShow = true;
    public static FloatingView smallWindow = null;
    /**
     * Holds the small window's real geometry while it is hidden. left and top keep x and y, but
     * right and bottom keep width and height, not edge coordinates.
     */
    private static Rect mSmallRect = new Rect();
    public static boolean mSmallWindowShow = true;
    public static FloatingInterface[] newWindows = null;	//用来显示新加载的UI
    /**
     * One-slot array for the full-screen frame; it is created only while MainfloatingShowType is 1
     * and is rebuilt each time the panel is shown or redrawn.
     */
    public static FloatingGuide[] floatingOutsideWindow = null;
    public static FloatingPay payWindow = null;

    /**
     * Set once by getWindowManager and then shared. hideSmallWindow, showSmallWindow,
     * drawBigWindow, drawBigWindow1, drawPayWindow and setResolutionSmall read it directly and
     * need it set.
     */
    private static WindowManager mWindowManager = null;
    private static ActivityManager mActivityManager = null;

    public static WindowManager.LayoutParams bigWindowParams;
    public static WindowManager.LayoutParams[] newWindowParams;
    public static WindowManager.LayoutParams[] floatingOutsideWindowParams;
    public static WindowManager.LayoutParams payWindowParams;
    public static WindowManager.LayoutParams smallWindowParams;

    /**
     * If the small window already exists it is only un-hidden. Otherwise the view is built and
     * attached, the big panel is created and then hidden so it exists but is detached, and the
     * screen title window is created once. Any Throwable along the way is logged and swallowed.
     */
    public static void createSmallWindow(Context context) {
        ALog.i("沙盒A000，createSmallWindow context =   " + context);
        if (smallWindow != null) {
            ALog.i("沙盒A000，createSmallWindow smallWindow  ");
            showSmallWindow();
            return;
        }
        try {
            ALog.i("沙盒A111，createSmallWindow   ");
            WindowManager windowManager = getWindowManager(context);
            // The screen height is used only for the default y position when no initial position
            // is configured.
            int screenHeight = windowManager.getDefaultDisplay().getHeight();
            int minFloatingInitX = myUIParam.minFloatingInitX;
            int minFloatingInitY = myUIParam.minFloatingInitY;
            if (smallWindow == null) {
                ALog.i("沙盒A222，createSmallWindow   ");
                smallWindow = new FloatingView(context);
                // Params are built only once; removeSmallWindow keeps them, so a recreated button
                // reuses the stored position and size.
                if (smallWindowParams == null) {
                    ALog.i("yunshouji 110");
                    ALog.i("沙盒A3，createSmallWindow   ");
                    smallWindowParams = new WindowManager.LayoutParams();
                    smallWindowParams.type=Ones.floatingType;
                    smallWindowParams.format = PixelFormat.RGBA_8888;
                    // NOT_FOCUSABLE leaves key input to the app underneath, and NOT_TOUCH_MODAL
                    // passes touches outside the button's bounds on to other windows.
                    smallWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    smallWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
                    smallWindowParams.width = FloatingView.mViewSize;
                    smallWindowParams.height = FloatingView.mViewSize;
                    // A negative configured coordinate selects the default of the left edge at
                    // half the screen height; on a 1920-pixel-tall screen that gives x=0, y=960.
                    if (minFloatingInitX>=0 && minFloatingInitY>=0){
                        ALog.i("沙盒A4，createSmallWindow   ");
                        smallWindowParams.x = minFloatingInitX;
                        smallWindowParams.y = minFloatingInitY;
                    }else {
                        ALog.i("沙盒A5，createSmallWindow   ");
                        smallWindowParams.x = 0;
                        smallWindowParams.y = screenHeight / 2;
                    }
                    ALog.i("沙盒A4222222222，createSmallWindow  smallWindowParams width =  "
                            + smallWindowParams.width);
                }
                ALog.i("yunshouji 111");
                // The view gets the same params object that is added to the window manager.
                smallWindow.setParams(smallWindowParams);
                ALog.i("yunshouji 112");
                windowManager.addView(smallWindow, smallWindowParams);
                ALog.i("yunshouji 113");
            }
            if (bigWindow == null) {
                ALog.i("沙盒A6，createSmallWindow   ");
                ALog.i("yunshouji 114");
                // The panel is built from FloatingView.mContext and then detached right away,
                // keeping bigWindow and bigWindowParams so showBigWindow can attach it later.
                createBigWindow(FloatingView.mContext);
                hideBigWindow();
                ALog.i("yunshouji 115");
            }
            createScreenTitleWindow(context);
            ALog.i("yunshouji 116");
        }
        catch (Throwable e) {
            e.printStackTrace();
            ALog.i("沙盒A6，createSmallWindow localThrowable1 =  " + e.getMessage());
        }
    }

    /**
     * 移除小窗口。
     *
     * @param context
     *            必须为应用程序的Context.
     */
    public static void removeSmallWindow(Context context) {
        // Only the view reference is cleared. smallWindowParams and mSmallWindowShow keep their
        // values, and the next createSmallWindow uses them as they stand.
        if (smallWindow != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(smallWindow);
            smallWindow = null;
        }
    }

    /**
     * Hides the button without detaching it by shrinking it to 1x1 at the origin. The
     * mSmallWindowShow guard makes a second call a no-op, so the saved geometry is never
     * overwritten with the 1x1 values.
     */
    public static void hideSmallWindow() {
        if (smallWindow!=null && mSmallWindowShow){
            ALog.i("Tag沙盒 hideSmallWindow");
            mSmallWindowShow = false;
            mSmallRect.left = smallWindowParams.x;
            mSmallRect.top = smallWindowParams.y;
            mSmallRect.right = smallWindowParams.width;
            mSmallRect.bottom = smallWindowParams.height;
            // The 1x1 size and the 0,0 position are what keep the view attached while it covers
            // almost nothing.
            smallWindowParams.x = 0;
            smallWindowParams.y = 0;
            smallWindowParams.width = 1;
            smallWindowParams.height = 1;
            mWindowManager.updateViewLayout(smallWindow, smallWindowParams);
        }
    }

    /**
     * Reverses hideSmallWindow by copying mSmallRect back into the params. For example, a saved
     * rect of left 0, top 960, right 120, bottom 120 restores a 120x120 button at 0,960. It does
     * nothing unless the button exists and is currently hidden.
     */
    public static void showSmallWindow() {
        ALog.i("沙盒Aoo1，showSmallWindow   ");
        ALog.i("沙盒0，showSmallWindow smallWindow = " + smallWindow+";mSmallWindowShow="+mSmallWindowShow);
        if (smallWindow!=null && !mSmallWindowShow){
            mSmallWindowShow = true;
            smallWindowParams.x = mSmallRect.left;
            smallWindowParams.y = mSmallRect.top;
            smallWindowParams.width = mSmallRect.right;
            smallWindowParams.height = mSmallRect.bottom;
            mWindowManager.updateViewLayout(smallWindow, smallWindowParams);
            ALog.i("沙盒11，showSmallWindow smallWindow = " + smallWindow+";mSmallWindowShow="+mSmallWindowShow);
            ALog.i("沙盒11，smallWindowParams.x："+smallWindowParams.x +" == smallWindowParams.y:"+smallWindowParams.y +" == smallWindowParams.width:"+smallWindowParams.width +" == smallWindowParams.height："+smallWindowParams.height);
            ALog.i("沙盒Aoo2222，showSmallWindow   ");
        }
    }

    /**
     * Converts a position in device coordinates into overlay coordinates. The reference size is
     * the zoomed resolution when both zoom dimensions are positive, otherwise the device
     * resolution; it is swapped so the larger side is the width. The scale factors are the
     * device's landscape size minus the zoom margins, divided by that reference. For example, a
     * 1920x1080 device with left and right margins of 100 maps x=960 to 960*1720/1920=860, and
     * then to 960 once the left margin is added.
     */
    static int[] XiuZhengXY(int x, int y) {
        WindowManager windowManager = getWindowManager(Ones.context);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int tDevWidth = Ones.screenZoomWidth;
        int tDevHeight = Ones.screenZoomHeight;
        if ((Ones.screenZoomWidth <= 0) || (Ones.screenZoomHeight <= 0)) {
            tDevWidth = Ones.devWidth;
            tDevHeight = Ones.devHeight;
        }
        if (tDevHeight > tDevWidth) {
            int tNum = tDevHeight;
            tDevHeight = tDevWidth;
            tDevWidth = tNum;
        }
        int zoomWidth = Ones.devWidth;
        int zoomHeight = Ones.devHeight;
        float wb;
        float hb;
        if (Ones.devHeight > Ones.devWidth) {
            wb = (float) (Ones.devHeight - Ones.screenZoom_left - Ones.screenZoom_right) / tDevWidth;
            hb = (float) (Ones.devWidth - Ones.screenZoom_top - Ones.screenZoom_bottom) / tDevHeight;
            zoomWidth = Ones.devHeight;
            zoomHeight = Ones.devWidth;
        } else {
            wb = (float) (Ones.devWidth - Ones.screenZoom_left - Ones.screenZoom_right) / tDevWidth;
            hb = (float) (Ones.devHeight - Ones.screenZoom_top - Ones.screenZoom_bottom) / tDevHeight;
        }
        ALog.i("--------------:wb=" + wb + ",hb=" + hb);
        int mX;
        int mY;
        // Positive values are scaled. -1 centres the view using the landscape device width, -2
        // puts it at the far edge less half the view size, and 0 or any other negative value
        // passes through unscaled.
        if (x > 0) {
            mX = (int) (x * wb);
        }
        else if (x == -1) {
            mX = (zoomWidth - FloatingView.mViewSize) / 2;
        }
        else {
            if (x == -2) {
                mX = zoomWidth - FloatingView.mViewSize / 2;
            }
            else {
                mX = x;
            }
        }
        if (y > 0) {
            mY = (int) (y * hb);
        }
        else if (y == -1) {
            mY = (zoomHeight - FloatingView.mViewSize) / 2;
        }
        else {
            if (y == -2) {
                mY = zoomHeight - FloatingView.mViewSize / 2;
            }
            else {
                mY = y;
            }
        }
        ALog.i("--------------:mX=" + mX + ",mY=" + mY + ",left=" + Ones.screenZoom_left + ",top=" + Ones.screenZoom_top);
        mX += Ones.screenZoom_left;
        mY += Ones.screenZoom_top;
        ALog.i("--------------:mX=" + mX + ",mY=" + mY);
        // On a portrait screen the point is rotated into portrait coordinates. With screenWidth
        // 1080, mViewSize 120, mX 500 and mY 300, the result is x=1080-(300+60)=720, y=500.
        if (screenWidth < screenHeight) {
            int num = mX;
            mX = screenWidth - (mY + FloatingView.mViewSize/2);
            mY = num;
        }
        ALog.i("--------------:mX=" + mX + ",mY=" + mY + ",height=" + FloatingView.mViewSize);
        return new int[] { mX, mY };
    }

    /**
     * -1 and -2 are resolved against the current screen and button size before XiuZhengXY scales
     * the result. While the button is hidden its params width is 1, so centring uses that width. A
     * hidden button only has its saved position updated, and showSmallWindow later places it
     * there.
     */
    public static void moveSmallWindow(int x, int y) {
        if (smallWindow != null) {
            WindowManager windowManager = getWindowManager(FloatingView.mContext);
            int width = windowManager.getDefaultDisplay().getWidth();
            int height = windowManager.getDefaultDisplay().getHeight();
            int mX = x;
            int mY = y;
            if (x == -1) {
                mX = (width - smallWindowParams.width) / 2;
            }
            else if (x == -2) {
                mX = width - smallWindowParams.width;
            }
            if (y == -1) {
                mY = (height - smallWindowParams.height) / 2;
            }
            else if (y == -2) {
                mY = height - smallWindowParams.height;
            }
            int[] XY = XiuZhengXY(mX, mY);
            mX = XY[0];
            mY = XY[1];
            if (mSmallWindowShow){
                smallWindowParams.x = mX;
                smallWindowParams.y = mY;
                mWindowManager.updateViewLayout(smallWindow, smallWindowParams);
            }else{
                mSmallRect.left = mX;
                mSmallRect.top = mY;
            }
        }
    }

    /**
     * 创建大悬浮窗口。
     *
     * @param context
     *            必须为应用程序的Context.
     */
    public static void createBigWindow(Context context) {
        if (bigWindow != null) {
            ALog.i("TAG","沙盒异常后createBigWindow: bigWindow!=null ");
            showBigWindow();
            return;
        }
        ALog.i("TAG", "==========================createBigWindow=========================");
        //画大悬浮窗
        WindowManager windowManager = getWindowManager(context);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        if (bigWindow==null){
            ALog.i("TAG","沙盒异常后createBigWindow 22: bigWindow ==null ");
            try {
                bigWindow = new FloatingInterface(context);
                if (bigWindow.mWindow!=null) {
                    String tScript = bigWindow.mWindow.loadEvent;
                    // A null loadEvent throws here, and the catch below then discards the panel.
                    int debugJS = tScript.length();	//调试脚本
                }
                if (bigWindowParams == null) {
                    ALog.i("TAG","沙盒异常后createBigWindow 333");
                    bigWindowParams = new WindowManager.LayoutParams();
                    bigWindowParams.type=Ones.floatingType;
                    bigWindowParams.format = PixelFormat.RGBA_8888;
                    // Unlike the other overlays, NOT_FOCUSABLE is not set, so the panel can take
                    // focus and key input.
                    bigWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    bigWindowParams.gravity = Gravity.TOP | Gravity.LEFT;

                    // In full-screen mode a landscape screen gets 65% of the width and 90% of the
                    // height, and a portrait screen gets the configured window width scaled plus
                    // 10dp and 70% of the height. On a 2400x1080 landscape screen that is 1560x972
                    // at x=420, y=54.
                    if (Ones.MainfloatingShowType == 1) {	//全屏
                        if (screenWidth > screenHeight) {	//横屏
                            bigWindowParams.width = screenWidth * 65 / 100;	//屏幕的65%
                            bigWindowParams.height = screenHeight * 9 / 10;	//屏幕的90%
                            bigWindow.setLandscapeLayout(bigWindowParams.width, bigWindowParams.height);
                        } else {	//竖屏
                            bigWindowParams.width = (int) ((confingInterface2.mWin.width + 2) * myUIParam.pcToPhoneZoom) + Util.dp2px(context, 10);	//我方窗口原大小
                            bigWindowParams.height = screenHeight * 7 / 10;	//屏幕的70%
                            bigWindow.setVerticalscreenLayout(bigWindowParams.width, bigWindowParams.height);
                        }
                        bigWindowParams.x = screenWidth / 2 - bigWindowParams.width / 2;	//屏幕的中央
                        bigWindowParams.y = screenHeight / 2 - bigWindowParams.height / 2;
                    } else {
                        // In the other modes the panel uses its own measured view size, centred on
                        // the screen.
                        bigWindowParams.width = bigWindow.viewWidth;
                        bigWindowParams.height = bigWindow.viewHeight;
                        bigWindowParams.x = screenWidth / 2 - bigWindow.viewWidth / 2;	//屏幕的中央
                        bigWindowParams.y = screenHeight / 2 - bigWindow.viewHeight / 2;
                    }
                }

                if (Ones.MainfloatingShowType == 1) {	//全屏
                    // The frame is added before the panel, so the panel, being added later, stacks
                    // above it.
                    createFloatingOutsideWindow(context, 3);
                }

                windowManager.addView(bigWindow,bigWindowParams);

                MyToastMsg.setDraw();
                ALog.i("TAG","沙盒异常后createBigWindow 444");
            } catch (Throwable e) {
                e.printStackTrace();
                bigWindow = null;
            }
        }else{
            ALog.i("TAG","沙盒异常后createBigWindow 5555");
        }
    }

    /**
     * 将大悬浮窗口从屏幕上移除。
     *
     * @param context
     *            必须为应用程序的Context.
     */
    public static void removeBigWindow(Context context) {
        if (bigWindow != null) {

            if ((bigWindow.mWindow!=null) && (bigWindow.mWindow.closeEvent.length()>0)) {
                myEventRun.run(bigWindow.mWindow.closeEvent, bigWindow.mWindow.id);
            }

            if (mBigWindowShow){
                WindowManager windowManager = getWindowManager(context);
                windowManager.removeView(bigWindow);
            }
            if ((Ones.MainfloatingShowType == 1) && (floatingOutsideWindow != null) && (bigWindow != null)) {    //FullScreen
                removeFloatingOutsideWindow(bigWindow.mContext);
            }
            bigWindowParams = null;
            bigWindow = null;
        }
        mBigWindowShow = true;
    }

    /**
     * Detaches the panel and its frame but keeps bigWindow and bigWindowParams, so showBigWindow
     * can re-add the same view with the same params.
     */
    public static void hideBigWindow() {
        if (bigWindow!=null && bigWindow.mContext!=null && mBigWindowShow){
            mBigWindowShow = false;
            getWindowManager(bigWindow.mContext).removeView(bigWindow);
            if (Ones.MainfloatingShowType == 1) {
                if ((floatingOutsideWindow != null) && (bigWindow != null)) {    //FullScreen
                    removeFloatingOutsideWindow(bigWindow.mContext);
                }
            }
        }
    }

    /**
     * bigWindow must be non-null, since it is dereferenced whether or not the panel is hidden.
     * When hidden, the frame is re-added first so it sits under the panel, then the panel is
     * attached and re-laid out. On failure a toast is shown and mBigWindowShow stays false.
     */
    public static void showBigWindow() {
        if (!mBigWindowShow && bigWindow.mContext!=null){
            try {
                ALog.i("TAG", "==========================showBigWindow=========================");
                if (Ones.MainfloatingShowType == 1) {
                    createFloatingOutsideWindow(bigWindow.mContext, 3);
                }
                getWindowManager(bigWindow.mContext).addView(bigWindow,bigWindowParams);
                mBigWindowShow = true;
                drawBigWindow();

                MyToastMsg.setDraw();
            } catch (Throwable e) {
                e.printStackTrace();
                Util.toastMsg("显示悬浮窗异常,请重启app再次尝试!", -3000);
            }
        }
        // This runs even when the panel was already showing. A pending reloadScript flag, or a
        // demo interface, triggers a user-state refresh, and the flag is cleared.
        if ((Ones.reloadScript)||(bigWindow.interface1.isDemo)){
            Ones.reloadScript = false;
            bigWindow.interface1.refreshUserState();
        }
    }

    /**
     * Full-screen mode is handed to drawBigWindow1. Otherwise the attached panel is re-centred at
     * its own view size with updateViewLayout, which needs the panel to be attached.
     */
    public static void drawBigWindow() {
        //FullScreen
        if (Ones.MainfloatingShowType == 1) {
            drawBigWindow1();
            return;
        }
        if (bigWindow!=null) {
            //画大悬浮窗
            int t_screenWidth = mWindowManager.getDefaultDisplay().getWidth();
            int t_screenHeight = mWindowManager.getDefaultDisplay().getHeight();
            bigWindowParams.x = t_screenWidth / 2 - bigWindow.viewWidth / 2;    //屏幕的中央
            bigWindowParams.y = t_screenHeight / 2 - bigWindow.viewHeight / 2;
            bigWindowParams.width = bigWindow.viewWidth;
            bigWindowParams.height = bigWindow.viewHeight;
            mWindowManager.updateViewLayout(bigWindow, bigWindowParams);
            mBigWindowShow = true;
        }
    }

    /**
     * 全屏模式下重新计算大悬浮窗的位置和大小，然后移除并重新添加窗口。
     */
    public static void drawBigWindow1() {
        ALog.i("TAG", "==========================drawBigWindow1=========================");
        //画大悬浮窗
        if (bigWindow != null) {
            int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
            int screenHeight = mWindowManager.getDefaultDisplay().getHeight();
            if (screenWidth > screenHeight) {    //横屏
                bigWindowParams.width = screenWidth * 65 / 100;    //屏幕的65%
                bigWindowParams.height = screenHeight * 9 / 10;    //屏幕的90%
                bigWindow.setLandscapeLayout(bigWindowParams.width, bigWindowParams.height);
            } else {    //竖屏
                bigWindowParams.width = (int) ((confingInterface2.mWin.width + 2) * myUIParam.pcToPhoneZoom) + Util.dp2px(bigWindow.mContext, 10);    //我方窗口原大小
                bigWindowParams.height = screenHeight * 7 / 10;    //屏幕的70%
                bigWindow.setVerticalscreenLayout(bigWindowParams.width, bigWindowParams.height);
            }
            bigWindowParams.x = screenWidth / 2 - bigWindowParams.width / 2;    //屏幕的中央
            bigWindowParams.y = screenHeight / 2 - bigWindowParams.height / 2;
            ALog.i("drawBigWindow1","screenWidth:" + screenWidth+"\n" +" == screenHeight:"+ screenHeight+"\n" +" == bigWindowParams.x:"+ bigWindowParams.x+"\n" +" == bigWindowParams.y:"+ bigWindowParams.y
                    +"\n" + " == bigWindowParams.width:" + bigWindowParams.width+"\n"  +" == bigWindowParams.height:"+ bigWindowParams.height);

            //FullScreen
            if (Ones.MainfloatingShowType == 1) {
                if ((floatingOutsideWindow != null) && (bigWindow != null)) {    //FullScreen
                    removeFloatingOutsideWindow(bigWindow.mContext);
                    createFloatingOutsideWindow(bigWindow.mContext, 3);
                    ALog.i("drawBigWindow1","== Ones.MainfloatingShowType");
                }
            }

            ALog.i("drawBigWindow1","== !!!!!!!!Ones.emulator");
            // The panel is removed and re-added instead of updated, which also restacks it on top.
            // removeView throws IllegalArgumentException if the panel is not attached, so the
            // panel must be showing.
            mWindowManager.removeView(bigWindow);
            mWindowManager.addView(bigWindow, bigWindowParams);
            mBigWindowShow = true;
        }
    }

    /**
     * 是否有悬浮窗显示在屏幕上。
     *
     * @return 有悬浮窗显示在桌面上返回true，没有的话返回false。
     */
    public static boolean isWindowShowing() {
        // Counts a window that exists but is hidden as showing, because only the references are
        // checked.
        return smallWindow != null || bigWindow != null;
    }

    /**
     * 如果WindowManager还未创建，则创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
     *
     * @param context
     *            必须为应用程序的Context.
     * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
     */
    public static WindowManager getWindowManager(Context context) {
        // The first context passed wins; later contexts are ignored once the manager is cached.
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    /**
     * 如果ActivityManager还未创建，则创建一个新的ActivityManager返回。否则返回当前已创建的ActivityManager。
     *
     * @param context
     *            可传入应用程序上下文。
     * @return ActivityManager的实例，用于获取手机可用内存。
     */
    private static ActivityManager getActivityManager(Context context) {
        if (mActivityManager == null) {
            mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
        }
        return mActivityManager;
    }

    /**
     * 计算已使用内存的百分比，并返回。
     *
     * @param context
     *            可传入应用程序上下文。
     * @return 已使用内存的百分比，以字符串形式返回。
     */
    public static String getUsedPercentValue(Context context) {
        // Reads only the first line of /proc/meminfo, expected to be MemTotal in kB, and keeps its
        // digits. Available memory is converted from bytes to kB to match. For example, a total of
        // 4000000 kB with 1000000 kB available gives "75%". Only IOException is caught, and it
        // returns the fixed label text; parse or substring errors propagate.
        String memInfoPath = "/proc/meminfo";
        try {
            FileReader fr = new FileReader(memInfoPath);
            BufferedReader br = new BufferedReader(fr, 2048);
            String memoryLine = br.readLine();
            String subMemoryLine = memoryLine.substring(memoryLine
                    .indexOf("MemTotal:"));
            br.close();
            long totalMemorySize = Integer.parseInt(subMemoryLine
                    .replaceAll("\\D+", ""));
            long availableSize = getAvailableMemory(context) / 1024;
            int percent = (int) ((totalMemorySize - availableSize)
                    / (float) totalMemorySize * 100);
            return percent + "%";
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "悬浮窗";
    }

    /**
     * 获取当前可用内存，返回数据以字节为单位。
     *
     * @param context
     *            可传入应用程序上下文。
     * @return 当前可用内存。
     */
    private static long getAvailableMemory(Context context) {
        // availMem is reported in bytes, which is why the caller divides it by 1024.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        getActivityManager(context).getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * A hidden panel is shown first, so removeBigWindow takes the attached path and detaches both
     * the panel and its frame. Then a fresh panel is created. Mode 0 hides the small button and
     * every other mode shows it.
     */
    public static void updateBigWidow(String jsEventRun) {
        if (bigWindow!=null){
            if (!mBigWindowShow){
                showBigWindow();
            }

            removeBigWindow(FloatingView.mContext);
        }
        createBigWindow(FloatingView.mContext);
        if (Ones.MainfloatingShowType == 0) {
            hideSmallWindow();
        } else {
            showSmallWindow();
        }
    }

    /**
     * 设置分辨率，先恢复即将显示的界面，再显示窗口。
     * Small悬浮窗口
     */
    public static void setResolutionSmall() {
        // The compound assignment truncates back to int; x=200 with sizeZoom 1.5 becomes 300. It
        // acts only on a visible button.
        if (smallWindow != null && mSmallWindowShow) {
            smallWindowParams.x *= myUIParam.sizeZoom;
            smallWindowParams.y *= myUIParam.sizeZoom;
            mWindowManager.updateViewLayout(smallWindow, smallWindowParams);
        }
    }

    /**
     * small ends up false only when an existing panel was hidden. In that case the recreated panel
     * is hidden again and the button position is rescaled. Otherwise, including when no panel
     * existed, the new panel stays visible and the button is hidden.
     */
    public static void setResolution(String jsEventRun) {
        boolean small = true;
        if (bigWindow!=null){
            if (!mBigWindowShow){
                small = false;
                showBigWindow();
            }
            removeBigWindow(FloatingView.mContext);
        }else{
            small = true;
        }
        createBigWindow(FloatingView.mContext);
        if (small) {
            if(mSmallWindowShow) {
                hideSmallWindow();
            }
        }else{
            hideBigWindow();
            setResolutionSmall();
        }
    }

    /**
     * Creates the extra window only on the first call. newWindows is assigned before the view is
     * built, so after any swallowed failure, later calls still skip creation. No flags are set, so
     * this window is focusable and touch-modal.
     */
    public static void createNewWindow(String jsEventRun) {
        //画大悬浮窗
        WindowManager windowManager = getWindowManager(FloatingView.mContext);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        if (newWindows == null) {
            try {
                newWindows = new FloatingInterface[1];
                newWindows[0] = new FloatingInterface(FloatingView.mContext);
                if (newWindows[0].mWindow!=null) {
                    String tScript = newWindows[0].mWindow.loadEvent;
                    int debugJS = tScript.length();	//调试脚本
                }
                if (newWindowParams == null) {
                    newWindowParams = new WindowManager.LayoutParams[1];
                    newWindowParams[0] = new WindowManager.LayoutParams();
                    newWindowParams[0].x = screenWidth / 2 - newWindows[0].viewWidth / 2;    //屏幕的中央
                    newWindowParams[0].y = screenHeight / 2 - newWindows[0].viewHeight / 2;
                    newWindowParams[0].type=Ones.floatingType;
                    newWindowParams[0].format = PixelFormat.RGBA_8888;
                    newWindowParams[0].gravity = Gravity.TOP | Gravity.LEFT;
                    newWindowParams[0].width = newWindows[0].viewWidth;
                    newWindowParams[0].height = newWindows[0].viewHeight;
                }

                windowManager.addView(newWindows[0],newWindowParams[0]);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 创建外边框悬浮窗口。
     *
     * @param context
     *            必须为应用程序的Context.
     */
    public static void createFloatingOutsideWindow(Context context, int _type) {
        ALog.i("TAG", "==========================创建大悬浮框========================="+" + "+_type);
        if (floatingOutsideWindow != null) {	//已存在
            removeFloatingOutsideWindow(context);
        }
        FloatingGuide.mGuideIndex = 0;

        WindowManager windowManager = getWindowManager(context);
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();

        int localScreenWidth = Ones.devWidth;
        int localScreenHeight = Ones.devHeight;
        if (screenHeight > screenWidth) {	//竖屏
            if (Ones.devWidth > Ones.devHeight) {
                localScreenWidth = Ones.devHeight;
                localScreenHeight = Ones.devWidth;
            } else {
                localScreenWidth = Ones.devWidth;
                localScreenHeight = Ones.devHeight;
            }
        } else {	//横屏
            if (Ones.devWidth > Ones.devHeight) {
                localScreenWidth = Ones.devWidth;
                localScreenHeight = Ones.devHeight;
            } else {
                localScreenWidth = Ones.devHeight;
                localScreenHeight = Ones.devWidth;
            }
        }

        floatingOutsideWindow = new FloatingGuide[1];
        floatingOutsideWindowParams = new WindowManager.LayoutParams[1];
        // Type 4 is built as type 3.
        if (_type==4) {
            _type = 3;
        }
        floatingOutsideWindow[0] = new FloatingGuide(context, localScreenWidth, localScreenHeight, 0,24,_type);
        floatingOutsideWindowParams[0] = new WindowManager.LayoutParams();
        floatingOutsideWindowParams[0].type=Ones.floatingType;
        // The frame is drawn at 20% opacity and takes no focus, so input goes to the windows under
        // it.
        floatingOutsideWindowParams[0].alpha = 0.20f;

        floatingOutsideWindowParams[0].format = PixelFormat.RGBA_8888;

        floatingOutsideWindowParams[0].flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        floatingOutsideWindowParams[0].gravity = Gravity.TOP | Gravity.LEFT;
        floatingOutsideWindowParams[0].x = 0;
        floatingOutsideWindowParams[0].y = 0;
        floatingOutsideWindowParams[0].width = localScreenWidth;
        floatingOutsideWindowParams[0].height = localScreenHeight;

        windowManager.addView(floatingOutsideWindow[0],floatingOutsideWindowParams[0]);
        MyToastMsg.setDraw();
    }

    public static void removeFloatingOutsideWindow(Context context) {
        if (floatingOutsideWindow != null) {
            WindowManager windowManager = getWindowManager(context);
            ALog.i("--------------removeFloatingOutsideWindow" + windowManager);
            // The loop covers the single slot the array is created with.
            for (int i=0;i<1;i++) {
                if (floatingOutsideWindow[i]!=null) {
                    windowManager.removeView(floatingOutsideWindow[i]);
                }
            }

            floatingOutsideWindow = null;
            floatingOutsideWindowParams = null;
        }
    }

    /**
     * An existing pay window is always removed first. Because that clears payWindowParams, its
     * size and position are recomputed on every call.
     */
    public static void createPayWindow(Context context) {
        if (payWindow != null) {
            removePayWindow(context);
        }
        WindowManager windowManager = getWindowManager(context);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int localScreenWidth = screenWidth;
        int localScreenHeight = screenHeight;
        // In landscape the size comes from the device resolution with the larger side as width; in
        // portrait the actual screen size is used. The height is always 320dp.
        if (screenWidth > screenHeight) {
            localScreenWidth = Ones.devHeight;
            localScreenHeight = Ones.devWidth;
            if (Ones.devWidth > Ones.devHeight) {
                localScreenWidth = Ones.devWidth;
                localScreenHeight = Ones.devHeight;
            }
        }

        if (payWindow == null) {
            payWindow = new FloatingPay(context);
            if (payWindowParams == null) {
                payWindowParams = new WindowManager.LayoutParams();
                payWindowParams.type = Ones.floatingType;
                payWindowParams.format = PixelFormat.RGBA_8888;
                payWindowParams.gravity = Gravity.TOP | Gravity.LEFT;

                if (localScreenWidth > localScreenHeight) {	//横屏
                    payWindowParams.width = localScreenWidth * 65 / 100;	//屏幕的65%
                    payWindowParams.height = Util.dp2px(context, 320);
                } else {
                    payWindowParams.width = (int) ((confingInterface2.mWin.width + 2) * myUIParam.pcToPhoneZoom) + Util.dp2px(context, 10);	//我方窗口原大小
                    payWindowParams.height = Util.dp2px(context, 320);
                }
                payWindowParams.x = localScreenWidth / 2 - payWindowParams.width / 2;
                payWindowParams.y = localScreenHeight / 2 - payWindowParams.height / 2;
            }
            windowManager.addView(payWindow,payWindowParams);
            MyToastMsg.setDraw();
        }
    }

    public static void removePayWindow(Context context) {
        if (payWindow != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(payWindow);
            payWindowParams = null;
            payWindow = null;
        }
    }

    /**
     * Unlike createPayWindow, this sizes from the actual screen dimensions. On an emulator the
     * layout is updated in place; otherwise the window is removed and re-added.
     */
    public static void drawPayWindow(Context context) {
        if (payWindow != null) {
            int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
            int screenHeight = mWindowManager.getDefaultDisplay().getHeight();

            if (screenWidth > screenHeight) {
                payWindowParams.width = screenWidth * 65 / 100;
                payWindowParams.height = Util.dp2px(context, 320);
            } else {
                payWindowParams.width = (int) ((confingInterface2.mWin.width + 2) * myUIParam.pcToPhoneZoom) + Util.dp2px(context, 10);
                payWindowParams.height = Util.dp2px(context, 320);
            }
            payWindowParams.x = screenWidth / 2 - payWindowParams.width / 2;
            payWindowParams.y = screenHeight / 2 - payWindowParams.height / 2;
            if (Ones.emulator) {
                mWindowManager.updateViewLayout(payWindow,payWindowParams);
            } else {
                mWindowManager.removeView(payWindow);
                mWindowManager.addView(payWindow,payWindowParams);
            }
        }
    }

    /**
     * Any popup with the same id is removed first, so each id has at most one window.
     * FLAG_NOT_TOUCHABLE lets touches pass straight through the image. Each popup is recorded in
     * the shared list so it can be removed later by id.
     */
    public static void createPopupImageWindow(Context context,String _text,int pX,int pY,int pW,int pH,int id) {
        removePopupImageWindow(context,id);
        WindowManager.LayoutParams sParam;
        FloatingPopupImage sView;
        WindowManager windowManager = getWindowManager(context);
        sParam = new WindowManager.LayoutParams();
        sView = new FloatingPopupImage(context,_text,id,sParam);

        sParam.type=Ones.floatingType;
        sParam.format = PixelFormat.RGBA_8888;
        sParam.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        sParam.gravity = Gravity.TOP | Gravity.LEFT;

        sParam.width = pW;
        sParam.height = pH;

        sParam.x = pX;
        sParam.y = pY;

        windowManager.addView(sView,sParam);

        popupImage.mListStruct.add(new popupStruct(sView,sParam,id));
    }

    public static void removePopupImageWindow(Context context, int id) {
        for (int i=0;i<popupImage.mListStruct.size();i++) {
            // An id of -1 matches every popup.
            if ((popupImage.mListStruct.get(i)!=null) && ((id==-1)||(id==popupImage.mListStruct.get(i).id))) {
                WindowManager windowManager = getWindowManager(context);

                windowManager.removeView(popupImage.mListStruct.get(i).window);

                popupImage.mListStruct.remove(i);
                // Stepping back after remove keeps the next entry, which has shifted into slot i,
                // from being skipped.
                i--;
                try {
                    // Each removal blocks the calling thread for 200 ms, so removing three popups
                    // takes at least 600 ms.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static FloatingHelpMain helpMainWindow = null;
    public static WindowManager.LayoutParams helpMainWindowParams = null;
    /**
     * On a portrait screen the help is opened as an activity instead, with the id passed through a
     * static field. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
     * non-activity context. On a landscape screen a full-screen overlay replaces any existing help
     * window.
     */
    public static void createHelpMainWindow(Context context,int helpId) {
        if (!getScrreenCross(context)) {
            //竖屏
            HelpActivity.mHelpId = helpId;
            Intent intent = new Intent(Ones.context,HelpActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Ones.context.startActivity(intent);

            return;
        }

        if (helpMainWindow != null) {
            removeHelpMainWindow(context);
        }

        WindowManager windowManager = getWindowManager(context);
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();

        if (helpMainWindow == null) {
            helpMainWindow = new FloatingHelpMain(context,screenWidth,screenHeight,helpId);
            if (helpMainWindowParams == null) {
                helpMainWindowParams = new WindowManager.LayoutParams();
                helpMainWindowParams.type = Ones.floatingType;
                helpMainWindowParams.format = PixelFormat.RGBA_8888;
                helpMainWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                helpMainWindowParams.gravity = Gravity.TOP | Gravity.LEFT;

                helpMainWindowParams.x = 0;
                helpMainWindowParams.y = 0;
                helpMainWindowParams.width = screenWidth;
                helpMainWindowParams.height = screenHeight;
            }
            windowManager.addView(helpMainWindow,helpMainWindowParams);
        }
        MyToastMsg.setDraw();
    }

    /**
     * Also finishes the help activity if it is open, so both forms of help close together.
     */
    public static void removeHelpMainWindow(Context context) {
        if (helpMainWindow != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(helpMainWindow);
            helpMainWindow = null;
            helpMainWindowParams = null;
            if (HelpActivity.mThis!=null) {
                HelpActivity.mThis.finish();
                HelpActivity.mThis = null;
            }
        }
    }

    public static void createScreenTitleWindow(Context context) {
        // The title window is created only once, while its static view is still null.
        if (FloatingScreenTitle.mCheckFullScreenView==null) {
            FloatingScreenTitle.create(context);
        }
    }

    /**
     * A square screen counts as landscape, since only height greater than width returns false.
     */
    public static boolean getScrreenCross(Context context) {
        WindowManager windowManager = getWindowManager(context);
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();

        if (screenHeight > screenWidth) {       //竖屏
            return false;
        } else {
            return true;
        }
    }

    /**
     * A string result slot that is set and read from different threads.
     */
    private static String CCallUIReturn_string = "";
    public static String getCCallUIReturn_string() {
        return CCallUIReturn_string;
    }
    /**
     * A non-null value is stored at once. Passing null first waits, up to 30 sleeps of 10 ms each
     * (about 300 ms), while the slot is still null; it logs if it stays null, and then clears the
     * slot anyway.
     */
    public static void setCCallUIReturn_string(String _string) {
        if (_string==null) {
            for (int i=0;i<30;i++) {
                if (CCallUIReturn_string == null) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            }
            if (CCallUIReturn_string == null) {
                Log.writePrompt("---------setCCallUIReturn_string=null");
            }
        }
        CCallUIReturn_string = _string;
    }

    /**
     * An int result slot that uses -9 as its empty marker.
     */
    private static int CCallUIReturn_int = 0;
    public static synchronized int getCCallUIReturn_int() {
        return CCallUIReturn_int;
    }
    /**
     * Follows the same 300 ms wait as the string setter, but on -9. The setter and the getter are
     * both synchronized on the class, so the wait holds the lock and getCCallUIReturn_int callers
     * block for its whole length.
     */
    public static synchronized void setCCallUIReturn_int(int _int) {
        if (_int==-9) {
            for (int i=0;i<30;i++) {
                if (CCallUIReturn_int == -9) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            }
            if (CCallUIReturn_int == -9) {
                Log.writePrompt("---------setCCallUIReturn_int=-9");
            }
        }
        CCallUIReturn_int = _int;
    }
}
