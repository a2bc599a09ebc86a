/*
 * Declares the typed holder for the item_gift_cdk_head layout, exposing one TextView,
 * tvRewardTime, and one bindable String variable, time. The static inflate and bind factories all
 * go through DataBindingUtil with R.layout.item_gift_cdk_head and cast the result. setTime is left
 * to the concrete subclass, which stores the value and schedules a rebind, while getTime returns
 * the stored value.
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

public abstract class ItemGiftCdkHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRewardTime;

  /**
   * Last value passed to setTime, and null until then.
   */
  @Bindable
  protected String mTime;

  protected ItemGiftCdkHeadBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvRewardTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRewardTime = tvRewardTime;
  }

  /**
   * The concrete class updates views on the next binding pass, not during this call.
   */
  public abstract void setTime(@Nullable String time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  @NonNull
  public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemGiftCdkHeadBinding) DataBindingUtil.inflate(inflater, R.layout.item_gift_cdk_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemGiftCdkHeadBinding) DataBindingUtil.inflate(inflater, R.layout.item_gift_cdk_head, null, false, component);
  }

  public static ItemGiftCdkHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that DataBindingUtil associates with the view for item_gift_cdk_head.
   */
  public static ItemGiftCdkHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemGiftCdkHeadBinding)bind(component, view, R.layout.item_gift_cdk_head);
  }
}
