/*
 * Loading dialog that spins an image and counts down from 6 to 1 over about five seconds, then
 * dismisses itself. The constructor's setContentView triggers findView, setListener and initData
 * in that order. The views therefore exist before the animator starts and before the countdown
 * writes to them. destory stops both the animation and the countdown.
 */
package com.drasalia.basecommonlib.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.basecommonlib.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BmTimerDialog extends BaseDialog {

  ImageView   loading;
  public TextView  num;
  ObjectAnimator rotationAnimator;
  Disposable     subscribe;

  public BmTimerDialog(Context context) {
    super(context);
    setContentView(R.layout.bm_timer_dialog);
  }

  @Override
  public void initData() {
    // intervalRange(0, 6, 0, 1s) emits 0 at once and then one more value each second up to 5, so
    // the text reads 6, 5, 4, 3, 2, 1. Completion follows the last value at about 5 seconds.
    // observeOn moves the updates to the main thread, because the interval ticks on a background
    // scheduler.
    subscribe = Flowable.intervalRange(0,6,0,1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(new Consumer<Long>() {
          @Override
          public void accept(Long aLong) throws Exception {
            num.setText(String.valueOf(6 - aLong));
          }
        }).doOnComplete(new Action() {
          @Override
          public void run() throws Exception {
            if (rotationAnimator != null) {
              rotationAnimator.cancel();
            }
            dismiss();
          }
        }).subscribe();
  }

  @Override
  protected void setListener() {
    rotationAnimator = ObjectAnimator.ofFloat(loading,"rotation",0f, 360.0f);
    rotationAnimator.setDuration(1000);
    // -1 is INFINITE, one turn per second until destory or the countdown's end cancels it.
    rotationAnimator.setRepeatCount(-1);
    rotationAnimator.start();
  }

  @Override
  protected void findView() {
    loading = findViewById(R.id.timer_dialog_loading);
    num = findViewById(R.id.timer_dialog_num);

  }

  public void destory() {
    if (rotationAnimator != null) {
      rotationAnimator.cancel();
    }
    rotationAnimator = null;
    if (subscribe != null) {
      // Disposing stops further ticks, so doOnComplete does not run and the countdown no longer
      // dismisses the dialog.
      subscribe.dispose();
    }
  }
}
