/*
 * Wraps the voucher acquisition item layout, exposing twelve of its views as public final fields
 * and three bindable variables: an AppExclusivesBean item and the strings oldVipStr and newVipStr.
 * Each variable has a getter that returns its stored field and an abstract setter for the concrete
 * subclass. Every inflate and bind overload resolves layout item_voucher_acquisition, passing the
 * default binding component when none is supplied.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;
import com.lanberix.assistant.bean.AppExclusivesBean;

public abstract class ItemVoucherAcquisitionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCouponIcon;

  @NonNull
  public final LinearLayout linearCoupon;

  /**
   * Declared as ImageView despite the tv prefix, so callers cannot use TextView methods on it.
   */
  @NonNull
  public final ImageView tvCouponHolidayLabel;

  @NonNull
  public final TextView tvCouponReceivingDeadline;

  @NonNull
  public final TextView tvCouponScope;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvCouponValidity;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvReceiveConditions;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTwo;

  /**
   * These fields hold whatever the subclass setters store; the getters return them unchanged,
   * including null.
   */
  @Bindable
  protected AppExclusivesBean mItem;

  @Bindable
  protected String mOldVipStr;

  @Bindable
  protected String mNewVipStr;

  /**
   * View arguments come in alphabetical order of field name. A subclass must pass them in exactly
   * this order, because several share the type TextView or View and a swap would still compile.
   */
  protected ItemVoucherAcquisitionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCouponIcon, LinearLayout linearCoupon,
      ImageView tvCouponHolidayLabel, TextView tvCouponReceivingDeadline, TextView tvCouponScope,
      TextView tvCouponTitle, TextView tvCouponValidity, TextView tvReceive,
      TextView tvReceiveConditions, View viewBottom, View viewLine, View viewTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCouponIcon = ivCouponIcon;
    this.linearCoupon = linearCoupon;
    this.tvCouponHolidayLabel = tvCouponHolidayLabel;
    this.tvCouponReceivingDeadline = tvCouponReceivingDeadline;
    this.tvCouponScope = tvCouponScope;
    this.tvCouponTitle = tvCouponTitle;
    this.tvCouponValidity = tvCouponValidity;
    this.tvReceive = tvReceive;
    this.tvReceiveConditions = tvReceiveConditions;
    this.viewBottom = viewBottom;
    this.viewLine = viewLine;
    this.viewTwo = viewTwo;
  }

  public abstract void setItem(@Nullable AppExclusivesBean Item);

  @Nullable
  public AppExclusivesBean getItem() {
    return mItem;
  }

  /**
   * Setter for the string that getOldVipStr returns; which views it updates is decided by the
   * subclass.
   */
  public abstract void setOldVipStr(@Nullable String oldVipStr);

  @Nullable
  public String getOldVipStr() {
    return mOldVipStr;
  }

  public abstract void setNewVipStr(@Nullable String newVipStr);

  @Nullable
  public String getNewVipStr() {
    return mNewVipStr;
  }

  @NonNull
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters.
   */
  @NonNull
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemVoucherAcquisitionBinding>inflate(inflater, R.layout.item_voucher_acquisition, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent; layout parameters come from the container once the root is added to
   * it.
   */
  @NonNull
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemVoucherAcquisitionBinding>inflate(inflater, R.layout.item_voucher_acquisition, null, false, bindingComponent);
  }

  public static ItemVoucherAcquisitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for a view inflated from item_voucher_acquisition.
   */
  public static ItemVoucherAcquisitionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemVoucherAcquisitionBinding)bind(bindingComponent, view, R.layout.item_voucher_acquisition);
  }
}
