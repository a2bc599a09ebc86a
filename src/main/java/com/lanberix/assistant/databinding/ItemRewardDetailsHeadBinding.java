/*
 * Wraps the inflated reward details head layout: it exposes three text views and a bindable time
 * string, and the concrete subclass supplies setTime and the binding logic. Every inflate and bind
 * overload ends in DataBindingUtil or ViewDataBinding.bind with layout item_reward_details_head,
 * using the default binding component when none is given.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;

public abstract class ItemRewardDetailsHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGear;

  @NonNull
  public final TextView tvRewardContent;

  @NonNull
  public final TextView tvRewardTime;

  /**
   * Holds the last value passed to setTime; only the subclass setter writes it, and getTime
   * returns it unchanged, including null.
   */
  @Bindable
  protected String mTime;

  /**
   * Receives views the subclass has already located; the local field count is the number of
   * observable fields the base class tracks.
   */
  protected ItemRewardDetailsHeadBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvGear, TextView tvRewardContent, TextView tvRewardTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGear = tvGear;
    this.tvRewardContent = tvRewardContent;
    this.tvRewardTime = tvRewardTime;
  }

  public abstract void setTime(@Nullable String Time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  /**
   * Inflates against the given parent; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemRewardDetailsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRewardDetailsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemRewardDetailsHeadBinding>inflate(inflater, R.layout.item_reward_details_head, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no container layout parameters
   * until it is added to one.
   */
  @NonNull
  public static ItemRewardDetailsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRewardDetailsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemRewardDetailsHeadBinding>inflate(inflater, R.layout.item_reward_details_head, null, false, bindingComponent);
  }

  public static ItemRewardDetailsHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from item_reward_details_head and casts the result to this type.
   */
  public static ItemRewardDetailsHeadBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemRewardDetailsHeadBinding)bind(bindingComponent, view, R.layout.item_reward_details_head);
  }
}
