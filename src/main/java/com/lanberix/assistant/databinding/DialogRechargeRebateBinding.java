package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lanberix.assistant.R;

/**
 * Binding for dialog_recharge_rebate that exposes five views by id. No variables are declared.
 */
public abstract class DialogRechargeRebateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGainWay;

  @NonNull
  public final TextView tvRebateRule;

  @NonNull
  public final TextView tvReceive;

  /**
   * The parameters come in field order, which differs from the subclass's slot order. The subclass
   * maps each slot to the matching parameter.
   */
  protected DialogRechargeRebateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, RecyclerView recyclerView, TextView tvGainWay, TextView tvRebateRule, TextView tvReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvGainWay = tvGainWay;
    this.tvRebateRule = tvRebateRule;
    this.tvReceive = tvReceive;
  }

  @NonNull
  public static DialogRechargeRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This uses the default component, which stays null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRechargeRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params when given, and the view is added to it only when attachToRoot
    // is true.
    return DataBindingUtil.<DialogRechargeRebateBinding>inflate(inflater, R.layout.dialog_recharge_rebate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRechargeRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRechargeRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is used, so the returned view is detached and the root's layout_ attributes
    // resolve against nothing.
    return DataBindingUtil.<DialogRechargeRebateBinding>inflate(inflater, R.layout.dialog_recharge_rebate, null, false, component);
  }

  public static DialogRechargeRebateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRechargeRebateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of dialog_recharge_rebate, or the cast can fail.
    return (DialogRechargeRebateBinding)bind(component, view, R.layout.dialog_recharge_rebate);
  }
}
