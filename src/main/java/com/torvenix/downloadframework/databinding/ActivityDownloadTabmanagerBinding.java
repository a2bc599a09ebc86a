package com.torvenix.downloadframework.databinding;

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
import com.torvenix.downloadframework.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_download_tabmanager that have ids, looked up once when the binding is made.
 * The Impl subclass does the lookup.
 */
public abstract class ActivityDownloadTabmanagerBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar downloadTopBar;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityDownloadTabmanagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar downloadTopBar, MagicIndicator tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadTopBar = downloadTopBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityDownloadTabmanagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDownloadTabmanagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Goes through DataBindingUtil so the registered mapper picks the Impl class for this layout
    // id.
    return DataBindingUtil.<ActivityDownloadTabmanagerBinding>inflate(inflater, R.layout.activity_download_tabmanager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadTabmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDownloadTabmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root gets no layout params from one; attach it yourself.
    return DataBindingUtil.<ActivityDownloadTabmanagerBinding>inflate(inflater, R.layout.activity_download_tabmanager, null, false, component);
  }

  public static ActivityDownloadTabmanagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDownloadTabmanagerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds because the mapper returns ActivityDownloadTabmanagerBindingImpl for this
    // layout; a view whose tag is not this layout's makes it throw.
    return (ActivityDownloadTabmanagerBinding)bind(component, view, R.layout.activity_download_tabmanager);
  }
}
