package com.lanberix.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanberix.assistant.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for fragment_common_indicator. It holds the indicator, a size label, a divider view and
 * a frame container.
 */
public abstract class FragmentCommonIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final MagicIndicator miMagicIndicator;

  @NonNull
  public final TextView tvApkSize;

  @NonNull
  public final View viewTypeSplit;

  /**
   * Parameter order is alphabetical by field, not slot order. The Impl maps each slot to its
   * position here.
   */
  protected FragmentCommonIndicatorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout framelayout, MagicIndicator miMagicIndicator, TextView tvApkSize, View viewTypeSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.framelayout = framelayout;
    this.miMagicIndicator = miMagicIndicator;
    this.tvApkSize = tvApkSize;
    this.viewTypeSplit = viewTypeSplit;
  }

  @NonNull
  public static FragmentCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root supplies only layout params. With true, the inflated view is
    // added to it.
    return DataBindingUtil.<FragmentCommonIndicatorBinding>inflate(inflater, R.layout.fragment_common_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached and without a parent, so the root gets no parent layout params.
    return DataBindingUtil.<FragmentCommonIndicatorBinding>inflate(inflater, R.layout.fragment_common_indicator, null, false, component);
  }

  public static FragmentCommonIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCommonIndicatorBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of fragment_common_indicator, or the cast fails.
    return (FragmentCommonIndicatorBinding)bind(component, view, R.layout.fragment_common_indicator);
  }
}
