package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lanberix.assistant.R;

/**
 * Binding for R.layout.fragment_app_recharge_gift, whose one view with an id is recyclerView.
 */
public abstract class FragmentAppRechargeGiftBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentAppRechargeGiftBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentAppRechargeGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppRechargeGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, root must be non-null, because the inflated view is added to it.
    return DataBindingUtil.<FragmentAppRechargeGiftBinding>inflate(inflater, R.layout.fragment_app_recharge_gift, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppRechargeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppRechargeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root's XML layout params are not applied, and the view is returned
    // detached.
    return DataBindingUtil.<FragmentAppRechargeGiftBinding>inflate(inflater, R.layout.fragment_app_recharge_gift, null, false, component);
  }

  public static FragmentAppRechargeGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAppRechargeGiftBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Valid only for a view inflated from fragment_app_recharge_gift, because the cast relies on
    // the library returning this type for that layout id.
    return (FragmentAppRechargeGiftBinding)bind(component, view, R.layout.fragment_app_recharge_gift);
  }
}
