/*
 * Binds LocalFileFragment's views from a root view: the constructor finds the recycler view and
 * status view by id and stores them in the fragment's fields, and routes clicks on tv_upload to
 * onViewClicked through a DebouncingOnClickListener. unbind clears those fields, removes the click
 * listener and can be called only once.
 */
package com.lanberix.assistant.cloudphone.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;
import com.shehuan.statusview.StatusView;

public class LocalFileFragment_ViewBinding implements Unbinder {
  private LocalFileFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view2131298749;

  @UiThread
  public LocalFileFragment_ViewBinding(final LocalFileFragment target, View source) {
    this.target = target;

    target.recyclerviewFile = Utils.findRequiredViewAsType(source, R.id.recyclerview_file, "field 'recyclerviewFile'", RecyclerView.class);
    target.statusViewFileUpload = Utils.findRequiredViewAsType(source, R.id.status_view_file_upload, "field 'statusViewFileUpload'", StatusView.class);
    view2131298749 = Utils.findRequiredView(source, R.id.tv_upload, "method 'onViewClicked'");
    view2131298749.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalFileFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewFile = null;
    target.statusViewFileUpload = null;

    view2131298749.setOnClickListener(null);
    view2131298749 = null;
  }
}
