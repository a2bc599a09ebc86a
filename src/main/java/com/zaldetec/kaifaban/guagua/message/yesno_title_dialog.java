/*
 * Builds and shows a yesno_title_ShowMsg through one static call and keeps it in a static field.
 * Each of the three listeners that is passed as null is replaced by quitClick, which dismisses the
 * dialog held in mDialog.
 */
package com.zaldetec.kaifaban.guagua.message;

import android.content.Context;
import android.view.View;

public class yesno_title_dialog {
    /**
     * Overwritten on every messageBox call and never reset to null in this class.
     */
    public static yesno_title_ShowMsg mDialog;

    public static void messageBox(Context ctx, String atitle, String amsg,String aOK ,View.OnClickListener amsgbox_ok,String aCancel, View.OnClickListener amsgbox_cancel,String aClose,View.OnClickListener dcance2) {
        mDialog = new yesno_title_ShowMsg(ctx);
        mDialog.setTitle(atitle);
        mDialog.setMsg(amsg);
        mDialog.setOk(aOK);
        mDialog.setCancel(aCancel);
        mDialog.setNeedAnim(false);
        // The cancel button is always made visible for dialogs built here.
        mDialog.setCancel(true);
        mDialog.setClose(aClose);
        if (amsgbox_ok == null) {
            mDialog.setlistener(new quitClick());
        } else {
            mDialog.setlistener(amsgbox_ok);
        }
        if (amsgbox_cancel == null) {
            mDialog.setlistenercancel(new quitClick());
        } else {
            mDialog.setlistenercancel(amsgbox_cancel);
        }
        // A null close listener falls back to dismissing the dialog, the same as the other two
        // buttons.
        if (dcance2 == null){
            mDialog.setlistenercance2(new quitClick());
        }else {
            mDialog.setlistenercance2(dcance2);
        }
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);

    }
    /**
     * Dismisses whatever dialog mDialog refers to at click time, which is the most recently built
     * one and not necessarily the dialog that was clicked.
     */
    private static class quitClick implements View.OnClickListener {
        @Override
        public void onClick(View v)    {
            mDialog.dismiss();
        }
    }


}
