/*
 * Wraps an InsideHttpServer built in the constructor on a port chosen by CommonUtils.getBindPort,
 * with 9192 passed as the second argument. The wrapper exposes start, stop and process
 * registration. Because the server exists from construction on, processes can be added before or
 * after startServer.
 */
package com.zennovik.yunserversdk.net.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zennovik.yunserversdk.utils.CommonUtils;

public class InsideHttpServerHelper implements IInsideHttpServer{
    public static final String TAG = "InsideHttpServerHelper";
    private InsideHttpServer insideHttpServer;

    public InsideHttpServerHelper(Context context){
        insideHttpServer = new InsideHttpServer(context,CommonUtils.getBindPort(101, 9192));
    }

    public InsideHttpServerHelper(Context context, int preferPort){
        insideHttpServer = new InsideHttpServer(context, CommonUtils.getBindPort(preferPort, 9192));
    }


    /**
     * Starts the server only when it is not already alive. On any exception during start, it stops
     * the server and logs the error. It then returns the server's liveness, so false means the
     * start failed.
     */
    public boolean startServer(){
        try {
            if(!insideHttpServer.isAlive())insideHttpServer.start();
        }catch(Exception ex){
            insideHttpServer.stop();
            Log.e("httpserver", "exception "+ex.getMessage());
        }
        Log.i("httpserver", "start "+insideHttpServer.isAlive());
        return insideHttpServer.isAlive();
    }

    public void stopServer(){
        if(insideHttpServer!=null&&insideHttpServer.isAlive())
            insideHttpServer.stop();
        Log.i("httpserver", "stop "+!insideHttpServer.isAlive());
    }

    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Forwards the name and process unchanged to the wrapped server.
     */
    public void addProcess(String requestProcessName,IProcess process){
        insideHttpServer.addProcess(requestProcessName,process);
    }
}
