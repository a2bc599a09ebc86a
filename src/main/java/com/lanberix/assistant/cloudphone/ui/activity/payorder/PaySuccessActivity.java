/*
 * Shows the payment-success screen and then returns to the main screen after a three-second
 * countdown. initDatas sets a shared flag, posts a PayResultSuccessEvent, fills the order number,
 * cost and a purchase or renewal message from the intent extras, and queues the first tick on the
 * handler. Each tick reschedules itself until the counter reaches zero. finish() removes queued
 * ticks so none fires after the activity is closed.
 */
package com.lanberix.assistant.cloudphone.ui.activity.payorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpActivity;
import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.lanberix.assistant.cloudphone.data.event.PayResultSuccessEvent;
import com.lanberix.assistant.ui.activity.MainActivity;
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.drasalia.basecommonlib.constant.BmConstant;

import org.greenrobot.eventbus.EventBus;

@DarkStatusBarTheme(true)
@Layout(R.layout.activity_pay_success)
public class PaySuccessActivity extends SyvimexMvpActivity {
    @BindView(R.id.tv_order_number)
    TextView orderNumberTv;
    @BindView(R.id.tv_order_cost)
    TextView orderCostTv;
    @BindView(R.id.tv_describe)
    TextView describeTv;
    @BindView(R.id.tv_times)
    TextView timesTv;
    /**
     * Seconds left on the countdown. Each handler tick subtracts one, so with 3 the label reads 2,
     * then 1, and the third tick navigates away.
     */
    int times = 3;
    boolean isReNewal;

    /**
     * Handler bound to the main thread's looper. It drives the countdown by sending itself a
     * delayed message once per second.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The decrement comes before the label update, so the label never shows the starting
            // value 3.
            times--;
            String time = String.format("%d秒后跳转设备预览页...", times);
            timesTv.setText(time);
            if (times == 0) {
                // Tab index 1 is passed to MainActivity as the "indexTab" extra before this screen
                // closes.
                Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                intent.putExtra("indexTab", 1);
                startActivity(intent);
                finish();
            } else {
                // Schedules the next tick. Only a nonzero counter reaches this branch, so the
                // chain stops on its own.
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };


    @Override
    public SyvimexPresenter initPresenter() {
        return null;
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        BmConstant.notRefreshScreen = true;
        // Posted to the default EventBus so that subscribers elsewhere can react to the successful
        // payment.
        EventBus.getDefault().post(new PayResultSuccessEvent());
        isReNewal = getIntent().getBooleanExtra("isReNewal", false);
        // The "isReNewal" extra defaults to false, so a missing extra shows the purchase message.
        describeTv.setText(isReNewal ? "续费成功" : "购买成功");

        orderNumberTv.setText(getIntent().getStringExtra("orderNo"));
        // A missing "cost" extra gives 0.0. The string concatenation uses Double.toString, so 12.5
        // shows as "￥ 12.5" and 10 as "￥ 10.0".
        double cost = getIntent().getDoubleExtra("cost", 0.00);
        orderCostTv.setText("￥ " + cost);

        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void finish() {
        // Passing null removes every pending message. This stops a queued tick from starting
        // MainActivity a second time after the screen is closed.
        handler.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    public void setEvents() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
