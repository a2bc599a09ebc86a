/*
 * Builds and shows a ShowMsg through one static call and keeps a static reference to it. Any
 * listener passed as null is replaced by quitClick, which dismisses the dialog through quit().
 */
package com.zaldetec.kaifaban.guagua.message;

import android.content.Context;
import android.view.View;

public class yesno_dialog {
    /**
     * Holds only the most recently opened dialog. A second messageBox overwrites it, so quit()
     * then dismisses only the newest one.
     */
    public static ShowMsg mDialog;

    public static void messageBox(Context ctx, String atitle, String amsg,String aOK ,View.OnClickListener amsgbox_ok,String aCancel, View.OnClickListener amsgbox_cancel) {
        mDialog = new ShowMsg(ctx);
        mDialog.setTitle(atitle);
        mDialog.setMsg(amsg);
        mDialog.setOk(aOK);
        mDialog.setCancel(aCancel);
        mDialog.setNeedAnim(false);
        // The cancel button is always shown for dialogs built here.
        mDialog.setCancel(true);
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
        mDialog.show();
        // Tapping outside the dialog also cancels it. That path does not go through quit(), so
        // mDialog keeps its reference.
        mDialog.setCanceledOnTouchOutside(true);

    }


    private static class quitClick implements View.OnClickListener {
        @Override
        public void onClick(View v)    {
            quit();
        }
    }

    /**
     * The null check and the reset to null make a repeated call a no-op.
     */
    public static void quit(){
        if (mDialog!=null){
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
