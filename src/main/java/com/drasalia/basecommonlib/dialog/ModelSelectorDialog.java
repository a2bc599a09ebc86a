/*
 * Lets the user pick one of three run modes and confirm or cancel; the choice is stored through
 * SPUtils as "root", "sandbox" or "wza". Tapping a mode view writes its value at once, highlights
 * that view and resets the other two backgrounds, so the stored mode always matches the
 * highlighted view. Confirm can record that the choice should be remembered and then notifies the
 * callback. Cancel only dismisses and keeps whatever mode was tapped last.
 */
package com.drasalia.basecommonlib.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.interfaces.BaseCallBack1;
import com.drasalia.basecommonlib.utils.SPUtils;

public class ModelSelectorDialog extends DialogFragment implements View.OnClickListener {
    private TextView tvWza,tvRoot,tvShahe;
    private CheckBox rb_remember;

    private BaseCallBack1<Integer> callBack1;
    public void setCallBack1(BaseCallBack1<Integer> callBack1) {
        this.callBack1 = callBack1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_model_select, container, false);
        initView(view);
        return view;
    }
    private void initView(View view) {
        rb_remember = view.findViewById(R.id.rb_remember);
        tvRoot = view.findViewById(R.id.tv_root);
        tvShahe = view.findViewById(R.id.tv_shahe);
        tvWza = view.findViewById(R.id.tv_wza);

        // The sandbox option is hidden when the BmConstant flag is off, leaving root and wza.
        if (!BmConstant.ROOT_AND_SHAHE) {
            tvShahe.setVisibility(View.GONE);
        }

        // Opening the dialog resets the stored mode to "root" and highlights it, so a dialog
        // closed without any tap leaves "root" stored.
        SPUtils.setRunType("root");
        tvRoot.setBackgroundResource(R.drawable.shape_btn_model_select_entry);
        tvRoot.setVisibility(View.VISIBLE);

        tvShahe.setOnClickListener(this);
        tvRoot.setOnClickListener(this);
        tvWza.setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

    }

    /**
     * Lets callers read or preset the checkbox; it is null until onCreateView has run.
     */
    public CheckBox getRemember() {
        return rb_remember;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_shahe){
            SPUtils.setRunType("sandbox");
            tvRoot.setBackgroundResource(R.drawable.shape_btn_model_select);
            tvShahe.setBackgroundResource(R.drawable.shape_btn_model_select_entry);
            tvWza.setBackgroundResource(R.drawable.shape_btn_model_select);
        }else if(v.getId()==R.id.tv_root){
            SPUtils.setRunType("root");
            tvRoot.setBackgroundResource(R.drawable.shape_btn_model_select_entry);
            tvShahe.setBackgroundResource(R.drawable.shape_btn_model_select);
            tvWza.setBackgroundResource(R.drawable.shape_btn_model_select);
        }else if(v.getId()==R.id.tv_wza){
            SPUtils.setRunType("wza");
            tvRoot.setBackgroundResource(R.drawable.shape_btn_model_select);
            tvShahe.setBackgroundResource(R.drawable.shape_btn_model_select);
            tvWza.setBackgroundResource(R.drawable.shape_btn_model_select_entry);
        }else if(v.getId()==R.id.tv_ok){
            if (callBack1 != null) {
                // The remember flag is only written when a callback is set; without one, tv_ok
                // just dismisses.
                if (rb_remember.isChecked()) {
                    SPUtils.setIsSureRunType(true);
                }

                // The callback always receives 0; the chosen mode is held only in SPUtils.
                callBack1.ok(0);
            }
            dismiss();
        }else if(v.getId()==R.id.tv_cancel){
            dismiss();
        }
    }

}
