/*
 * A centred, full-width dialog fragment that lets the user choose between two options, reported as
 * an integer. A click on rl_main reports 1 and a click on rl_one reports 0 to the listener set by
 * setOnCheckPortListener, while rl_two reports nothing. Every click then dismisses the dialog.
 * show adds the fragment through a transaction committed with state loss allowed.
 */
package com.lanberix.assistant.cloudphone.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanberix.assistant.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class ChangeDeviceDialog extends DialogFragment implements View.OnClickListener {
    private OnCheckPortListener onCheckPortListener;

    public void setOnCheckPortListener(OnCheckPortListener onCheckPortListener) {
        this.onCheckPortListener = onCheckPortListener;
    }

    public ChangeDeviceDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_device_replace, null);
        initView(v);
        return v;
    }

    private void initView(View v) {
        v.findViewById(R.id.rl_main).setOnClickListener(this);
        v.findViewById(R.id.rl_one).setOnClickListener(this);
        v.findViewById(R.id.rl_two).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Size and background are applied in onStart, once the dialog and its window exist. Full
        // width with a transparent background leaves only the inflated layout visible.
        Window mWindow = getDialog().getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(params);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            Class c = Class.forName("android.support.v4.app.DialogFragment");
            Constructor con = c.getConstructor();
            Object obj = con.newInstance();
            Field dismissed = c.getDeclaredField(" mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(obj, false);
            Field shown = c.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(obj, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Commit allowing state loss to avoid crashes after onSaveInstanceState
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Adds the fragment with a tag and no container, the same way a dialog fragment is
        // normally shown, but the commit tolerates an already saved state.
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_main) {
            onCheckPortListener.onCheckPort(1);
        } else if (id == R.id.rl_one) {
            onCheckPortListener.onCheckPort(0);
        }
        // Runs for all three views, so rl_two closes the dialog without calling the listener.
        dismiss();
    }

    public interface OnCheckPortListener {
        public void onCheckPort(int port);
    }
}
