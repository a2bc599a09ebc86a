/*
 * Looks up MyOrderActivity's status view, refresh layout and list by id and stores them in its
 * fields. unbind sets those fields back to null.
 */
package com.lanberix.assistant.cloudphone.ui.activity.payorder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind detectable.
   */
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type. The quoted field
    // name is there to identify the field in that failure.
    target.myOrderStatusView = Utils.findRequiredViewAsType(source, R.id.status_view_order, "field 'myOrderStatusView'", StatusView.class);
    target.myOrderSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_order, "field 'myOrderSmartRefreshLayout'", SmartRefreshLayout.class);
    target.myOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_order, "field 'myOrderRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.myOrderStatusView = null;
    target.myOrderSmartRefreshLayout = null;
    target.myOrderRecyclerView = null;
  }
}
