package com.drasalia.usercenter.utils.base;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * An animation of a view: the subclass fills animatorSet in setAnimation and sets duration (ms).
 */
public abstract class BaseAnimatorSet {
    /**
     * 500 ms unless the subclass sets its own duration.
     */
    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void setAnimation(View target);
}
