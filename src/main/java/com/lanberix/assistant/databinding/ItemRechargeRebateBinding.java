/*
 * Typed access to the item_recharge_rebate layout: seven views as public final fields, plus one
 * bindable variable, item, of type RechargeRebateGradeEntity. Callers inflate or bind through the
 * static methods, then hand an entity to setItem. The concrete subclass stores it in mItem,
 * schedules a rebind, and later writes the entity's texts into the views. getItem returns whatever
 * was last set, which may be null.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.bean.RechargeRebateGradeEntity;

public abstract class ItemRechargeRebateBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to setItem. It is written only by the subclass and read during its
   * bind pass.
   */
  @Bindable
  protected RechargeRebateGradeEntity mItem;

  @NonNull
  public final TextView tvDailyRebateNumber;

  @NonNull
  public final TextView tvHolidayRebateNumber;

  @NonNull
  public final TextView tvSingleDayRechargeNumber;

  @NonNull
  public final TextView tvWeekendRebateNumber;

  /**
   * Three plain View fields sit beside the text views. The subclass passes the daily and weekend
   * ones to isGone and leaves viewSingleDayRechargeNumber untouched after mapping.
   */
  @NonNull
  public final View viewDailyRebateNumber;

  @NonNull
  public final View viewSingleDayRechargeNumber;

  @NonNull
  public final View viewWeekendRebateNumber;

  protected ItemRechargeRebateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvDailyRebateNumber, TextView tvHolidayRebateNumber,
      TextView tvSingleDayRechargeNumber, TextView tvWeekendRebateNumber,
      View viewDailyRebateNumber, View viewSingleDayRechargeNumber, View viewWeekendRebateNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDailyRebateNumber = tvDailyRebateNumber;
    this.tvHolidayRebateNumber = tvHolidayRebateNumber;
    this.tvSingleDayRechargeNumber = tvSingleDayRechargeNumber;
    this.tvWeekendRebateNumber = tvWeekendRebateNumber;
    this.viewDailyRebateNumber = viewDailyRebateNumber;
    this.viewSingleDayRechargeNumber = viewSingleDayRechargeNumber;
    this.viewWeekendRebateNumber = viewWeekendRebateNumber;
  }

  /**
   * Abstract so the subclass can raise its dirty flag and request a rebind along with storing the
   * value. Null is accepted and leaves all four texts null in the next bind.
   */
  public abstract void setItem(@Nullable RechargeRebateGradeEntity item);

  @Nullable
  public RechargeRebateGradeEntity getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Same route as the other inflate overloads: the layout id selects the subclass, and
    // attachToRoot decides whether the view is added to root.
    return (ItemRechargeRebateBinding) DataBindingUtil.inflate(inflater, R.layout.item_recharge_rebate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated with no parent, so the caller must attach the returned root.
    return (ItemRechargeRebateBinding) DataBindingUtil.inflate(inflater, R.layout.item_recharge_rebate, null, false, component);
  }

  public static ItemRechargeRebateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from item_recharge_rebate. The single-argument overload above
   * delegates here with the default component.
   */
  public static ItemRechargeRebateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemRechargeRebateBinding)bind(component, view, R.layout.item_recharge_rebate);
  }
}
