/*
 * Shows, moves and queries floating image windows for scripts, converting between script
 * coordinates and real window coordinates. popup stores the request in static fields and posts a
 * message to Ones.msgHandler. create reads those fields, converts them with XiuZhengXY, and then
 * either builds a new window or moves the one already registered under the same id. The setters
 * and getters find a window in mListStruct by id, and getX and getY map its position back to
 * script units with XYXiuZheng.
 */
package com.zaldetec.kaifaban.guagua.floating.PopupImage;

import android.graphics.Rect;
import android.os.Message;
import android.view.WindowManager;

import com.example.arouter.log.ALog;
import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.floating.FloatingScreenTitle;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;

import java.util.ArrayList;
import java.util.List;

public class popupImage {
    /**
     * Open popups; getStruct returns the first entry whose id matches, or null.
     */
    public static List<popupStruct> mListStruct = new ArrayList<>();
    /**
     * Pending request written by popup and read by create. XiuZhengXY rewrites mX, mY, mW and mH
     * in place as window coordinates.
     */
    static String mImagePath;
    static int mX;
    static int mY;
    static int mW;
    static int mH;
    static int mID;


    public static int popup(String imagePath, int x, int y, int w, int h, int id) {
        mImagePath = imagePath;
        mX = x;
        mY = y;
        mW = w;
        mH = h;
        mID = id;
        Message msg;
        msg = Ones.msgHandler.obtainMessage();
        msg.arg1 = R.string.guagua_popup_image;
        // The message carries only the string resource id in arg1, and the parameters travel
        // through the static fields above.
        Ones.msgHandler.sendMessage(msg);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Does nothing when no window has this id, and like every setter here it returns 1.
     */
    public static int setEvent(int id, int flag, String cjName) {
        popupStruct pfw = getStruct(id);
        if (pfw != null) {
            pfw.window.setEvent(pfw.params, flag, cjName);
        }
        return 1;
    }

    public static int setBack(int id, String path) {
        popupStruct pfw = getStruct(id);
        if (pfw != null) {
            pfw.window.setBack(path);
        }
        return 1;
    }

    public static int setTitle(int id, String title) {
        popupStruct pfw = getStruct(id);
        if (pfw != null) {
            pfw.window.setTitle(title);
        }
        return 1;
    }

    public static int setFontSize(int id, int fontSize) {
        popupStruct pfw = getStruct(id);
        if (pfw != null) {
            pfw.window.setFontSize(fontSize);
        }
        return 1;
    }

    public static int setFontColor(int id, String color) {
        popupStruct pfw = getStruct(id);
        if (pfw != null) {
            pfw.window.setFontColor(color);
        }
        return 1;
    }

    public static int setTrans(int id, int trans) {
        popupStruct pfw = getStruct(id);
        if (pfw != null) {
            pfw.window.setTrans(pfw.params, trans);
        }
        return 1;
    }

    public static int close(int id) {
        FloatingShow.removePopupImageWindow(Ones.context, id);
        return 1;
    }

    public static int getX(int id) {
        int n = -1;
        popupStruct pfw = getStruct(id);
        if (pfw != null) {
            // Reads the window's current layout, so a centred request (-1) comes back as its real
            // position in script units, and an unknown id gives -1.
            int[] xy = XYXiuZheng(pfw.params.x, pfw.params.y, pfw.params.width, pfw.params.height);
            n = xy[0];
        }
        return n;
    }

    public static int getY(int id) {
        int n = -1;
        popupStruct pfw = getStruct(id);
        if (pfw != null) {
            int[] xy = XYXiuZheng(pfw.params.x, pfw.params.y, pfw.params.width, pfw.params.height);
            n = xy[1];
        }
        return n;
    }

    public static int create() {

        // Must run first, because both the create branch and the move branch use the converted
        // values.
        XiuZhengXY();
        WindowManager wm = FloatingShow.getWindowManager(Ones.context);
        popupStruct pfw = getStruct(mID);
        if (pfw == null) {
            ALog.i("11111111111111:创建:" + mX + "," + mY + "," + mW + "," + mH);
            FloatingShow.createPopupImageWindow(Ones.context, mImagePath, mX, mY, mW, mH, mID);
        } else {
            ALog.i("11111111111111:移动:" + mX + "," + mY + "," + mW + "," + mH);
            pfw.params.x = mX;
            pfw.params.y = mY;
            pfw.params.width = mW;
            pfw.params.height = mH;
            wm.updateViewLayout(pfw.window, pfw.params);
        }
        return 1;
    }

    /**
     * Reverses XiuZhengXY. It clamps the window inside the display and adds the visible frame's
     * offset when the full-screen check view exists. It then undoes the portrait rotation, removes
     * the margins and divides by the scale.
     */
    static int[] XYXiuZheng(int x, int y, int w, int h) {
        //获取窗口化后当前窗口大小
        WindowManager wm = FloatingShow.getWindowManager(Ones.context);
        int devWinWidth = wm.getDefaultDisplay().getWidth();
        int devWinHeight = wm.getDefaultDisplay().getHeight();

        //修改坐标
        if (x < 0)
            x = 0;
        if (y < 0)
            y = 0;
        if (x + w > devWinWidth)
            x = devWinWidth - w;
        if (y + h > devWinHeight)
            y = devWinHeight - h;


        if (FloatingScreenTitle.mCheckFullScreenView != null) {
            Rect frame = new Rect();
            FloatingScreenTitle.mCheckFullScreenView.getWindowVisibleDisplayFrame(frame);
            int tpx = frame.left;
            int tpy = frame.top;
            if (devWinWidth < devWinHeight) {
                y = y + tpy;
            } else {
                x = x + tpx;
                y = y + tpy;
            }
        }
        // In XiuZhengXY the window got x = width - (y + h) and y = x. So here the script x is the
        // window y, and the script y is the width minus (window x + window width).
        if (devWinWidth < devWinHeight) {
            int temp = x;
            x = y;
            y = devWinWidth - (temp + w);
        }


        //修正为real
        int xproportion = Ones.screenZoomWidth;
        int xproportionH = Ones.screenZoomHeight;
        if (Ones.screenZoomWidth <= 0 || Ones.screenZoomHeight <= 0) {
            xproportion = Ones.devWidth;
            xproportionH = Ones.devHeight;
        }
        // Puts the larger side in xproportion so that it scales the long axis.
        if (xproportionH > xproportion) {
            int temp = xproportionH;
            xproportionH = xproportion;
            xproportion = temp;
        }

        float mulX = 0;
        float mulY = 0;
        if (Ones.devHeight > Ones.devWidth) {
            mulX = (float) (Ones.devHeight - Ones.screenZoom_right - Ones.screenZoom_left) / xproportion;
            mulY = (float) (Ones.devWidth - Ones.screenZoom_bottom - Ones.screenZoom_top) / xproportionH;
        } else {
            mulX = (float) (Ones.devWidth - Ones.screenZoom_right - Ones.screenZoom_left) / xproportion;
            mulY = (float) (Ones.devHeight - Ones.screenZoom_bottom - Ones.screenZoom_top) / xproportionH;
        }
        // Example: a 1080x1920 device with a 1280x720 zoom size and no margins gives mulX =
        // 1920/1280 = 1.5, so a window x of 300 becomes a script x of 200.
        x = (int) ((x - Ones.screenZoom_left) / mulX);
        y = (int) ((y - Ones.screenZoom_top) / mulY);
        return new int[]{x, y};

    }


    /**
     * Converts mX, mY, mW and mH from script units to window coordinates after forcing windowed
     * mode. The scale is the device's long or short side minus the zoom margins, divided by the
     * matching side of the reference size. The reference falls back to the device size when either
     * zoom dimension is not positive.
     */
    static void XiuZhengXY() {
        //强制窗口化
        Util.windowed();

        //获取窗口化后当前窗口大小
        WindowManager wm = FloatingShow.getWindowManager(Ones.context);
        int devWinWidth = wm.getDefaultDisplay().getWidth();
        int devWinHeight = wm.getDefaultDisplay().getHeight();

        //修正为real
        ALog.i("1111111111111xxxxxx:" + Ones.screenZoomWidth + "x" + Ones.screenZoomHeight);
        int xproportion = Ones.screenZoomWidth;
        int xproportionH = Ones.screenZoomHeight;
        if (Ones.screenZoomWidth <= 0 || Ones.screenZoomHeight <= 0) {
            xproportion = Ones.devWidth;
            xproportionH = Ones.devHeight;
        }
        if (xproportionH > xproportion) {
            int temp = xproportionH;
            xproportionH = xproportion;
            xproportion = temp;
        }

        int _devWidth = Ones.devWidth;
        int _devHeight = Ones.devHeight;
        float mulX = 0;
        float mulY = 0;
        int surplusXRight = Ones.screenZoom_right;
        int surplusYBottom = Ones.screenZoom_bottom;
        // On a portrait device the long side is devHeight, so _devWidth and _devHeight are swapped
        // to landscape for the anchoring below.
        if (Ones.devHeight > Ones.devWidth) {
            mulX = (float) (Ones.devHeight - surplusXRight - Ones.screenZoom_left) / xproportion;
            mulY = (float) (Ones.devWidth - surplusYBottom - Ones.screenZoom_top) / xproportionH;
            _devWidth = Ones.devHeight;
            _devHeight = Ones.devWidth;
        } else {
            mulX = (float) (Ones.devWidth - surplusXRight - Ones.screenZoom_left) / xproportion;
            mulY = (float) (Ones.devHeight - surplusYBottom - Ones.screenZoom_top) / xproportionH;
        }
        mW = (int) (mW * mulX);
        mH = (int) (mH * mulY);

        // A positive value is scaled, -1 centres, and -2 aligns to the far edge, while 0 and other
        // negatives pass through unscaled. Example: with mulX at 1.5, a width of 100 becomes 150,
        // and mX of -1 on a 1920 extent becomes (1920 - 150) / 2 = 885.
        if (mX > 0)
            mX = (int) (mX * mulX);
        else if (mX == -1) {
            mX = (_devWidth - mW) / 2;
        } else if (mX == -2) {
            mX = _devWidth - mW;
        }
        if (mY > 0)
            mY = (int) (mY * mulY);
        else if (mY == -1) {
            mY = (_devHeight - mH) / 2;
        } else if (mY == -2) {
            mY = _devHeight - mH;
        }

        // Margins are added after anchoring, so centred and edge positions shift by them too.
        mX += Ones.screenZoom_left;
        mY += Ones.screenZoom_top;
        // On a portrait display the rectangle is rotated: x is counted from the right edge by the
        // old y plus the height, the old x becomes y, and the width and height swap.
        if (devWinWidth < devWinHeight) {
            int tempX = mX;
            mX = devWinWidth - (mY + mH);
            mY = tempX;
            int tempW = mW;
            mW = mH;
            mH = tempW;
        }
    }

    /**
     * Linear scan; with duplicate ids the earliest entry wins.
     */
    static popupStruct getStruct(int id) {
        for (int i = 0; i < mListStruct.size(); i++) {
            if (mListStruct.get(i).id == id) {
                return mListStruct.get(i);
            }
        }
        return null;
    }

}
