/*
 * Binds CloudPhoneFileFragment's status view by id under the given root and nulls it again on
 * unbind. The lookup fails with the named field if the view is absent or has the wrong type.
 */
package com.lanberix.assistant.cloudphone.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;
import com.shehuan.statusview.StatusView;

public class CloudPhoneFileFragment_ViewBinding implements Unbinder {
  private CloudPhoneFileFragment target;

  @UiThread
  public CloudPhoneFileFragment_ViewBinding(CloudPhoneFileFragment target, View source) {
    this.target = target;

    target.filaManagerStatusView = Utils.findRequiredViewAsType(source, R.id.status_view_file_manager, "field 'filaManagerStatusView'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudPhoneFileFragment target = this.target;
    // Clearing the target first makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filaManagerStatusView = null;
  }
}
