/*
 * Lets the user pick a start and an end time of day, each through a child TimeSelectDialog, and
 * returns them with the caller's position through OnSettingTimeListener. The two TextViews hold
 * the state: the placeholder text means unset, and onSelectTime writes picked times back into
 * them. Confirm checks that both are set and that end is later than start on the same day. Reset
 * reports empty strings.
 */
package com.drasalia.basecommonlib.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.utils.ToastTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 设置时间
 */

public class SettingTimeDialog extends BaseFragmentDialog implements TimeSelectDialog.onSelectTimeListener {
    /**
     * Prefill values passed to setTime before the dialog is shown; an empty or null value shows
     * the grey placeholder instead.
     */
    private String setEndTime;
    private String setStartTime;

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * An index supplied by the caller and returned unchanged in every callback.
     */
    private int currentPosition;

    public void setTime(String startTime,String endTime){
        this.setEndTime = endTime;
        this.setStartTime = startTime;

    }

    private TextView tv_start_time,tv_end_time;

    private OnSettingTimeListener onSettingTimeListener;

    public void setOnSettingTimeListener(OnSettingTimeListener listener){
        this.onSettingTimeListener  = listener;
    }

    @Override
    public int setLayout() {
        return R.layout.dialog_setting_time;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        view.findViewById(R.id.ll_start_time).setOnClickListener(this);

        view.findViewById(R.id.ll_end_time).setOnClickListener(this);

        view.findViewById(R.id.tv_left).setOnClickListener(this);
        view.findViewById(R.id.tv_right).setOnClickListener(this);

        tv_start_time = view.findViewById(R.id.tv_start_time);
        tv_end_time = view.findViewById(R.id.tv_end_time);

        if(TextUtils.isEmpty(setStartTime)){
            // The placeholder text doubles as the unset marker that the confirm check compares
            // against.
            tv_start_time.setText("请选择时间");
            tv_start_time.setTextColor(getResources().getColor(R.color.color_C4C4C4));
        }else{
            tv_start_time.setText(setStartTime);
            tv_start_time.setTextColor(getResources().getColor(R.color.black));
        }


        if(TextUtils.isEmpty(setEndTime)){
            tv_end_time.setText("请选择时间");
            tv_end_time.setTextColor(getResources().getColor(R.color.color_C4C4C4));
        }else{
            tv_end_time.setText(setEndTime);
            tv_end_time.setTextColor(getResources().getColor(R.color.black));
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id ==  R.id.ll_start_time){
            //开始时间
            TimeSelectDialog dialog = new TimeSelectDialog();
            // Type 0 marks the start field; onSelectTime routes position 0 back to tv_start_time.
            // The current text, possibly the placeholder, is passed in as the initial time.
            dialog.setType(0);
            dialog.setTime(tv_start_time.getText().toString());
            dialog.setOnSelectTimeListener(this);
            dialog.show(getFragmentManager(),"timeSelect");
        }else if(id == R.id.ll_end_time){
            //结束时间
            TimeSelectDialog dialog = new TimeSelectDialog();
            // Type 1 marks the end field; onSelectTime writes any non-zero position to
            // tv_end_time.
            dialog.setType(1);
            dialog.setTime(tv_end_time.getText().toString());
            dialog.setOnSelectTimeListener(this);
            dialog.show(getFragmentManager(),"timeSelect");
        }else if(id == R.id.iv_close){
            dismissAllowingStateLoss();
        }else if(id == R.id.tv_left){
            //取消设置
            tv_end_time.setText("请选择时间");
            tv_end_time.setTextColor(getResources().getColor(R.color.color_C4C4C4));
            tv_start_time.setText("请选择时间");
            tv_start_time.setTextColor(getResources().getColor(R.color.color_C4C4C4));

            // The fields are reset even when no listener is set, but the dialog closes only after
            // a listener has received the empty strings.
            if(onSettingTimeListener != null){
                onSettingTimeListener.onSettingTime("","",currentPosition);
                dismissAllowingStateLoss();
            }
        }else if(id == R.id.tv_right){
            //确定
            String startTime = tv_start_time.getText().toString();
            String endTime = tv_end_time.getText().toString();

            if(TextUtils.isEmpty(startTime) || "请选择时间".equals(startTime)){
                ToastTools.showToast("请选择开始时间");
                return;
            }

            if(TextUtils.isEmpty(endTime) || "请选择时间".equals(endTime)){
                ToastTools.showToast("请选择结束时间");
                return;
            }


            try {
                // Both times are parsed onto today's date with "yyyy-MM-dd HH:mm", so they must be
                // HH:mm strings. Start "08:30" with end "22:00" is reported. End "06:00", or an
                // end equal to the start, is rejected, so a range crossing midnight is never
                // accepted.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                String currentTime = format.format(new Date());

                Date start = format2.parse(currentTime + " " + startTime);

                Date end = format2.parse(currentTime + " " + endTime);

                if(end.getTime() > start.getTime()){
                    if(onSettingTimeListener != null){
                        onSettingTimeListener.onSettingTime(startTime,endTime,currentPosition);
                    }

                    dismissAllowingStateLoss();
                }else{
                    ToastTools.showToast("结束时间必须大于开始时间");
                }


            } catch (ParseException e) {
                // A time text that does not match HH:mm ends up here, and the dialog stays open.
                e.printStackTrace();
                ToastTools.showToast("日期选择异常，请重试");
            }
        }
    }

    @Override
    public void onSelectTime(String time, int position) {
        if(position == 0){
            tv_start_time.setText(time);
            tv_start_time.setTextColor(Color.BLACK);
        }else{
            tv_end_time.setText(time);
            tv_end_time.setTextColor(Color.BLACK);
        }
    }

    public interface OnSettingTimeListener{
        void onSettingTime(String starTime,String endTime,int position);
    }
}
