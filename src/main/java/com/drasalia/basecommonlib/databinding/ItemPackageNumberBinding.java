/*
 * Abstract view binding for the item_package_number layout, exposing four TextViews as final
 * fields. The inflate overloads create the layout through DataBindingUtil, and the bind overloads
 * wrap a view that has already been inflated. The overloads that take no component fill in
 * DataBindingUtil's default component and delegate. Each result comes back from DataBindingUtil as
 * the concrete binding and is cast to this type.
 */
package com.drasalia.basecommonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drasalia.basecommonlib.R;

public abstract class ItemPackageNumberBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAppGiftCode;

  @NonNull
  public final TextView tvAppGiftCodeTitle;

  @NonNull
  public final TextView tvAppGiftCopy;

  @NonNull
  public final TextView tvAppGiftName;

  /**
   * Stores the views the subclass has already looked up. The super call must run first, and after
   * that each field is assigned exactly once.
   */
  protected ItemPackageNumberBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvAppGiftCode, TextView tvAppGiftCodeTitle, TextView tvAppGiftCopy,
      TextView tvAppGiftName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAppGiftCode = tvAppGiftCode;
    this.tvAppGiftCodeTitle = tvAppGiftCodeTitle;
    this.tvAppGiftCopy = tvAppGiftCopy;
    this.tvAppGiftName = tvAppGiftName;
  }

  @NonNull
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true and root is non-null, LayoutInflater adds the inflated layout to
    // root; when it is false, a non-null root only supplies layout params.
    return (ItemPackageNumberBinding)DataBindingUtil.inflate(inflater, R.layout.item_package_number, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses a null parent and false, so the returned root view is unattached and gets no parent
    // layout params.
    return (ItemPackageNumberBinding)DataBindingUtil.inflate(inflater, R.layout.item_package_number, null, false, component);
  }

  public static ItemPackageNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPackageNumberBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Returns the binding for a view inflated from item_package_number; the cast holds only for
    // views from that layout.
    return (ItemPackageNumberBinding)bind(component, view, R.layout.item_package_number);
  }
}
