package com.torvenix.bamenshenqi.webmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.bamenshenqi.webmodule.R;
import com.torvenix.bamenshenqi.webmodule.vm.WebViewVM;

public abstract class ActivityBmWebviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentPanel;

  /**
   * This is the binding of the included webview_mult_window layout. setContainedBinding registers
   * it, so its rebinds are scheduled through this binding.
   */
  @NonNull
  public final WebviewMultWindowBinding webView;

  @Bindable
  protected WebViewVM mWebViewVM;

  protected ActivityBmWebviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout contentPanel, WebviewMultWindowBinding webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentPanel = contentPanel;
    this.webView = webView;
    setContainedBinding(this.webView);
  }

  /**
   * This only stores the variable. No expression in the layout reads it, so setting it changes no
   * view.
   */
  public abstract void setWebViewVM(@Nullable WebViewVM webViewVM);

  @Nullable
  public WebViewVM getWebViewVM() {
    return mWebViewVM;
  }

  @NonNull
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityBmWebviewBinding>inflate(inflater, R.layout.activity_bm_webview, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes take effect only once it is added to a
   * container.
   */
  @NonNull
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityBmWebviewBinding>inflate(inflater, R.layout.activity_bm_webview, null, false, component);
  }

  public static ActivityBmWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binding fails unless view is the root of activity_bm_webview and still carries its generated
   * layout tag.
   */
  public static ActivityBmWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityBmWebviewBinding)bind(component, view, R.layout.activity_bm_webview);
  }
}
