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
 * Typed holder for llDateTab, recyclerView and refreshLayout from fragment_open_service_list. The
 * fields are final, set once by the subclass constructor.
 */
public abstract class FragmentOpenServiceListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDateTab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected FragmentOpenServiceListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout llDateTab, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDateTab = llDateTab;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentOpenServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default DataBindingComponent. Pass one explicitly for custom adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOpenServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Attaching happens only when root is non-null and attachToRoot is true.
    return DataBindingUtil.<FragmentOpenServiceListBinding>inflate(inflater, R.layout.fragment_open_service_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOpenServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Without a parent, layout_ attributes on the root element are not turned into LayoutParams.
    return DataBindingUtil.<FragmentOpenServiceListBinding>inflate(inflater, R.layout.fragment_open_service_list, null, false, component);
  }

  public static FragmentOpenServiceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOpenServiceListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root view of an inflated fragment_new_game_top, otherwise the returned
    // binding is not of this layout.
    return (FragmentOpenServiceListBinding)bind(component, view, R.layout.fragment_open_service_list);
  }
}
