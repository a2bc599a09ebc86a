/*
 * Connects HomeFragment to its layout: it assigns five view fields and sends clicks from four
 * views to HomeFragment.onClick through DebouncingOnClickListener, which ignores rapid repeated
 * clicks. Two of the clickable views have no field in the fragment and are looked up only to
 * attach their listener. The binding keeps its own reference to each clickable view so that unbind
 * can detach the listeners and drop the fragment's fields.
 */
package com.lanberix.assistant.cloudphone.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;
import com.shehuan.statusview.StatusView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View refreshIvView;

  private View allDevicesTvView;

  private View homeDeviceCustomView;

  private View homeCustomerView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view_home, "field 'mStatusView'", StatusView.class);
    target.phoneSingleRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_single, "field 'phoneSingleRecyclerView'", RecyclerView.class);
    target.phoneIndexTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_index, "field 'phoneIndexTv'", TextView.class);
    // One local variable is reused for each clickable view, and its value is copied into a field
    // before the next lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'refreshIv' and method 'onClick'");
    // The view is found once and then cast, so the same object gets both the field and the click
    // listener.
    target.refreshIv = Utils.castView(view, R.id.iv_refresh, "field 'refreshIv'", ImageView.class);
    refreshIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_devices, "field 'allDevicesTv' and method 'onClick'");
    target.allDevicesTv = Utils.castView(view, R.id.tv_all_devices, "field 'allDevicesTv'", TextView.class);
    allDevicesTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click handler is bound here, so HomeFragment must tell this view apart from the
    // others by the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.iv_home_device_custom, "method 'onClick'");
    homeDeviceCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_customer, "method 'onClick'");
    homeCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of running again.
    this.target = null;

    target.mStatusView = null;
    target.phoneSingleRecyclerView = null;
    target.phoneIndexTv = null;
    target.refreshIv = null;
    target.allDevicesTv = null;

    // Removing the listeners stops later clicks from reaching the fragment after unbind.
    refreshIvView.setOnClickListener(null);
    refreshIvView = null;
    allDevicesTvView.setOnClickListener(null);
    allDevicesTvView = null;
    homeDeviceCustomView.setOnClickListener(null);
    homeDeviceCustomView = null;
    homeCustomerView.setOnClickListener(null);
    homeCustomerView = null;
  }
}
