/*
 * Shows a full-width dialog with a caller-supplied title and a text field for a folder name. The
 * left button closes it, and the right button trims the input, rejects an empty name or one
 * containing "/" with a toast, and otherwise dismisses and passes the name to
 * OnDialogClickListener.
 */
package com.lanberix.assistant.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lanberix.assistant.R;

public class CreateFolderDialog extends Dialog {

    OnDialogClickListener onDialogClickListener;
    EditText modifyEt;
    TextView titleTv;

    public CreateFolderDialog(@NonNull Context context, String title) {
        super(context);
        Window window = getWindow();
        // 设置Dialog背景色透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Requested before setContentView, as window features must precede adding content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setContentView(View.inflate(context, R.layout.dialog_create_folder, null));
        titleTv = findViewById(R.id.tv_title);
        titleTv.setText(title);
        initView();
    }

    private void initView() {
        modifyEt = findViewById(R.id.et_modify);

        findViewById(R.id.tv_left).setOnClickListener(v -> CreateFolderDialog.this.dismiss());
        findViewById(R.id.tv_right).setOnClickListener(v -> {
            String name = modifyEt.getText().toString().trim();
            // Whitespace-only input trims to empty and is rejected, leaving the dialog open.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getContext(), "名称不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (name.contains("/")) {
                Toast.makeText(getContext(), "文件或目录已存在", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog closes before the callback, so the listener receives a name that passed
            // both checks.
            CreateFolderDialog.this.dismiss();
            onDialogClickListener.getName(name);
        });
    }

    /**
     * Must be called before the confirm button is used, because that handler calls the listener
     * without a null check.
     */
    public void setOnClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void getName(String name);
    }
}
