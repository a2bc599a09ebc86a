/*
 * On any broadcast it receives, reads the fixed backup .pz file under Ones.scriptRootPath through
 * MyFileHoop; the intent's action is not checked.
 */
package com.lanberix.assistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

/**
 * 功能： 收到广播时读取运行备份文件
 **/
public class BootStartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MyFileHoop.readFile( Ones.scriptRootPath+"/工程文件/"+"运行备份"+ ".pz");
    }
}
