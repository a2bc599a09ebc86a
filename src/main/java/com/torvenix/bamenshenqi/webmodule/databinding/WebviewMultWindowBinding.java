package com.torvenix.bamenshenqi.webmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import com.torvenix.bamenshenqi.webmodule.R;

/**
 * This is the binding for webview_mult_window: three views with ids and no variables.
 */
public abstract class WebviewMultWindowBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The page view is the com.tencent.smtt WebView, not android.webkit.WebView, so code that uses
   * it must take that type.
   */
  @NonNull
  public final WebView tbsWebview;

  /**
   * This layout includes nothing, so no contained binding is registered here.
   */
  protected WebviewMultWindowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionbar, SmartRefreshLayout refreshLayout, WebView tbsWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbar = actionbar;
    this.refreshLayout = refreshLayout;
    this.tbsWebview = tbsWebview;
  }

  @NonNull
  public static WebviewMultWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebviewMultWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<WebviewMultWindowBinding>inflate(inflater, R.layout.webview_mult_window, root, attachToRoot, component);
  }

  @NonNull
  public static WebviewMultWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebviewMultWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<WebviewMultWindowBinding>inflate(inflater, R.layout.webview_mult_window, null, false, component);
  }

  public static WebviewMultWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This casts what DataBindingUtil returns. The view must be the root of webview_mult_window with
   * its layout tag.
   */
  public static WebviewMultWindowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (WebviewMultWindowBinding)bind(component, view, R.layout.webview_mult_window);
  }
}
