/*
 * Creates the welfare-task binding by resolving the inflated include_detail_welfare_task tree into
 * array slots and passing them to the parent constructor. The root LinearLayout is slot 0 and six
 * id-tagged views fill slots 1 to 6. Because the layout declares no variables, the dirty bit only
 * records that a rebind is pending, and executeBindings just resets it.
 */
package com.lanberix.assistant.databinding;

import android.view.View;

import com.lanberix.assistant.R;

public class IncludeDetailWelfareTaskBindingImpl extends IncludeDetailWelfareTaskBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots; the order here sets each view's index in the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_vouchers, 1);
        sViewsWithIds.put(R.id.tv_vouchers_count, 2);
        sViewsWithIds.put(R.id.btn_receive, 3);
        sViewsWithIds.put(R.id.view_interval, 4);
        sViewsWithIds.put(R.id.ll_abnormal_welfare, 5);
        sViewsWithIds.put(R.id.tv_abnormal_welfare, 6);
    }

    public IncludeDetailWelfareTaskBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: one for the root and one for each of the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncludeDetailWelfareTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order; for example, btnReceive comes from slot 3 and
        // llVouchersTimeTask from the root slot 0.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clears the tag that mapBindings read from the root before this binding is stored on it.
        this.llVouchersTimeTask.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable exists to set; the method still returns true for any id.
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
        // Takes and clears the flags under the lock; with no bound expressions, nothing else
        // follows.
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
