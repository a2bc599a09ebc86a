/*
 * Gives typed access to the activity_bm_more layout, exposing its action bar and its FrameLayout
 * as final non-null fields that the protected constructor sets once. The static inflate overloads
 * create the view tree through DataBindingUtil, with or without a parent and an explicit
 * DataBindingComponent. The bind overloads wrap a tree that was already inflated. Calls made
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar;

public abstract class ActivityBmMoreBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bmmoreActivityFramelayout;

  @NonNull
  public final SyvimexActionBar homeDetailTitle;

  protected ActivityBmMoreBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bmmoreActivityFramelayout,
      SyvimexActionBar homeDetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmmoreActivityFramelayout = bmmoreActivityFramelayout;
    this.homeDetailTitle = homeDetailTitle;
  }

  /**
   * index becomes attachToParent: when it is true and root is non-null, the new tree is added to
   * root.
   */
  @NonNull
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean index) {
    return inflate(inflater, root, index, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean index, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityBmMoreBinding>inflate(inflater, R.layout.activity_bm_more, root, index, bindingComponent);
  }

  @NonNull
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is detached and has no layout parameters
   * taken from a parent.
   */
  @NonNull
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityBmMoreBinding>inflate(inflater, R.layout.activity_bm_more, null, false, bindingComponent);
  }

  public static ActivityBmMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks the binding up by this layout id, so the view must be the root of an activity_bm_more
   * tree.
   */
  public static ActivityBmMoreBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBmMoreBinding)bind(bindingComponent, view, R.layout.activity_bm_more);
  }
}
