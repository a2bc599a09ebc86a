/*
 * Butter Knife binding for FileUploadActivity: it finds the file list and status view by id,
 * assigns them to the activity, and wires the upload button to onViewClicked through a
 * DebouncingOnClickListener. unbind clears both fields and detaches that listener, and can run
 * only once.
 */
package com.lanberix.assistant.cloudphone.ui.activity.filemanager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;
import com.shehuan.statusview.StatusView;

public class FileUploadActivity_ViewBinding implements Unbinder {
  private FileUploadActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View viewTvUpload;

  @UiThread
  public FileUploadActivity_ViewBinding(FileUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileUploadActivity_ViewBinding(final FileUploadActivity target, View source) {
    this.target = target;

    target.recyclerviewFile = Utils.findRequiredViewAsType(source, R.id.recyclerview_file, "field 'recyclerviewFile'", RecyclerView.class);
    target.statusViewFileUpload = Utils.findRequiredViewAsType(source, R.id.status_view_file_upload, "field 'statusViewFileUpload'", StatusView.class);
    viewTvUpload = Utils.findRequiredView(source, R.id.tv_upload, "method 'onViewClicked'");
    // The debouncing listener drops clicks that arrive in quick succession, on top of the
    // ClickFilter check inside onViewClicked.
    viewTvUpload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileUploadActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewFile = null;
    target.statusViewFileUpload = null;

    viewTvUpload.setOnClickListener(null);
    viewTvUpload = null;
  }
}
