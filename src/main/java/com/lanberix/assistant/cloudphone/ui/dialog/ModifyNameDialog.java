/*
 * Dialog with a title and an input field for entering a new name, where the caller supplies the
 * title and hint. The left button dismisses, while the right button hands the trimmed text to the
 * listener without closing the dialog, which leaves dismissal to the caller.
 */
package com.lanberix.assistant.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberix.assistant.R;

public class ModifyNameDialog extends Dialog {

    OnDialogClickListener onDialogClickListener;

    TextView titleTv;
    EditText modifyEt;

    public void setOnClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public ModifyNameDialog(@NonNull Context context,String title,String  hintStr) {
        super(context);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        layoutparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutparams);
        View view = View.inflate(context, R.layout.dialog_modify_device_name, null);
        setContentView(view);
        titleTv = findViewById(R.id.tv_title);
        titleTv.setText(title);

        modifyEt = findViewById(R.id.et_modify);
        modifyEt.setHint(hintStr);
        // Titles containing 分组 limit input to 5 characters, and setFilters replaces any filters
        // set in the layout.
        if (title.contains("分组")){
            modifyEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

        }
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_left).setOnClickListener((v) -> dismiss()
                
        );
        // The listener must be set before this button is tapped, because it is called without a
        // null check; an empty field yields an empty string.
        findViewById(R.id.tv_right).setOnClickListener((v) -> onDialogClickListener.getName(modifyEt.getText().toString().trim())

        );
    }


    public interface OnDialogClickListener {
        /**
         * Receives the trimmed entry, which may be empty.
         */
        void getName(String modifyName);
    }
}
