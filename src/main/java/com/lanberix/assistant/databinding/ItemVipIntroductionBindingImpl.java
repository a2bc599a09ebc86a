/*
 * Implements the VIP introduction binding. Construction maps nine views, and then setItem or
 * invalidateAll sets dirty bits and requests a rebind. When executeBindings runs, it reads the
 * item's four column strings, checks whether each is empty, and writes text and isGone flags to
 * the private views. Column one drives one text view, column two a container and a text view, and
 * columns three and four each drive a plain view and a text view.
 */
package com.lanberix.assistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanberix.assistant.R;
import com.lanberix.assistant.bean.VipIntroductionTextVo;

public class ItemVipIntroductionBindingImpl extends ItemVipIntroductionBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only slot 8 comes from an id; slots 0 to 7 are bound views with no id entry here.
    sViewsWithIds.put(R.id.view_single_day_recharge_number, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.view.View mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.view.View mboundView6;
  @NonNull
  private final android.widget.TextView mboundView7;

  public ItemVipIntroductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses nine slots: 0 is the root, 1 to 7 are the bound views, and 8 is
    // viewSingleDayRechargeNumber.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemVipIntroductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.view.View) bindings[8]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.view.View) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.view.View) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    setRootTag(root);
    // Forces a first pass with bit 0x2 even before setItem is called.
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
    // 3 is this layout's id for item, matched here and notified in setItem; other ids return
    // false.
    if (3 == variableId) {
      setItem((VipIntroductionTextVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable VipIntroductionTextVo Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks that the item changed; like 0x2 from invalidateAll, it falls inside the mask
      // 0x3 that executeBindings tests.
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
    // Snapshot taken after the bits are cleared; a later setItem sets 0x1 again and schedules
    // another pass.
    com.lanberix.assistant.bean.VipIntroductionTextVo item = mItem;
    java.lang.String itemColumnTwo = null;
    boolean itemColumnTwoEmptyBoolean = false;
    java.lang.String itemColumnFour = null;
    boolean itemColumnFourEmptyBoolean = false;
    java.lang.String itemColumnThree = null;
    boolean itemColumnThreeEmptyBoolean = false;
    java.lang.String itemColumnOne = null;
    boolean itemColumnOneEmptyBoolean = false;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null item all four strings stay null, TextUtils.isEmpty returns true for each,
        // and every view gets a true flag.
        if (item != null) {
          // read item.columnTwo
          itemColumnTwo = item.getColumnTwo();
          // read item.columnFour
          itemColumnFour = item.getColumnFour();
          // read item.columnThree
          itemColumnThree = item.getColumnThree();
          // read item.columnOne
          itemColumnOne = item.getColumnOne();
        }


        // read TextUtils.isEmpty(item.columnTwo)
        itemColumnTwoEmptyBoolean = android.text.TextUtils.isEmpty(itemColumnTwo);
        // read TextUtils.isEmpty(item.columnFour)
        itemColumnFourEmptyBoolean = android.text.TextUtils.isEmpty(itemColumnFour);
        // read TextUtils.isEmpty(item.columnThree)
        itemColumnThreeEmptyBoolean = android.text.TextUtils.isEmpty(itemColumnThree);
        // read TextUtils.isEmpty(item.columnOne)
        itemColumnOneEmptyBoolean = android.text.TextUtils.isEmpty(itemColumnOne);
    }

    // Uses the same mask as the read step, so text and flags are always written together. Example:
    // columnOne "A" with the other columns empty gives flags false, true, true, true for columns
    // one to four.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemColumnOne);
      // mboundView1 takes both the text and the flag of column one.
      com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.mboundView1, itemColumnOneEmptyBoolean);
      // Column two's flag goes to the container mboundView2, while its text goes to mboundView3,
      // which gets no flag of its own.
      com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.mboundView2, itemColumnTwoEmptyBoolean);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemColumnTwo);
      // Column three's flag is passed to both the plain view mboundView4 and the text view
      // mboundView5; column four repeats this pattern with mboundView6 and mboundView7.
      com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.mboundView4, itemColumnThreeEmptyBoolean);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemColumnThree);
      com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.mboundView5, itemColumnThreeEmptyBoolean);
      com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.mboundView6, itemColumnFourEmptyBoolean);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemColumnFour);
      com.drasalia.basecommonlib.utils.DataBindAdapterKt.isGone(this.mboundView7, itemColumnFourEmptyBoolean);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
