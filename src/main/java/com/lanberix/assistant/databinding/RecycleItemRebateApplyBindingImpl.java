package com.lanberix.assistant.databinding;
import com.lanberix.assistant.R;
import com.lanberix.assistant.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Copies icon, corner marks, name and batch support from the bean onto the row.
 */
@SuppressWarnings("unchecked")
public class RecycleItemRebateApplyBindingImpl extends RecycleItemRebateApplyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the inner list is looked up by id. Slots 1 to 3 carry expressions and are found by
        // tag.
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public RecycleItemRebateApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the image at 1, the name at 2, the batch submission view at 3
        // and the list at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecycleItemRebateApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order. The batch view, slot 3, is
        // passed before the name, slot 2.
        super(bindingComponent, root, 0
            , (com.drasalia.basecommonlib.view.BmRoundCardImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imgParentLayout.setTag(null);
        this.tvRebateAppName.setTag(null);
        this.tvBatchSubmission.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit passes the 0x3 mask. The first pass therefore runs with a
                // null bean: null icon and name, and true passed to isGone.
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
        // Only BR.rebateInformation is accepted. Any other id returns false.
        if (BR.rebateInformation == variableId) {
            setRebateInformation((com.lanberix.assistant.bean.ApplicableActivitiesBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRebateInformation(@Nullable com.lanberix.assistant.bean.ApplicableActivitiesBean RebateInformation) {
        this.mRebateInformation = RebateInformation;
        synchronized(this) {
            // Marks the bean bit and schedules a rebind. A recycled row picks up the new bean on
            // the next pass, not inside this call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rebateInformation);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so a bean set during the pass marks the binding again
            // instead of being lost.
            mDirtyFlags = 0;
        }
        com.lanberix.assistant.bean.ApplicableActivitiesBean rebateInformation = mRebateInformation;
        com.drasalia.basecommonlib.bean.AppEntity rebateInformationApp = null;
        java.lang.String rebateInformationAppIcon = null;
        java.lang.String rebateInformationAppName = null;
        java.util.List<com.drasalia.basecommonlib.bean.AppCornerMarkEntity> rebateInformationAppCornerMarks = null;
        // These are the values applied when the bean is null: null strings and list, and false for
        // batch support.
        boolean rebateInformationSupportBatchApply = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (rebateInformation != null) {
                    // read rebateInformation.app
                    rebateInformationApp = rebateInformation.getApp();
                    // read rebateInformation.appCornerMarks
                    rebateInformationAppCornerMarks = rebateInformation.getAppCornerMarks();
                    // read rebateInformation.supportBatchApply
                    rebateInformationSupportBatchApply = rebateInformation.getSupportBatchApply();
                }


                // app can be null even when the bean is not. In that case icon and name stay null
                // while the corner marks still come from the bean.
                if (rebateInformationApp != null) {
                    // read rebateInformation.app.icon
                    rebateInformationAppIcon = rebateInformationApp.getIcon();
                    // read rebateInformation.app.name
                    rebateInformationAppName = rebateInformationApp.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.drasalia.basecommonlib.utils.DataBindAdapterKt.bmRoundCardImageView(this.imgParentLayout, rebateInformationAppIcon, rebateInformationAppCornerMarks);
            // The adapter skips setText when the new text equals the current text, so rebinding
            // the same name leaves the view untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRebateAppName, rebateInformationAppName);
            // Negated, so isGone receives true exactly when supportBatchApply is false. A null
            // bean counts as false.
            com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.tvBatchSubmission, !rebateInformationSupportBatchApply);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rebateInformation
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
