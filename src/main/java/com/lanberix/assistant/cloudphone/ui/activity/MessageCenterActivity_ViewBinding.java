/*
 * Binds MessageCenterActivity's five view fields from the layout and routes clicks on the read-all
 * text to its onClick(View) through a debouncing listener. unbind() may run only once. It nulls
 * those fields and detaches the listener, whose view is kept in tvReadAllView for that purpose.
 */
package com.lanberix.assistant.cloudphone.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.ui.view.indicator.MagicIndicator;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  private View tvReadAllView;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.message_center_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.message_center_viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_read_all, "field 'tv_read_all' and method 'onClick'");
    target.tv_read_all = Utils.castView(view, R.id.tv_read_all, "field 'tv_read_all'", TextView.class);
    tvReadAllView = view;
    // Taps arriving before the debounce flag resets are dropped, so a quick double tap runs
    // read-all only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.redPointLeftIv = Utils.findRequiredViewAsType(source, R.id.red_point_left, "field 'redPointLeftIv'", ImageView.class);
    target.redPointRightIv = Utils.findRequiredViewAsType(source, R.id.red_point_right, "field 'redPointRightIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second call throws here, before touching tvReadAllView, which is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewpager = null;
    target.tv_read_all = null;
    target.redPointLeftIv = null;
    target.redPointRightIv = null;

    tvReadAllView.setOnClickListener(null);
    tvReadAllView = null;
  }
}
