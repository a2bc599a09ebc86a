/*
 * Base dialog fragment that shows a title-less, transparent, fullscreen immersive dialog and turns
 * its content view to a caller-given Surface rotation. show(manager, rotation) stores the rotation
 * and onViewCreated keeps the content view. Each onResume then re-applies the rotation by resizing
 * that view and turning it with a zero-length animation, so the fragment must supply a content
 * view.
 */
package com.lanberix.assistant.cloudphone.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanberix.assistant.R;

public class CustomDialogFragment extends DialogFragment {
    private View mRootView;

    /**
     * Half the width minus half the height, set by setViewSize; for example, 600 by 400 gives 300
     * - 200 = 100.
     */
    private int mTransOffset;
    /**
     * One of the Surface.ROTATION_* values, stored by show and applied again on every resume.
     */
    private int mRotation;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Must run here, before DialogFragment sets the content view, because a window feature
            // cannot be requested once content is set.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mRootView = view;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        setRotation(mRotation);
    }

    private void setRotation(int rotation) {
        if (getDialog() == null) {
            return;
        }
        if (getDialog().getWindow() == null) {
            return;
        }
        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Unrotated cases keep the window's current layout size, which can be a MATCH_PARENT or
        // WRAP_CONTENT constant rather than pixels.
        int w = params.width;
        int h = params.height;
        // Sideways rotations use a square of dp_305, so mTransOffset comes out as zero and the
        // translation in rotateRootView is (0, 0).
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            w = (int) getResources().getDimension(R.dimen.dp_305);
            h = (int) getResources().getDimension(R.dimen.dp_305);
        }
        Size size = new Size(w, h);
        setViewSize(size.getWidth(), size.getHeight());
        rotateRootView(mRootView, rotation);
    }

    private void rotateRootView(View rootView, int rotation) {
        // The rotation constants run from 0 to 3, so ROTATION_270 (3) becomes 270 degrees.
        int rotate = rotation * 90;
        int x = 0;
        int y = 0;
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            x = -mTransOffset;
            y = mTransOffset;
        }
        // With zero duration the rotation and translation apply at once, and the animator starts
        // on its own without start().
        rootView.animate()
                .rotation(rotate)
                .translationX(x)
                .translationY(y)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(0);
    }

    private void setViewSize(int width, int height) {
        mRootView.getLayoutParams().width = width;
        mRootView.getLayoutParams().height = height;
        mRootView.setLayoutParams(mRootView.getLayoutParams());
        mTransOffset = ((width / 2) - (height / 2));
    }

    public void show(FragmentManager manager, int rotation) {
        mRotation = rotation;
        super.show(manager, getClass().getSimpleName());
    }
}
