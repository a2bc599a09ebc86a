/*
 * Binds a GiftCdkSection to the gift-code row. setItem stores the section and raises a flag;
 * executeBindings later pulls the GiftCdkItem out of the section, formats its gift code through
 * R.string.gift_cdk into tvGiftCdk, and puts its reward text into tvGiftType. Two dirty bits drive
 * this: 0x1 for a changed item and 0x2 for a full invalidation. Either bit causes both TextViews
 * to be rewritten. tvCopy is located but never bound.
 */
package com.lanberix.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanberix.assistant.R;
import com.lanberix.assistant.bean.GiftCdkSection;
import com.torvenix.bamenshenqi.welfarecenter.bean.GiftCdkItem;

public class ItemGiftCdkContentBindingImpl extends ItemGiftCdkContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tv_copy is found through this table, landing in slot 3. Slots 1 and 2 hold
        // tvGiftType and tvGiftCdk, which mapBindings locates without it, and slot 0 is the root,
        // giving the size of 4 used below.
        sViewsWithIds.put(R.id.tv_copy, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemGiftCdkContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGiftCdkContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGiftCdk.setTag(null);
        this.tvGiftType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation and is kept apart from the 0x1 raised by setItem.
                // executeBindings tests both bits together with the mask 0x3.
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
        // 3 is the generated id of the "item" variable
        if (3 == variableId) {
            setItem((GiftCdkSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable GiftCdkSection Item) {
        // Writes the field, raises 0x1 under the lock, tells observers of property 3 and schedules
        // a rebind. A null item is accepted: the next pass then hands null reward text to
        // tvGiftType and formats a null code for tvGiftCdk.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
        GiftCdkSection item = mItem;
        String androidxDatabindingViewDataBindingSafeUnboxCdkItemRewardText = null;
        String androidxDatabindingViewDataBindingTvGiftCdkAndroidStringGiftCdkAndroidxDatabindingViewDataBindingSafeUnboxCdkItemGiftCode = null;
        GiftCdkItem cdkItem = null;
        String androidxDatabindingViewDataBindingSafeUnboxCdkItemGiftCode = null;

        // A pending flag of 0x1 from setItem, 0x2 from invalidateAll, or the initial all-ones
        // value gives a non-zero result against 0x3. In each case both strings are recomputed. If
        // the section or its GiftCdkItem is null, both strings stay null instead of throwing.
        if ((dirtyFlags & 0x3L) != 0) {

                    // item != null ? item.getCdkItem() : null
                    cdkItem = (item) != null ? item.getCdkItem() : null;
            if((dirtyFlags & 0x3L) != 0) {
                if(cdkItem != null) {
                    // read cdkItem.rewardText
                    androidxDatabindingViewDataBindingSafeUnboxCdkItemRewardText = cdkItem.getRewardText();
                    // read cdkItem.giftCode
                    androidxDatabindingViewDataBindingSafeUnboxCdkItemGiftCode = cdkItem.getGiftCode();
                }
            }

                if((dirtyFlags & 0x3L) != 0) {
                    // The code is formatted even when it is null, so tvGiftCdk always receives
                    // R.string.gift_cdk text, with whatever that format makes of a null argument.
                    androidxDatabindingViewDataBindingTvGiftCdkAndroidStringGiftCdkAndroidxDatabindingViewDataBindingSafeUnboxCdkItemGiftCode = tvGiftCdk.getResources().getString(R.string.gift_cdk, androidxDatabindingViewDataBindingSafeUnboxCdkItemGiftCode);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvGiftCdk, androidxDatabindingViewDataBindingTvGiftCdkAndroidStringGiftCdkAndroidxDatabindingViewDataBindingSafeUnboxCdkItemGiftCode);
            TextViewBindingAdapter.setText(this.tvGiftType, androidxDatabindingViewDataBindingSafeUnboxCdkItemRewardText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
