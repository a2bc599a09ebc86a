/*
 * Defines a swing animation in which the view rotates through shrinking angles of 10, 6 and 3
 * degrees each way and then returns to 0.
 */
package com.drasalia.usercenter.utils.base;

import android.animation.ObjectAnimator;
import android.view.View;

public class Swing extends BaseAnimatorSet{
    {
        duration=3000;
    }

    @Override public void setAnimation(View target) {
        // Alpha stays at 1 the whole time, so only the rotation is visible.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "alpha",1f,1f,1f,1f,1f,1f,1f,1f),
                ObjectAnimator.ofFloat(target, "rotation",0f,10f,-10f,6f,-6f,3f,-3f,0f) );
    }
}
