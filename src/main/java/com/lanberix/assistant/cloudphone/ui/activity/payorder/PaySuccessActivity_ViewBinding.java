/*
 * Connects PaySuccessActivity's four text fields to views in its layout by resource id, and clears
 * them again when unbind runs.
 */
package com.lanberix.assistant.cloudphone.ui.activity.payorder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Without an explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has another type, so the layout must define all four ids.
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'orderNumberTv'", TextView.class);
    target.orderCostTv = Utils.findRequiredViewAsType(source, R.id.tv_order_cost, "field 'orderCostTv'", TextView.class);
    target.describeTv = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'describeTv'", TextView.class);
    target.timesTv = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'timesTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Any later use of them in
    // the activity throws a NullPointerException.
    target.orderNumberTv = null;
    target.orderCostTv = null;
    target.describeTv = null;
    target.timesTv = null;
  }
}
