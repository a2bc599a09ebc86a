/*
 * Shows a pop-up menu of four text entries inflated from popup_connect_phone_video_level_select.
 * The window is sized to its content, focusable and closable by an outside tap. Tapping an entry
 * passes its view id (tv_mode_super, tv_mode_high, tv_mode_save or tv_mode_thin) to the listener
 * set through setListener, then dismisses the window. If no listener is set, taps are ignored and
 * the window stays open. The class defines no show method, so callers display it with
 * PopupWindow's own inherited show calls.
 */
package com.lanberix.assistant.cloudphone.ui.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanberix.assistant.R;

public class ConnectSetVideoLevelPopUpWindow extends PopupWindow {

    /**
     * Looked up at tap time, so it can be set or replaced after construction.
     */
    private OnPopupWindowViewClickListener listener;
    private TextView videoLevelSuperTv;
    private TextView videoLevelHighTv;
    private TextView videoLevelSaveTv;
    private TextView videoLevelThinTv;

    public void setListener(OnPopupWindowViewClickListener listener) {
        this.listener = listener;
    }


    public ConnectSetVideoLevelPopUpWindow(Context contex) {
        super(contex);
        View inflate = LayoutInflater.from(contex).inflate(R.layout.popup_connect_phone_video_level_select, null);
        videoLevelSuperTv = inflate.findViewById(R.id.tv_mode_super);
        videoLevelHighTv = inflate.findViewById(R.id.tv_mode_high);
        videoLevelSaveTv = inflate.findViewById(R.id.tv_mode_save);
        videoLevelThinTv = inflate.findViewById(R.id.tv_mode_thin);

        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own drawing is
        // visible.
        setBackgroundDrawable(new ColorDrawable(0));


        videoLevelSuperTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_mode_super);
                dismiss();
            }
        });

        videoLevelHighTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_mode_high);
                dismiss();
            }
        });
        videoLevelSaveTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_mode_save);
                dismiss();
            }
        });
        videoLevelThinTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_mode_thin);
                dismiss();
            }
        });
    }
}
