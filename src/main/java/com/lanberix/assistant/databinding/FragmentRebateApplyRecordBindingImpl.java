package com.lanberix.assistant.databinding;
import com.lanberix.assistant.R;
import com.lanberix.assistant.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binds viewModel to a click handler on tvGiftCode. Other views are only looked up.
 */
@SuppressWarnings("unchecked")
public class FragmentRebateApplyRecordBindingImpl extends FragmentRebateApplyRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        // tvGiftCode is absent from this map because it carries a binding expression: mapBindings
        // finds it through its tag and places it in slot 1.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    private FragmentRebateApplyRecordBindingImpl.OnClickListenerImpl mViewModelTvGiftCodeAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public FragmentRebateApplyRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root at 0, tvGiftCode at 1, the refresh layout at 2 and the recycler at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRebateApplyRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (recycler, refresh, text), so the slots are 3, 2
        // and 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvGiftCode holds a binding tag like the root does, so it is cleared here too.
        this.tvGiftCode.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all flag. Flag 0x1 is reserved for viewModel changes.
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
        // Only BR.viewModel is accepted. Any other id returns false so that callers know it was
        // not stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.lanberix.assistant.vm.rebate.RebateApplyRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before the flag is set, so the next executeBindings reads the new value.
     */
    public void setViewModel(@Nullable com.lanberix.assistant.vm.rebate.RebateApplyRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any other pending flag. Example: after invalidateAll (0x2) this gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings. It does not bind immediately.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change made during binding sets
        // fresh flags and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once, so the whole pass uses one model even if setViewModel runs meanwhile.
        com.lanberix.assistant.vm.rebate.RebateApplyRecordViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelTvGiftCodeAndroidViewViewOnClickListener = null;

        // 0x3 covers both the viewModel flag (0x1) and invalidate-all (0x2). Either one rebinds
        // the click.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the listener stays null and the click handler is set to null.
                if (viewModel != null) {
                    // read viewModel::tvGiftCode
                    viewModelTvGiftCodeAndroidViewViewOnClickListener = (((mViewModelTvGiftCodeAndroidViewViewOnClickListener == null) ? (mViewModelTvGiftCodeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelTvGiftCodeAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.drasalia.basecommonlib.utils.DataBindAdapterKt.setClickEvent(this.tvGiftCode, viewModelTvGiftCodeAndroidViewViewOnClickListener, (java.lang.Long) null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. It is replaced on each rebind.
         */
        private com.lanberix.assistant.vm.rebate.RebateApplyRecordViewModel value;
        public OnClickListenerImpl setValue(com.lanberix.assistant.vm.rebate.RebateApplyRecordViewModel value) {
            this.value = value;
            // Returns null for a null model, so no listener is installed without a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.tvGiftCode(arg0); 
        }
    }
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
