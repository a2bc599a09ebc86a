/*
 * Custom download button that wraps one inflated TextView label and restyles the label and the
 * container background from an AppInfo. Each constructor reads the btn_status attribute first and
 * only then inflates and applies a starting background, so the stored status decides the initial
 * look. updateStatus forwards to setText(AppInfo), which checks the install status before the
 * download state. The stored status still matters later, but only for the waiting state. The
 * interface's progress and progress-bar visibility calls are accepted and do nothing.
 */
package com.drasalia.basecommonlib.download.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.download.interfaces.IUpdateDownloadButton;
import com.drasalia.downframework.data.entity.AppInfo;

public class BmProgressButton extends FrameLayout implements IUpdateDownloadButton {


    /**
     * Inner label; all text, color and click calls are forwarded to it rather than to the
     * FrameLayout.
     */
    private TextView button;
    /**
     * Style code from the btn_status attribute (default 0) or from setStatus; -1 selects the white
     * transparent background.
     */
    private int status;

    public BmProgressButton(Context context) {
        super(context);
        // Must run before initViews, whose switch reads the status stored here.
        getAttrs(context, null);
        initViews(context);
    }

    public BmProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        initViews(context);
    }

    public BmProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getAttrs(context, attrs);
        initViews(context);
    }

    //读取按钮样式，区分有无背景
    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray arr = context
                .obtainStyledAttributes(attrs, R.styleable.BmAppInfoButtonAttr);
        status = arr.getInteger(R.styleable.BmAppInfoButtonAttr_btn_status,0);
        // Status has already been copied out, so nothing reads the array after it is recycled.
        arr.recycle();
    }

    private void initViews(Context context) {

        // Attaches the layout to this view, so the lookup below searches this button's own
        // children.
        View view = inflate(context, R.layout.app_info_item, this);
        button = view.findViewById(R.id.id_btn_progressButton_button);
        // Codes 1 to 4 set only the blue background and keep the layout's text color; a code
        // outside -1 to 5 sets no background at all.
        switch (status){
            case -1:
                setBackgroundResource(R.drawable.bm_selector_button_white_transparent);
                button.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;
            case 0:
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                button.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;
            case 1:
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
            case 2:
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
            case 3:
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
            case 4:
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                break;
            case 5:
                setBackgroundResource(R.drawable.bm_selector_button_newblue);
                button.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;

        }

    }

    public void setStatus(int status) {
        // Only stores the code and redraws nothing; it takes effect when setText(AppInfo) reaches
        // state 0.
        this.status = status;
    }

    public void setText(CharSequence text) {
        button.setText(text);
        // The label's length can change, so the text view is asked to measure again.
        button.requestLayout();
    }

    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    public void setText(AppInfo appInfo) {
        // A null info leaves the current label and background unchanged.
        if (appInfo == null) return;
        // This local shadows the field, so the field is reached below only as this.status.
        int status = appInfo.getAppstatus();
        // Install status wins over the download state: 1, 2 and 4 give the installing, launch and
        // start-playing labels. For example, status 2 with state 4 shows the green launch button,
        // not continue.
        if (status == 1) {
            setStyle("安装中", Color.parseColor("#ffffff"));
            setBackgroundResource(R.drawable.bm_selector_button_newblue);
        } else if (status == 2) {
            setStyle("启动", Color.parseColor("#ffffff"));
            setBackgroundResource(R.drawable.bm_selector_button_newgreen);
        } else if (status == 4) {
            setStyle("开始玩", Color.parseColor("#ffffff"));
            setBackgroundResource(R.drawable.bm_selector_button_newblue);
        } else {
            // Reached only when the install status is not 1, 2 or 4. States -1 and 8 share the
            // download label, 1 and 2 both show pause, and 3 and 6 both show retry on the
            // blue-white background. A state not listed leaves the previous look in place.
            switch (appInfo.getState()) {
                case -1:
                case 8:
                    setStyle("下载", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    break;
                case 0:
                    setStyle("等待", Color.parseColor("#ffffff"));
                    // The waiting state is the only one that follows the configured style.
                    if (this.status==-1) {
                        setBackgroundResource(R.drawable.bm_selector_button_white_transparent);
                    } else {
                        setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    }
                    break;

                case 1:
                    setStyle("暂停", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    break;

                case 2:
                    setStyle("暂停", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    break;

                case 3:
                    setStyle("重试", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
                    break;
                case 4:
                    setStyle("继续", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    break;
                case 5:
                    setStyle("安装", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    break;

                case 6:
                    setStyle("重试", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue_white);
                    break;
                case 7:
                    setStyle("更新", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    break;
                case 9:
                    setStyle("检验中", Color.parseColor("#ffffff"));
                    setBackgroundResource(R.drawable.bm_selector_button_newblue);
                    break;
            }
        }
    }

    /**
     * Both steps go through the public setters, so each call also requests a new layout.
     */
    private void setStyle(String name, int color) {
        setTextColor(color);
        setText(name);
    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        setText(appInfo);
    }

    @Override
    public void setOnButtonListener(final OnClickListener listener) {
        // A null listener is ignored and any earlier listener stays. Clicks land on the inner
        // label, not on this FrameLayout.
        if (null != listener) {
            button.setOnClickListener(listener);
        }
    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void updateProgress(int progress) {

    }

}
