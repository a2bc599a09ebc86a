/*
 * Forwards file split and merge calls to MyFileHoop and reports transfer progress.
 * showDownProgress turns a count into a whole percentage, then, depending on msg, drops it, shows
 * it as a toast, or posts it to a Handler; showUploadProgress only logs.
 */
package com.zaldetec.kaifaban.guagua.ccalljava;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

@SuppressLint({"UseValueOf", "SdCardPath"})
public class CCallLeWan {
    //文件切片
    public static String FileSplit(String strPkgName, int RequestCode, String strResultCode) {
        return MyFileHoop.fileSplit(strPkgName, RequestCode, strResultCode);
    }

    public static String FileMerge(String resultresources, String desLib) {
        return MyFileHoop.fileMerge(resultresources, desLib);
    }

    public static void showDownProgress(int all, int count, Object target, int msg) {
        ALog.i("-------showDownProgress:" + count + "," + all);
        int progress = 0;
        if (all > 0) {
            // Integer division truncates, so 199 of 200 gives 99.
            progress = count * 100 / all;
            // count * 100 wraps past the int range above about 21.47 million, so large counts
            // divide by one percent of all instead: count 20,000,000 of all 50,000,000 gives
            // 20,000,000 / 500,000 = 40.
            if (count > 10000000 && all > 100) {
                progress = count / (all / 100);
            }
        }
        // A msg of -2 computes but reports nothing.
        if (msg == -2) {
            return;
        }
        if (msg == -1) {
            Util.toastMsg("下载进度：" + progress + "%", -9999);
        } else {
            if (target != null && (target instanceof Handler)) {
                Handler handler = (Handler) target;
                Message msg0 = handler.obtainMessage();
                // Any other msg value is echoed back as arg1 so the receiving Handler can tell the
                // source apart.
                msg0.arg1 = msg;
                msg0.arg2 = progress;
                handler.sendMessage(msg0);
            }
        }
    }

    public static void showUploadProgress(int all, int count, Object target, int msg) {
        ALog.i("-------showUploadProgress:" + count + "," + all);


    }

}
