package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
 * Typed holder for the four id views of fragment_open_service_today: the date-tab scroller and its
 * row, the recycler and the refresh layout. The fields are final.
 */
public abstract class FragmentOpenServiceTodayBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView hsvDateTabContainer;

  @NonNull
  public final LinearLayout llDateTab;

  @NonNull
  public final RecyclerView todayRecyclerView;

  @NonNull
  public final SmartRefreshLayout todayRefreshLayout;

  protected FragmentOpenServiceTodayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, HorizontalScrollView hsvDateTabContainer, LinearLayout llDateTab, RecyclerView todayRecyclerView, SmartRefreshLayout todayRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hsvDateTabContainer = hsvDateTabContainer;
    this.llDateTab = llDateTab;
    this.todayRecyclerView = todayRecyclerView;
    this.todayRefreshLayout = todayRefreshLayout;
  }

  @NonNull
  public static FragmentOpenServiceTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent. Use the four-argument overload for custom adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOpenServiceTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The tree is attached only when root is non-null and attachToRoot is true.
    return DataBindingUtil.<FragmentOpenServiceTodayBinding>inflate(inflater, R.layout.fragment_open_service_today, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenServiceTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOpenServiceTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root element's layout_ attributes yield no LayoutParams yet.
    return DataBindingUtil.<FragmentOpenServiceTodayBinding>inflate(inflater, R.layout.fragment_open_service_today, null, false, component);
  }

  public static FragmentOpenServiceTodayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOpenServiceTodayBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root view of an inflated fragment_open_service_today.
    return (FragmentOpenServiceTodayBinding)bind(component, view, R.layout.fragment_open_service_today);
  }
}
