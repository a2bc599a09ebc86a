/*
 * Binds CloudPhoneAppFragment's single status view by id and clears it on unbind. The lookup fails
 * with the named field in its message if the view is missing or has the wrong type.
 */
package com.lanberix.assistant.cloudphone.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;
import com.shehuan.statusview.StatusView;

public class CloudPhoneAppFragment_ViewBinding implements Unbinder {
  private CloudPhoneAppFragment target;

  @UiThread
  public CloudPhoneAppFragment_ViewBinding(CloudPhoneAppFragment target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view_install, "field 'statusView'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudPhoneAppFragment target = this.target;
    // A second unbind throws, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
  }
}
