/*
 * Binds the two views of a MODFeedbackVH from its item view by id, and clears them again on
 * unbind.
 */
package com.lanberix.assistant.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;

public class MODFeedbackAdapter$MODFeedbackVH_ViewBinding implements Unbinder {
  private MODFeedbackAdapter.MODFeedbackVH target;

  @UiThread
  public MODFeedbackAdapter$MODFeedbackVH_ViewBinding(MODFeedbackAdapter.MODFeedbackVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.reportIntroduction = Utils.findRequiredViewAsType(source, R.id.report_introduction, "field 'reportIntroduction'", TextView.class);
    target.cbReport = Utils.findRequiredViewAsType(source, R.id.cb_report, "field 'cbReport'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MODFeedbackAdapter.MODFeedbackVH target = this.target;
    // A second unbind call throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the holder's view fields so the holder no longer refers to the views.
    target.reportIntroduction = null;
    target.cbReport = null;
  }
}
