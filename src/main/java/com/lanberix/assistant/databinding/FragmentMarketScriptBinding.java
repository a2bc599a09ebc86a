package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lanberix.assistant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_market_script. It holds the list, its refresh layout and an llNotData
 * container.
 */
public abstract class FragmentMarketScriptBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNotData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameter order is llNotData, recyclerView, refreshLayout. The Impl's casts must follow this
   * order.
   */
  protected FragmentMarketScriptBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout llNotData, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNotData = llNotData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentMarketScriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMarketScriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only provides layout params. With true, the inflated view is
    // added to it.
    return DataBindingUtil.<FragmentMarketScriptBinding>inflate(inflater, R.layout.fragment_market_script, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMarketScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMarketScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return DataBindingUtil.<FragmentMarketScriptBinding>inflate(inflater, R.layout.fragment_market_script, null, false, component);
  }

  public static FragmentMarketScriptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMarketScriptBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of fragment_market_script, or the cast fails.
    return (FragmentMarketScriptBinding)bind(component, view, R.layout.fragment_market_script);
  }
}
