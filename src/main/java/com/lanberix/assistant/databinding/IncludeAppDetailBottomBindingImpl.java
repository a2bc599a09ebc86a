/*
 * Builds the app detail bottom bar binding by mapping the inflated include_app_detail_bottom tree
 * into the parent's fields. The root RelativeLayout sits in slot 0 and the six id-tagged views sit
 * in slots 1 to 6. The layout has no variables, so after construction the dirty flag only marks
 * the binding as pending until executeBindings clears it.
 */
package com.lanberix.assistant.databinding;

import android.view.View;

import com.lanberix.assistant.R;

public class IncludeAppDetailBottomBindingImpl extends IncludeAppDetailBottomBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for views found by id; slot 0 is left for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_downloading_mode, 1);
        sViewsWithIds.put(R.id.btn_official_edition, 2);
        sViewsWithIds.put(R.id.btn_script_edition, 3);
        sViewsWithIds.put(R.id.ll_bottom_down, 4);
        sViewsWithIds.put(R.id.app_detail_bottom_down, 5);
        sViewsWithIds.put(R.id.btn_details_appointment, 6);
    }

    public IncludeAppDetailBottomBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: the root plus the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncludeAppDetailBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent constructor's order. For example, slot 5
        // (app_detail_bottom_down) comes first and the root in slot 0 comes last as
        // rlAppDetailsBottom.
        super(bindingComponent, root, 0
            , (com.drasalia.basecommonlib.widget.AppDetailProgressButton) bindings[5]
            , (android.widget.Button) bindings[6]
            , (com.drasalia.basecommonlib.widget.AppDetailProgressButton) bindings[2]
            , (com.drasalia.basecommonlib.widget.AppDetailProgressButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The root is reached through the field here instead of a separate mboundView0, because
        // the parent already exposes it.
        this.rlAppDetailsBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole binding, since no variables are declared.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Nothing is stored, yet any variable id returns true.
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
        // Flags are swapped to zero under the lock; no view depends on them, so nothing further
        // happens.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
