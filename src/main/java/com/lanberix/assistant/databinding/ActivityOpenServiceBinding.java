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
 * Binding for activity_open_service. It holds the action bar, tab indicator and pager found by id.
 */
public abstract class ActivityOpenServiceBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicatorOpenService;

  @NonNull
  public final SyvimexActionBar titleView;

  @NonNull
  public final ViewPager vpOpenService;

  protected ActivityOpenServiceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, MagicIndicator magicIndicatorOpenService, SyvimexActionBar titleView, ViewPager vpOpenService) {
    // Fields are final and set only here. A different view tree needs a new binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicatorOpenService = magicIndicatorOpenService;
    this.titleView = titleView;
    this.vpOpenService = vpOpenService;
  }

  @NonNull
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. Pass one explicitly via the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the result to root. Root may be null, in which case no parent layout
    // params apply.
    return DataBindingUtil.<ActivityOpenServiceBinding>inflate(inflater, R.layout.activity_open_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent. XML layout params on the root take effect only after the caller
    // adds the view.
    return DataBindingUtil.<ActivityOpenServiceBinding>inflate(inflater, R.layout.activity_open_service, null, false, component);
  }

  public static ActivityOpenServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOpenServiceBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast is valid only if the view came from activity_open_service.
    return (ActivityOpenServiceBinding)bind(component, view, R.layout.activity_open_service);
  }
}
