/*
 * A LinearLayout that inflates a bottom bar of two text buttons and a divider. Every constructor
 * calls initView, which inflates the layout into this view and caches the three children. The
 * setters and hideBtn act on those cached views, and the getters hand out the buttons so callers
 * can attach click listeners.
 */
package com.drasalia.basecommonlib.download;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.drasalia.basecommonlib.R;

public class DialogBottomView extends LinearLayout {

    /**
     * hideBtn hides a button only for these two ids; any other value makes both buttons visible.
     */
    public static final int LEFT_BTN = 1;
    public static final int RIGHT_BTN = 2;

    TextView leftBtn;
    TextView rightBtn;

    View divider;

    public DialogBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public DialogBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DialogBottomView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        // With this view passed as the root, the layout's children are attached here, and the
        // returned view is this same view.
        View view = inflate(context, R.layout.view_dialog_bottom, this);
        leftBtn = view.findViewById(R.id.id_tv_view_dialogBottom_leftButton);
        rightBtn = view.findViewById(R.id.id_tv_view_dialogBottom_rightButton);
        divider = view.findViewById(R.id.divider);

    }

    public void setLeftBtnText(String leftBtnText) {
        leftBtn.setText(leftBtnText);
    }

    public void setRightBtnText(String rightBtnText) {
        rightBtn.setText(rightBtnText);
    }

    public void setLeftBtnText(@StringRes int resid) {
        leftBtn.setText(resid);
    }

    public void setRightBtnText(@StringRes int resid) {
        rightBtn.setText(resid);
    }

    /**
     * typeFace is a Typeface style such as Typeface.BOLD; defaultFromStyle returns the default
     * font in that style.
     */
    public void setRightBtnBlod(int typeFace) {
        rightBtn.setTypeface(Typeface.defaultFromStyle(typeFace));
    }

    /**
     * color must be a colour resource id, not an ARGB value, because it is looked up through
     * getResources().
     */
    public void setRightBtnColor(int color) {
        rightBtn.setTextColor(getResources().getColor(color));
    }

    public TextView getLeftBtn() {
        return leftBtn;
    }

    public TextView getRightBtn() {
        return rightBtn;
    }

    /**
     * Passing any id other than LEFT_BTN or RIGHT_BTN shows both buttons again.
     */
    public void hideBtn(int id) {
        if (id == LEFT_BTN) {
            leftBtn.setVisibility(View.GONE);
        } else if (id == RIGHT_BTN) {
            rightBtn.setVisibility(View.GONE);
        } else {
            leftBtn.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This class has no matching call to show the divider again.
     */
    public void hideDivider() {
        divider.setVisibility(View.GONE);
    }

}
