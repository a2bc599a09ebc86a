/*
 * Ties a floating image window to its layout params and script id. The constructor does not set
 * event, so it stays null until assigned.
 */
package com.zaldetec.kaifaban.guagua.floating.PopupImage;

import android.view.WindowManager;

import com.zaldetec.kaifaban.guagua.floating.FloatingPopupImage;

public class popupStruct {
    public FloatingPopupImage window;
    public WindowManager.LayoutParams params;
    public int id;
    public String event;

    public popupStruct(FloatingPopupImage win, WindowManager.LayoutParams para, int id) {
        window = win;
        params = para;
        this.id = id;
    }
}
