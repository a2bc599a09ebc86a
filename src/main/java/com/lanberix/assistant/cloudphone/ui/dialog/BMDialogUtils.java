/*
 * Static factories that build preconfigured BmCommonDialog instances, plus a builder for a
 * progress AlertDialog. Type 1 gives a single confirm button and type 2 a cancel/confirm pair. The
 * overloads differ in which texts they set and whether the dialog can be cancelled, and several
 * delegate to the two overloads that take an explicit cancelable flag. Labels that are not passed,
 * or are passed as null, keep whatever text the layout holds, because the dialog's setters ignore
 * null.
 */
package com.lanberix.assistant.cloudphone.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.widget.refreshload.CommonProgressBar;

public class BMDialogUtils {


    /**
     * Returns a builder, not a dialog, so the caller must create and show it. The progress
     * animation is already started at build time.
     */
    public static AlertDialog.Builder createProgressDialog(Context context, String tips) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BMDialog);
        View view = View.inflate(context, R.layout.dialog_progress, null);
        CommonProgressBar progress = view.findViewById(R.id.id_cpb_dialog_progress_progress);
        TextView tvTips = view.findViewById(R.id.id_tv_dialog_progress_tips);
        tvTips.setText(tips);
        progress.startProgress();
        builder.setView(view);
        return builder;
    }

    public static BmCommonDialog getDialogOneBtn(Context context, String title, String content, String confirm, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog.createNewDialog(context, 1).setTitleText(title).setContent(content).setConfirm(confirm).setOnClickListener(listener);
    }

    /**
     * Confirm and cancel labels are left as the layout defines them, and the title is the fixed
     * default title.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String content, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog.createNewDialog(context, 2).setTitleText("温馨提示").setContent(content).setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogTwoBtn(Context context, String content, String cancel, String confirm, BmCommonDialog.OnDialogClickListener listener) {
        return getDialogTwoBtn(context, content, cancel, confirm, listener, true);
    }


    public static BmCommonDialog getDialogTwoBtn(Context context, String title, String content, String cancel, String confirm, boolean cancelVisible, BmCommonDialog.OnDialogClickListener listener) {
        return getDialogTwoBtn(context, title, content, cancel, confirm, cancelVisible, listener, true);
    }

    /**
     * Takes the same parameters as the overload it calls, but with listener and cancelable in
     * swapped order, so argument position decides which one a call reaches.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, String content, String cancel, String confirm, boolean cancelVisible, boolean cancelable, BmCommonDialog.OnDialogClickListener listener) {
        return getDialogTwoBtn(context, title, content, cancel, confirm, cancelVisible, listener, cancelable);
    }

    /**
     * BmCommonDialog applies cancelable to both outside-touch and back-key cancelling.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String content, String cancel, String confirm, BmCommonDialog.OnDialogClickListener listener, boolean cancelable) {
        return BmCommonDialog.createNewDialog(context, 2,cancelable).setTitleText("温馨提示").setContent(content).setConfirm(confirm).setCancel(cancel).setOnClickListener(listener);
    }

    /**
     * When cancelVisible is false, the cancel button becomes INVISIBLE and still occupies its
     * place.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, String content, String cancel, String confirm, boolean cancelVisible, BmCommonDialog.OnDialogClickListener listener, boolean cancelable) {
        return BmCommonDialog.createNewDialog(context, 2,cancelable).setTitleText(title).setContent(content).setConfirm(confirm).setCancel(cancel).setCancelVisible(cancelVisible).setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogTwoBtn(Context context, String title, String content, String cancel, String confirm, BmCommonDialog.OnDialogClickListener listener) {
        // The return icon is shown only when the cancel label is exactly "拒绝". That icon dismisses
        // the dialog without notifying the listener.
        if("拒绝".equals(cancel)){
            return BmCommonDialog.createNewDialog(context,2).setTitleText(title).setContent(content).setConfirm(confirm).setCancel(cancel).setIvReturn(true).setOnClickListener(listener);
        }
        return BmCommonDialog.createNewDialog(context, 2).setTitleText(title).setContent(content).setConfirm(confirm).setCancel(cancel).setOnClickListener(listener);
    }

    public static BmCommonDialog getDialogTwoBtn(Context context, String title, String content, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog.createNewDialog(context, 2).setTitleText(title).setContent(content).setOnClickListener(listener);
    }

}
