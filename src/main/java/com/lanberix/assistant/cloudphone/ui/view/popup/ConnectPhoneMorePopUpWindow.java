/*
 * Shows a small pop-up menu of three text entries inflated from popup_connect_phone_more, sized to
 * its content on a transparent background. Each entry's click handler passes that entry's view id
 * (tv_reboot, tv_reset or tv_clip) to the listener given through setListener and then dismisses
 * the window. The listener is read at tap time, so it may be set after construction.
 * showPopMessage places the window relative to an anchor view's position on screen.
 */
package com.lanberix.assistant.cloudphone.ui.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanberix.assistant.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ConnectPhoneMorePopUpWindow extends PopupWindow {

    /**
     * Read by every click handler when tapped; while it is null, taps do nothing and the window
     * stays open.
     */
    private OnPopupWindowViewClickListener listener;
    Context context;
    TextView reBootTv;
    TextView reSetTv;
    TextView clipTv;

    public void setListener(OnPopupWindowViewClickListener listener) {
        this.listener = listener;
    }


    public ConnectPhoneMorePopUpWindow(Context contex) {
        super(contex);
        this.context = contex;
        View inflate = LayoutInflater.from(contex).inflate(R.layout.popup_connect_phone_more, null);
        reBootTv = inflate.findViewById(R.id.tv_reboot);
        reSetTv = inflate.findViewById(R.id.tv_reset);
        clipTv = inflate.findViewById(R.id.tv_clip);
        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // ColorDrawable(0) is fully transparent, and together with setOutsideTouchable(true) it
        // lets a tap outside the content close the window.
        setBackgroundDrawable(new ColorDrawable(0));
        reBootTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_reboot);
                dismiss();
            }
        });

        reSetTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_reset);
                dismiss();
            }
        });

        clipTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_clip);
                dismiss();
            }
        });
    }

    public void showPopMessage(View layoutControl) {
        int location[] = new int[2];
        layoutControl.getLocationOnScreen(location);
        // Starts 200dp left of the anchor's left edge; for example, an anchor at x=600px on a
        // screen where 200dp maps to 400px gives x=200px.
        int dist_x = location[0] - AutoSizeUtils.dp2px(context, 200f);
        int dist_y = location[1];
        // On API 24 and later, except 26 and 27, the window is raised a further 24dp above the
        // anchor's top edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1)
            dist_y -= AutoSizeUtils.dp2px(context, 24f);

        // With NO_GRAVITY, dist_x and dist_y are taken as offsets from the top-left corner.
        showAtLocation(layoutControl, Gravity.NO_GRAVITY, dist_x, dist_y);

    }


}
