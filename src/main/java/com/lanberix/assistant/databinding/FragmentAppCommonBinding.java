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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_app_common. It exposes the two views that carry ids; the generated
 * implementation hands them in from the mapped view array.
 */
public abstract class FragmentAppCommonBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView appCommonRecyclerview;

  @NonNull
  public final SmartRefreshLayout appCommonRefreshLayout;

  /**
   * The views are passed by position. This order must match the casts of bindings[1] and
   * bindings[2] in the implementation's super call.
   */
  protected FragmentAppCommonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView appCommonRecyclerview, SmartRefreshLayout appCommonRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCommonRecyclerview = appCommonRecyclerview;
    this.appCommonRefreshLayout = appCommonRefreshLayout;
  }

  @NonNull
  public static FragmentAppCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentAppCommonBinding>inflate(inflater, R.layout.fragment_app_common, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the XML layout params of the root are not resolved against a container, and
    // the view is returned detached.
    return DataBindingUtil.<FragmentAppCommonBinding>inflate(inflater, R.layout.fragment_app_common, null, false, component);
  }

  public static FragmentAppCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAppCommonBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of fragment_app_common, because the cast relies on the library
    // returning this type for that layout id.
    return (FragmentAppCommonBinding)bind(component, view, R.layout.fragment_app_common);
  }
}
