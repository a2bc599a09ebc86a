/*
 * Builds the concrete binding for item_game_search. At construction it walks the inflated tree
 * once through mapBindings, collects the root and the eight id-carrying views into a nine-slot
 * array, and passes them to the base class in its parameter order. The binding has no variables or
 * observed fields, so its dirty flag only records that a full rebind is due. invalidateAll sets
 * the flag, hasPendingBindings reports it, and executeBindings clears it without touching any
 * view.
 */
package com.lanberix.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.view.BmDetailProgressNewButton;
import com.zaldetec.kaifaban.guagua.view.modappinfo.BmAppInfoItemView;

public class ItemGameSearchBindingImpl extends ItemGameSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so these run from 1 to 8, which gives the count of 9 passed in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemview, 1);
        sViewsWithIds.put(R.id.download_layout, 2);
        sViewsWithIds.put(R.id.bpb_item_down, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.recycle_view, 5);
        sViewsWithIds.put(R.id.ll_history_version, 6);
        sViewsWithIds.put(R.id.tv_historical_version_number, 7);
        sViewsWithIds.put(R.id.iv_arrow, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemGameSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemGameSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from sViewsWithIds and are reordered here to fit the base
        // constructor's parameters. For example, bpb_item_down sits in slot 3 but is the first
        // view argument. A wrong index would fail the cast or bind the wrong view.
        super(bindingComponent, root, 0
            , (BmDetailProgressNewButton) bindings[3]
            , (LinearLayout) bindings[2]
            , (BmAppInfoItemView) bindings[1]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[7]
            , (View) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // After the root tag is cleared, setRootTag attaches this binding to the root view.
        // invalidateAll then schedules the first binding pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses, and it stands for a full rebind.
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
        // The flags are read and reset under the same lock that the setters use. A flag raised
        // after this snapshot therefore survives for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
