/*
 * Shows a full-screen list of AppInfo entries so the user can choose one. Confirming without a
 * selection shows a toast; otherwise the chosen entry goes to the listener and the dialog
 * dismisses itself. Cancel dismisses without notifying.
 */
package com.lanberix.assistant.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lanberix.assistant.R;
import com.lanberix.assistant.sandbox.data.AppInfo;
import com.jakewharton.rxbinding2.view.RxView;
import com.drasalia.basecommonlib.utils.ToastTools;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SelectLocalGameDialog extends DialogFragment {

    private OnSelectGameListener onSelectGameListener;
    /**
     * Must be set before the view is created; null is replaced by an empty list, which gives an
     * empty picker.
     */
    private ArrayList<AppInfo> data;

    public void setOnSelectGameListener(OnSelectGameListener onSelectGameListener) {
        this.onSelectGameListener = onSelectGameListener;
    }

    public void setData(ArrayList<AppInfo> data) {
        this.data = data;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Set in onStart so the dialog window already exists; the transparent background
                // is applied separately in onResume.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_game_select, null);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        RecyclerView rvAppList = rootView.findViewById(R.id.rv_game);
        final SelectGameDialogAdapter selectGameDialogAdapter = new SelectGameDialogAdapter(data != null ? data : new ArrayList<>());
        // Change animations are turned off after attaching so rebinding a row when the selection
        // changes does not cross-fade; the cast expects RecyclerView's default animator, which is
        // a SimpleItemAnimator.
        rvAppList.setAdapter(selectGameDialogAdapter);
        ((SimpleItemAnimator) rvAppList.getItemAnimator()).setSupportsChangeAnimations(false);

        // throttleFirst passes the first tap in each one-second window and drops the rest, so taps
        // at 0, 0.4 and 1.2 seconds confirm only at 0 and 1.2.
        RxView.clicks(rootView.findViewById(R.id.tv_determine))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    AppInfo selectApp = selectGameDialogAdapter.getSelectAppInfo();
                    if (selectApp == null) {
                        ToastTools.showToast("请选择运行的游戏");
                    } else {
                        if (onSelectGameListener != null) {
                            onSelectGameListener.onSelect(selectApp);
                        }
                        dismissAllowingStateLoss();
                    }
                });
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class<?> aClass = Class.forName("android.support.v4.app.DialogFragment");
            Object o = aClass.getConstructor().newInstance();
            Field mDismissed = aClass.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(o, false);
            Field mShownByMe = aClass.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(o, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets show run after the host saved its state without an
        // IllegalStateException, though such an add may be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public interface OnSelectGameListener {
        void onSelect(AppInfo appInfo);
    }
}
