/*
 * Declares the views of a rebate activity list item and two bindable inputs: the activity bean
 * whose fields fill the item's texts, and a Boolean flag that picks between the apply button and
 * the image. Static inflate and bind overloads create the item from item_activity_rebate through
 * DataBindingUtil. The setters are abstract, so the implementation class records each change as a
 * dirty bit and schedules the rebind that updates the views.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;
import com.lanberix.assistant.bean.GameActivityBean;

/**
 * Views are final and fixed at construction; the two variables stay mutable through their setters.
 */
public abstract class ItemActivityRebateBinding extends ViewDataBinding {
  @NonNull
  public final Button btApply;

  @NonNull
  public final ImageView rebateIv;

  @NonNull
  public final TextView tvRebateTime;

  @NonNull
  public final TextView tvRebateType;

  /**
   * Nullable Boolean; a null value behaves as false once it is unboxed during binding.
   */
  @Bindable
  protected Boolean mFlag;

  /**
   * Source of the item's name and end-time texts; null leaves both empty.
   */
  @Bindable
  protected GameActivityBean mActivity;

  /**
   * Stores the resolved views; the variables start out null until their setters run.
   */
  protected ItemActivityRebateBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btApply, ImageView rebateIv, TextView tvRebateTime,
      TextView tvRebateType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btApply = btApply;
    this.rebateIv = rebateIv;
    this.tvRebateTime = tvRebateTime;
    this.tvRebateType = tvRebateType;
  }

  /**
   * The implementation stores the value and marks only the flag-dependent views dirty.
   */
  public abstract void setFlag(@Nullable Boolean flag);

  @Nullable
  public Boolean getFlag() {
    return mFlag;
  }

  /**
   * Setting the activity refreshes both text views and the visibility of the time text on the next
   * rebind.
   */
  public abstract void setActivity(@Nullable GameActivityBean activity);

  @Nullable
  public GameActivityBean getActivity() {
    return mActivity;
  }

  /**
   * Usual list-item use: inflate against the parent with attachToRoot false.
   */
  @NonNull
  public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Fixed layout id, so the result is always the binding made for item_activity_rebate.
    return (ItemActivityRebateBinding)DataBindingUtil.inflate(inflater, R.layout.item_activity_rebate, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with the default component and no parent.
   */
  @NonNull
  public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemActivityRebateBinding)DataBindingUtil.inflate(inflater, R.layout.item_activity_rebate, null, false, bindingComponent);
  }

  /**
   * Wraps an item view that is already inflated, for example from a recycled holder.
   */
  public static ItemActivityRebateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant; the cast relies on the view having been inflated from this layout.
   */
  public static ItemActivityRebateBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemActivityRebateBinding)bind(bindingComponent, view, R.layout.item_activity_rebate);
  }
}
