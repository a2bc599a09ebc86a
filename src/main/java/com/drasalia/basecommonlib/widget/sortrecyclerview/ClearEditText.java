/*
 * An EditText that can play a horizontal shake animation. shakeAnimation builds a one-second
 * sideways translation, and setShakeAnimation attaches that animation to the view with five
 * cycles.
 */
package com.drasalia.basecommonlib.widget.sortrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation(){
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * 晃动动画
     * @param counts 1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts){
        // The view moves from 0 to 10 pixels along X only. CycleInterpolator repeats the motion
        // `counts` times within the 1000 ms duration, so `counts` is the number of swings per
        // second. For example, 5 gives five swings of 200 ms each.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
