package com.lanberix.assistant.cloudphone.ui.activity;

import java.net.URI;
import com.drasalia.basecommonlib.constant.HostSetting;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpActivity;
import com.lanberix.assistant.cloudphone.mvp.contract.ConnectCloudPhoneContract;
import com.lanberix.assistant.cloudphone.mvp.presenter.ConnectCloudPhonePresenter;
import com.lanberix.assistant.cloudphone.ui.activity.filemanager.FileUploadActivity;
import com.lanberix.assistant.cloudphone.ui.activity.payorder.PurchaseCloudPhoneActivity;
import com.lanberix.assistant.cloudphone.ui.adapter.CloudPhoneClipAdapter;
import com.lanberix.assistant.cloudphone.ui.view.DKDragView;
import com.lanberix.assistant.cloudphone.ui.view.DebugModeView;
import com.lanberix.assistant.cloudphone.ui.view.NetSeepView;
import com.lanberix.assistant.cloudphone.util.ClickFilter;
import com.lanberix.assistant.cloudphone.util.SPUtils;
import com.zalrezo.ddy.media.media.CustomSurfaceView;
import com.zalrezo.ddy.media.media.listener.MediaListener;
import com.zalrezo.ddy.media.media.webrtc.EchoWebRtcClient;
import com.zalrezo.ddy.net.bean.base.BaseResultWrapper;
import com.zalrezo.ddy.net.inf.HttpCallback;
import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;
import com.zalrezo.ddysdk.device.command.DdyDeviceCommandContract;
import com.zalrezo.ddysdk.device.command.DeviceCommandSender;
import com.zalrezo.ddysdk.order.base.bean.CtrlProxyRespone;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.zalrezo.ddysdk.order.base.model.CtrlProxyModel;
import com.zalrezo.ddysdk.order.base.state.GlobalState;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.bean.cloudphone.MessageUnreadInfo;
import com.drasalia.basecommonlib.bean.cloudphone.ddy.DdyConnectInfo;
import com.drasalia.basecommonlib.entity.DataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one cloud phone: the stream comes over WebRTC, signalled through the control proxy, and the
 * keys, volume and clipboard go to the device agent as commands.
 */
@Layout(R.layout.activity_connect_ld_cloud_phone)
public class ConnectLdCloudPhoneActivity extends SyvimexMvpActivity<ConnectCloudPhonePresenter>
        implements ConnectCloudPhoneContract.View, MediaListener {
    public static final String CONTENT_BEAN = "contentBean";
    private static final String TAG = "ConnectLdCloudPhone";
    private static final String STUN_SERVER = "stun:" + URI.create(HostSetting.rewrite("http://203.0.113.10/")).getHost() + ":3478";
    /** Control proxy type of a screen stream. */
    private static final int PROXY_TYPE_STREAM = 1;
    private static final String CLIP_HISTORY = "clip_history";
    private static final int[] VIDEO_BITRATES = {600, 1000, 1500, 2000};

    @BindView(R.id.videoLayout)
    LinearLayout mViewGroup;
    @BindView(R.id.ll_top_promode)
    LinearLayout topProModeLl;
    @BindView(R.id.ll_right_promode)
    LinearLayout rightProModeLl;
    @BindView(R.id.ll_add_voice)
    LinearLayout addVoiceLl;
    @BindView(R.id.ll_sub_voice)
    LinearLayout subVoiceLl;
    @BindView(R.id.tv_drag_view)
    DKDragView dkDragView;
    @BindView(R.id.tv_mode_normal)
    TextView normalModeTv;
    @BindView(R.id.tv_mode_pro)
    TextView proModeTv;
    @BindView(R.id.tv_cloud_phone_name)
    TextView tvCloudPhoneName;
    @BindView(R.id.tv_net_speed)
    NetSeepView netSpeedTv;
    @BindView(R.id.tv_debug_mode)
    DebugModeView debugModeTv;
    @BindView(R.id.dialog_loading_view)
    LinearLayout loadingLinearLayout;
    @BindView(R.id.ll_key_event)
    LinearLayout keyEventLl;
    @BindView(R.id.ll_top_mode)
    LinearLayout topModeLl;
    @BindView(R.id.tv_video_level_set)
    TextView setVideoLevelTv;
    @BindView(R.id.ll_clip_empty)
    LinearLayout llClipEmpty;
    @BindView(R.id.tv_recent_title)
    TextView tvRecentTitle;
    @BindView(R.id.recyclerView_clip)
    RecyclerView recyclerViewClip;
    @BindView(R.id.ll_clip_content_show)
    LinearLayout llClipContentShow;
    @BindView(R.id.ll_clip_board_surface)
    LinearLayout llClipBoardSurface;

    private CloudPhoneInfo.ContentBean contentBean;
    private DdyOrderInfo orderInfo;
    private EchoWebRtcClient mediaClient;
    private final DeviceCommandSender commandSender = new DeviceCommandSender();
    private final List<String> clipboardData = new ArrayList<>();
    private CloudPhoneClipAdapter clipAdapter;
    private boolean proMode;
    private int videoLevel = 2;

    @Override
    public ConnectCloudPhonePresenter initPresenter() {
        return new ConnectCloudPhonePresenter();
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        contentBean = getIntent().getParcelableExtra(CONTENT_BEAN);
        if (contentBean == null) {
            finish();
            return;
        }
        tvCloudPhoneName.setText(contentBean.getName());
        loadingLinearLayout.setVisibility(View.VISIBLE);
        mPresenter.getDdyConnectInfo(contentBean);
    }

    @Override
    public void setEvents() {
        recyclerViewClip.setLayoutManager(new LinearLayoutManager(this));
        clipAdapter = new CloudPhoneClipAdapter(R.layout.item_cloud_phone_clip, clipboardData);
        clipAdapter.setOnItemClickListener((adapter, view, position) -> sendClipboard(clipboardData.get(position)));
        recyclerViewClip.setAdapter(clipAdapter);
        showMode();
    }

    public void onClick(View v) {
        if (ClickFilter.filter()) return;
        int id = v.getId();
        if (id == R.id.iv_return || id == R.id.ll_return_back) {
            sendKey(KeyEvent.KEYCODE_BACK);
        } else if (id == R.id.iv_home) {
            sendKey(KeyEvent.KEYCODE_HOME);
        } else if (id == R.id.iv_recent_task) {
            sendKey(KeyEvent.KEYCODE_APP_SWITCH);
        } else if (id == R.id.ll_add_voice) {
            sendKey(KeyEvent.KEYCODE_VOLUME_UP);
        } else if (id == R.id.ll_sub_voice) {
            sendKey(KeyEvent.KEYCODE_VOLUME_DOWN);
        } else if (id == R.id.tv_mode_normal) {
            proMode = !proMode;
            showMode();
        } else if (id == R.id.tv_video_level_set) {
            videoLevel = (videoLevel + 1) % VIDEO_BITRATES.length;
            if (mediaClient != null) mediaClient.changeBitrate(VIDEO_BITRATES[videoLevel]);
        } else if (id == R.id.ll_clip_board) {
            showClipboard();
        } else if (id == R.id.ll_clip_empty || id == R.id.ll_clip_content_show) {
            llClipBoardSurface.setVisibility(View.GONE);
        } else if (id == R.id.iv_clip_clear_all) {
            clipboardData.clear();
            SPUtils.put(this, CLIP_HISTORY, "");
            showClipboard();
        } else if (id == R.id.ll_file_upload) {
            Intent intent = new Intent(this, FileUploadActivity.class);
            intent.putExtra("contentBean", contentBean);
            startActivity(intent);
        } else if (id == R.id.ll_renewal) {
            Intent intent = new Intent(this, PurchaseCloudPhoneActivity.class);
            intent.putExtra(PurchaseCloudPhoneActivity.RENEWAL_PHONE_ID, contentBean.getCloudPhoneId());
            startActivity(intent);
        } else if (id == R.id.ll_capture) {
            capture();
        } else if (id == R.id.ll_more) {
            topModeLl.setVisibility(topModeLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.ll_shutdown) {
            finish();
        }
    }

    private void showMode() {
        normalModeTv.setText(proMode ? "普通版" : "专业版");
        proModeTv.setVisibility(proMode ? View.VISIBLE : View.GONE);
        topProModeLl.setVisibility(proMode ? View.VISIBLE : View.GONE);
        rightProModeLl.setVisibility(proMode ? View.VISIBLE : View.GONE);
        keyEventLl.setVisibility(proMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getDdyConnectInfo(CloudPhoneInfo.ContentBean bean, DdyConnectInfo ddyCloudPhoneInfo) {
        if (ddyCloudPhoneInfo == null) {
            loadingLinearLayout.setVisibility(View.GONE);
            Toast.makeText(this, "连接云手机失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        orderInfo = bean.getDdyOrderInfo();
        debugModeTv.setPhoneId(bean.getPhoneId());
        new CtrlProxyModel().requestCtrlProxy(PROXY_TYPE_STREAM, new HttpCallback() {
            @Override
            public void uiDataSuccess(Object obj) {
                BaseResultWrapper<CtrlProxyRespone> wrapper = (BaseResultWrapper<CtrlProxyRespone>) obj;
                if (wrapper.code == 1 && wrapper.data != null && !isFinishing()) {
                    startStream("ws://" + wrapper.data.CtrlProxyUrl, ddyCloudPhoneInfo);
                } else {
                    mediaConnectError(wrapper.msg);
                }
            }

            @Override
            public void uiDataError(Exception e) {
                mediaConnectError(e.getMessage());
            }
        });
    }

    /**
     * Opens the signalling socket; the proxy pairs it with the device named in the parameters.
     */
    private void startStream(String signalUrl, DdyConnectInfo connectInfo) {
        JsonObject params = new JsonObject();
        params.addProperty("orderId", orderInfo.OrderId);
        params.addProperty("instanceId", connectInfo.getDdYunInstanceId());
        params.addProperty("appKey", connectInfo.getAppKey());
        params.addProperty("deviceToken", orderInfo.DeviceToken);
        params.addProperty("sessionToken", GlobalState.getSessionToken());
        params.addProperty("bitrate", VIDEO_BITRATES[videoLevel]);
        mediaClient = new EchoWebRtcClient(signalUrl, STUN_SERVER, getApplicationContext(), this, true);
        mediaClient.initClondPhoneParams(params.toString());
        try {
            CustomSurfaceView surfaceView = new CustomSurfaceView(this);
            mViewGroup.addView(surfaceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mediaClient.initSurfaceview(surfaceView);
        } catch (Throwable t) {
            // the renderer needs the device's GL and the WebRTC native library
            Log.e(TAG, "video renderer unavailable: " + t);
        }
        mediaClient.createSignalConnection();
        netSpeedTv.start();
    }

    private void sendKey(int keyCode) {
        if (orderInfo == null) return;
        commandSender.requestInputKeyEvent(orderInfo.DeviceIp, keyCode, orderInfo.DeviceToken, new CommandResult<>("inputKeyEvent"));
    }

    private void sendClipboard(String text) {
        if (orderInfo == null) return;
        commandSender.requestSetClipBoard(orderInfo.DeviceIp, text, orderInfo.DeviceToken, new CommandResult<>("setClipBoard"));
        llClipBoardSurface.setVisibility(View.GONE);
    }

    private void capture() {
        if (orderInfo == null) return;
        commandSender.requestScreenCap(orderInfo.DeviceIp, 720, 0, false, orderInfo.DeviceToken, new CommandResult<String>("screencap") {
            @Override
            public void success(String result) {
                runOnMain(() -> toast("截图已保存到云手机"));
            }
        });
    }

    private void showClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String current = clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0
                ? String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()) : "";
        clipboardData.clear();
        mPresenter.fillClipBoardData(current, (String) SPUtils.get(this, CLIP_HISTORY, ""), clipboardData);
        SPUtils.put(this, CLIP_HISTORY, new Gson().toJson(clipboardData));
        clipAdapter.notifyDataSetChanged();
        boolean empty = clipboardData.isEmpty();
        llClipEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvRecentTitle.setVisibility(empty ? View.GONE : View.VISIBLE);
        llClipBoardSurface.setVisibility(View.VISIBLE);
    }

    /**
     * Logs a command's result; failures are told to the user on the main thread.
     */
    private class CommandResult<T> implements DdyDeviceCommandContract.Callback<T> {
        private final String command;

        CommandResult(String command) {
            this.command = command;
        }

        @Override
        public void success(T result) {
            Log.i(TAG, command + " ok " + result);
        }

        @Override
        public void failuer(DdyDeviceErrorConstants errorCode, String errorMsg) {
            Log.e(TAG, command + " " + errorCode + " " + errorMsg);
            runOnMain(() -> toast("操作失败，请稍后重试"));
        }
    }

    @Override
    public void mediaConnectSuccess() {
        runOnMain(() -> loadingLinearLayout.setVisibility(View.GONE));
    }

    @Override
    public void mediaConnectError(String message) {
        Log.e(TAG, "media error " + message);
        runOnMain(() -> {
            loadingLinearLayout.setVisibility(View.GONE);
            toast("连接云手机失败，请稍后重试");
        });
    }

    @Override
    public void mediaFirstFrameSuccess(Object frame) {
        runOnMain(() -> debugModeTv.recordDecode());
    }

    @Override
    public void mediaCloseSuccess() {
        Log.i(TAG, "media closed");
    }

    @Override
    public void getCloudPhoneListInfo(int page, CloudPhoneInfo cloudPhoneInfo) {
    }

    @Override
    public void beforeFinish() {
        finish();
    }

    @Override
    public void getScreenCapture(Bitmap bitmap) {
    }

    @Override
    public void getMessageUnreadInfo(MessageUnreadInfo messageUnreadInfo) {
    }

    @Override
    public void registerCallback(DataObject data) {
        if (data != null && data.getStatus() == 1) {
            toast("操作成功");
            finish();
        } else {
            toast(data == null ? getString(R.string.network_err) : data.getMsg());
        }
    }

    @Override
    public void showLoading() {
        loadingLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        netSpeedTv.stop();
        if (mediaClient != null) {
            mediaClient.stopSignalConnection();
        }
        super.onDestroy();
    }
}
