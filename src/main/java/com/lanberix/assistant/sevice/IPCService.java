/*
 * Messenger-based IPC endpoint. Binding returns the binder of a Messenger whose Handler receives
 * each client Message, reads the int stored under "message" in its Bundle, and acts on the what
 * code. Code 1 replies through msg.replyTo with the value incremented twice, while code 2 only
 * logs it.
 */
package com.lanberix.assistant.sevice;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * @classname:IPCService
 * @description: Messenger(信使) IPC 服务端
 */
public class IPCService extends Service {

    //生成Messenger 中介者 接口，用于传递Message
    @SuppressLint("HandlerLeak")
    private Messenger messenger=new Messenger(new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // getInt yields 0 when the key is absent, so a message without this data is treated as
            // the value 0.
            int data = msg.getData().getInt("message");
            switch (msg.what){
                case 1:
                    data++;
                    Log.i("info","服务器接收消息"+data);

                    Messenger replyTo = msg.replyTo;
                    if (null!=replyTo){
                        //客户端不为空，就发消息给客户端
                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        // This is the second increment: a client that sends 5 sees 6 logged above
                        // and receives 7 back.
                        data++;
                        bundle.putInt("message",data);
                        Log.i("info","服务器发送消息"+data);
                        message.setData(bundle);
                        // If the client's process is gone, the RemoteException is only printed and
                        // the reply is lost with no retry.
                        try {
                            replyTo.send(message);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 2:
                    data++;
                    Log.i("info","服务器接收消息"+data);
                    break;

            }

        }
    });

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

}
