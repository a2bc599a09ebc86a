/*
 * Custom title bar that inflates a fixed layout into itself and exposes its back button, right
 * button, three titles, check box and container, both as public fields and through getters. Each
 * of the four constructors ends in initView, so the child references are set before any setter
 * runs. The setters share one pattern: valid input sets the content and shows the view, and
 * anything else makes it INVISIBLE, which hides it but keeps its space. String colours go through
 * Color.parseColor, while int colours are resolved as colour resource ids.
 */
package com.drasalia.basecommonlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.drasalia.basecommonlib.R;

public class BaseActionBar extends RelativeLayout {

    public    ImageButton backBtn,rightBtn;
    public   TextView leftTitle,middleTitle,rightTitle;
    public CheckBox checkBox;
    public   RelativeLayout backContainer;

    public BaseActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseActionBar(Context context) {
        super(context);
        initView(context);
    }

    public BaseActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout to the bar and returns the bar
        // itself, so the lookups search its new children.
        View view = inflate(context, R.layout.view_action_bar, this);
        backBtn = view.findViewById(R.id.id_ib_view_actionBar_back);
        rightBtn = view.findViewById(R.id.id_tv_view_actionBar_rightBtn);
        leftTitle = view.findViewById(R.id.id_tv_view_actionBar_leftTitle);
        middleTitle = view.findViewById(R.id.id_tv_view_actionBar_middleTitle);
        rightTitle = view.findViewById(R.id.id_tv_view_actionBar_rightTitle);
        checkBox = view.findViewById(R.id.id_check_box_actionBar_rightCb);
        backContainer = view.findViewById(R.id.id_rl_view_actionBar_container);
    }

    /**
     * A resource id of 0 means no image and hides the button.
     */
    public void setBackBtnResource(@DrawableRes int id) {
        if (id != 0) {
            backBtn.setVisibility(VISIBLE);
            backBtn.setImageResource(id);
        } else {
            backBtn.setVisibility(INVISIBLE);
        }
    }

    public void setRightBtnResource(@DrawableRes int id) {
        if (id != 0) {
            rightBtn.setVisibility(VISIBLE);
            rightBtn.setImageResource(id);
        } else {
            rightBtn.setVisibility(INVISIBLE);
        }
    }

    public void setActionBarBackgroundColor(String id){
        // Takes a colour string such as "#FFFFFF"; an unparsable string throws
        // IllegalArgumentException.
        backContainer.setBackground(new ColorDrawable(Color.parseColor(id)));
    }

    public void setLeftTitle(String title, String colorId) {
        // Both the text and the colour must be non-empty for the title to show.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(colorId)) {
            leftTitle.setText(title);
            leftTitle.setTextColor(Color.parseColor(colorId));
            leftTitle.setVisibility(VISIBLE);
        } else {
            leftTitle.setVisibility(INVISIBLE);
        }
    }

    public void setMiddleTitle(String title, int colorId) {
        if (!TextUtils.isEmpty(title)) {
            middleTitle.setText(title);
            // colorId is a colour resource id here, not an ARGB value.
            middleTitle.setTextColor(ContextCompat.getColor(getContext(), colorId));
            middleTitle.setVisibility(VISIBLE);
        } else {
            middleTitle.setVisibility(INVISIBLE);
        }
    }

    public void setMiddleTitle(String title, String colorId) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(colorId)) {
            middleTitle.setText(title);
            middleTitle.setTextColor(Color.parseColor(colorId));
            middleTitle.setVisibility(VISIBLE);
        } else {
            middleTitle.setVisibility(INVISIBLE);
        }
    }

    public void setMiddleTitle(@StringRes int title, String colorId) {
        // Only the string resource id is checked; colorId is parsed without a check, so a null or
        // empty colour string throws.
        if (title != 0) {
            middleTitle.setText(title);
            middleTitle.setTextColor(Color.parseColor(colorId));
            middleTitle.setVisibility(VISIBLE);
        } else {
            middleTitle.setVisibility(INVISIBLE);
        }
    }

    public void setCheckBoxText(String title, int colorId) {
        if (!TextUtils.isEmpty(title)) {
            checkBox.setText(title);
            checkBox.setTextColor(ContextCompat.getColor(getContext(), colorId));
            checkBox.setVisibility(VISIBLE);
        } else {
            checkBox.setVisibility(INVISIBLE);
        }
    }

    public void setRightTitle(@StringRes int title, String colorId) {
        if (title != 0) {
            rightTitle.setText(title);
            rightTitle.setTextColor(Color.parseColor(colorId));
            rightTitle.setVisibility(VISIBLE);
        } else {
            rightTitle.setVisibility(INVISIBLE);
        }
    }
    public void setRightTitle(String title, String colorId) {
        // Only the title is checked; colorId must still parse.
        if (!TextUtils.isEmpty(title)) {
            rightTitle.setText(title);
            rightTitle.setTextColor(Color.parseColor(colorId));
            rightTitle.setVisibility(VISIBLE);
        } else {
            rightTitle.setVisibility(INVISIBLE);
        }
    }
    public void setRightTitle(String title, int colorId) {
        if (!TextUtils.isEmpty(title)) {
            rightTitle.setText(title);
            rightTitle.setTextColor(ContextCompat.getColor(getContext(), colorId));
            rightTitle.setVisibility(VISIBLE);
        } else {
            rightTitle.setVisibility(INVISIBLE);
        }
    }

    public void setRightTitleVisible(String title, int colorId,int visible) {
        if (!TextUtils.isEmpty(title)) {
            rightTitle.setText(title);
            rightTitle.setTextColor(ContextCompat.getColor(getContext(), colorId));
            // 0 equals View.VISIBLE; any other value, GONE included, ends up as INVISIBLE.
            if (visible == 0) {
                rightTitle.setVisibility(VISIBLE);
            } else {
                rightTitle.setVisibility(INVISIBLE);
            }
        } else {
            rightTitle.setVisibility(INVISIBLE);
        }
    }

    public ImageButton getBackBtn() {
        return backBtn;
    }

    public ImageButton getRightBtn() {
        return rightBtn;
    }

    public TextView getRightTitle() {
        return rightTitle;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * Returns the container whose background setActionBarBackgroundColor replaces.
     */
    public RelativeLayout getParentView() {
        return backContainer;
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }
}
