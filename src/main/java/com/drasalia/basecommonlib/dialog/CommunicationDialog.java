/*
 * A dialog for choosing between two modes, 0 and 1, with check icons marking the current one.
 * initView wires the two rows and cancel to onClick, then draws the starting mode through
 * checkMode. Later row taps switch the mode and report it to OnCommunicationListener. isInit keeps
 * that first drawing silent.
 */
package com.drasalia.basecommonlib.dialog;

import android.view.View;
import android.widget.ImageView;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;

public class CommunicationDialog extends BaseFragmentDialog {
    private int mode = 0;
    private ImageView ivCompatible;
    private ImageView ivHighSpeed;
    private OnCommunicationListener onCommunicationListener;
    /**
     * False until checkMode first runs, so the call from initView updates the icons without
     * notifying.
     */
    private boolean isInit = false;

    public void setOnCommunicationListener(OnCommunicationListener onCommunicationListener) {
        this.onCommunicationListener = onCommunicationListener;
    }

    /**
     * Must be called before initView to affect the icons; afterwards it only changes the field.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int setLayout() {
        return R.layout.dialog_communication;
    }

    @Override
    public void initView(View view) {
        ivCompatible = view.findViewById(R.id.iv_compatible_check);
        ivHighSpeed = view.findViewById(R.id.iv_high_check);
        view.findViewById(R.id.ll_compatible).setOnClickListener(this);
        view.findViewById(R.id.ll_high).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        checkMode(mode);
    }

    /**
     * Tapping the row that is already selected does nothing and sends no callback. Choosing a mode
     * leaves the dialog open; only cancel dismisses.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (id == R.id.ll_compatible) {
            if (mode != 0) checkMode(0);
        } else if (id == R.id.ll_high) {
            if (mode != 1) checkMode(1);
        }
    }

    /**
     * Any mode other than 0 shows the second row as checked.
     */
    private void checkMode(int mode) {
        this.mode = mode;
        if (mode == 0) {
            ivCompatible.setImageResource(R.drawable.icon_check_1);
            ivHighSpeed.setImageResource(R.drawable.icon_check_0);
        } else {
            ivCompatible.setImageResource(R.drawable.icon_check_0);
            ivHighSpeed.setImageResource(R.drawable.icon_check_1);
        }
        if (isInit && onCommunicationListener != null) onCommunicationListener.onCheckMode(mode);
        isInit = true;
    }

    @Override
    public int setPositionType() {
        return 1;
    }

    public interface OnCommunicationListener {
        void onCheckMode(int mode);
    }
}
