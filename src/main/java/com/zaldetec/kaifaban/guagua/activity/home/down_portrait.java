/*
 * Downloads a user's portrait over FTP on a background thread and sends the caller a Handler
 * message only when the download succeeds. down_portrait starts a down_thread. That thread derives
 * the remote folder from the uid and the local folder and file name from the given path, then
 * fetches the fixed file portrait.jpg. A failed download sends nothing, whatever the reason.
 */
package com.zaldetec.kaifaban.guagua.activity.home;

import android.os.Handler;
import android.os.Message;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.ftp.ftpUpDown;

public class down_portrait {
    public static void down_portrait(String path, int index, int uid, Handler h, int msgArg1)
    {
        Thread thread = new Thread(new down_thread(path, index, uid, h, msgArg1));
        thread.start();
    }

    static class down_thread extends Thread {
        String mPath;
        int mIndex;
        int mUid;
        Handler mHandler;
        int mMsgArg1;
        down_thread(String path, int index, int uid, Handler h, int msgArg1)
        {
            mPath = path;
            mIndex = index;
            mHandler = h;
            mMsgArg1 = msgArg1;
            mUid = uid;
        }

        public void run(){
            // For example, uid 42 gives the remote folder /42/sys/.
            String ftpDir = "/"+mUid+"/sys/";
            String saveDir = MyFileHoop.filePathToFolderPath(mPath);
            String saveName = MyFileHoop.filePathToFileName(mPath);
            ftpUpDown ftpUDTask = new ftpUpDown();
            if (ftpUDTask.downFile(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, ftpDir,
                    "portrait.jpg", saveDir, saveName) == false)
            {
                if (ftpUDTask.mDownExist ==2)	//服务器无头像文件
                {

                }
                else	//可能ftp连接断开
                {

                }
            }
            else
            {
                // arg1 carries the caller's tag and arg2 the index, so the receiver on the
                // Handler's thread can tell which request and which entry finished.
                Message msg = mHandler.obtainMessage();
                msg.arg1 = mMsgArg1;
                msg.arg2 = mIndex;
                mHandler.sendMessage(msg);
            }
        }
    }
}
