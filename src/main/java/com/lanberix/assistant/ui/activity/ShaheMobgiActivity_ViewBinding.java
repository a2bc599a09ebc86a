/*
 * Binds the container, skip text and splash placeholder views of ShaheMobgiActivity by id and
 * clears them on unbind. These are the same three ids that the activity's @BindView fields name.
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

public class ShaheMobgiActivity_ViewBinding implements Unbinder {
  private ShaheMobgiActivity target;

  @UiThread
  public ShaheMobgiActivity_ViewBinding(ShaheMobgiActivity target) {
    // The decor view is the search root, so setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaheMobgiActivity_ViewBinding(ShaheMobgiActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.advPraent, "field 'container'", RelativeLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.splashHolder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splashHolder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaheMobgiActivity target = this.target;
    // unbind may run once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.skipView = null;
    target.splashHolder = null;
  }
}
