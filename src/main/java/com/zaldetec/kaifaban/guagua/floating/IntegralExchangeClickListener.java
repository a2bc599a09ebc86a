/*
 * Click handler that holds an exchange dialog's views, the selected IntegralMallBean and a shared
 * AtomicReference. On each click it passes all of them, plus the clicked view, to the static
 * FloatingInterface1.handleIntegralExchangeClick. The click logic therefore lives in
 * FloatingInterface1, and this object only carries the captured state.
 */
package com.zaldetec.kaifaban.guagua.floating;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasalia.basecommonlib.bean.IntegralMallBean;

import java.util.concurrent.atomic.AtomicReference;

public final class IntegralExchangeClickListener implements View.OnClickListener {
    private final FloatingInterface1 floatingInterface;
    private final TextView pointsView;
    private final IntegralMallBean bean;
    private final View rowView;
    private final EditText inputText;
    private final AlertDialog dialog;
    private final TextView titleView;
    /**
     * This is the same AtomicReference instance the creator holds, so whatever the handler stores
     * in it is seen by every other holder across clicks.
     */
    private final AtomicReference resultRef;
    private final View buttonView;
    private final TextView balanceView;
    private final TextView hintView;
    private final TextView confirmView;

    public IntegralExchangeClickListener(FloatingInterface1 floatingInterface1, TextView textView, IntegralMallBean integralMallBean, View view, EditText editText, AlertDialog alertDialog, TextView textView2, AtomicReference atomicReference, View view2, TextView textView3, TextView textView4, TextView textView5) {
        this.floatingInterface = floatingInterface1;
        this.pointsView = textView;
        this.bean = integralMallBean;
        this.rowView = view;
        this.inputText = editText;
        this.dialog = alertDialog;
        this.titleView = textView2;
        this.resultRef = atomicReference;
        this.buttonView = view2;
        this.balanceView = textView3;
        this.hintView = textView4;
        this.confirmView = textView5;
    }

    @Override
    public final void onClick(View view) {
        // The owning FloatingInterface1 is passed explicitly because the target method is static,
        // and the argument order must match its parameter list.
        FloatingInterface1.handleIntegralExchangeClick(this.floatingInterface, this.pointsView, this.bean, this.rowView, this.inputText, this.dialog, this.titleView, this.resultRef, this.buttonView, this.balanceView, this.hintView, this.confirmView, view);
    }
}
