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
 * Binding for fragment_free_gift_one_yuan. It exposes a list inside a refresh layout.
 */
public abstract class FragmentFreeGiftOneYuanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameter order is recyclerView, then refreshLayout, and the Impl passes its slots to match.
   */
  protected FragmentFreeGiftOneYuanBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentFreeGiftOneYuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFreeGiftOneYuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only provides layout params. With true, the inflated view is
    // added to it.
    return DataBindingUtil.<FragmentFreeGiftOneYuanBinding>inflate(inflater, R.layout.fragment_free_gift_one_yuan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFreeGiftOneYuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFreeGiftOneYuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given and nothing is attached. The caller adds the root view.
    return DataBindingUtil.<FragmentFreeGiftOneYuanBinding>inflate(inflater, R.layout.fragment_free_gift_one_yuan, null, false, component);
  }

  public static FragmentFreeGiftOneYuanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFreeGiftOneYuanBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of fragment_free_gift_one_yuan for the cast to succeed.
    return (FragmentFreeGiftOneYuanBinding)bind(component, view, R.layout.fragment_free_gift_one_yuan);
  }
}
