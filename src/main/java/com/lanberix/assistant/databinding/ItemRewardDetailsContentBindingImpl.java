/*
 * Concrete binding for item_reward_details_content that shows one RewardDetailsSection. Every view
 * comes from binding tags, so no id map is built. setItem and setVariable set dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings takes and clears both under the lock, then reads the
 * section's nested reward item and writes its three texts.
 */
package com.lanberix.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemRewardDetailsContentBindingImpl extends ItemRewardDetailsContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With a null id map, mapBindings fills all four slots from binding tags: the root at 0
        // and the three text views at 1 to 3.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRewardDetailsContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRewardDetailsContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared on every mapped view once the array is built. setRootTag then attaches
        // this binding to the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGearPrice.setTag(null);
        this.tvRewardCommodity.setTag(null);
        this.tvRewardIntroduction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starts the first bind with the catch-all flag, so the views hold null text until
                // a section is set.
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
        // Id 3 is the variable that setItem also announces through notifyPropertyChanged. Other
        // ids return false and leave state alone.
        if (3 == variableId) {
            setItem((com.lanberix.assistant.bean.RewardDetailsSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.lanberix.assistant.bean.RewardDetailsSection Item) {
        // The field is stored before the flag is raised under the lock, so a bind pass that takes
        // the flag reads this value.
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
        com.lanberix.assistant.bean.RewardDetailsSection item = mItem;
        com.lanberix.assistant.bean.RewardDetailsItem itemRewardItem = null;
        java.lang.String itemRewardItemRewardText = null;
        boolean emptyItemRewardItemUserChooseRewardTextJavaLangStringNull = false;
        java.lang.String itemRewardItemAmountStr = null;
        java.lang.String itemRewardItemUserChooseRewardText = null;

        // Either flag is enough: 0x1 from setItem or 0x2 from invalidateAll. Example:
        // setItem(null) on a fresh binding leaves the flags at 0x3 and every text null.
        if ((dirtyFlags & 0x3L) != 0) {



                    if (item != null) {
                        // read item.rewardItem
                        itemRewardItem = item.getRewardItem();
                    }


                    // The null check has two levels. A null section, or a section with no reward
                    // item, leaves all three strings null, and isEmpty then returns true.
                    if (itemRewardItem != null) {
                        // read item.rewardItem.rewardText
                        itemRewardItemRewardText = itemRewardItem.getRewardText();
                        // read item.rewardItem.userChooseRewardText
                        itemRewardItemUserChooseRewardText = itemRewardItem.getUserChooseRewardText();
                        // read item.rewardItem.amountStr
                        itemRewardItemAmountStr = itemRewardItem.getAmountStr();
                    }


                    // read TextUtils.isEmpty(item.rewardItem.userChooseRewardText)
                    emptyItemRewardItemUserChooseRewardTextJavaLangStringNull = android.text.TextUtils.isEmpty(itemRewardItemUserChooseRewardText);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Price and introduction texts are always written. Only the commodity view's
            // visibility depends on its text, through isGone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGearPrice, itemRewardItemAmountStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRewardCommodity, itemRewardItemUserChooseRewardText);
            com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.tvRewardCommodity, emptyItemRewardItemUserChooseRewardTextJavaLangStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRewardIntroduction, itemRewardItemRewardText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
