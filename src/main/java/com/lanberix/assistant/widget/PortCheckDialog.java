/*
 * Lets the user pick one of three ports, kept as the strings "0", "100" and "200", in a full-width
 * dialog at the bottom of the screen. On creation it reads the saved choice from a file under
 * Ones.sdFilePath and highlights it. Each choice, including that initial one, is written to three
 * config files. The listener hears only about choices made by tapping a row, never about the
 * initial restore.
 */
package com.lanberix.assistant.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

import java.lang.reflect.Field;

/**
 * 查看端口弹窗
 */
public class PortCheckDialog extends DialogFragment implements View.OnClickListener {

    private OnCheckPortListener onCheckPortListener;
    /**
     * Check marks for the three rows; checkPort keeps exactly one of them visible.
     */
    private ImageView ivMain, ivOne, ivTwo;

    public void setOnCheckPortListener(OnCheckPortListener onCheckPortListener) {
        this.onCheckPortListener = onCheckPortListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_port_check, null);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        rootView.findViewById(R.id.rl_main).setOnClickListener(this);
        rootView.findViewById(R.id.rl_one).setOnClickListener(this);
        rootView.findViewById(R.id.rl_two).setOnClickListener(this);
        ivMain = rootView.findViewById(R.id.iv_main);
        ivOne = rootView.findViewById(R.id.iv_one);
        ivTwo = rootView.findViewById(R.id.iv_two);
        String portNum = MyFileHoop.readFile(Ones.sdFilePath + "/工程文件/用户配置/登录备用端口.txt");
        // An empty or missing saved value falls back to "0", and passing init as true rewrites the
        // files without notifying the listener.
        checkPort(TextUtils.isEmpty(portNum) ? "0" : portNum, true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Anchors the dialog window to the bottom, stretches it to full width and clears the
        // default background, so the layout supplies its own look.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class<?> aClass = Class.forName("android.support.v4.app.DialogFragment");
            Object o = aClass.getConstructor().newInstance();
            Field mDismissed = aClass.getDeclaredField(" mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(o, false);
            Field mShownByMe = aClass.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(o, false);
        } catch (Exception e) {
            // Any exception from the reflective lookup is printed and ignored, so the transaction
            // below always runs.
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Committing while allowing state loss lets show be called after the host's state was
        // saved without throwing IllegalStateException.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_main) {
            checkPort("0", false);
        } else if (id == R.id.rl_one) {
            checkPort("100", false);
        } else {
            // Any click not on rl_main or rl_one is treated as rl_two.
            checkPort("200", false);
        }
    }

    private void checkPort(String port, boolean init) {
        // Only "0" and "100" are matched; every other value, such as a saved "150", highlights the
        // third row, and that value is still written to the files as is.
        if ("0".equals(port)) {
            ivTwo.setVisibility(View.GONE);
            ivOne.setVisibility(View.GONE);
            ivMain.setVisibility(View.VISIBLE);
        } else if ("100".equals(port)) {
            ivOne.setVisibility(View.VISIBLE);
            ivMain.setVisibility(View.GONE);
            ivTwo.setVisibility(View.GONE);
        } else {
            ivOne.setVisibility(View.GONE);
            ivMain.setVisibility(View.GONE);
            ivTwo.setVisibility(View.VISIBLE);
        }
        MyFileHoop.writeFile(Ones.sdFilePath + "/工程文件/用户配置/登录备用端口.txt", port, false);
        MyFileHoop.writeFile(Ones.sdFilePath + "/工程文件/用户配置/打包备用端口.txt", port, false);
        MyFileHoop.writeFile(Ones.sdFilePath + "/工程文件/用户配置/下载备用端口.txt", port, false);
        if (!init) {
            if (onCheckPortListener != null) {
                onCheckPortListener.onCheckPort();
            }
        }
    }

    public interface OnCheckPortListener {
        void onCheckPort();
    }

}
