/*
 * Butter Knife binding that fills FileUploadRecordActivity's StatusView and RecyclerView fields
 * from the layout and nulls them on unbind.
 */
package com.lanberix.assistant.cloudphone.ui.activity.filemanager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanberix.assistant.R;
import com.shehuan.statusview.StatusView;

public class FileUploadRecordActivity_ViewBinding implements Unbinder {
    private FileUploadRecordActivity target;

    @UiThread
    public FileUploadRecordActivity_ViewBinding(FileUploadRecordActivity target) {
        // The single-argument form searches from the window's decor view, so the content view must
        // be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileUploadRecordActivity_ViewBinding(FileUploadRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type, and the message
        // names the field.
        target.recordStatusView = Utils.findRequiredViewAsType(source, R.id.status_view_file_upload_record, "field 'recordStatusView'", StatusView.class);
        target.recyclerviewFile = Utils.findRequiredViewAsType(source, R.id.recyclerview_file, "field 'recyclerviewFile'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileUploadRecordActivity target = this.target;
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordStatusView = null;
        target.recyclerviewFile = null;
    }
}
