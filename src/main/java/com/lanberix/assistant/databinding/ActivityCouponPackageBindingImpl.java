package com.lanberix.assistant.databinding;
import com.lanberix.assistant.R;
import com.lanberix.assistant.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public class ActivityCouponPackageBindingImpl extends ActivityCouponPackageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View ids map to slots 3..6 of the bindings array. Slots 0..2 are the root and the two
        // tagged TextViews, 7 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.magic_indicator, 4);
        sViewsWithIds.put(R.id.view_card, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    private ActivityCouponPackageBindingImpl.OnClickListenerImpl mViewModelGoBuyCardAndroidViewViewOnClickListener;
    private ActivityCouponPackageBindingImpl.OnClickListenerImpl1 mViewModelGoVoucherAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public ActivityCouponPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCouponPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] is the library's MagicIndicator, not the one in ui.view.indicator.
        super(bindingComponent, root, 0
            , (com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags held the markers mapBindings used to find views. They are cleared once the
        // views are mapped.
        this.mboundView0.setTag(null);
        this.txtBuyCard.setTag(null);
        this.txtVoucher.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone falls inside the 0x3 mask, so the next executeBindings rebinds both
                // listeners.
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
        // Only viewModel is accepted. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldetec.kaifaban.guagua.activity.bt.vm.CouponPackageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zaldetec.kaifaban.guagua.activity.bt.vm.CouponPackageVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 marks the view model. notifyPropertyChanged tells outer bindings about the
            // change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so only setViewModel or invalidateAll trigger a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. Binding then runs on the copy, so
            // changes made meanwhile wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldetec.kaifaban.guagua.activity.bt.vm.CouponPackageVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelGoBuyCardAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelGoVoucherAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Listener objects are reused across rebinds and only pointed at the current view
                // model. With no view model, both listeners stay null.
                if (viewModel != null) {
                    // read viewModel::goBuyCard
                    viewModelGoBuyCardAndroidViewViewOnClickListener = (((mViewModelGoBuyCardAndroidViewViewOnClickListener == null) ? (mViewModelGoBuyCardAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelGoBuyCardAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::goVoucher
                    viewModelGoVoucherAndroidViewViewOnClickListener = (((mViewModelGoVoucherAndroidViewViewOnClickListener == null) ? (mViewModelGoVoucherAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelGoVoucherAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.drasalia.basecommonlib.utils.DataBindAdapterKt.setClickEvent(this.txtBuyCard, viewModelGoBuyCardAndroidViewViewOnClickListener, (java.lang.Long) null);
            com.drasalia.basecommonlib.utils.DataBindAdapterKt.setClickEvent(this.txtVoucher, viewModelGoVoucherAndroidViewViewOnClickListener, (java.lang.Long) null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zaldetec.kaifaban.guagua.activity.bt.vm.CouponPackageVM value;
        public OnClickListenerImpl setValue(com.zaldetec.kaifaban.guagua.activity.bt.vm.CouponPackageVM value) {
            this.value = value;
            // Returns null for a null value, so onClick can only be reached while a view model is
            // set.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goBuyCard(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.zaldetec.kaifaban.guagua.activity.bt.vm.CouponPackageVM value;
        public OnClickListenerImpl1 setValue(com.zaldetec.kaifaban.guagua.activity.bt.vm.CouponPackageVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goVoucher(arg0); 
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
