/*
 * Shows a queue-wait dialog before a script runs and keeps its text current while the user waits.
 * The first messageBox call builds the dialog and starts a thread that adds one second to
 * mLineUpTime per tick and posts to msgHandler, which rewrites the text with getTimes. Static
 * fields are shared by the thread, the handler and the buttons. A null mDialog, a true
 * myEventClick.mRunState, or a reset to 0 during a sleep ends the count.
 */
package com.zaldetec.kaifaban.guagua.floating.Interface;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.zaldetec.kaifaban.guagua.UI.myEventClick;
import com.zaldetec.kaifaban.guagua.popuplayout.messageBox;

public class lineUpRun {
    static int mLineUpNum;
    static int mLineUpTime;
    static AlertDialog mDialog;

    /**
     * Formats the elapsed seconds in up to three units; for example 3725 gives 3725/3600 = 1 hour,
     * 3725%3600 = 125, 125/60 = 2 minutes and 3725%60 = 5 seconds.
     */
    static String getTimes() {
        String times = "";
        if (mLineUpTime < 60) {
            times = mLineUpTime + "秒";
        } else if (mLineUpTime < 3600) {
            times = mLineUpTime / 60 + "分:" + mLineUpTime % 60 + "秒";
        } else {
            times = mLineUpTime / 3600 + "小时:" + mLineUpTime % 3600 / 60 + "分:" + mLineUpTime % 60 + "秒";
        }
        return times;
    }

    //显示信息提示框,可以有是与否选择
    public static void messageBox(Context context, int lineUpNum) {
        // The estimated wait shown is mLineUpNum minutes, one minute per person ahead. When a
        // dialog already exists, only its text is replaced and no second thread starts.
        mLineUpNum = lineUpNum;
        if (mDialog != null) {
            String message = "当前脚本运行人数过多,需要排队运行\n你前面还有" + mLineUpNum + "人在排队\n大约需要等待:" + mLineUpNum + "分钟"
                    + "\n充值VIP后,免排队等待!";
            mDialog.setMessage(message);
            return;
        }

        String title = "脚本运行排队";
        String txt = "当前脚本运行人数过多,需要排队运行\n你前面还有" + mLineUpNum + "人在排队\n大约需要等待:" + mLineUpNum + "分钟"
                + "\n充值VIP后,免排队等待!";
        mDialog = messageBox.YesNo(context, title, txt, "充值VIP", new vipPayClick(), "取消排队", new quitClick());

        //启动运行线程
        new Thread(new runScriptThread()).start();
    }

    //定时器运行线程
    private static final class runScriptThread extends Thread {
        /**
         * Counts in batches of 20 one-second ticks. The check after each sleep stops the count
         * once the dialog is gone, the script is running, or the time was reset to 0 while
         * sleeping.
         */
        @Override
        public void run() {
            try {
                int i;

                // 先运行20秒
                for (i = 0; i < 20; i++) {
                    mLineUpTime++;
                    sleep(1000);
                    if (mDialog == null || myEventClick.mRunState || mLineUpTime == 0) {
                        break;
                    }

                    Message msg = msgHandler.obtainMessage();
                    msg.arg1 = 1;
                    msgHandler.sendMessage(msg);
                }

                while (!myEventClick.mRunState && mDialog != null && mLineUpTime > 0) {
                    for (i = 0; i < 20; i++) {
                        mLineUpTime++;
                        sleep(1000);
                        if (mDialog == null || myEventClick.mRunState || mLineUpTime == 0)
                            break;


                        Message msg = msgHandler.obtainMessage();
                        msg.arg1 = 1;
                        msgHandler.sendMessage(msg);
                    }
                }

                // Leaves the counter at 0 so later handler messages no longer rewrite the text; an
                // interrupt skips this reset.
                mLineUpTime = 0;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that first
     * loads this class. The counting thread therefore changes the dialog only through messages.
     */
    static final Handler msgHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                if (mDialog != null && mLineUpTime > 0) {
                    String times = getTimes();
                    mDialog.setMessage("当前脚本运行人数过多,需要排队运行\n你前面还有" + mLineUpNum + "人在排队"
                            + "\n大约需要等待:" + mLineUpNum + "分钟\n充值VIP后,免排队等待!\n已排队:" + times);
                }
            }
        }
    };


    /**
     * Does nothing without a dialog. Nulling mDialog makes the counting thread stop after its
     * current sleep.
     */
    public static void quitLineUp() {
        if (mDialog != null) {
            mLineUpTime = 0;
            mDialog.cancel();
            mDialog = null;
        }
    }

    //充值VIP按钮
    private static class vipPayClick implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    //退出按钮
    private static class quitClick implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            mLineUpTime = 0;
            mDialog.cancel();
            mDialog = null;
        }
    }

}
