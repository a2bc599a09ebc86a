/*
 * Wraps the VIP introduction item layout, exposing one view that has an id plus a bindable
 * VipIntroductionTextVo item. The concrete subclass implements setItem and applies the item's
 * columns to the views. Inflation and binding go through DataBindingUtil with layout
 * item_vip_introduction, falling back to the default binding component.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;
import com.lanberix.assistant.bean.VipIntroductionTextVo;

public abstract class ItemVipIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final View viewSingleDayRechargeNumber;

  /**
   * Holds the current item, written only by the subclass setItem; when it is null every column
   * binds as null.
   */
  @Bindable
  protected VipIntroductionTextVo mItem;

  /**
   * viewSingleDayRechargeNumber is the only view exposed; the other bound views stay private in
   * the subclass.
   */
  protected ItemVipIntroductionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View viewSingleDayRechargeNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewSingleDayRechargeNumber = viewSingleDayRechargeNumber;
  }

  public abstract void setItem(@Nullable VipIntroductionTextVo Item);

  @Nullable
  public VipIntroductionTextVo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemVipIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVipIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemVipIntroductionBinding>inflate(inflater, R.layout.item_vip_introduction, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemVipIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no container layout parameters
   * here.
   */
  @NonNull
  public static ItemVipIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemVipIntroductionBinding>inflate(inflater, R.layout.item_vip_introduction, null, false, bindingComponent);
  }

  public static ItemVipIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for an existing view inflated from item_vip_introduction.
   */
  public static ItemVipIntroductionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemVipIntroductionBinding)bind(bindingComponent, view, R.layout.item_vip_introduction);
  }
}
