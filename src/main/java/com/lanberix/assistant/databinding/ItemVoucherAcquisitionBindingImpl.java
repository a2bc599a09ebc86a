/*
 * Binds one coupon-claim list row to a coupon bean and two VIP label strings. Each setter stores
 * its value, sets a dirty bit (0x1 item, 0x2 old label, 0x4 new label) and requests a rebind, and
 * invalidateAll sets 0x8. executeBindings then takes and clears those bits under the lock, reads
 * the bean, derives texts, colors, backgrounds and visibility flags, and writes them into the
 * views. Work driven by the item runs only when 0x1 or 0x8 is set. The claim-conditions text is
 * rebuilt when any of the four bits is set, because it also depends on both label strings.
 */
package com.lanberix.assistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanberix.assistant.R;

/**
 * 优惠券领取
 */
public class ItemVoucherAcquisitionBindingImpl extends ItemVoucherAcquisitionBinding {

    /**
     * There are no included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three views that have ids but no bound values to slots 10, 11 and 12 of the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linear_coupon, 10);
        sViewsWithIds.put(R.id.view_two, 11);
        sViewsWithIds.put(R.id.view_bottom, 12);
    }

    /**
     * The root ConstraintLayout, taken from slot 0 so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated tree into a 13-slot array before the private constructor
     * unpacks it. Slot 0 is the root, slots 1 to 9 are the bound views and slots 10 to 12 come
     * from sViewsWithIds.
     */
    public ItemVoucherAcquisitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * The views reach the parent in the parent constructor's field order, not in slot order, so
     * each cast index must stay paired with its slot. The 0 means no observable fields are
     * tracked.
     */
    private ItemVoucherAcquisitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[11]
        );
        // Clears the tags on the nine bound views in slots 1 to 9 and on the root. The three
        // id-only views keep their tags.
        this.ivCouponIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCouponHolidayLabel.setTag(null);
        this.tvCouponReceivingDeadline.setTag(null);
        this.tvCouponScope.setTag(null);
        this.tvCouponTitle.setTag(null);
        this.tvCouponValidity.setTag(null);
        this.tvReceive.setTag(null);
        this.tvReceiveConditions.setTag(null);
        this.viewLine.setTag(null);
        // Stores this binding as the root's tag so the binding can be found again from the view.
        setRootTag(root);
        // Schedules the first full bind, which fills every view from the current, still null,
        // variables.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x8 alone. executeBindings treats 0x8 like a changed item, so
     * every view is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. It reads the bits under the same lock that the
     * setters and executeBindings use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes ids 3, 14 and 15 to setItem, setOldVipStr and setNewVipStr. Any other id returns
     * false and changes nothing. A value of the wrong type fails its cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((com.lanberix.assistant.bean.AppExclusivesBean) variable);
        } else if (14 == variableId) {
            setOldVipStr((java.lang.String) variable);
        } else if (15 == variableId) {
            setNewVipStr((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the bean, sets bit 0x1, notifies listeners of property 3 and schedules a rebind. A
     * null item is accepted, and every value derived from it then falls back to null, 0 or false.
     */
    @Override
    public void setItem(@Nullable com.lanberix.assistant.bean.AppExclusivesBean Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Works like setItem but uses bit 0x2. The old label is only the text searched for when the
     * claim conditions are rewritten.
     */
    @Override
    public void setOldVipStr(@Nullable java.lang.String OldVipStr) {
        this.mOldVipStr = OldVipStr;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Uses bit 0x4. The new label replaces each occurrence of the old label in the conditions
     * text.
     */
    @Override
    public void setNewVipStr(@Nullable java.lang.String NewVipStr) {
        this.mNewVipStr = NewVipStr;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Copies the three variables into locals once and works only from those copies.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step. A setter that runs during the bind then
        // sets fresh bits and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanberix.assistant.bean.AppExclusivesBean item = mItem;
        java.lang.String oldVipStr = mOldVipStr;
        java.lang.String newVipStr = mNewVipStr;
        // These defaults are what the views receive when item is null: strings are null, ints are
        // 0 and booleans are false.
        boolean itemReceiveStatus0 = false;
        java.lang.String itemValidityStr = null;
        java.lang.String itemReceiveTermStr = null;
        android.graphics.drawable.Drawable tvReceiveAndroidDrawableObtainStyledAttri2 = null;
        java.lang.String oldVipStrJavaLangStringNewVipStr = null;
        boolean androidTextTextUtilsIsEmptyItemReceiveTermStr = false;
        int androidAttrTextColorTvCouponReceivingDeadlineAndroidColorMainColorTvCouponReceivingDeadlineAndroidColorColor505050 = 0;
        boolean androidTextTextUtilsIsEmptyItemReceiveConditionStr = false;
        boolean javaLangBooleanTvCouponHolidayLabelAndroid1 = false;
        java.lang.String itemReceiveConditionStr = null;
        java.lang.String itemName = null;
        int itemReceiveStatus = 0;
        int itemReceiveCondition = 0;
        java.lang.String itemSuitScopeStr = null;
        java.lang.String itemIcon = null;
        java.lang.String itemReceiveTermStrItemSuitScopeStr = null;
        boolean javaLangBooleanTvReceiveStatusItemReceiveStatus1TvReceiveClickableItemReceiveStatus0 = false;
        java.lang.String tvReceiveConditionstrconditionsOfClaim = null;

        // The conditions text is built inside this any-bit block. Each occurrence of oldVipStr in
        // receiveConditionStr is replaced by newVipStr, and the result fills the
        // conditions_of_claim format. A null condition string passes null as the format argument.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: after setOldVipStr alone dirtyFlags is 0x2, and 0x2 & 0x9 is 0. This block
            // and the later item blocks are skipped, and only the conditions text is rebuilt.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (item != null) {
                        // read item.receiveStatus
                        itemReceiveStatus = item.getReceiveStatus();
                        // read item.validityStr
                        itemValidityStr = item.getValidityStr();
                        // read item.receiveTermStr
                        itemReceiveTermStr = item.getReceiveTermStr();
                        // read item.suitScopeStr
                        itemSuitScopeStr = item.getSuitScopeStr();
                        // read item.name
                        itemName = item.getName();
                        // read item.receiveCondition
                        itemReceiveCondition = item.getReceiveCondition();
                        // read item.icon
                        itemIcon = item.getIcon();
                    }
                    // read android.text.TextUtils.isEmpty(item.receiveTermStr)
                    androidTextTextUtilsIsEmptyItemReceiveTermStr = android.text.TextUtils.isEmpty(itemReceiveTermStr);
                if((dirtyFlags & 0x9L) != 0) {
                    if(androidTextTextUtilsIsEmptyItemReceiveTermStr) {
                            dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                    }
                }


                // read android.text.TextUtils.isEmpty(item.receiveTermStr) ? @color/main_color : @color/color_505050
                androidAttrTextColorTvCouponReceivingDeadlineAndroidColorMainColorTvCouponReceivingDeadlineAndroidColorColor505050 = androidTextTextUtilsIsEmptyItemReceiveTermStr ? getColorFromResource(tvCouponReceivingDeadline, R.color.main_color) : getColorFromResource(tvCouponReceivingDeadline, R.color.color_505050);
            }
                // This read sits outside the item-only guard because the conditions text must be
                // rebuilt when only a label changes, so it needs the current bean's condition
                // string on every pass.
                if (item != null) {
                    // read item.receiveConditionStr
                    itemReceiveConditionStr = item.getReceiveConditionStr();
                }
            // The visibility of the conditions view depends on the item alone, so its emptiness
            // flag is refreshed only under the item bits.
            if((dirtyFlags & 0x9L) != 0) {

                    // read android.text.TextUtils.isEmpty(item.receiveConditionStr)
                    androidTextTextUtilsIsEmptyItemReceiveConditionStr = android.text.TextUtils.isEmpty(itemReceiveConditionStr);
            }


                // read item.receiveConditionStr.replace(oldVipStr, newVipStr)
                oldVipStrJavaLangStringNewVipStr = itemReceiveConditionStr != null ? itemReceiveConditionStr.replace(oldVipStr, newVipStr) : null;
                // read @string/conditions_of_claim
                tvReceiveConditionstrconditionsOfClaim = tvReceiveConditions.getResources().getString(R.string.conditions_of_claim, oldVipStrJavaLangStringNewVipStr);
        }

        // The holiday label's isGone flag is true when receiveCondition differs from
        // BmConstants.COMMON_THREE. A receiveStatus equal to BmConstants.COMMON_ONE selects the
        // bm_shape_bg_color_c4c4c4_r14 background and makes the button non-clickable. Any other
        // status selects bm_shape_bg_color_f67b29_r14 and a clickable button. With a null item
        // both ints stay 0 and are compared as they are.
        if ((dirtyFlags & 0x9L) != 0) {



            // read item.receiveCondition != BmConstants.COMMON_THREE
            javaLangBooleanTvCouponHolidayLabelAndroid1 = (itemReceiveCondition) != (com.drasalia.basecommonlib.constant.BmConstants.COMMON_THREE);
            // read item.receiveStatus == BmConstants.COMMON_ONE
            itemReceiveStatus0 = (itemReceiveStatus) == (com.drasalia.basecommonlib.constant.BmConstants.COMMON_ONE);
            // read !(item.receiveStatus == BmConstants.COMMON_ONE)
            javaLangBooleanTvReceiveStatusItemReceiveStatus1TvReceiveClickableItemReceiveStatus0 = !itemReceiveStatus0;
            if((dirtyFlags & 0x9L) != 0) {
                if(itemReceiveStatus0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read item.receiveStatus == BmConstants.COMMON_ONE ? @drawable/bm_shape_bg_color_c4c4c4_r14 : @drawable/bm_shape_bg_color_f67b29_r14
                tvReceiveAndroidDrawableObtainStyledAttri2 = itemReceiveStatus0 ? getDrawableFromResource(tvReceive, R.drawable.bm_shape_bg_color_c4c4c4_r14) : getDrawableFromResource(tvReceive, R.drawable.bm_shape_bg_color_f67b29_r14);
        }

        // A null or empty receiveTermStr puts suitScopeStr into the deadline view instead.
        // Example: a term of "" and a scope of "S" shows "S" there, and a term of "T" shows "T".
        if ((dirtyFlags & 0x9L) != 0) {

                // read android.text.TextUtils.isEmpty(item.receiveTermStr) ? item.suitScopeStr : item.receiveTermStr
                itemReceiveTermStrItemSuitScopeStr = androidTextTextUtilsIsEmptyItemReceiveTermStr ? itemSuitScopeStr : itemReceiveTermStr;
        }

        // Every view write driven by the item happens here, and only when bit 0x1 or 0x8 is set.
        if ((dirtyFlags & 0x9L) != 0) {

            // itemIcon is null when item is null. The helper also receives a null Integer and the
            // app_default_daijin drawable.
            com.drasalia.basecommonlib.utils.DataBindAdapterKt.displayImageView(this.ivCouponIcon, itemIcon, (java.lang.Integer) null, getDrawableFromResource(ivCouponIcon, R.drawable.app_default_daijin));
            com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.tvCouponHolidayLabel, javaLangBooleanTvCouponHolidayLabelAndroid1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponReceivingDeadline, itemReceiveTermStrItemSuitScopeStr);
            // This color matches the text chosen above: main_color for the scope fallback and
            // color_505050 for a real term.
            this.tvCouponReceivingDeadline.setTextColor(androidAttrTextColorTvCouponReceivingDeadlineAndroidColorMainColorTvCouponReceivingDeadlineAndroidColorColor505050);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponScope, itemSuitScopeStr);
            // Uses the same term-empty flag as viewLine, so the scope line and the divider toggle
            // together. When the term is empty, the scope text already sits in the deadline view.
            com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.tvCouponScope, androidTextTextUtilsIsEmptyItemReceiveTermStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponTitle, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponValidity, itemValidityStr);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvReceive, tvReceiveAndroidDrawableObtainStyledAttri2
);
            // Clickability comes only from the status check. setReceiveStatus on the next line
            // also receives the raw status.
            this.tvReceive.setClickable(javaLangBooleanTvReceiveStatusItemReceiveStatus1TvReceiveClickableItemReceiveStatus0);
            com.drasalia.basecommonlib.utils.DataBindAdapterKt.setReceiveStatus(this.tvReceive, itemReceiveStatus);
            com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.tvReceiveConditions, androidTextTextUtilsIsEmptyItemReceiveConditionStr);
            com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.viewLine, androidTextTextUtilsIsEmptyItemReceiveTermStr);
        }
        // Runs on any of the four bits, the same condition under which the text was built, so a
        // label change alone still updates this view.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiveConditions, tvReceiveConditionstrconditionsOfClaim);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
