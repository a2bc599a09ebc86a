/*
 * Typed access to the item_reward_details_content layout: three text views and one bindable
 * variable, item, a RewardDetailsSection. The static inflate and bind methods resolve the concrete
 * subclass through DataBindingUtil. After that, setItem on the subclass stores the section, and
 * its bind pass reads the section's reward item to fill the three views.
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
import com.lanberix.assistant.bean.RewardDetailsSection;

public abstract class ItemRewardDetailsContentBinding extends ViewDataBinding {
  /**
   * Last section passed to setItem. getItem returns it unchanged, including null.
   */
  @Bindable
  protected RewardDetailsSection mItem;

  @NonNull
  public final TextView tvGearPrice;

  @NonNull
  public final TextView tvRewardCommodity;

  @NonNull
  public final TextView tvRewardIntroduction;

  /**
   * The subclass passes the views from binding slots 1, 3 and 2, in the order price, commodity,
   * introduction.
   */
  protected ItemRewardDetailsContentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvGearPrice, TextView tvRewardCommodity,
      TextView tvRewardIntroduction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGearPrice = tvGearPrice;
    this.tvRewardCommodity = tvRewardCommodity;
    this.tvRewardIntroduction = tvRewardIntroduction;
  }

  /**
   * A null section is allowed. The subclass then writes null text to all three views.
   */
  public abstract void setItem(@Nullable RewardDetailsSection item);

  @Nullable
  public RewardDetailsSection getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Resolves through the layout id, so the returned object is the subclass for this layout.
    return (ItemRewardDetailsContentBinding) DataBindingUtil.inflate(inflater, R.layout.item_reward_details_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root comes back unattached and without parent layout params.
    return (ItemRewardDetailsContentBinding) DataBindingUtil.inflate(inflater, R.layout.item_reward_details_content, null, false, component);
  }

  public static ItemRewardDetailsContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRewardDetailsContentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemRewardDetailsContentBinding)bind(component, view, R.layout.item_reward_details_content);
  }
}
