/*
 * Butter Knife binding for ShaheAdvOpenActivity: it finds the image and the skip label under the
 * given root view and assigns them to the activity's fields. Clicks on both views go to
 * onViewClicked through debouncing listeners. unbind clears the fields and listeners, and a second
 * call throws.
 */
package com.lanberix.assistant.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;

import pl.droidsonroids.gif.GifImageView;

public class ShaheAdvOpenActivity_ViewBinding implements Unbinder {
  private ShaheAdvOpenActivity target;

  private View view7f090070;

  private View view7f090071;

  @UiThread
  public ShaheAdvOpenActivity_ViewBinding(ShaheAdvOpenActivity target) {
    // The one-argument form uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaheAdvOpenActivity_ViewBinding(final ShaheAdvOpenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and the
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.adv_open_iv, "field 'advOpenIv' and method 'onViewClicked'");
    target.advOpenIv = Utils.castView(view, R.id.adv_open_iv, "field 'advOpenIv'", GifImageView.class);
    view7f090070 = view;
    // DebouncingOnClickListener drops a repeat click that arrives right after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_open_time_tv, "field 'advOpenTimeTv' and method 'onViewClicked'");
    target.advOpenTimeTv = Utils.castView(view, R.id.adv_open_time_tv, "field 'advOpenTimeTv'", TextView.class);
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaheAdvOpenActivity target = this.target;
    // target is nulled below, so a second unbind reaches this check and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advOpenIv = null;
    target.advOpenTimeTv = null;

    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
  }
}
