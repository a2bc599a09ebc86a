/*
 * Static factories that turn BmCommonDialog, XPopup and AlertDialog setup into one call each. The
 * BmCommonDialog overloads all chain the same steps. createNewDialog picks a type that decides
 * which views are hidden, then title, content, button labels and listener are set. The dialog is
 * returned unshown for the caller to show. In the two-button overloads btn_name1 labels the cancel
 * view and btn_name2 the confirm view. Overloads without a cancel flag let an outside touch cancel
 * the dialog, because they pass true to createNewDialog.
 */
package com.drasalia.basecommonlib.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.widget.refreshload.CommonProgressBar;

import java.util.List;

public class BMDialogUtils {
    /**
     * Uses the fixed default title and leaves both button labels as the layout defines them, since
     * no label setter is called. Taps on cancel or confirm reach the listener as MIDDLE_VIEW or
     * RIGHT_VIEW.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String message, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog
                .createNewDialog(context, BmCommonDialog.LEFT_VIEW)
                .setTitleText("温馨提示")
                .setContent(message)
                .setOnClickListener(listener);
    }

    /**
     * Delegates to the boolean overload with true, so an outside touch cancels.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String message, String btn_name1, String btn_name2, BmCommonDialog.OnDialogClickListener listener) {
        return getDialogTwoBtn(context, message, btn_name1, btn_name2, listener, true);
    }

    /**
     * type goes straight to initView. For example, RIGHT_VIEW hides the cancel view, so btn_name1
     * lands on a view that never shows. An unknown type falls into the LEFT_VIEW layout. A null
     * label is skipped by setCancel or setConfirm and keeps the layout text.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String message, String btn_name1, String btn_name2, BmCommonDialog.OnDialogClickListener listener, int type) {
        return BmCommonDialog
                .createNewDialog(context, type, true)
                .setTitleText("温馨提示")
                .setContent(message)
                .setConfirm(btn_name2)
                .setCancel(btn_name1)
                .setOnClickListener(listener);
    }

    /**
     * cancel controls whether touching outside the dialog cancels it.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String message, String btn_name1, String btn_name2, BmCommonDialog.OnDialogClickListener listener, boolean cancel) {
        // Same chain as the type overload, with LEFT_VIEW fixed. The constructor stores cancel
        // before initView applies it.
        return BmCommonDialog
                .createNewDialog(context, BmCommonDialog.LEFT_VIEW, cancel)
                .setTitleText("温馨提示")
                .setContent(message)
                .setConfirm(btn_name2)
                .setCancel(btn_name1)
                .setOnClickListener(listener);
    }

    /**
     * setTitleText ignores a null title, which leaves the layout's own title text.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, String message, String btn_name1, String btn_name2, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog
                .createNewDialog(context, BmCommonDialog.LEFT_VIEW)
                .setTitleText(title)
                .setContent(message)
                .setConfirm(btn_name2)
                .setCancel(btn_name1)
                .setOnClickListener(listener);
    }

    /**
     * setTitleHint does not skip null, so a null titleHint clears the hint text. LEFT_VIEW leaves
     * the hint view visible; a tap on it reports TITLE_HINT_VIEW and dismisses.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, String message, String btn_name1, String btn_name2, String titleHint, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog
                .createNewDialog(context, BmCommonDialog.LEFT_VIEW)
                .setTitleText(title)
                .setContent(message)
                .setConfirm(btn_name2)
                .setCancel(btn_name1)
                .setTitleHint(titleHint)
                .setOnClickListener(listener);
    }

    /**
     * Sets title and message only; both buttons keep their layout labels.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, String message, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog
                .createNewDialog(context, BmCommonDialog.LEFT_VIEW)
                .setTitleText(title)
                .setContent(message)
                .setOnClickListener(listener);
    }

    /**
     * cancel controls whether touching outside the dialog cancels it.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, String message, BmCommonDialog.OnDialogClickListener listener, boolean cancel) {
        // The only overload with a caller title that also takes a cancel flag; button labels stay
        // as in the layout.
        return BmCommonDialog
                .createNewDialog(context, BmCommonDialog.LEFT_VIEW, cancel)
                .setTitleText(title)
                .setContent(message)
                .setOnClickListener(listener);
    }

    /**
     * Because message is statically a SpannableStringBuilder, Java picks
     * setContent(SpannableStringBuilder). That overload turns on LinkMovementMethod, so
     * ClickableSpans in the message respond to taps.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, SpannableStringBuilder message, String btn_name1, String btn_name2, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog
                .createNewDialog(context, BmCommonDialog.LEFT_VIEW)
                .setTitleText(title)
                .setContent(message)
                .setConfirm(btn_name2)
                .setCancel(btn_name1)
                .setOnClickListener(listener);
    }

    /**
     * The SpannableStringBuilder labels select the matching setCancel and setConfirm overloads, so
     * styled button text is kept.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, SpannableStringBuilder message, SpannableStringBuilder btn_name1, SpannableStringBuilder btn_name2, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog
                .createNewDialog(context, BmCommonDialog.LEFT_VIEW)
                .setTitleText(title)
                .setContent(message)
                .setConfirm(btn_name2)
                .setCancel(btn_name1)
                .setOnClickListener(listener);
    }

    /**
     * A CharSequence message binds to setContent(CharSequence), which only sets text. A
     * SpannableStringBuilder passed through this overload gets no link movement, so its
     * ClickableSpans do not receive taps.
     */
    public static BmCommonDialog getDialogTwoBtn(Context context, String title, CharSequence message, String btn_name1, String btn_name2, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog
                .createNewDialog(context, BmCommonDialog.LEFT_VIEW)
                .setTitleText(title)
                .setContent(message)
                .setConfirm(btn_name2)
                .setCancel(btn_name1)
                .setOnClickListener(listener);
    }

    /**
     * RIGHT_VIEW hides the cancel view, leaving confirm as the single button; a tap on it reports
     * RIGHT_VIEW and dismisses.
     */
    public static BmCommonDialog getDialogOneBtn(Context context, String title, String msg, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog
                .createNewDialog(context, BmCommonDialog.RIGHT_VIEW)
                .setTitleText(title)
                .setContent(msg)
                .setOnClickListener(listener);
    }

    /**
     * The spannable message binds to the link-enabling setContent overload.
     */
    public static BmCommonDialog getDialogOneBtn(Context context, String title, SpannableStringBuilder msg, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog
                .createNewDialog(context, BmCommonDialog.RIGHT_VIEW)
                .setTitleText(title)
                .setContent(msg)
                .setOnClickListener(listener);
    }

    /**
     * Same as the plain one-button form, plus a custom confirm label; a null label keeps the
     * layout text.
     */
    public static BmCommonDialog getDialogOneBtn(Context context, String title, String msg, String btn_name, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog
                .createNewDialog(context, BmCommonDialog.RIGHT_VIEW)
                .setTitleText(title)
                .setContent(msg)
                .setConfirm(btn_name)
                .setOnClickListener(listener);
    }

    /**
     * Type 7 makes initView show the checkbox and hide cancel. msg is parsed as HTML through
     * setContentHtml. The listener can read the box through bmCommonDialog.isChecked(), because it
     * runs before the dialog dismisses itself.
     */
    public static BmCommonDialog getDialogOneBtnCheck(Context context, String title, String msg, String btn_name, BmCommonDialog.OnDialogClickListener listener) {
        return BmCommonDialog
                .createNewDialog(context, 7)
                .setTitleText(title)
                .setContentHtml(msg)
                .setConfirm(btn_name)
                .setOnClickListener(listener);
    }

    /**
     * Chains a fixed title, a fixed message and the given credentials onto a ShowUserPwDialog;
     * that class decides what true and each setter do.
     */
    public static ShowUserPwDialog getShowUserPwDialog(Context context, String userName, String userPwd, ShowUserPwDialog.OnDialogClickListener listener) {
        return ShowUserPwDialog
                .createNewDialog(context, true)
                .setTitleText("温馨提示")
                .setContent("已为您自动分配用户名和密码，便于游戏内登录，建议您重新设置密码。")
                .setUserName(userName)
                .setPassword(userPwd)
                .setOnClickListener(listener);
    }

    /**
     * Builds an XPopup attach list anchored at view, passing strings and imageRes as given. The
     * cast narrows the popup type returned by asAttachList.
     */
    public static AttachListPopupView getAttachListPopupView(Context context, View view, String[] strings, int[] imageRes, OnSelectListener listener) {
        return (AttachListPopupView) new XPopup.Builder(context)
                .atView(view)
                .asAttachList(strings, imageRes, listener);
    }

    /**
     * Returns a builder, not a dialog, so the caller must create or show it. The progress layout
     * is inflated and its tip text set before the builder is returned. startProgress is also
     * called on the bar at that point.
     */
    public static AlertDialog.Builder createProgressDialog(Context context, String title) {
        AlertDialog.Builder progressDialog = new AlertDialog.Builder(context, R.style.BMDialog);
        View view = View.inflate(context, R.layout.dialog_progress, null);
        CommonProgressBar cpb_progress = view.findViewById(R.id.id_cpb_dialog_progress_progress);
        TextView tv_title = view.findViewById(R.id.id_tv_dialog_progress_tips);
        tv_title.setText(title);
        cpb_progress.startProgress();
        progressDialog.setView(view);
        return progressDialog;
    }

    /**
     * Passes every argument straight to XPopup's asImageViewer; the cast narrows the returned
     * popup type.
     */
    public static ImageViewerPopupView getImageViewerPopupView(Context context, ImageView srcView, int position, List<Object> url, OnSrcViewUpdateListener listener, XPopupImageLoader loader) {
        return (ImageViewerPopupView) new XPopup.Builder(context).asImageViewer(srcView, position, url, listener, loader);
    }
}
