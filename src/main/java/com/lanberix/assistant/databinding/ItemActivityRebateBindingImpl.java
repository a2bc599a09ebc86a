/*
 * Builds the rebate item binding and turns its two variables into view updates. setActivity and
 * setFlag each store a value, set their own dirty bit and request a rebind. executeBindings then
 * reads the flags once under a lock and applies only the blocks whose bits are set: activity bit
 * 0x1 drives the two texts, flag bit 0x2 drives which of the button and image is gone, and bit
 * 0x4, set only by invalidateAll, forces every block including the fixed image drawable.
 */
package com.lanberix.assistant.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.lanberix.assistant.R;

public class ItemActivityRebateBindingImpl extends ItemActivityRebateBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is found by id alone; all five views are found through their binding
     * tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemActivityRebateBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots: the root in slot 0 and four tagged child views in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemActivityRebateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Children are passed in the parent's parameter order: button slot 3, image slot 4, time
        // text slot 2, type text slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags on every mapped view now that mapping has read them.
        this.btApply.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rebateIv.setTag(null);
        this.tvRebateTime.setTag(null);
        this.tvRebateType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, but each dirty check (0x5, 0x6, 0x4) includes that bit, so a
                // full invalidation runs all three blocks; for example, 0x4 & 0x5 is 4, which is
                // non-zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 goes to setActivity and id 4 to setFlag; any other id is ignored and returns false.
        if (5 == variableId) {
            setActivity((com.lanberix.assistant.bean.GameActivityBean) variable);
        }
        else if (4 == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.lanberix.assistant.bean.GameActivityBean Activity) {
        // The field is stored before the bit is set, so a rebind triggered by this call reads the
        // new value.
        this.mActivity = Activity;
        synchronized(this) {
            // OR-ing keeps bits already pending from earlier setters or invalidations.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding for property id 5, then schedules executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setFlag(@Nullable java.lang.Boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            // Bit 0x2 reaches only the visibility block, since the text checks use mask 0x5.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during binding sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read into locals once, so one pass uses consistent values even if a
        // setter runs in the meantime.
        com.lanberix.assistant.bean.GameActivityBean activity = mActivity;
        java.lang.Boolean flag = mFlag;
        java.lang.String applicationEndTimeActivityEndJavaLangStringTvRebateTimeAndroidStringClosingDateActivityApplicationEndTime = null;
        java.lang.String activityActivityName = null;
        boolean applicationEndTimeActivityEndJavaLangStringTvRebateTimeAndroidStringClosingDateActivityApplicationEndTime1 = false;

        // Runs for the activity bit or the invalidate bit. A null activity leaves the end time and
        // name null, and the emptiness check then returns true.
        if ((dirtyFlags & 0x5L) != 0) {

                    if (activity != null) {
                        // read Activity.applicationEndTime
                        applicationEndTimeActivityEndJavaLangStringTvRebateTimeAndroidStringClosingDateActivityApplicationEndTime = activity.getApplicationEndTime();
                        // read Activity.activityName
                        activityActivityName = activity.getActivityName();
                    }

                    // read TextUtils.isEmpty(Activity.applicationEndTime)
                    applicationEndTimeActivityEndJavaLangStringTvRebateTimeAndroidStringClosingDateActivityApplicationEndTime1 = TextUtils.isEmpty(applicationEndTimeActivityEndJavaLangStringTvRebateTimeAndroidStringClosingDateActivityApplicationEndTime);

                    // Formats the end time into the closing_date resource, reusing the same
                    // variable; the emptiness result was saved before this overwrite.
                    applicationEndTimeActivityEndJavaLangStringTvRebateTimeAndroidStringClosingDateActivityApplicationEndTime = ((tvRebateTime.getResources().getString(R.string.closing_date, applicationEndTimeActivityEndJavaLangStringTvRebateTimeAndroidStringClosingDateActivityApplicationEndTime)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Visibility follows the raw end time, not the formatted text, which is not empty
                // even when the time is missing.
                com.drasalia.basecommonlib.utils.DataBindAdapterKt.isInvisible(this.tvRebateTime, applicationEndTimeActivityEndJavaLangStringTvRebateTimeAndroidStringClosingDateActivityApplicationEndTime1);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRebateTime, applicationEndTimeActivityEndJavaLangStringTvRebateTimeAndroidStringClosingDateActivityApplicationEndTime);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRebateType, activityActivityName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // safeUnbox turns a null flag into false. With flag true, btApply gets true and
                // rebateIv gets false; with null or false, the values swap, so the two views
                // always receive opposite values.
                com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.btApply, androidx.databinding.ViewDataBinding.safeUnbox(flag));
                com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.rebateIv, androidx.databinding.ViewDataBinding.safeUnbox(androidx.databinding.ViewDataBinding.safeUnbox(flag) == false));
        }
        // Only invalidateAll sets bit 0x4, so the drawable is applied on a full rebind and not on
        // later setter calls.
        if ((dirtyFlags & 0x4L) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rebateIv, getDrawableFromResource(rebateIv, R.drawable.icon_pay_select));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): flag
        flag 2 (0x4L): null
    flag mapping end*/
}
