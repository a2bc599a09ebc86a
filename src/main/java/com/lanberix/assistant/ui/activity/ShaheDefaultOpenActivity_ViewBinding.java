/*
 * Binds the container, skip text and splash placeholder views of ShaheDefaultOpenActivity by id,
 * and clears them again on unbind. The lookups run in the constructor under the given root, which
 * is the window's decor view by default, so the layout must be inflated first. unbind may be
 * called only once.
 */
package com.lanberix.assistant.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;

public class ShaheDefaultOpenActivity_ViewBinding implements Unbinder {
  private ShaheDefaultOpenActivity target;

  @UiThread
  public ShaheDefaultOpenActivity_ViewBinding(ShaheDefaultOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaheDefaultOpenActivity_ViewBinding(ShaheDefaultOpenActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.advPraent, "field 'container'", RelativeLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    // splash_holder must resolve to an ImageView; a missing id or a different view type makes the
    // constructor throw.
    target.splashHolder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splashHolder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaheDefaultOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.skipView = null;
    target.splashHolder = null;
  }
}
