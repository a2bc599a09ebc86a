package com.zalrezo.ddysdk.device.camera;

import java.net.URI;
import com.drasalia.basecommonlib.constant.HostSetting;
import android.content.Context;

import com.zalrezo.ddy.base.bean.BaseBean;
import com.zalrezo.ddy.base.util.ToastUtils;
import com.zalrezo.ddy.base.util.StringUtils2;
import com.zalrezo.ddy.base.utils.CLog;
import com.zalrezo.ddy.net.bean.base.BaseResultWrapper;
import com.zalrezo.ddy.net.inf.HttpCallback;
import com.zalrezo.ddysdk.order.base.bean.CtrlProxyRespone;
import com.zalrezo.ddysdk.order.base.bean.OrderInfoRespone;
import com.zalrezo.ddysdk.order.base.model.CtrlProxyModel;
import com.zalrezo.ddysdk.order.base.session.Session;

import org.json.JSONException;
import org.json.JSONObject;

public class DdyDeviceCameraWebrtcHelper implements BaseBean {

    public static final String TAG = "WebrtcHelper";
    public static final int VIDEO = 1;
    public static final int AUDIO = 2;
    public static final int ALL = 0;
    private static final String STUN_SERVER = "stun:" + URI.create(HostSetting.rewrite("http://203.0.113.10/")).getHost() + ":3478";
    private static String ctrlProxyUrl = "";
    private EchoWebRtcClient client = null;
    private static DdyDeviceCameraWebrtcHelper instance;
    private int videoWidth;
    private int videoHeight;
    private boolean isFace;
    private boolean isWebrtc;

    /**
     * Created lazily on the first call and kept in a static field after that.
     */
    public static DdyDeviceCameraWebrtcHelper getInstance() {
        if (instance == null) {
            instance = new DdyDeviceCameraWebrtcHelper();
        }
        return instance;
    }

    /**
     * Sends the request on a new thread and returns at once. The result arrives only through the
     * callback.
     */
    public static void initCtrlTcpProxy(final HttpCallback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                new CtrlProxyModel().requestCtrlProxy(7, callback);
            }
        }).start();
    }

    /**
     * The proxy URL is fetched once and cached in a static field. Later calls skip the request and
     * open directly. If the fetch fails or the code is not 1, nothing is opened.
     */
    public void start(final OrderInfoRespone respone, final Context context, final String data) {
        CLog.i(TAG, "|" + ctrlProxyUrl + "|");
        if (StringUtils2.isEmpty(ctrlProxyUrl)) {
            initCtrlTcpProxy(new HttpCallback() {
                @Override
                public void uiDataSuccess(Object o) {
                    BaseResultWrapper wrapper = (BaseResultWrapper) o;
                    if (wrapper.code == 1) {
                        ctrlProxyUrl = "ws://" + ((CtrlProxyRespone) wrapper.data).CtrlProxyUrl;
                        CLog.i(TAG, "CtrlProxyUrlIP " +((CtrlProxyRespone) wrapper.data).CtrlProxyUrl);
                        open(respone,context, data,Session.getSessionToken());
                    }else{
                        ToastUtils.showToast(wrapper.msg);
                    }
                }

                @Override
                public void uiDataError(Exception e) {
                    CLog.e(TAG, "CtrlProxyUrlIP error. "+e.getMessage());
                }
            });
        }else{
            open(respone, context, data,Session.getSessionToken());
        }
    }


    public void change(){
        client.change();
    }

    private void open(OrderInfoRespone respone,Context context, String data, String token) {
        CLog.i(TAG, "toOpen " + data);
        // Null or empty data opens nothing. Malformed JSON is only logged, so it opens nothing
        // either.
        if (!StringUtils2.isEmpty(data)) {
            try {
                JSONObject param = new JSONObject(data);
                // Missing keys read as false, so data without isWebrtc takes the camera-helper
                // path.
                isFace = param.optBoolean("isFace");
                isWebrtc = param.optBoolean("isWebrtc");
                if(isWebrtc) {
                    client = new EchoWebRtcClient(STUN_SERVER, ctrlProxyUrl, context.getApplicationContext(), token);
                    client.initSurfaceview();
                    CLog.i(TAG, "w" + videoWidth + "|h" + videoHeight + "|isFace"+isFace);
                    client.createSignalConnection(videoWidth, videoHeight, isFace, isWebrtc);
                }else {
                    DdyDeviceCameraHelper.getInstance().setFrameRate(15);
                    DdyDeviceCameraHelper.getInstance().start(respone,data,1000);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Branches on isWebrtc from the last open. Before any open it is false, so the camera helper
     * is the one stopped.
     */
    public void stop() {
        CLog.i(TAG, "toStop " + isWebrtc);
        if(isWebrtc) {
            if ( client == null) {
                return;
            }
            client.destroySignalConnection();
        }else{
            DdyDeviceCameraHelper.getInstance().stop();
        }
    }

}
