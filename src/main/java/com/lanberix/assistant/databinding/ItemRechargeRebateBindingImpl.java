/*
 * Concrete binding for item_recharge_rebate that turns one RechargeRebateGradeEntity into four
 * texts and a set of visibility calls. setItem or setVariable stores the entity and sets dirty bit
 * 0x1, while invalidateAll sets 0x2. Both request a rebind, and executeBindings later takes and
 * clears the flags under the instance lock. It then reads the entity's four text getters and
 * pushes the results through TextViewBindingAdapter and isGone. The flags field is the state
 * shared between the setter side and the bind pass.
 */
package com.lanberix.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;

public class ItemRechargeRebateBindingImpl extends ItemRechargeRebateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only view_single_day_recharge_number is found by id, in slot 7. The views in slots 1 to
        // 6 come from binding tags, and slot 0 is the LinearLayout root, which gives the size 8
        // used below.
        sViewsWithIds.put(R.id.view_single_day_recharge_number, 7);
    }
    /**
     * Root LinearLayout, kept so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemRechargeRebateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRechargeRebateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            );
        // Each view that was found by tag has its tag cleared after mapping.
        // viewSingleDayRechargeNumber is skipped because it was mapped by id, not by tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDailyRebateNumber.setTag(null);
        this.tvHolidayRebateNumber.setTag(null);
        this.tvSingleDayRechargeNumber.setTag(null);
        this.tvWeekendRebateNumber.setTag(null);
        this.viewDailyRebateNumber.setTag(null);
        this.viewWeekendRebateNumber.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views are written even if setItem is never called. In
        // that case every text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag. executeBindings tests mask 0x3, so either this bit or
                // the item bit triggers the full write.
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
        // 3 is the same id that setItem passes to notifyPropertyChanged. Any other id returns
        // false and changes nothing. A value of another type makes the cast throw
        // ClassCastException.
        if (3 == variableId) {
            setItem((com.drasalia.basecommonlib.bean.RechargeRebateGradeEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.drasalia.basecommonlib.bean.RechargeRebateGradeEntity Item) {
        // The field is set before the bit is raised under the lock. A bind pass that later takes
        // the lock and sees the bit therefore reads this entity.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners for id 3 before the rebind is requested.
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
        // mItem is read only after the flags are taken. A setItem that lands mid-pass sets the bit
        // again and requests another pass, so it is not lost.
        com.drasalia.basecommonlib.bean.RechargeRebateGradeEntity item = mItem;
        java.lang.String itemWeekendRebateRateText = null;
        java.lang.String itemDailyRebateRateText = null;
        boolean emptyItemFestivalRebateRateTextJavaLangStringNull = false;
        java.lang.String itemFestivalRebateRateText = null;
        java.lang.String itemRechargeAmountText = null;
        boolean emptyItemWeekendRebateRateTextJavaLangStringNull = false;

        // Example: after construction the flags are 0x2, and a following setItem makes them 0x3.
        // Since 0x3 & 0x3 is non-zero, all the texts are read.
        if ((dirtyFlags & 0x3L) != 0) {



                    // The getters run only for a non-null item. TextUtils.isEmpty treats null and
                    // zero-length text alike, so a missing entity and a blank rate text give the
                    // same visibility result.
                    if (item != null) {
                        // read item.weekendRebateRateText
                        itemWeekendRebateRateText = item.getWeekendRebateRateText();
                        // read item.dailyRebateRateText
                        itemDailyRebateRateText = item.getDailyRebateRateText();
                        // read item.festivalRebateRateText
                        itemFestivalRebateRateText = item.getFestivalRebateRateText();
                        // read item.rechargeAmountText
                        itemRechargeAmountText = item.getRechargeAmountText();
                    }


                    // read TextUtils.isEmpty(item.weekendRebateRateText)
                    emptyItemWeekendRebateRateTextJavaLangStringNull = android.text.TextUtils.isEmpty(itemWeekendRebateRateText);
            // read TextUtils.isEmpty(item.festivalRebateRateText)
            emptyItemFestivalRebateRateTextJavaLangStringNull = android.text.TextUtils.isEmpty(itemFestivalRebateRateText);
        }
        // Uses the same mask as above, so texts and visibility are always written together from
        // the values just computed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDailyRebateNumber, itemDailyRebateRateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHolidayRebateNumber, itemFestivalRebateRateText);
            // Only the festival and weekend texts drive visibility. Each one's emptiness goes to
            // isGone for its own text view and for one plain view. The daily and recharge-amount
            // texts are written with no visibility call.
            com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.tvHolidayRebateNumber, emptyItemFestivalRebateRateTextJavaLangStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSingleDayRechargeNumber, itemRechargeAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeekendRebateNumber, itemWeekendRebateRateText);
            com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.tvWeekendRebateNumber, emptyItemWeekendRebateRateTextJavaLangStringNull);
            // viewDailyRebateNumber follows the weekend text's emptiness, and
            // viewWeekendRebateNumber follows the festival text's.
            com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.viewDailyRebateNumber, emptyItemWeekendRebateRateTextJavaLangStringNull);
            com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.viewWeekendRebateNumber, emptyItemFestivalRebateRateTextJavaLangStringNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
