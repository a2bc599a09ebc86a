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
 * Binding for fragment_classification_comment. It exposes the refresh layout and the list inside
 * it.
 */
public abstract class FragmentClassificationCommentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameter order is recyclerView, then refreshLayout. The Impl passes views from its bindings
   * array in exactly this order.
   */
  protected FragmentClassificationCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentClassificationCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClassificationCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only provides layout params. With true, the inflated view is
    // added to it.
    return DataBindingUtil.<FragmentClassificationCommentBinding>inflate(inflater, R.layout.fragment_classification_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassificationCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClassificationCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach, so the caller must add the root view itself.
    return DataBindingUtil.<FragmentClassificationCommentBinding>inflate(inflater, R.layout.fragment_classification_comment, null, false, component);
  }

  public static FragmentClassificationCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentClassificationCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of fragment_classification_comment for the cast to hold.
    return (FragmentClassificationCommentBinding)bind(component, view, R.layout.fragment_classification_comment);
  }
}
