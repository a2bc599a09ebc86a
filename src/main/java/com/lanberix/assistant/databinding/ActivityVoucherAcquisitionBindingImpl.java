/*
 * Binds a layout whose root is a RelativeLayout holding an action bar, a button and a recycler
 * view to a VoucherAcquisitionVM. setViewModel stores the view model, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later takes and clears the bits under a lock on this object.
 * If either bit was set, it gives the button a click listener that forwards to the view model's
 * oneKeyCollection. The constructor's invalidateAll sets bit 0x2, so the first pass binds even
 * when no view model was ever set.
 */
package com.lanberix.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.shahe.R;

public class ActivityVoucherAcquisitionBindingImpl extends ActivityVoucherAcquisitionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the lookup views get slots here: the action bar takes slot 2 and the recycler view
        // slot 3. Slot 0 is the root and slot 1 the button, which carries a binding expression and
        // so is found without an id entry.
        sViewsWithIds.put(R.id.action_bar, 2);
        sViewsWithIds.put(com.lanberix.assistant.R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOneKeyCollectionOnClickListener;

    public ActivityVoucherAcquisitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indices 0 to 3; the constructor below casts each one by that index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityVoucherAcquisitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable is watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oneKeyCollection.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 19 is accepted, the same id setViewModel passes to notifyPropertyChanged; any
        // other id returns false. A value of the wrong type for id 19 fails at the cast with
        // ClassCastException.
        if (19 == variableId) {
            setViewModel((com.lanberix.assistant.vm.task.VoucherAcquisitionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanberix.assistant.vm.task.VoucherAcquisitionVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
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
        com.lanberix.assistant.vm.task.VoucherAcquisitionVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOneKeyCollectionOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null view model the listener stays null, so the button is bound with no
                // click handler. One OnClickListenerImpl is created on first use and reused; later
                // rebinds only change its target.
                if (viewModel != null) {
                    // read viewModel::oneKeyCollection
                    viewModelOneKeyCollectionOnClickListener = (((mViewModelOneKeyCollectionOnClickListener == null) ? (mViewModelOneKeyCollectionOnClickListener = new OnClickListenerImpl()) : mViewModelOneKeyCollectionOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.drasalia.basecommonlib.utils.DataBindAdapterKt.setClickEvent(this.oneKeyCollection, viewModelOneKeyCollectionOnClickListener, (java.lang.Long) null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lanberix.assistant.vm.task.VoucherAcquisitionVM value;
        public OnClickListenerImpl setValue(com.lanberix.assistant.vm.task.VoucherAcquisitionVM value) {
            this.value = value;
            // Returning null for a null target makes the caller bind no listener rather than one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.oneKeyCollection(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
