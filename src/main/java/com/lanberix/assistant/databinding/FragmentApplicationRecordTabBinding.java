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
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_application_record_tab, exposing its MagicIndicator and its
 * ViewPager.
 */
public abstract class FragmentApplicationRecordTabBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator idFragmentMagicIndicator;

  @NonNull
  public final ViewPager idVpFragmentContainer;

  /**
   * The indicator comes first and the pager second, matching bindings[1] and bindings[2] in the
   * implementation.
   */
  protected FragmentApplicationRecordTabBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, MagicIndicator idFragmentMagicIndicator, ViewPager idVpFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idFragmentMagicIndicator = idFragmentMagicIndicator;
    this.idVpFragmentContainer = idVpFragmentContainer;
  }

  @NonNull
  public static FragmentApplicationRecordTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentApplicationRecordTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, root must be non-null, because the inflated view is added to it.
    return DataBindingUtil.<FragmentApplicationRecordTabBinding>inflate(inflater, R.layout.fragment_application_record_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentApplicationRecordTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentApplicationRecordTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root's layout params from the XML are not resolved, and the view stays
    // detached.
    return DataBindingUtil.<FragmentApplicationRecordTabBinding>inflate(inflater, R.layout.fragment_application_record_tab, null, false, component);
  }

  public static FragmentApplicationRecordTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentApplicationRecordTabBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Only a view inflated from fragment_application_record_tab can be bound here, because the
    // cast assumes the library returns this type.
    return (FragmentApplicationRecordTabBinding)bind(component, view, R.layout.fragment_application_record_tab);
  }
}
