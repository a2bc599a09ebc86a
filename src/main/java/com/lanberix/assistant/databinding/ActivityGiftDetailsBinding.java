package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanberix.assistant.R;

/**
 * Binding for the activity_gift_details layout. It exposes no child view fields or variables, only
 * the root view.
 */
public abstract class ActivityGiftDetailsBinding extends ViewDataBinding {
  protected ActivityGiftDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default binding component. Call the four-argument overload to use a
    // specific one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the view is added to root. Otherwise root only provides layout
    // params, and a null root gives none.
    return DataBindingUtil.<ActivityGiftDetailsBinding>inflate(inflater, R.layout.activity_gift_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent. Layout params from the XML root are ignored until the caller
    // attaches the view.
    return DataBindingUtil.<ActivityGiftDetailsBinding>inflate(inflater, R.layout.activity_gift_details, null, false, component);
  }

  public static ActivityGiftDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGiftDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast succeeds only if the view came from activity_gift_details.
    return (ActivityGiftDetailsBinding)bind(component, view, R.layout.activity_gift_details);
  }
}
