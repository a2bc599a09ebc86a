/*
 * Static helpers that build, show and size AlertDialog popups, most with the Holo Light dialog
 * theme, a title, a message, a single-choice list or a caller's view, and up to three buttons.
 * Nearly every builder follows the same order: create the dialog as non-cancelable, set its window
 * type from Ones.floatingAlert and a transparent background, call show(), paint each existing
 * button white, then call setDialogSize with a width of 360 and a height of 0. That order matters
 * because the buttons can only be looked up once show() has built the views. setDialogSize is the
 * shared sizing step, and the two reflection helpers at the end work on a dialog that is already
 * showing. No state is kept between calls.
 */
package com.zaldetec.kaifaban.guagua.popuplayout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myUIParam;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Holds no fields and is never instantiated by its own code; every member is static and takes the
 * Context or dialog it works on as an argument.
 */
public class messageBox {

    /**
     * 是或否选择默认返回提示事件
     *
     * @param context      上下文
     * @param title        标题
     * @param msg          提示信息
     * @param showMessage  提示显示信息
     * @param onClickListener1 选择是时的事件
     */
    public static AlertDialog Yes(final Context context, final String title, final String msg, final String showMessage, final DialogInterface.OnClickListener onClickListener1) {
        // The dialog has only a positive button, labelled with showMessage. Because it is
        // non-cancelable, the back key and touches outside the dialog do not close it, so clicking
        // that button is the only way it closes without code. A null listener still shows the
        // button, and the click just dismisses the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(
                        title
                ).setMessage(msg)
                .setPositiveButton(showMessage, onClickListener1)
                .setCancelable(false)
                .create();
        // The window type and background are set on the created but not yet shown dialog, because
        // show() adds the window with the attributes it holds at that moment.
        alertDialog.getWindow().setType(Ones.floatingAlert);        //设置弹窗层级，在floating窗口之上
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //透明背景
        // show() must come before the getButton calls below, because AlertDialog only creates its
        // button views while it is being shown. Called earlier, the lookups would return nothing
        // and no button would be recoloured.
        alertDialog.show();
        // Each button slot is checked before it is painted. An opaque white background
        // (Color.rgb(255, 255, 255)) replaces the theme's button drawable for every button that
        // exists.
        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
            alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));
        // Resizes the already showing window. The width is 360 times myUIParam.pcToPhoneZoom,
        // capped at the screen width. Passing 0 for the height leaves the height as the dialog
        // already has it.
        setDialogSize(alertDialog, 360, 0);
        // The dialog is returned so that the caller can dismiss it or look up its views later.
        return alertDialog;
    }


    /**
     * 是或否选择确定返回事件
     *
     * @param context          上下文
     * @param title            标题
     * @param msg              提示信息
     * @param onClickListener1 选择是时的事件
     * @param message1         选择是时显示在按钮上的字符串
     * @param onClickListener2 选择否时的事件
     * @param message2         选择否时显示在按钮上的字符串
     */
    public static AlertDialog YesNo(final Context context, final String title, final String msg, final String message1, final DialogInterface.OnClickListener onClickListener1, final String message2, final DialogInterface.OnClickListener onClickListener2) {
        // Same sequence as Yes, but with a positive and a negative button. Since the dialog cannot
        // be cancelled, one of these two clicks (or code holding the returned dialog) is what
        // closes it.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(message1, onClickListener1)
                .setNegativeButton(message2, onClickListener2)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setType(Ones.floatingAlert);//设置弹窗层级，在floating窗口之上
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//透明背景
        alertDialog.show();

        // Recolouring runs only after show(), for the same reason as in Yes. The neutral slot is
        // checked even though this dialog sets no neutral button.
        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));
        setDialogSize(alertDialog,360,0);

        return alertDialog;
    }


    /**
     * 是、否或确定选择事件
     *
     * @param context          上下文
     * @param title            标题
     * @param msg              提示信息

     * @param message1         选择是时显示在按钮上的字符串
     * @param onClickListener1 选择是时的事件
     * @param message2         选择否时显示在按钮上的字符串
     * @param onClickListener2 选择否时的事件
     * @param message3         选择确定时显示在按钮上的字符串
     * @param onClickListener3 选择确定时的事件
     */
    public static void YesNoOk(final Context context, final String title, final String msg, final String message1, final DialogInterface.OnClickListener onClickListener1, final String message2, final DialogInterface.OnClickListener onClickListener2,
                               final String message3, final DialogInterface.OnClickListener onClickListener3) {
        // Three buttons are shown: positive, negative and neutral. Nothing is returned, so code
        // outside can only close this dialog through the DialogInterface passed to the three
        // listeners.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(message1, onClickListener1)
                .setNegativeButton(message2, onClickListener2)
                .setNeutralButton(message3, onClickListener3)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setType(Ones.floatingAlert);//设置弹窗层级，在floating窗口之上
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//透明背景
        alertDialog.show();
        // Unlike the other builders with buttons, this one skips the white recolouring, so the
        // buttons keep the theme's look. Sizing still follows show().
        setDialogSize(alertDialog,360,0);
    }

    /**
     * 列表选取
     *
     * @param context          上下文
     * @param title            标题
     * @param items            单选项目
     *
     * @param onClickListener1 选择动作
     *
     * @param message2         选择是时显示在按钮上的字符串
     * @param onClickListener2 选择是时的事件
     * @param message3         选择否时显示在按钮上的字符串
     * @param onClickListener3 选择否时的事件
     */
    public static AlertDialog raido_list_YesNo(final Context context, final String title, final String[] items, final int checkedItemsIndex, final DialogInterface.OnClickListener onClickListener1,
                                               final String message2, final DialogInterface.OnClickListener onClickListener2,
                                               final String message3, final DialogInterface.OnClickListener onClickListener3) {
        // No message is set, so the body is the single-choice list built from items.
        // checkedItemsIndex picks the preselected row, and -1 preselects none. Tapping a row calls
        // onClickListener1 with that row's index and leaves the dialog open. Only the two buttons
        // close it, with onClickListener2 for the positive button and onClickListener3 for the
        // negative one.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(title)
                .setSingleChoiceItems(items, checkedItemsIndex, onClickListener1)
                .setPositiveButton(message2, onClickListener2)
                .setNegativeButton(message3, onClickListener3)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setType(Ones.floatingAlert);//设置弹窗层级，在floating窗口之上
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//透明背景
        alertDialog.show();
        {
            // Recolouring is inside a plain block, which has no effect on scope or flow. It still
            // has to run after show().
            if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
            if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
            if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));
        }
        setDialogSize(alertDialog,360,0);
        return alertDialog;
    }


    /**
     * 列表选取
     *
     * @param context          上下文
     * @param title            标题
     * @param items            单选项目
     *
     * @param onClickListener1 选择动作
     *
     * @param message2         选择是时显示在按钮上的字符串
     * @param onClickListener2 选择是时的事件
     */
    public static AlertDialog raido_list_ok(final Context context, final String title, final String[] items, final int checkedItemsIndex, final DialogInterface.OnClickListener onClickListener1,
                                               final String message2, final DialogInterface.OnClickListener onClickListener2) {
        // Single-choice list with only a positive button, so a row tap records the choice and only
        // that button closes the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(title)
                .setSingleChoiceItems(items, checkedItemsIndex, onClickListener1)
                .setPositiveButton(message2, onClickListener2)
                .setCancelable(false)
                .create();
        // Here the background is set before the window type, the reverse of the methods above.
        // Both calls land before show(), so the resulting window is the same.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setType(Ones.floatingAlert);
        alertDialog.show();

        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));

        setDialogSize(alertDialog,360,0);
        return alertDialog;
    }


    /**
     * 列表选取
     *
     * @param context          上下文
     * @param title            标题
     * @param items            单选项目
     * @param onClickListener1 选择动作
     *
     * @param message1         选择是时显示在按钮上的字符串
     * @param onClickListener2 选择是时的事件
     * @param message2         选择否时显示在按钮上的字符串
     * @param onClickListener3 选择否时的事件
     * @param message3         选择确定时显示在按钮上的字符串
     * @param onClickListener4 选择确定时的事件
     */
    public static AlertDialog raido_list_YesNoOk(final Context context, final String title, final String[] items, final int checkedItemsIndex, final DialogInterface.OnClickListener onClickListener1,
                                                 final String message1, final DialogInterface.OnClickListener onClickListener2, final String message2, final DialogInterface.OnClickListener onClickListener3,
                                                 final String message3, final DialogInterface.OnClickListener onClickListener4) {
        // The numbering of the listeners is shifted. onClickListener1 receives row taps, and
        // onClickListener2, onClickListener3 and onClickListener4 serve the positive, negative and
        // neutral buttons, paired with message1, message2 and message3.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(title)
                .setSingleChoiceItems(items, checkedItemsIndex, onClickListener1)
                .setPositiveButton(message1, onClickListener2)
                .setNegativeButton(message2, onClickListener3)
                .setNeutralButton(message3, onClickListener4)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setType(Ones.floatingAlert);
        alertDialog.show();

        {
            if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
            if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
            if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
                    alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));
        }
        setDialogSize(alertDialog,360,0);
        return alertDialog;
    }
    /**
     *
     *
     * @param items            单选项目
     * @param onClickListener1 选择动作
     */
    public static AlertDialog raido_list_YesNoOk(final Context context, final String title, final List<String> items, final int checkedItemsIndex, final DialogInterface.OnClickListener onClickListener1,
                                                 final String message1, final DialogInterface.OnClickListener onClickListener2, final String message2, final DialogInterface.OnClickListener onClickListener3,
                                                 final String message3, final DialogInterface.OnClickListener onClickListener4) {
        // setSingleChoiceItems takes an array, so the list is copied into one in the same order.
        // An empty list gives an empty array and a dialog with no rows. A null list throws before
        // any dialog is built.
        String[] items2=new String[items.size()];
        for(int i=0;i<items.size();i++){
            items2[i]=items.get(i);
        }
        // From here on it matches the array overload exactly: same button pairing, same listener
        // shift, same order of steps.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(title)
                .setSingleChoiceItems(items2, checkedItemsIndex, onClickListener1)
                .setPositiveButton(message1, onClickListener2)
                .setNegativeButton(message2, onClickListener3)
                .setNeutralButton(message3, onClickListener4)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setType(Ones.floatingAlert);
        alertDialog.show();

        {
            if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
            if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
            if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
                    alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));
        }
        setDialogSize(alertDialog,360,0);
        return alertDialog;
    }


    /**
     * 列表选取
     *
     * @param context          上下文
     * @param title            标题
     * @param view             控件的view
     * @param message1         选择是时显示在按钮上的字符串
     * @param onClickListener1 选择是时的事件
     * @param message2         选择否时显示在按钮上的字符串
     * @param onClickListener2 选择否时的事件
     */
    public static void raido_list_YesNo(final Context context, final String title, final View view, final String message1, final DialogInterface.OnClickListener onClickListener1,
                                                 final String message2, final DialogInterface.OnClickListener onClickListener2) {
        // The caller's view takes the place of a list, so any selection logic lives inside that
        // view. The method returns nothing, which leaves the two button listeners' DialogInterface
        // as the only handle for closing it.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(message1, onClickListener1)
                .setNegativeButton(message2, onClickListener2)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setType(Ones.floatingAlert);

        alertDialog.show();
        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));

        setDialogSize(alertDialog,360,0);
    }

    /**
     * 列表选取
     *
     * @param context          上下文
     * @param title            标题
     * @param view             控件的view
     * @param message1         选择确定时显示在按钮上的字符串
     * @param onClickListener1 选择确定时的事件
     */
    public static void raido_list_ok(final Context context, final String title, final View view, final String message1, final DialogInterface.OnClickListener onClickListener1) {
        // Caller's view with a title and one positive button. No dialog is returned, so that
        // button (or code reaching the dialog through its listener) is the only way to close it.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(message1, onClickListener1)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setType(Ones.floatingAlert);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();

        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));

        setDialogSize(alertDialog,360,0);

    }

    /**
     * 是或否选择
     *
     * @param context          上下文
     * @param title            标题
     * @param editText         编辑框（可以不在UI线程对editText赋值）

     * @param message1         选择是时显示在按钮上的字符串
     * @param onClickListener1 选择是时的事件
     * @param message2         选择否时显示在按钮上的字符串
     * @param onClickListener2 选择否时的事件
     */
    public static AlertDialog edit_YesNo(final Context context, final String title, final EditText editText, final String message1, final DialogInterface.OnClickListener onClickListener1, final String message2, final DialogInterface.OnClickListener onClickListener2) {
        // The EditText becomes the whole content of the dialog. Like any view given to setView, it
        // must not already have a parent. A button listener can read the entered text from the
        // same EditText reference the caller passed in.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(message1, onClickListener1)
                .setNegativeButton(message2, onClickListener2)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setType(Ones.floatingAlert);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();

        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));

        setDialogSize(alertDialog,360,0);

        return alertDialog;

    }

    /**
     * 是、否或确定选择事件
     *
     * @param context          上下文
     * @param title            标题
     * @param editText         编辑框（可以不在UI线程对editText赋值）

     * @param message1         选择是时显示在按钮上的字符串
     * @param onClickListener1 选择是时的事件
     * @param message2         选择否时显示在按钮上的字符串
     * @param onClickListener2 选择否时的事件
     * @param message3         选择确定时显示在按钮上的字符串
     * @param onClickListener3 选择确定时的事件
     */
    public static AlertDialog edit_YesNoOk(final Context context, final String title, final EditText editText, final String message1, final DialogInterface.OnClickListener onClickListener1, final String message2, final DialogInterface.OnClickListener onClickListener2, final String message3, final DialogInterface.OnClickListener onClickListener3) {
        // Same as edit_YesNo with a third, neutral button. Button colouring and sizing again
        // follow show().
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(message1, onClickListener1)
                .setNegativeButton(message2, onClickListener2)
                .setNeutralButton(message3, onClickListener3)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setType(Ones.floatingAlert);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();

        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));

        setDialogSize(alertDialog,360,0);
        return alertDialog;

    }

    /**
     * 确定选择
     *
     * @param context          上下文
     * @param view             控件的view（可以不在UI线程对控件赋值）
     * @param message1         选择确定时显示在按钮上的字符串
     * @param onClickListener1 选择确定时的事件
     */
    public static AlertDialog layout_Ok(final Context context, final View view, final String message1, final DialogInterface.OnClickListener onClickListener1) {
        // No title is set, so the caller's view sits directly above the single positive button.
        // The overload below adds a title.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setView(view)
                .setPositiveButton(message1, onClickListener1)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setType(Ones.floatingAlert);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));

        setDialogSize(alertDialog,360,0);
        return alertDialog;
    }

    /**
     * 确定选择
     *
     * @param context          上下文
     * @param title            标题
     * @param view             控件的view（可以不在UI线程对控件赋值）
     * @param message1         选择确定时显示在按钮上的字符串
     * @param onClickListener1 选择确定时的事件
     */
    public static AlertDialog layout_Ok(final Context context, final String title, final View view, final String message1, final DialogInterface.OnClickListener onClickListener1) {
        // Titled version of the single-button layout dialog. Otherwise the steps are identical.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(message1, onClickListener1)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setType(Ones.floatingAlert);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));

        setDialogSize(alertDialog,360,0);
        return alertDialog;
    }

    /**
     * 是、否或确定选择事件
     *
     * @param context          上下文
     * @param view             控件的view（可以不在UI线程对控件赋值）

     * @param message1         选择是时显示在按钮上的字符串
     * @param onClickListener1 选择是时的事件
     * @param message2         选择否时显示在按钮上的字符串
     * @param onClickListener2 选择否时的事件
     * @param message3         选择确定时显示在按钮上的字符串
     * @param onClickListener3 选择确定时的事件
     */
    public static AlertDialog layout_YesNoOk(final Context context, final View view, final String message1, final DialogInterface.OnClickListener onClickListener1, final String message2, final DialogInterface.OnClickListener onClickListener2, final String message3, final DialogInterface.OnClickListener onClickListener3) {
        // Untitled view with positive, negative and neutral buttons. These are paired with
        // message1, message2 and message3 in that order.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setView(view)
                .setPositiveButton(message1, onClickListener1)
                .setNegativeButton(message2, onClickListener2)
                .setNeutralButton(message3, onClickListener3)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setType(Ones.floatingAlert);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));

        setDialogSize(alertDialog,360,0);
        return alertDialog;
    }

    /**
     * 是或否选择
     *
     * @param context          上下文
     * @param title            标题
     * @param view             控件的view（可以不在UI线程对控件赋值）
     * @param message1         选择是时显示在按钮上的字符串
     * @param onClickListener1 选择是时的事件
     * @param message2         选择否时显示在按钮上的字符串
     * @param onClickListener2 选择否时的事件
     */
    public static AlertDialog layout_YesNo(final Context context, final String title, final View view, final String message1, final DialogInterface.OnClickListener onClickListener1, final String message2, final DialogInterface.OnClickListener onClickListener2) {
        // Titled view with a positive and a negative button, built with the same create, type,
        // show, recolour and size sequence.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(message1, onClickListener1)
                .setNegativeButton(message2, onClickListener2)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setType(Ones.floatingAlert);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));

        setDialogSize(alertDialog,360,0);
        return alertDialog;
    }

    /**
     * 是或否选择（默认主题，不调整尺寸）
     *
     * @param context          上下文
     * @param title            标题
     * @param view             控件的view（可以不在UI线程对控件赋值）

     * @param message1         选择是时显示在按钮上的字符串
     * @param onClickListener1 选择是时的事件
     * @param message2         选择否时显示在按钮上的字符串
     * @param onClickListener2 选择否时的事件
     */
    public static AlertDialog create_YesNo(final Context context, final String title, final View view, final String message1, final DialogInterface.OnClickListener onClickListener1, final String message2, final DialogInterface.OnClickListener onClickListener2) {
        // Uses the context's default dialog theme instead of Holo Light and keeps that theme's
        // window background. Only the window type is changed before showing.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(message1, onClickListener1)
                .setNegativeButton(message2, onClickListener2)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setType(Ones.floatingAlert);
        // The buttons are still recoloured after show(). Because setDialogSize is never called,
        // the window keeps whatever size the theme gives it.
        alertDialog.show();
        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
            alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));

        return alertDialog;
    }

    /**
     * 是或否选择
     *
     * @param context          上下文
     * @param view             控件的view（可以不在UI线程对控件赋值）
     * @param message1         选择是时显示在按钮上的字符串
     * @param onClickListener1 选择是时的事件
     * @param message2         选择否时显示在按钮上的字符串
     * @param onClickListener2 选择否时的事件
     */
    public static AlertDialog layout_YesNo(final Context context, final View view, final String message1, final DialogInterface.OnClickListener onClickListener1, final String message2, final DialogInterface.OnClickListener onClickListener2) {
        // Untitled view with a positive and a negative button. The rest follows the shared
        // sequence.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setView(view)
                .setPositiveButton(message1, onClickListener1)
                .setNegativeButton(message2, onClickListener2)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setType(Ones.floatingAlert);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));

        setDialogSize(alertDialog,360,0);
        return alertDialog;
    }

    /**
     * 无操作选择，对话框中可以插入其它组件的布局，但是这个布局一定是可以在UI线程运行的
     * 这样的布局完全给UI线程使用，然后在UI线程布局中设置好按钮。
     * @param context   上下文
     * @param view      控件的view（可以不在UI线程对控件赋值）
     */
    public static AlertDialog layout_Null(final Context context, final View view) {
        // No buttons are added, so the dialog cannot be cancelled and has no button to close it.
        // The caller must keep the returned dialog and call dismiss() on it, for example from a
        // control inside the view.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setView(view)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setType(Ones.floatingAlert);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // There are no buttons here, so the recolouring step is skipped and sizing follows show()
        // directly.
        alertDialog.show();

        setDialogSize(alertDialog,360,0);
        return alertDialog;
    }


    /**
     * 是、否或确定选择
     *
     * @param context          上下文
     * @param title            标题
     * @param view             控件的view（可以不在UI线程对控件赋值）

     * @param message1         选择是时显示在按钮上的字符串
     * @param onClickListener1 选择是时的事件
     * @param message2         选择否时显示在按钮上的字符串
     * @param onClickListener2 选择否时的事件
     * @param message3         选择确定时显示在按钮上的字符串
     * @param onClickListener3 选择确定时的事件
     */
    public static AlertDialog layout_YesNoOk(final Context context, final String title, final View view, final String message1, final DialogInterface.OnClickListener onClickListener1, final String message2, final DialogInterface.OnClickListener onClickListener2, final String message3, final DialogInterface.OnClickListener onClickListener3) {
        // Titled view with three buttons. Positive, negative and neutral map to listeners 1, 2 and
        // 3.
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(message1, onClickListener1)
                .setNegativeButton(message2, onClickListener2)
                .setNeutralButton(message3, onClickListener3)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setType(Ones.floatingAlert);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.rgb(255, 255, 255));
        if (alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null)
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(Color.rgb(255, 255, 255));

        setDialogSize(alertDialog,360,0);
        return alertDialog;
    }


    /**
     * 编辑选择框
     *
     * @param context          上下文
     * @param title            标题
     * @param editText         编辑框（可以不在UI线程对editText赋值）

     * @param message2         选择是时显示在按钮上的字符串
     * @param onClickListener2 选择是时的事件
     */
    public static void edit_ok(final Context context, final String title, final EditText editText,  final String message2, final DialogInterface.OnClickListener onClickListener2) {

        // Single positive button under an EditText. Nothing is returned and the button keeps the
        // theme's colour, since only sizing follows show().
        AlertDialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(message2, onClickListener2)
                .setCancelable(false)
                .create();
        alertDialog.getWindow().setType(Ones.floatingAlert);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        // The width here is again 360 times the zoom factor, capped at the screen width.
        setDialogSize(alertDialog,360,0);

    }

    /*以Activity的默认主题弹出是或否对话框*/
    public static void spinner_YesNo(Activity activity,View view,String message1, DialogInterface.OnClickListener onClickListener1,String message2, DialogInterface.OnClickListener onClickListener2){
        // No window type, background or size is changed. The dialog takes the activity's default
        // dialog theme and behaves as an ordinary dialog of that activity's window.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setPositiveButton(message1,onClickListener1);
        builder.setNegativeButton(message2,onClickListener2);
        builder.setCancelable(false);
        // builder.show() creates and shows the dialog in one call. Its result is discarded, so the
        // two button listeners are the only place the dialog can be reached.
        builder.show();
    }

    /**
     * 点击按钮不退出对话框，根据退出情况改变它的值
     * @param dialogInterface DialogInterface
     * @param isQuit    true：退出；false：不退出
     */
    public static void setButClickNoQuit(DialogInterface dialogInterface, boolean isQuit)
    {
        // Keeps a dialog open after a button click when isQuit is false. It writes the private
        // mShowing flag, which Dialog checks before dismissing. With mShowing false, the dismiss
        // that follows a button click does nothing. Passing true restores the flag so a later
        // click or dismiss() closes the dialog. It is meant to be called from inside a button
        // listener with the DialogInterface it received.
        try {
            // The field is looked up on the direct superclass of the runtime class. For a plain
            // AlertDialog that superclass is Dialog, which declares mShowing. For a subclass of
            // AlertDialog the lookup fails with NoSuchFieldException.
            Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            // The boolean is boxed to a Boolean and unboxed again into the field.
            field.set(dialogInterface, isQuit);//根据退出情况改变mShowing的值
        } catch (SecurityException e) {
            // Each of the four reflection failures is printed and swallowed, so on failure the
            // flag stays unchanged and the dialog closes normally on click.
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /***
     *
     * @param dialog
     * @return 对话框的标题控件，获取失败时为null
     */
    public static TextView getDialogTitleTextView(DialogInterface dialog) {
        // Reaches the title TextView through two private fields: the AlertDialog's mAlert
        // controller, then the controller's mTitleView. It returns whatever that field holds when
        // called, so it should run after show() has built the dialog's views.
        TextView title = null;
        Field title_field;
        Field alertField;

        try {
            // The field is taken from AlertDialog.class itself rather than from the dialog's
            // runtime class, so this works for subclasses of AlertDialog too.
            alertField = AlertDialog.class.getDeclaredField("mAlert");
            alertField.setAccessible(true);

            // If the DialogInterface is not an AlertDialog, get() throws IllegalArgumentException.
            // That exception is caught below, and the method returns null.
            Object mAlert = alertField.get(dialog);// 得到对象的变量值

            // mTitleView is looked up on the controller's runtime class, so the controller must
            // declare that field itself.
            title_field = mAlert.getClass().getDeclaredField("mTitleView");
            title_field.setAccessible(true);

            // mTitleView是mAlert中一个TextView
            title = (TextView) title_field.get(mAlert);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Null means either a reflection failure or a title view that has not been created yet.
        // Callers must check for it before using the result.
        return title;
    }

    /*设置对话框和放大倍数，使对话框跟当前窗口大小有关*/
    public static void setDialogSize(AlertDialog alertDialog,int fitPc_dialogWidth,int fitPc_dialogHeight) {
        //获得WindowManager 用于得到设备宽高
        WindowManager wm = FloatingShow.getWindowManager(alertDialog.getContext());
        // Sizes are measured against the display of the WindowManager that FloatingShow returns
        // for the dialog's context, in pixels. setAttributes at the end applies the change to a
        // window that is already showing.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();

        //对对话框尺寸进行设置
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();

        //对话框的尺寸=对话框的尺寸*对话框放大倍数
        if(fitPc_dialogWidth>0)params.width = (int) (fitPc_dialogWidth*myUIParam.pcToPhoneZoom);
        //确保对话框宽度不超过窗口
        if (params.width > screenWidth) {
            // A width of 0 or less leaves params.width as it was. If it is a negative layout
            // constant such as WRAP_CONTENT, this cap never applies. Worked example: 360 with a
            // zoom of 2.0 gives 720, which a 600-pixel-wide screen cuts to 600; with a zoom of 1.5
            // the result is 540, which stays as it is on a 1080-pixel screen.
            params.width = screenWidth;
        }
        // Every caller in this class passes 0, so the height is never scaled here, and only the
        // cap below can change it.
        if(fitPc_dialogHeight>0)params.height = (int) (fitPc_dialogHeight*myUIParam.pcToPhoneZoom);
        //确保对话框高度不超过窗口高度的90%
        if (params.height > (double) screenHeight * 0.9) {
            // The cap is 90 percent of the screen height, truncated to int. On a 1920-pixel screen
            // any height above 1728 becomes 1728.
            params.height = (int) ((double) screenHeight * 0.9);
        }
        // Writes the modified attributes back, so the new width and height take effect on the
        // visible dialog.
        alertDialog.getWindow().setAttributes(params);
    }
}
