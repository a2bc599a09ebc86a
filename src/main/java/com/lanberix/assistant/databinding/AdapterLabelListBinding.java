/*
 * Abstract binding for the adapter_label_list layout that exposes its two text views as public
 * final fields. The generated subclass finds the views and passes them to the constructor. Every
 * static inflate and bind overload ends in DataBindingUtil, uses the default binding component
 * when the caller gives none, and casts the result to this type.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;

public abstract class AdapterLabelListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelName;

  /**
   * The views are set once here and never checked; the subclass must pass views mapped from the
   * inflated layout, in this parameter order.
   */
  protected AdapterLabelListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvLabel, TextView tvLabelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
    this.tvLabelName = tvLabelName;
  }

  @NonNull
  public static AdapterLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The parent supplies layout params, and attachToRoot decides whether the inflated view is
    // added to it.
    return (AdapterLabelListBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_label_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterLabelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, nothing is attached and the caller must add the returned root itself.
    return (AdapterLabelListBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_label_list, null, false, component);
  }

  public static AdapterLabelListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterLabelListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an already inflated view, which is expected to be the root of adapter_label_list.
    return (AdapterLabelListBinding)bind(component, view, R.layout.adapter_label_list);
  }
}
