/*
 * Butter Knife binding for ProtocolWebViewActivity: the constructor finds the web view, title and
 * contact-button views by id under a root view and assigns them to the activity's fields, and
 * unbind sets those fields back to null.
 */
package com.lanberix.assistant.cloudphone.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;

public class ProtocolWebViewActivity_ViewBinding implements Unbinder {
  private ProtocolWebViewActivity target;

  @UiThread
  public ProtocolWebViewActivity_ViewBinding(ProtocolWebViewActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's layout must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolWebViewActivity_ViewBinding(ProtocolWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.connectCustomTv = Utils.findRequiredViewAsType(source, R.id.tv_connect_custom, "field 'connectCustomTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolWebViewActivity target = this.target;
    // Binding can be undone only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleTv = null;
    target.connectCustomTv = null;
  }
}
