/*
 * Base dialog that applies the library's BMDialog style and keeps the context and its Resources in
 * protected fields; contentView is declared for subclasses to assign.
 */
package com.drasalia.basecommonlib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.drasalia.basecommonlib.R;

public class SyvimexAbsDialog extends Dialog {

    protected Context mContext;
    protected Resources mResource;
    protected View contentView;

    public SyvimexAbsDialog(Context context) {
        super(context, R.style.BMDialog);
        mContext = context;
        mResource = context.getResources();
    }
}
