/*
 * Binds the time string to the reward-time header. setTime stores the string and raises bit 0x1.
 * executeBindings later writes it into tvRewardTime and feeds one emptiness test to
 * DataBindAdapterKt.isGone for both the root ConstraintLayout and the TextView. No view is looked
 * up by id, so mapBindings fills its two slots, the root and tvRewardTime, without a table.
 */
package com.lanberix.assistant.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drasalia.basecommonlib.utils.DataBindAdapterKt;

public class ItemGiftCdkHeadBindingImpl extends ItemGiftCdkHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table: both slots are located during mapBindings, and the constructor
        // then clears their tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemGiftCdkHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemGiftCdkHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRewardTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, separate from the 0x1 set by setTime.
                // executeBindings reacts to either bit through the mask 0x3.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the generated id of the "time" variable
        if (21 == variableId) {
            setTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTime(@Nullable String Time) {
        // Writes the field, raises 0x1 under the lock, tells observers of property 21 and
        // schedules a rebind. Views change only when that pass runs.
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String time = mTime;
        boolean timeIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {
                    // TextUtils.isEmpty is true for null as well as for a zero-length string, so
                    // an unset time counts as empty.
                    timeIsEmpty = TextUtils.isEmpty(time);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the header and its text are hidden while no time is set
            DataBindAdapterKt.isGone(this.mboundView0, timeIsEmpty);
            // The text is written even when the time is empty, so the TextView never keeps an
            // earlier time.
            TextViewBindingAdapter.setText(this.tvRewardTime, time);
            DataBindAdapterKt.isGone(this.tvRewardTime, timeIsEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
