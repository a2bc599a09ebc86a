/*
 * Permission prompt with a tips text, a confirm button and an optional cancel button, laid out
 * from bm_layout_permission_dialog. The constructor starts an RxJava countdown that keeps cancel
 * unclickable and shows the seconds left, then restores its label, colour and clickability.
 * setListener is empty, so callers attach their own actions through getBtnConfirm and
 * getBtnCancel.
 */
package com.drasalia.basecommonlib.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.widget.BaseDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PermissionDialog extends BaseDialog {

    private LinearLayout plDialogLlt;
    private TextView tvToBind;
    private Button btnToBind;
    private Button btnCancel;
    private View centerView;


    public PermissionDialog(final Context context, boolean showCancelButton, String tips) {
        super(context);
        setContentView(R.layout.bm_layout_permission_dialog);
        // intervalRange(0, 5, 0, 1, SECONDS) emits the values 0 to 4, the first at once and then
        // one each second. The label reads 4s, 3s, 2s, 1s and 0s, and completion follows the last
        // value at about four seconds.
        Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long count) {
                        btnCancel.setClickable(false);
                        // Subtracting count from 4 turns the rising values 0 to 4 into a falling
                        // display of 4 down to 0.
                        btnCancel.setText("取消 " + (4 - count) + "s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        btnCancel.setText("取消");
                        btnCancel.setClickable(true);
                        btnCancel.setTextColor(ContextCompat.getColor(context, R.color.black_4d4d4d));
                    }
                })
                .subscribe();

        tvToBind.setText(tips);
        // The cancel button and the centre separator view are always shown or hidden together.
        if (showCancelButton) {
            btnCancel.setVisibility(View.VISIBLE);
            centerView.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
            centerView.setVisibility(View.GONE);
        }
    }

    public Button getBtnCancel() {
        return btnCancel;
    }

    public Button getBtnConfirm() {
        return btnToBind;
    }

    /**
     * Looks up the views and applies the dialog and button backgrounds. The fields set here are
     * the ones the constructor and the getters use.
     */
    @Override
    protected void findView() {
        plDialogLlt = findViewById(R.id.pl_dialog_llt);
        plDialogLlt.setBackgroundResource(R.drawable.bm_background_dialog);

        tvToBind = findViewById(R.id.pl_check_bin_tel_tv);
        btnToBind = findViewById(R.id.pl_check_bind_tel_bt);
        btnToBind.setBackgroundResource(R.drawable.bm_shape_btn_bg4);
        btnCancel = findViewById(R.id.pl_check_bind_tel_cancel_bt);
        btnCancel.setBackgroundResource(R.drawable.bm_shape_btn_bg4);

        centerView = findViewById(R.id.pl_check_bin_tel_view);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
    }

}
