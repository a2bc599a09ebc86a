package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanberix.assistant.R;

/**
 * Typed holder for the tab bar and fragment container of fragment_zero_yuan_zone. No variables are
 * declared.
 */
public abstract class FragmentZeroYuanZoneBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTabContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvTabFirst;

  @NonNull
  public final TextView tvTabFourth;

  @NonNull
  public final TextView tvTabSecond;

  @NonNull
  public final TextView tvTabThird;

  /**
   * Parameters are in alphabetical order by field name, so tvTabFourth comes before tvTabSecond.
   * Callers must follow this order, not the visual tab order.
   */
  protected FragmentZeroYuanZoneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout flTabContainer, FrameLayout fragmentContainer, LinearLayout llParent, TextView tvTabFirst, TextView tvTabFourth, TextView tvTabSecond, TextView tvTabThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTabContainer = flTabContainer;
    this.fragmentContainer = fragmentContainer;
    this.llParent = llParent;
    this.tvTabFirst = tvTabFirst;
    this.tvTabFourth = tvTabFourth;
    this.tvTabSecond = tvTabSecond;
    this.tvTabThird = tvTabThird;
  }

  @NonNull
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated tree is added to root as
    // well as returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Pass root even when not attaching, so the layout params of the top element are resolved
    // against that container.
    return DataBindingUtil.<FragmentZeroYuanZoneBinding>inflate(inflater, R.layout.fragment_zero_yuan_zone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so layout params on the top element are not resolved against any
    // container.
    return DataBindingUtil.<FragmentZeroYuanZoneBinding>inflate(inflater, R.layout.fragment_zero_yuan_zone, null, false, component);
  }

  public static FragmentZeroYuanZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentZeroYuanZoneBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast is needed because the inherited bind returns a plain ViewDataBinding. The view must
    // come from this layout.
    return (FragmentZeroYuanZoneBinding)bind(component, view, R.layout.fragment_zero_yuan_zone);
  }
}
