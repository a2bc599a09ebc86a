/*
 * Lets the user pick an hour and a minute on two non-cyclic wheels and returns the choice as a
 * zero-padded HH:mm string. A caller may preset the wheels with setTime and tag the request with
 * setType; both values are read when initView runs. Confirming passes the string and the unchanged
 * type to the registered onSelectTimeListener, and both buttons close the dialog.
 */
package com.drasalia.basecommonlib.dialog;

import android.text.TextUtils;
import android.view.View;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.widget.wheelView.NumericWheelAdapter;
import com.drasalia.basecommonlib.widget.wheelView.WheelView;

public class TimeSelectDialog extends BaseFragmentDialog {
    private WheelView hour;
    private WheelView minute;
    private String time;

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type = 0;

    @Override
    public int setLayout() {
        return R.layout.dialog_time_select;
    }

    @Override
    public void initView(View view) {
        // With cancelling disabled, only the back icon and the confirm button, handled in onClick,
        // close the dialog.
        setCancelable(false);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.tv_determine).setOnClickListener(this);
        hour = view.findViewById(R.id.date_hour);
        minute = view.findViewById(R.id.date_minute);
        NumericWheelAdapter numericWheelAdapter;

        // Both ranges start at 0, so a wheel's item index equals its hour or minute value; the
        // preset and the result both rely on this.
        numericWheelAdapter = new NumericWheelAdapter(view.getContext(), 0, 23);
        hour.setViewAdapter(numericWheelAdapter);
        hour.setDrawShadows(false);
        hour.setWheelBackground(R.color.white);
        hour.setWheelForeground(R.drawable.wheel_date_foreground);
        hour.setCyclic(false);

        numericWheelAdapter = new NumericWheelAdapter(getContext(), 0, 59);
        minute.setViewAdapter(numericWheelAdapter);
        minute.setDrawShadows(false);
        minute.setWheelBackground(R.color.white);
        minute.setWheelForeground(R.drawable.wheel_date_foreground);
        minute.setCyclic(false);

        // For example, "9:05" splits into 9 and 5 and selects those items. Text without exactly
        // one colon is ignored, while a non-numeric part makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(time)) {
            String[] times = time.split(":");
            if (times.length == 2) {
                int hours = Integer.parseInt(times[0]);
                int minutes = Integer.parseInt(times[1]);
                hour.setCurrentItem(hours);
                minute.setCurrentItem(minutes);
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_determine) {
            if (onSelectTimeListener != null) {
                int hours = hour.getCurrentItem();
                int minutes = minute.getCurrentItem();
                StringBuilder time = new StringBuilder();
                // Values below 10 get a leading zero, so hour 7 and minute 5 become "07:05".
                time.append(hours >= 10 ? hours : "0" + hours)
                        .append(":")
                        .append(minutes >= 10 ? minutes : "0" + minutes);
                onSelectTimeListener.onSelectTime(time.toString(), type);
            }
            // The dialog is dismissed even when no listener is registered, in which case the
            // choice is discarded.
            dismissAllowingStateLoss();
        }
    }

    //添加完成后的回调
    private onSelectTimeListener onSelectTimeListener;

    public void setOnSelectTimeListener(TimeSelectDialog.onSelectTimeListener onSelectTimeListener) {
        this.onSelectTimeListener = onSelectTimeListener;
    }

    public interface onSelectTimeListener {
        void onSelectTime(String time, int type);
    }
}
