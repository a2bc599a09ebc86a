/*
 * Shows a list of group-purchase teams in a closable dialog and runs a countdown for each row. The
 * caller sets the data, the system time and the item click listener, and initView hands those
 * values to a JoinGroupPoolAdapter, so they must be set before the view is created. The adapter
 * calls back into startDownTimer with a row's TextView. The dialog keeps one CountDownTimer per
 * TextView in a shared map and cancels them all when its view is destroyed.
 */
package com.drasalia.basecommonlib.dialog;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.arouter.log.ALog;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.adapter.JoinGroupPoolAdapter;
import com.drasalia.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.bean.GroupPoolBean;
import com.drasalia.basecommonlib.utils.DateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupPoolDialog extends BaseFragmentDialog implements JoinGroupPoolAdapter.DownTimer {
    private List<GroupPoolBean.TeamVosBean> datas;
    private MultiItemTypeAdapter.OnItemClickListener onItemClickListener;
    private String systemTime;
    public void setOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int setLayout() {
        return R.layout.dialog_group_pool;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public void setDatas(List<GroupPoolBean.TeamVosBean> datas) {
        this.datas = datas;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_close){
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.rv_group_pool);
        // The adapter gets the fields as they are at this moment, so setters called after the view
        // is built never reach it.
        JoinGroupPoolAdapter adapter = new JoinGroupPoolAdapter(getActivity(), R.layout.item_group_info_dialog, datas);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setSystemTime(systemTime);
        // Registers this dialog as the timer owner, so every row countdown is tracked here and
        // stopped in onDestroyView.
        adapter.setDownTimer(this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public int getWidth() {
        return 320;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeTvTimerAll();
    }

    /**
     * Keyed by TextView because the list reuses row views: when a recycled row starts a new
     * countdown, the old timer for the same TextView is cancelled instead of writing over the new
     * text.
     */
    private final Map<TextView,CountDownTimer> timers=new HashMap<>();//计时器，防止重用

    /**
     * @param inFuture 毫秒
     */
    private CountDownTimer createDownTimer(long inFuture, final TextView tv,String start) {
        // Ticks every 1000 ms. With inFuture 5000 the text is refreshed about once a second and
        // shows start followed by the remaining time as formatted by DateUtil.
        return new CountDownTimer(inFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv.setText(start+DateUtil.getDownTimer(millisUntilFinished));
                ALog.e("seconds remaining: " + start+DateUtil.getDownTimer(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Only logs, so the TextView keeps the text from the last tick when the countdown
                // ends.
                ALog.e( "done!");
            }
        };
    }

    @Override
    public void startDownTimer(long timeNum, final TextView tv,String start) {
        CountDownTimer tvDownTimer = createDownTimer(timeNum, tv,start);
        // put returns the timer this TextView held before, if any, and that timer is cancelled
        // before the new one starts.
        CountDownTimer oldDownTimer = timers.put(tv,tvDownTimer);
        if (oldDownTimer != null) {
            oldDownTimer.cancel();
        }
        tvDownTimer.start();
    }
    private void closeTvTimerAll() {
        ALog.e("关闭计时器：");
        for (TextView tv : timers.keySet()) {
            CountDownTimer countDownTimer=timers.get(tv);
            if (countDownTimer!=null) {
                ALog.e("关闭:"+countDownTimer);
                countDownTimer.cancel();
            }
        }
        // Clearing after cancelling drops the TextView references, so a later view starts from an
        // empty map.
        timers.clear();
    }
}
