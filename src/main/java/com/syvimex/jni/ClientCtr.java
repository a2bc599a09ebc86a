package com.syvimex.jni;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.drasalia.basecommonlib.constant.HostSetting;

import java.net.URI;
import java.util.List;

public class ClientCtr {
    static String debugIp = URI.create(HostSetting.rewrite("http://192.168.8.106/")).getHost();
    static int debugPort = 9527;
    public Context mContext = null;
    public String mPackageName = "";
    private String mProcessName = "";

    private ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            sendMessenger = new Messenger(service);

            // register this package and process with the server
            Message msg = Message.obtain(null, 1000, 1, 2);
            Bundle bd = new Bundle();
            bd.putString("packageName", mPackageName);
            bd.putString("processName", mProcessName);
            msg.setData(bd);

            msg.replyTo = reciveMessenger;
            try {
                sendMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sendMessenger = null;
        }
    };


    private Messenger sendMessenger = null;
    private Messenger reciveMessenger = new Messenger(new MyHandler(this));

    private static ClientCtr instance;

    public static ClientCtr getInstance() {
        if (instance == null) {
            synchronized (ClientCtr.class) {
                if (instance == null) {
                    instance = new ClientCtr();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String packageName) {
        this.mContext = context;
        this.mPackageName = packageName;
        this.mProcessName = NativeKiller.getCurrentProcessName(this.mContext);

        //绑定服务
        bindServiceInvoked();
    }

    private void bindServiceInvoked() {
        if (this.mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, ServerCtrl.class);
        Log.i("janus_plugin", "bindServiceInvoked: " + mContext.getPackageName());
        this.mContext.bindService(intent, mConn, Context.BIND_AUTO_CREATE);
    }

    static class MyHandler extends Handler {
        ClientCtr clientCtr;

        public MyHandler(ClientCtr client) {
            clientCtr = client;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1101:
                    String cmd = msg.getData().getString("cmd", "");
                    NativeCtrl.getInstance().cmdJson(cmd, this);
                    break;
                case 4101:
                    String strcmd = msg.getData().getString("cmd", "");
                    NativeCtrl.getInstance().strDebug(strcmd, this);
                    break;
                case 4201:
                    // start native debugging against the given ip
                    debugIp = msg.getData().getString("ip", "");
                    int ret = NativeKiller.initDebug(debugIp, debugPort);
                    Log.w("yy", "ret = "+ ret);
                    break;
                case 4102:
                    String result = msg.getData().getString("result", "");

                    Message msgSend = new Message();
                    msgSend.what = 4103;
                    Bundle bd = new Bundle();
                    bd.putString("result", result);
                    msgSend.setData(bd);
                    try {
                        clientCtr.sendMessenger.send(msgSend);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1102:
                    Message reply = Message.obtain(null, 1102, msg.arg1, 0);
                    reply.replyTo = clientCtr.reciveMessenger;
                    try {
                        clientCtr.sendMessenger.send(reply);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5002:
                    //批量进程模式
                    Bundle data = msg.getData();
                    List<NativeInfo> nativeInfos = (List<NativeInfo>) data.getSerializable("nativeInfos");
                    String type = data.getString("type");
                    String updateValue = data.getString("updateValue");
                    NativeCtrl.getInstance().batchAll(nativeInfos, updateValue, type, this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

}
