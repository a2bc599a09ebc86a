/*
 * Fills the gift-tab binding from an inflated view tree. mapBindings walks the tree and puts each
 * view whose id appears in sViewsWithIds into the slot given there, with the root in slot 0. The
 * constructor then casts each slot to the field type the base class expects. No variables or
 * observable fields exist, so a single dirty bit tracks whether a rebind is pending, and executing
 * bindings just clears it.
 */
package com.lanberix.assistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanberix.assistant.R;

public class FragmentAppDetailsGiftTabBindingImpl extends FragmentAppDetailsGiftTabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers decide which bindings[] entry each base-class field receives below.
        sViewsWithIds.put(R.id.card_view_gift, 1);
        sViewsWithIds.put(R.id.linear_ordinary_gift, 2);
        sViewsWithIds.put(R.id.tv_ordinary_gift, 3);
        sViewsWithIds.put(R.id.tv_ordinary_gift_count, 4);
        sViewsWithIds.put(R.id.view_line_one, 5);
        sViewsWithIds.put(R.id.linear_recharge_gift, 6);
        sViewsWithIds.put(R.id.tv_recharge_gift, 7);
        sViewsWithIds.put(R.id.tv_recharge_gift_count, 8);
        sViewsWithIds.put(R.id.frame_layout, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAppDetailsGiftTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the slot count: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAppDetailsGiftTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit 0x1 replaces the all-ones initial value, so after
                // construction exactly that bit is pending until executeBindings clears it.
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
