/*
 * Gives typed access to the activity_common_indicator layout, which pairs a MagicIndicator and a
 * ViewPager with an action bar and a plain line View. The protected constructor stores the four
 * views as final fields. The static inflate and bind overloads go through DataBindingUtil with
 * R.layout.activity_common_indicator, and fall back to the default DataBindingComponent when none
 * is given.
 */
package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityCommonIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar homeDetailTitle;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final MagicIndicator miMagicIndicator;

  @NonNull
  public final ViewPager vpFragmentContainer;

  /**
   * Parameters follow the order of the fields, not the order of the slot numbers. The subclass
   * therefore passes slots 1, 3, 2 and 4 to match.
   */
  protected ActivityCommonIndicatorBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar homeDetailTitle, View lineBottom,
      MagicIndicator miMagicIndicator, ViewPager vpFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeDetailTitle = homeDetailTitle;
    this.lineBottom = lineBottom;
    this.miMagicIndicator = miMagicIndicator;
    this.vpFragmentContainer = vpFragmentContainer;
  }

  @NonNull
  public static ActivityCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean index) {
    return inflate(inflater, root, index, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. index only takes effect as attachToParent when a root is given.
   */
  @NonNull
  public static ActivityCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean index, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityCommonIndicatorBinding>inflate(inflater, R.layout.activity_common_indicator, root, index, bindingComponent);
  }

  @NonNull
  public static ActivityCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns a binding whose root has no parent; the caller is responsible for attaching it.
    return DataBindingUtil.<ActivityCommonIndicatorBinding>inflate(inflater, R.layout.activity_common_indicator, null, false, bindingComponent);
  }

  public static ActivityCommonIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class result for this layout id, so the view must come from
   * activity_common_indicator.
   */
  public static ActivityCommonIndicatorBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCommonIndicatorBinding)bind(bindingComponent, view, R.layout.activity_common_indicator);
  }
}
