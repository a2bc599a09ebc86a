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
import com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar;
import com.lanberix.assistant.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for activity_three_level_classification. It exposes four views by id, each final and set
 * once in the constructor.
 */
public abstract class ActivityThreeLevelClassificationBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final MagicIndicator magicIndicatorDetails;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewSplit;

  /**
   * The views arrive in this parameter order, which is not the slot order used by the subclass.
   * Adding a view means updating both.
   */
  protected ActivityThreeLevelClassificationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, MagicIndicator magicIndicatorDetails, ViewPager viewPager, View viewSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.magicIndicatorDetails = magicIndicatorDetails;
    this.viewPager = viewPager;
    this.viewSplit = viewSplit;
  }

  @NonNull
  public static ActivityThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This passes the default component, which may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is given it supplies layout params for the inflated root. The view is added to
    // root only when attachToRoot is true.
    return DataBindingUtil.<ActivityThreeLevelClassificationBinding>inflate(inflater, R.layout.activity_three_level_classification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the view is returned unattached and the root's layout_ attributes are not
    // applied against a parent.
    return DataBindingUtil.<ActivityThreeLevelClassificationBinding>inflate(inflater, R.layout.activity_three_level_classification, null, false, component);
  }

  public static ActivityThreeLevelClassificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityThreeLevelClassificationBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of this layout, otherwise the cast to this type can fail.
    return (ActivityThreeLevelClassificationBinding)bind(component, view, R.layout.activity_three_level_classification);
  }
}
