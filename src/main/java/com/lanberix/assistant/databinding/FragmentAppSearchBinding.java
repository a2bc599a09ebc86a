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
 * Binding for R.layout.fragment_app_search, holding the SmartRefreshLayout and the search
 * RecyclerView.
 */
public abstract class FragmentAppSearchBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSearch;

  /**
   * The parameter order, refreshLayout then rvSearch, matches bindings[1] and bindings[2] in the
   * implementation.
   */
  protected FragmentAppSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvSearch = rvSearch;
  }

  @NonNull
  public static FragmentAppSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root supplies the layout params, and attachToRoot true also adds the inflated
    // view to it.
    return DataBindingUtil.<FragmentAppSearchBinding>inflate(inflater, R.layout.fragment_app_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentAppSearchBinding>inflate(inflater, R.layout.fragment_app_search, null, false, component);
  }

  public static FragmentAppSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAppSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of fragment_app_search, or the cast will not hold.
    return (FragmentAppSearchBinding)bind(component, view, R.layout.fragment_app_search);
  }
}
