/*
 * Sends commands to a remote device over short-lived ControlSocket connections and turns the
 * replies into callback results. Most request methods build one ControlSocket per call from the
 * device address and token. Its listener sends a named command once connected, ignores replies
 * that carry a different command name, reports success or a DdyDeviceErrorConstants code, and then
 * closes the socket. File transfers either pair these sockets with cloud object storage
 * (HWYunManager, UploadHelper) or send chunked Base64 messages over the socket itself. Some
 * instance state is shared between calls: cacheData links rememberPaths to transferFile,
 * waitingResponse serves requestGetKeyValue, and presetAppHelper is created once for
 * requestPresetApps.
 */
package com.zalrezo.ddysdk.device.command;

import android.text.TextUtils;
import android.util.Base64;

import com.zalrezo.ddy.base.util.FileIOUtils;
import com.zalrezo.ddy.base.util.FileUtils;
import com.zalrezo.ddy.base.util.PathUtils;
import com.zalrezo.ddy.base.utils.CLog;
import com.zalrezo.ddy.base.utils.GsonUtils;
import com.zalrezo.ddy.base.utils.JsonUtils;
import com.zalrezo.ddy.media.bean.CommandResponseInfo;
import com.zalrezo.ddy.media.oksocket.CommandInfoFactory;
import com.zalrezo.ddy.media.oksocket.ControlSocket;
import com.zalrezo.ddy.media.oksocket.IControlSocketListener;
import com.zalrezo.ddy.net.bean.base.BaseHttpReq;
import com.zalrezo.ddy.net.bean.base.BaseResultWrapper;
import com.zalrezo.ddy.net.helper.HttpHelper;
import com.zalrezo.ddy.net.inf.HttpCallback;
import com.zalrezo.ddy.thirdlib.lib_hwobs.HWYunManager;
import com.zalrezo.ddy.thirdlib.lib_hwobs.ObsCert;
import com.zalrezo.ddysdk.ddyobs.ObsContract;
import com.zalrezo.ddysdk.ddyobs.ObsRequestHelper;
import com.zalrezo.ddysdk.ddyobs.UploadHelper;
import com.zalrezo.ddysdk.ddyobs.bean.response.DeviceOrderResponse;
import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;
import com.zalrezo.ddysdk.device.bean.AmBroadcastInfo;
import com.zalrezo.ddysdk.device.bean.AmStartAppInfo;
import com.zalrezo.ddysdk.device.bean.AppInfo;
import com.zalrezo.ddysdk.device.bean.FileProps;
import com.zalrezo.ddysdk.device.bean.InstallAppInfo;
import com.zalrezo.ddysdk.device.bean.KeyValueInfo;
import com.zalrezo.ddysdk.device.bean.PerformanceInfo;
import com.zalrezo.ddysdk.device.bean.PresetAppInfo;
import com.zalrezo.ddysdk.device.bean.PresetAppRequest;
import com.zalrezo.ddysdk.device.bean.RemoteFileInfo;
import com.zalrezo.ddysdk.device.bean.RemoteHttpFileInfo;
import com.zalrezo.ddysdk.device.bean.RemoteShareFileInfo;
import com.zalrezo.ddysdk.device.bean.RequestNoticeApps;
import com.zalrezo.ddysdk.device.bean.ResponseNoticeApps;
import com.zalrezo.ddysdk.device.bean.RunAppInfo;
import com.zalrezo.ddysdk.device.bean.ScreenCapRequest;
import com.zalrezo.ddysdk.device.bean.TransferInfo;
import com.zalrezo.ddysdk.order.base.constants.UrlConstants;
import com.google.gson.reflect.TypeToken;
import static com.zennovik.didi.socket.common.interfaces.utils.TextUtils.isEmpty;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps no socket between calls; each connection exists only inside the listener of the request
 * that created it, so one instance can issue many requests at once.
 */
public class DeviceCommandSender {
    /**
     * One flag per instance rather than per request, so overlapping requestGetKeyValue calls read
     * and write the same value; it starts true, is set true again when a getkeyvalue is sent, and
     * is cleared by any reply or failure on that request's socket.
     */
    private boolean waitingResponse=true;

    /**
     * 发送运行App请求
     */
    public void requestRunApp(final String ip, final String packageName, final String activityName, final String dataPath, final Map<String, String> props, String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // The new socket is not kept in a field or started by any call here; from this point the
        // listener drives the whole exchange, from sending the command to closing the socket.
        ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestRunApp onConnected");
                // The payload is RunAppInfo serialized with Gson; the command name "runApp" must
                // match the name the device echoes back, or onMessage will skip the reply.
                controlSocket.sendCommand("runApp", GsonUtils.toJson(new RunAppInfo(packageName, activityName, dataPath, props)));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestRunApp onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestRunApp onMessage " + commandResponseInfo.command);
                // Replies for other commands return early without closing, so the socket stays
                // open until the "runApp" reply or a failure arrives.
                if (!commandResponseInfo.command.equals("runApp")) {
                    return;
                }

                if (resultCallback != null) {
                    // The success value is always 1; the reply's data is not inspected, so any
                    // "runApp" reply counts as success.
                    resultCallback.success(1);
                }
                // Closing after the callback ends this request's socket; onClosed only logs, so no
                // second result can come from the close.
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.e("sdk-device", "requestRunApp onFailure");
                if (resultCallback != null) {
                    // Any socket-level error becomes DDE_App_Net_Failure and carries the socket's
                    // error text, and the socket is closed so that it does not linger.
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestRunApp onClosed");
            }
        });
    }

    /**
     * 发送运行App请求, 可设置自动保存存档
     */
    public void requestRunAppSave(final String ip, final String packageName, final String activityName, final String dataPath
            , final Map<String, String> props, String token,final String openId,final List<String>savePaths,final int saveMode
            , final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Works like requestRunApp but sends "runAppSave", which adds save-path settings to the
        // launch request.
        ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestRunAppSave onConnected");
                RunAppInfo appInfo = new RunAppInfo(packageName, activityName, dataPath,  props);
                // These fields are set after construction because the four-argument RunAppInfo
                // constructor does not take them.
                appInfo.savePaths = savePaths;
                appInfo.saveMode = saveMode;
                appInfo.gameAccount = openId;
                // frontPath is set only when openId is non-null. For example, package
                // "com.example.game" with openId "u42" gives "YunGameSave/com.example.game/u42".
                // An empty openId is still non-null and gives "YunGameSave/com.example.game/".
                if(null!=appInfo.gameAccount) {
                    appInfo.frontPath = "YunGameSave/" + packageName + "/" + appInfo.gameAccount;
                }

                controlSocket.sendCommand("runAppSave", GsonUtils.toJson(appInfo));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestRunAppSave onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestRunAppSave onMessage " + commandResponseInfo.command);
                // Only a reply named "runAppSave" completes the request; replies named "runApp" or
                // anything else are ignored.
                if (!commandResponseInfo.command.equals("runAppSave")) {
                    return;
                }

                if (resultCallback != null) {
                    resultCallback.success(1);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.e("sdk-device", "requestRunAppSave onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestRunAppSave onClosed");
            }
        });
    }

    /**
     * 启动activity
     *
     * @param ip
     * @param packageName
     * @param className
     * @param token
     * @param resultCallback
     */
    public void requestAmStartApp(final String ip, final String packageName, final String className, String token, final DdyDeviceCommandContract.Callback<String> resultCallback) {
        // Sends "amStart" for a package and class, and passes the device's reply text to the
        // caller unchanged.
        ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestAmStartApp onConnected");
                // AmStartAppInfo carries only the package and class name; no extras or flags are
                // sent with this command.
                controlSocket.sendCommand("amStart", GsonUtils.toJson(new AmStartAppInfo(packageName, className)));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestAmStartApp onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestAmStartApp onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("amStart")) {
                    return;
                }

                if (resultCallback != null) {
                    // Unlike the run commands, the callback receives the reply's data string as it
                    // is, so the caller must interpret it.
                    resultCallback.success(commandResponseInfo.data);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.e("sdk-device", "requestRunApp onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestAmStartApp onClosed");
            }
        });
    }


    /**
     * 发送了广播
     *
     * @param ip
     * @param packageName
     * @param action
     * @param value
     * @param token
     * @param resultCallback
     */
    public void requestAmBroadcast(final String ip, final String packageName, final String action, final String value, String token, final DdyDeviceCommandContract.Callback<String> resultCallback) {
        // Sends "amBroadcast" with a package, an action and a value, and returns the device's raw
        // reply text.
        ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestAmBroadcast onConnected");
                // The three arguments go into AmBroadcastInfo in constructor order: packageName,
                // action, value.
                controlSocket.sendCommand("amBroadcast", GsonUtils.toJson(new AmBroadcastInfo(packageName, action, value)));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestAmBroadcast onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestAmBroadcast onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("amBroadcast")) {
                    return;
                }

                if (resultCallback != null) {
                    resultCallback.success(commandResponseInfo.data);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.e("sdk-device", "requestAmBroadcast onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestAmBroadcast onClosed");
            }
        });
    }


    /**
     * 发送 am startservice 命令
     *
     * @param ip
     * @param packageName
     * @param className
     * @param intentFlags
     * @param token
     * @param resultCallback
     */
    public void requestAmStartService(final String ip, final String packageName, final String className, final String intentFlags, String token, final DdyDeviceCommandContract.Callback<String> resultCallback) {
        // Sends "amStartService" and returns the device's raw reply text.
        ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestAmStartService onConnected");
                // Reuses the AmBroadcastInfo bean from requestAmBroadcast. className fills the
                // second constructor slot (action there) and intentFlags the third (value there),
                // so the device must read them from those fields.
                controlSocket.sendCommand("amStartService", GsonUtils.toJson(new AmBroadcastInfo(packageName, className, intentFlags)));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestAmStartService onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestAmStartService onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("amStartService")) {
                    return;
                }

                if (resultCallback != null) {
                    resultCallback.success(commandResponseInfo.data);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.e("sdk-device", "requestAmStartService onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestAmStartService onClosed");
            }
        });
    }

    /**
     * 发送安装命令
     */
    public void requestInstallApp(final String ip, final String packageName, final String downloadUrl, final String filepath, final String appName, final boolean isOverInstall, final String referrer, final Map<String, String> countryInstall,String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // The request is rejected only when both packageName and downloadUrl are empty; either one
        // alone passes. The rejection is reported at once with an empty message, and no socket is
        // opened.
        if (isEmpty(packageName) && isEmpty(downloadUrl)) {
            if(resultCallback!=null) {
                resultCallback.failuer(DdyDeviceErrorConstants.DDE_Exception_Param, "");
            }
            return;
        }

        ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestInstallApp onConnected");
                // All seven install fields go in one InstallAppInfo JSON object; referrer and
                // countryInstall may be null, as requestPresetApps passes them.
                controlSocket.sendCommand("installApp", GsonUtils.toJson(new InstallAppInfo(packageName, downloadUrl, filepath, appName, isOverInstall, referrer, countryInstall)));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestInstallApp onSended "+packageName);
                // With no callback nobody waits for the result, so the socket is closed as soon as
                // the command is sent and the install reply is never read.
                if(resultCallback==null) {
                    controlSocket.close();
                }
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestInstallApp onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("installApp")) {
                    return;
                }

                if (resultCallback != null) {
                    // Reply data codes: "2" maps to DDE_App_Download_Failure, "3" to
                    // DDE_App_Install_Failure, and any other text to success 1. For example, "1"
                    // and "0" both count as success.
                    if (commandResponseInfo.data.equals("2")) {
                        resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Download_Failure,"");
                    } else if(commandResponseInfo.data.equals("3")){
                        resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Install_Failure,"");
                    }else {
                        resultCallback.success(1);
                    }
                }
                // Closed after the matching reply in every branch, including the two failure
                // codes.
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.e("sdk-device", "requestInstallApp onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestInstallApp onClosed");
            }
        });
    }


    /**
     * 发送安装命令
     */
    public void requestInstallAppTar(final String ip, final String shortname, final String downloadUrl, final String filepath, final boolean isOverInstall, final String referrer, final Map<String, String> countryInstall, String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Unlike requestInstallApp, this method does no empty-argument check, so it always opens a
        // socket.
        ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestInstallAppTar onConnected");
                // The argument positions differ from requestInstallApp: shortname fills the first
                // slot, the second slot is empty, and downloadUrl and filepath fill the third and
                // fourth. There is no appName argument.
                controlSocket.sendCommand("installAppTar", GsonUtils.toJson(new InstallAppInfo(shortname, "", downloadUrl, filepath, isOverInstall, referrer, countryInstall)));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestInstallAppTar onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestInstallAppTar onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("installAppTar")) {
                    return;
                }

                if (resultCallback != null) {
                    // Uses the same reply codes as requestInstallApp: "2" means download failure,
                    // "3" install failure, anything else success.
                    if (commandResponseInfo.data.equals("2")) {
                        resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Download_Failure,"");
                    } else if(commandResponseInfo.data.equals("3")){
                        resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Install_Failure,"");
                    }else {
                        resultCallback.success(1);
                    }
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.e("sdk-device", "requestInstallAppTar onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestInstallAppTar onClosed");
            }
        });
    }

    /**
     * 发送查询安装命令
     */
    public void requestGetInstallState(final String ip, final String packageName, String token, final DdyDeviceCommandContract.Callback<String> resultCallback) {
        // Asks the device for a package's install state and returns the state string unparsed.
        final ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestGetInstallState onConnected");
                // The payload is the bare package name, not JSON.
                controlSocket.sendCommand("getInstallState", packageName);
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestGetInstallState onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestGetInstallState onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("getInstallState")) {
                    return;
                }

                if (resultCallback != null) {
                    // The state text goes to the caller unchanged. requestPresetApps treats "6" as
                    // "install needed" and any other value as already installed.
                    resultCallback.success(commandResponseInfo.data);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.e("sdk-device", "requestGetInstallState onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestGetInstallState onClosed");
            }
        });
    }

    /**
     * 发送批量卸载命令
     */
    public void requestUninstallApps(final String ip, final List<String> uninstallAppInfos, String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Sends one batch uninstall command for all listed packages.
        final ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestUninstallApps onConnected");
                // The list is serialized as a JSON array of package names; an empty list is still
                // sent as "[]".
                controlSocket.sendCommand("uninstallApps", GsonUtils.toJson(uninstallAppInfos));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestUninstallApps onSended");
                // With no callback the socket closes right after sending, as in requestInstallApp.
                if(resultCallback==null) {
                    controlSocket.close();
                }
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestUninstallApps onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("uninstallApps")) {
                    return;
                }
                if (resultCallback != null) {
                    // A single success of 1 covers the whole batch; the reply does not report a
                    // result per package.
                    resultCallback.success(1);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestUninstallApps onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestUninstallApps onClosed");
            }

        });
    }

    /**
     * 查询设备是否已具备系统环境
     */
    public void requestHaveSysEnvironment(final String ip, String token, final DdyDeviceCommandContract.Callback<String> resultCallback) {
        // Asks whether the device already has the system environment; the empty payload means the
        // command name alone carries the request.
        final ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestHaveSysEnvironment onConnected");
                controlSocket.sendCommand("professionModeHaveSys", "");
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestHaveSysEnvironment onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestHaveSysEnvironment onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("professionModeHaveSys")) {
                    return;
                }
                if (resultCallback != null) {
                    // The answer goes to the caller as the device's raw text; no value is
                    // interpreted here.
                    resultCallback.success(commandResponseInfo.data);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestHaveSysEnvironment onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestHaveSysEnvironment onClosed");
            }

        });
    }

    /**
     * 设备安装系统环境命令
     */
    public void requestInstallSysEnvironment(final String ip, String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Asks the device to install the system environment, then checks the reply text for
        // success.
        final ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestInstallSysEnvironment onConnected");
                controlSocket.sendCommand("professionModeInstallSys", "");
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestInstallSysEnvironment onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestInstallSysEnvironment onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("professionModeInstallSys")) {
                    return;
                }
                if (resultCallback != null) {
                    // Only the exact text "success" counts as success. Any other text, including
                    // null, becomes DDE_Environment_Exception with that text as the message.
                    if ("success".equals(commandResponseInfo.data)) {
                        resultCallback.success(1);
                    } else {
                        //返回错误消息
                        resultCallback.failuer(DdyDeviceErrorConstants.DDE_Environment_Exception,commandResponseInfo.data);
                    }
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestInstallSysEnvironment onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestInstallSysEnvironment onClosed");
            }

        });
    }

    /**
     * 发送关闭命令
     */
    public void requestStopApps(final String ip, final List<String> stopAppInfos, String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Sends a batch "stopApps" command for the listed packages and reports 1 on any matching
        // reply.
        final ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestStopApps onConnected");
                controlSocket.sendCommand("stopApps", GsonUtils.toJson(stopAppInfos));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestStopApps onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestStopApps onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("stopApps")) {
                    return;
                }
                if (resultCallback != null) {
                    resultCallback.success(1);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestStopApps onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestStopApps onClosed");
            }

        });
    }

    /**
     * 发送清理命令
     */
    public void requestClearApps(final String ip, final List<String> clearAppInfos, String token, final DdyDeviceCommandContract.Callback<String> resultCallback) {
        // An empty list skips the device call and reports "empty" at once, so the caller can tell
        // this case from a real clear, which reports "1".
        if(clearAppInfos.isEmpty()) {
            if (resultCallback != null) {
                resultCallback.success("empty");
            }
            return;
        }
        final ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestClearApps onConnected");
                // The package list is sent as one JSON array, so every listed app is cleared by a
                // single command.
                controlSocket.sendCommand("clearApps", GsonUtils.toJson(clearAppInfos));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestClearApps onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestClearApps onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("clearApps")) {
                    return;
                }
                if (resultCallback != null) {
                    // Success is the string "1", because this callback's type is String, unlike
                    // the Integer callbacks of the other batch commands.
                    resultCallback.success("1");
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestClearApps onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestClearApps onClosed");
            }

        });
    }

    /**
     * 获取已安装的App信息
     */
    public void requestGetAppsInfo(final String ip, String token, final boolean isNeedIcon, final DdyDeviceCommandContract.Callback<List<AppInfo>> resultCallback) {
        // Fetches installed-app information as a typed list; icons are requested only when
        // isNeedIcon is true.
        ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestGetAppsInfo onConnected");
                // RequestNoticeApps carries only the icon flag; the same request shape is used by
                // requestAllApps under a different command name.
                RequestNoticeApps noticeApps=new RequestNoticeApps();
                noticeApps.setIsNeedIcon(isNeedIcon);
                controlSocket.sendCommand("getAppsInfo", GsonUtils.toJson(noticeApps));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestGetAppsInfo onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestGetAppsInfo onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("getAppsInfo")) {
                    return;
                }

                List<AppInfo> appInfos = null;
                // Null data leaves appInfos null and passes null to the caller. Otherwise Gson
                // parses a JSON array through a TypeToken, which keeps the List<AppInfo> element
                // type.
                if (commandResponseInfo.data != null) {
                    appInfos = (List<AppInfo>) GsonUtils.fromJsonByType(commandResponseInfo.data, new TypeToken<List<AppInfo>>() {
                    }.getType());
                }

                if (resultCallback != null) {
                    resultCallback.success(appInfos);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestGetAppsInfo onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestGetAppsInfo onClosed");
            }
        });
    }
    /**
     * 发送设置安卓剪贴板命令
     */
    public void requestSetClipBoard(final String ip, String text, String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Sets the device clipboard to the given text and reports 1 once the device replies.
        final ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestSetClipBoard onConnected");
                // The text is sent as the raw payload, not wrapped in JSON.
                controlSocket.sendCommand("setClipBoard", text);
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestSetClipBoard onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestSetClipBoard onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("setClipBoard")) {
                    return;
                }
                if (resultCallback != null) {
                    resultCallback.success(1);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestSetClipBoard onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestSetClipBoard onClosed");
            }

        });
    }

    /**
     * 查询Root状态
     * @param ip
     * @param token
     * @param resultCallback
     */
    public void queryRootState(final String ip, String token, final DdyDeviceCommandContract.Callback<Boolean> resultCallback) {
        // Queries root state and turns the reply into a boolean.
        final ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "queryRootState onConnected");
                controlSocket.sendCommand("queryRootState", "");
            }

            // No logging or action when the command is sent; only the reply matters.
            @Override
            public void onSended(ControlSocket controlSocket) {

            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "queryRootState onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("queryRootState")) {
                    return;
                }
                String data = commandResponseInfo.data;
                if (resultCallback != null) {
                    // The result is true only when the data is exactly "true"
                    // (String.valueOf(true)). Null, "TRUE" or "1" all give false, and
                    // TextUtils.equals handles null without throwing.
                    resultCallback.success(TextUtils.equals(data, String.valueOf(true)));
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "queryRootState onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {

            }
        });
    }

    /**
     * inputkey
     *
     * @param ip
     * @param keyCode
     * @param token
     */
    public void requestInputKeyEvent(final String ip, final int keyCode, final String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Sends one key event; success means the send finished, not that the device confirmed it.
        final ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestInputKeyEvent onConnected");
                // Uses sendCommandInfo with a CommandInfoFactory envelope instead of sendCommand.
                // The key code travels as decimal text, so key code 4 is sent as "4".
                controlSocket.sendCommandInfo(CommandInfoFactory.create("inputKeyEvent", String.valueOf(keyCode), 3, token));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                // Success is reported and the socket closed as soon as the send finishes. Any
                // later reply only reaches the log in onMessage, if it arrives at all.
                CLog.i("sdk-device", "requestInputKeyEvent onSended");
                if (resultCallback != null) {
                    resultCallback.success(1);
                }
                controlSocket.close();
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                // No command check or callback here, because onSended has already completed the
                // request.
                CLog.i("sdk-device", "requestInputKeyEvent onMessage " + commandResponseInfo.command);

            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestInputKeyEvent onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestInputKeyEvent onClosed");
            }
        });


    }

    /***
     * 录入文字
     * @param ip
     * @param text
     * @param token
     */
    public void requestInputText(final String ip, final String text, final String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Types text on the device using the same send-and-close pattern as requestInputKeyEvent.
        ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestInputText onConnected");
                // The text goes out unchanged in a CommandInfoFactory envelope built with the same
                // extra arguments as the key event.
                controlSocket.sendCommandInfo(CommandInfoFactory.create("inputText", text, 3, token));

            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                // Success is reported on send, not on a device reply, and the socket closes right
                // after.
                CLog.i("sdk-device", "requestInputText onSended");
                if (resultCallback != null) {
                    resultCallback.success(1);
                }
                controlSocket.close();
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestInputText onMessage " + commandResponseInfo.command);

            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestInputText onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestInputText onClosed");
            }
        });
    }

    /**
     * 推送文件
     *
     * @param ip
     * @param localPath
     * @param remotePath
     * @param token
     */
    public void requestPushShareFile(final String ip, final String localPath, final String remotePath, final String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Rejects the call before any work if the local path is empty, is missing, has no file
        // name, or ends with a forward or back slash. The error is reported with DDE_File_Error.
        if (isEmpty(localPath) || !FileUtils.isFileExists(localPath) || isEmpty(FileUtils.getFileName(localPath)) || localPath.endsWith("/") || localPath.endsWith("\\")) {
            if (resultCallback != null) {
                resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Error, "input file error");
            }
            return;
        }

        // The MD5 and length are computed on a new thread because both read the whole local file;
        // the socket callbacks that follow run wherever ControlSocket delivers them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String filename = FileUtils.getFileName(localPath);
                String path = remotePath;
                // The remote path is resolved first: null or empty becomes "", and a trailing
                // slash gets the local file name. For example, "/data/a/log.txt" with remote
                // "/sdcard/" becomes "/sdcard/log.txt", while remote "" stays empty.
                if (isEmpty(path)) {
                    path = "";
                }
                if (path.endsWith("/")) {
                    path += filename;
                }

                // The first message is an "info" header with MD5, total size, endIndex 0 and the
                // target path. Its reply starts the chunk loop.
                final RemoteShareFileInfo cmdInfoMessage = new RemoteShareFileInfo();
                cmdInfoMessage.md5 = FileUtils.getFileMD5ToString(localPath);
                cmdInfoMessage.totalSize = FileUtils.getFileLength(localPath);
                cmdInfoMessage.endIndex=0;
                cmdInfoMessage.remoteFilePath = path;
                cmdInfoMessage.type = "info";
                ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
                    @Override
                    public void onConnected(ControlSocket controlSocket) {
                        CLog.i("sdk-device", "requestPushFile onConnected");
                        // The "pushShareFile" command name is used for the header and for every
                        // chunk, so one check in onMessage handles the whole exchange.
                        controlSocket.sendCommand("pushShareFile", GsonUtils.toJson(cmdInfoMessage));
                    }

                    @Override
                    public void onSended(ControlSocket controlSocket) {
                        CLog.i("sdk-device", "requestPushFile onSended");
                    }

                    @Override
                    public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                        CLog.i("sdk-device", "requestPushFile onMessage " + commandResponseInfo.command);
                        if (!commandResponseInfo.command.equals("pushShareFile")) {
                            return;
                        }

                        // The device answers each message with a RemoteShareFileInfo. code 1 means
                        // continue, startIndex says where the next chunk begins, and remoteMd5
                        // appears once the file is complete.
                        RemoteShareFileInfo cmdInfoMessageRsp = GsonUtils.fromJson(commandResponseInfo.data, RemoteShareFileInfo.class);
                        if (cmdInfoMessageRsp!=null && cmdInfoMessageRsp.code==1) {
                            // The loop continues while the reported endIndex differs from
                            // totalSize; equal values mean the device holds every byte, and the
                            // branch moves to MD5 checking.
                            if(cmdInfoMessageRsp.endIndex!=cmdInfoMessageRsp.totalSize){
                                // Only "info" and "file" replies trigger another chunk; a code-1
                                // reply of any other type sends nothing and leaves the socket
                                // open.
                                if (TextUtils.equals(cmdInfoMessageRsp.type,"info") || TextUtils.equals(cmdInfoMessageRsp.type,"file")) {
                                    // The chunk size is the smaller of 1 MiB and the bytes left.
                                    // For example, with totalSize 2,600,000 and startIndex
                                    // 2,097,152, 502,848 bytes remain, so the buffer holds 502,848
                                    // bytes and endIndex becomes 2,600,000.
                                    int size=(1024*1024);
                                    byte[] buffer = new byte[0];
                                    try {
                                        //剩余大小与单块上限取较小者
                                        long remaining = cmdInfoMessageRsp.totalSize-cmdInfoMessageRsp.startIndex;
                                        if(remaining<=(1024*1024)){
                                            size=(int) remaining;
                                        }
                                        // The buffer is sized to exactly this chunk, so the last
                                        // chunk carries no trailing padding bytes.
                                        buffer = new byte[size];
                                        // The file is reopened for each chunk and positioned at
                                        // startIndex with seek, so the device decides where each
                                        // chunk starts.
                                        RandomAccessFile raf = new RandomAccessFile(localPath, "r");
                                        //移动指针到startindex后面位置
                                        raf.seek(cmdInfoMessageRsp.startIndex);
                                        //以传输完成的字节到下一块可传输的字节进行读取
                                        raf.read(buffer, 0, buffer.length);
                                        // Closed straight after the read, so no file handle stays
                                        // open between chunk replies.
                                        raf.close();
                                        //移动后面的指针位置到下一块可传输的位置
                                        cmdInfoMessageRsp.endIndex=cmdInfoMessageRsp.startIndex+size;
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    // Base64 with NO_WRAP keeps the chunk as one line, so it fits
                                    // cleanly in a JSON string field.
                                    cmdInfoMessageRsp.data=Base64.encodeToString(buffer, Base64.NO_WRAP);

                                    //发送一条
                                    cmdInfoMessageRsp.type="file";
                                    // The device's reply object is reused as the next request, so
                                    // md5, totalSize and remoteFilePath are carried back, and type
                                    // "file" marks it as a data chunk.
                                    controlSocket.sendCommand("pushShareFile", GsonUtils.toJson(cmdInfoMessageRsp));
                                }
                            }else{
                                //本地 md5 与远端 md5 一致即为成功
                                if(!isEmpty(cmdInfoMessageRsp.md5) && !isEmpty(cmdInfoMessageRsp.remoteMd5) && TextUtils.equals(cmdInfoMessageRsp.md5.toLowerCase(),cmdInfoMessageRsp.remoteMd5.toLowerCase())){
                                    // Success needs both MD5 strings to be non-empty and to match
                                    // without regard to case. For example, "A1B2..." matches
                                    // "a1b2...". Otherwise the raw reply text is returned as
                                    // DDE_File_Download_Failue.
                                    if (resultCallback != null) {
                                        resultCallback.success(1);
                                    }
                                }else {
                                    if (resultCallback != null) {
                                        resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Download_Failue, commandResponseInfo.data);
                                    }
                                }
                                // The socket closes only after the final size check, because the
                                // chunk replies all share this connection.
                                controlSocket.close();
                            }
                        }else {
                            // A reply that cannot be parsed, or whose code is not 1, ends the
                            // transfer with the raw reply text as the message.
                            if (resultCallback != null) {
                                resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Download_Failue, commandResponseInfo.data);
                            }
                            controlSocket.close();
                        }

                    }

                    @Override
                    public void onFailure(ControlSocket controlSocket, String error) {
                        CLog.i("sdk-device", "requestPushFile onFailure");
                        if (resultCallback != null) {
                            resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                        }
                        controlSocket.close();
                    }

                    @Override
                    public void onClosed(String reason) {
                        CLog.i("sdk-device", "requestPushFile onClosed");
                    }
                });
            }
        }).start();
    }

    /**
     * 从obs推送文件到设备上
     *
     * @param ucid
     * @param ip
     * @param localPath
     * @param remotePath
     * @param token
     * @param resultCallback
     */
    public void requestUploadObsFile(final String ucid, final String ip, final String localPath, final String remotePath, final String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Uses the same local-file checks as requestPushShareFile, run on the calling thread
        // before any upload starts.
        if (isEmpty(localPath) || !FileUtils.isFileExists(localPath) || isEmpty(FileUtils.getFileName(localPath)) || localPath.endsWith("/") || localPath.endsWith("\\")) {
            if (resultCallback != null) {
                resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Error, "input file error");
            }
            return;
        }
        final String filename = FileUtils.getFileName(localPath);
        final String parentDirectoryPath = PathUtils.getParentPath(localPath);
        // Uploads the file through UploadHelper under its parent directory and name. The returned
        // fileId is then used so that the device downloads it over HTTP.
        UploadHelper.getInstance().requestFileUpload(ucid, parentDirectoryPath, filename, localPath, FileUtils.getFileLength(localPath), "", false, null, new ObsContract.UploadCallback<String>() {
            @Override
            public void onSuccess(String key, String fileId) {
                // This call chains the second step: the device fetches the uploaded file by
                // fileId, and its result is passed on to the original callback unchanged.
                requestPushHttpFile(ucid, fileId, remotePath, filename, ip, token, new DdyDeviceCommandContract.Callback<Integer>() {
                    @Override
                    public void success(Integer result) {
                        if (resultCallback != null) {
                            resultCallback.success(result);
                        }
                    }

                    @Override
                    public void failuer(DdyDeviceErrorConstants errorCode, String error) {
                        if (resultCallback != null) {
                            resultCallback.failuer(errorCode, error);
                        }
                    }
                });
            }

            // A cancelled upload reports nothing to resultCallback, so the caller gets no result
            // in that case.
            @Override
            public void onCancel(String path) {

            }

            @Override
            public void onFail(String path, int errCode, String error) {
                // An upload failure is reported as DDE_File_Error with "requestFileUpload error:"
                // in front of the upload helper's message.
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Error, "requestFileUpload error:" + error);
                }
            }
        });
    }

    /**
     * 从远程服务器推送文件到设备上
     *
     * @param ucid
     * @param fileId
     * @param remotePath
     * @param filename
     * @param ip
     * @param token
     * @param resultCallback
     */
    private void requestPushHttpFile(final String ucid, final String fileId, final String remotePath, final String filename, final String ip, final String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Tells the device to download an already uploaded file by fileId. On success the uploaded
        // copy is removed from storage.
        ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestPushHttpFile onConnected");
                // RemoteHttpFileInfo carries the target path, the storage file id and the file
                // name for the device to use.
                controlSocket.sendCommand("pushHttpFile", GsonUtils.toJson(new RemoteHttpFileInfo(remotePath, fileId, filename)));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestPushHttpFile onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestPushHttpFile onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("pushHttpFile")) {
                    return;
                }

                // When resultCallback is null neither branch runs, so the uploaded copy is not
                // deleted either.
                if (resultCallback != null) {
                    String data = commandResponseInfo.data;
                    // Only "success" counts. The storage delete that follows is not awaited; its
                    // result is only logged, and success is reported whether or not the delete
                    // succeeds.
                    if (data.equals("success")) {
                        UploadHelper.getInstance().requestFileDelete(ucid, fileId, new ObsContract.Callback<String>() {
                            @Override
                            public void onSuccess(String obj) {
                                CLog.i("sdk-device", "requestPushHttpFile delete" + obj);
                            }

                            @Override
                            public void onFail(int errCode, String error) {
                                CLog.i("sdk-device", "requestPushHttpFile deleteFail" + errCode + error);
                            }
                        });
                        resultCallback.success(1);
                    } else {
                        resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Download_Failue, commandResponseInfo.data);
                    }
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestPushHttpFile onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestPushFile onClosed");
            }
        });
    }

    /**
     * 直接推送文件到设备上
     *
     * @param ip
     * @param localPath
     * @param remotePath
     * @param token
     */
    public void requestPushObsFile(final String ip, final String localPath, final String remotePath, final ObsCert obsCert, final String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Uses the same local-file checks as the other push methods; the upload then runs on a
        // worker thread because HWYunManager.uploadFile returns its result directly.
        if (isEmpty(localPath) || !FileUtils.isFileExists(localPath) || isEmpty(FileUtils.getFileName(localPath)) || localPath.endsWith("/") || localPath.endsWith("\\")) {
            if (resultCallback != null) {
                resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Error, "input file error");
            }
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String filename = FileUtils.getFileName(localPath);
                String path = remotePath;
                if (isEmpty(path)) {
                    path = "";
                }
                // A trailing slash on the remote path gets the local file name, as in
                // requestPushShareFile; an empty path stays "".
                if (path.endsWith("/")) {
                    path += filename;
                }
                // The object key is a hash of ip, local path and resolved remote path, plus "/"
                // and the file name. The device receives this key in pushFile and fetches the
                // object by it.
                final String remoteObsKey = "" + PathUtils.hash(ip + localPath + path) + "/" + filename;
                // uploadFile must return 1. Any other value is reported as DDE_File_Upload_Failue,
                // and the device is never contacted.
                if (HWYunManager.getInstance().uploadFile(remoteObsKey, localPath, null, obsCert) != 1) {
                    if (resultCallback != null) {
                        resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Upload_Failue, "obs upload error");
                    }
                    return;
                }

                // The resolved path is copied into a final local because path is reassigned above
                // and so cannot be captured by the anonymous listener; this copy shadows the
                // remotePath parameter.
                final String remotePath = path;
                ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
                    @Override
                    public void onConnected(ControlSocket controlSocket) {
                        CLog.i("sdk-device", "requestPushFile onConnected");
                        // RemoteFileInfo hands the device the object key, its destination path and
                        // the storage credentials needed to fetch the object.
                        controlSocket.sendCommand("pushFile", GsonUtils.toJson(new RemoteFileInfo(remoteObsKey, remotePath, obsCert)));
                    }

                    @Override
                    public void onSended(ControlSocket controlSocket) {
                        CLog.i("sdk-device", "requestPushFile onSended");
                    }

                    @Override
                    public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                        CLog.i("sdk-device", "requestPushFile onMessage " + commandResponseInfo.command);
                        if (!commandResponseInfo.command.equals("pushFile")) {
                            return;
                        }

                        // The object is deleted only inside this null check, so without a callback
                        // the uploaded object stays in storage.
                        if (resultCallback != null) {
                            String data = commandResponseInfo.data;
                            if (data.equals("success")) {
                                // The delete runs on its own thread and is not awaited, so success
                                // is reported without waiting for it.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HWYunManager.getInstance().deleteFile(remoteObsKey, obsCert, false);
                                    }
                                }).start();

                                resultCallback.success(1);
                            } else {
                                resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Download_Failue, commandResponseInfo.data);
                            }
                        }
                        controlSocket.close();
                    }

                    @Override
                    public void onFailure(ControlSocket controlSocket, String error) {
                        CLog.i("sdk-device", "requestPushFile onFailure");
                        if (resultCallback != null) {
                            resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                        }
                        controlSocket.close();
                    }

                    @Override
                    public void onClosed(String reason) {
                        CLog.i("sdk-device", "requestPushFile onClosed");
                    }
                });
            }
        }).start();
    }

    /**
     * 从设备上获取文件
     *
     * @param ip
     * @param remotePath
     * @param localPath
     * @param token
     */
    public void requestPullObsFile(final String ip, final String remotePath, final String localPath, final ObsCert obsCert, final String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // The remote path must name a file: an empty name or a trailing forward or back slash is
        // rejected before any socket is opened.
        if (isEmpty(FileUtils.getFileName(remotePath)) || remotePath.endsWith("/") || remotePath.endsWith("\\")) {
            if (resultCallback != null) {
                resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Error, "input file error");
            }
            return;
        }

        final String filename = FileUtils.getFileName(remotePath);
        // The local save path is resolved the same way as a remote push path. For example, remote
        // "/sdcard/x.png" with local "/tmp/" saves to "/tmp/x.png", and an empty local path stays
        // "".
        String path = localPath;
        if (isEmpty(path)) {
            path = "";
        }
        if (path.endsWith("/")) {
            path += filename;
        }
        // The key mirrors requestPushObsFile but hashes ip, remote path and save path, so the
        // device uploads to the key this side will download.
        final String remoteObsKey = "" + PathUtils.hash(ip + remotePath + path) + "/" + filename;
        final String savePath = path;
        ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestPullFile onConnected");
                // pullFile asks the device to upload its file to storage under remoteObsKey, using
                // the given credentials.
                controlSocket.sendCommand("pullFile", GsonUtils.toJson(new RemoteFileInfo(remoteObsKey, remotePath, obsCert)));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestPullFile onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestPullFile onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("pullFile")) {
                    return;
                }

                String data = commandResponseInfo.data;
                // Success here only means the device has uploaded the file; the download to
                // savePath happens next.
                if (data.equals("success")) {
                    // The download runs on a new thread even without a callback; only reporting
                    // and the storage delete depend on resultCallback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String tag = HWYunManager.getInstance().downloadFile(remoteObsKey, savePath, null, obsCert);
                            if (resultCallback != null) {
                                // downloadFile returns a status string. "success" triggers the
                                // delete and success 1; any other string becomes the failure
                                // message.
                                if (tag.equals("success")) {
                                    //清除云中文件;
                                    HWYunManager.getInstance().deleteFile(remoteObsKey, obsCert, false);
                                    resultCallback.success(1);
                                } else {
                                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Download_Failue, tag);
                                }
                            }
                        }
                    }).start();
                } else {
                    // A device-side upload failure is reported as DDE_File_Upload_Failue, unlike
                    // the download failure above.
                    if (resultCallback != null) {
                        resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Upload_Failue, commandResponseInfo.data);
                    }
                }
                // The socket closes right after the download thread starts, since storage handles
                // the rest of the transfer.
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestPullFile onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestPullFile onClosed");
            }
        });
    }

    /**
     * 从设备上获取文件
     *
     * @param ip
     * @param remotePath
     * @param localPath
     * @param token
     */
    public void requestPullHttpFile(final String ucid, final long orderId, final String ip, final String remotePath, final String localPath, final String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Pulls a device file through the HTTP file service instead of direct object storage; the
        // remote path is checked as in requestPullObsFile.
        if (isEmpty(FileUtils.getFileName(remotePath)) || remotePath.endsWith("/") || remotePath.endsWith("\\")) {
            if (resultCallback != null) {
                resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Error, "input file error");
            }
            return;
        }

        final String filename = FileUtils.getFileName(remotePath);
        String path = localPath;
        // Unlike requestPullObsFile, an empty local path defaults to "/sdcard/", so remote
        // "/data/log/a.txt" with no local path saves to "/sdcard/a.txt".
        if (isEmpty(path)) {
            path = "/sdcard/";
        }
        if (path.endsWith("/")) {
            path += filename;
        }
        final String savePath = path;
        ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestPullHttpFile onConnected");
                // The payload is the bare remote path; the device uploads that file and answers
                // with a fileId.
                controlSocket.sendCommand("pullHttpFile", remotePath);
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestPullHttpFile onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestPullHttpFile onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("pullHttpFile")) {
                    return;
                }

                // The reply data is a RemoteHttpFileInfo JSON object; its extended field reports
                // the device's upload status.
                final RemoteHttpFileInfo remoteHttpFileInfo = (RemoteHttpFileInfo) JsonUtils.parseObject(commandResponseInfo.data, RemoteHttpFileInfo.class);
                // Only "success" in extended continues to the download; any other value is
                // reported as DDE_File_Upload_Failue with the raw reply text.
                if (remoteHttpFileInfo.extended.equals("success")) {
                    // The order is fetched to learn the device's region, which the download
                    // request needs.
                    ObsRequestHelper.getInstance().requestDeviceOrder(orderId, ucid, new ObsContract.Callback<DeviceOrderResponse>() {
                        @Override
                        public void onSuccess(DeviceOrderResponse order) {
                            // A null order leaves the region at 0. The region is passed as text,
                            // so region 3 becomes "3".
                            int region = 0;
                            if (order != null) {
                                region = order.DeviceRegion;
                            }

                            UploadHelper.getInstance().requestFileDown(ucid, remoteHttpFileInfo.fileId, "" + region, savePath, new ObsContract.Callback<String>() {
                                @Override
                                public void onSuccess(String obj) {
                                    // After a successful download the stored copy is deleted. The
                                    // delete's outcome is only logged, and success is reported
                                    // straight after the delete starts.
                                    UploadHelper.getInstance().requestFileDelete(ucid, remoteHttpFileInfo.fileId, new ObsContract.Callback<String>() {
                                        @Override
                                        public void onSuccess(String obj) {
                                            CLog.i("sdk-device", "requestPullHttpFile delete" + obj);
                                        }

                                        @Override
                                        public void onFail(int errCode, String error) {
                                            CLog.i("sdk-device", "requestPullHttpFile deleteFail" + errCode + error);
                                        }
                                    });
                                    if (resultCallback != null) {
                                        resultCallback.success(1);
                                    }
                                }

                                @Override
                                public void onFail(int errCode, String error) {
                                    if (resultCallback != null) {
                                        resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Download_Failue, error);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(int errCode, String error) {
                            if (resultCallback != null) {
                                // An order lookup failure is reported as a download failure with
                                // "getSizeFail" in front of the message.
                                resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Download_Failue, "getSizeFail" + error);
                            }
                        }
                    });
                } else {
                    if (resultCallback != null) {
                        resultCallback.failuer(DdyDeviceErrorConstants.DDE_File_Upload_Failue, commandResponseInfo.data);
                    }
                }
                // The socket closes right after the order request starts; the later steps use HTTP
                // callbacks only.
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestPullHttpFile onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestPullHttpFile onClosed");
            }
        });
    }

    /**
     * 获取最顶层的activity信息
     * @param ip
     * @param token
     */
    public void requestGetTopApp(final String ip,String token,final DdyDeviceCommandContract.Callback<String> resultCallback){
        // Reads the top activity information and returns the device's reply text unchanged.
        ControlSocket controlSocket=new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestGetTopApp onConnected");
                // The command name is all lowercase, "gettopapp", and the onMessage check uses the
                // same spelling.
                controlSocket.sendCommand("gettopapp", "");
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestGetTopApp onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestGetTopApp onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("gettopapp")) {
                    return;
                }
                if (resultCallback != null) {
                    resultCallback.success(commandResponseInfo.data);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestGetTopApp onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestGetTopApp onClosed");
            }


        });
    }

    /**
     * 获取系统截屏
     * @param ip
     */
    public void requestScreenCap(final String ip,final long width,final long delayTime,final boolean isNeedDisconnected, String token, final DdyDeviceCommandContract.Callback<String> resultCallback){
        // Requests a screenshot with a ScreenCapRequest sent through sendRequest, not a plain
        // command string.
        final ControlSocket controlSocket=new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                ScreenCapRequest request=new ScreenCapRequest();
                request.command="screencap";
                request.data= String.format("",width,delayTime);
                request.bUploadObs=isNeedDisconnected;
                // The request is stamped with the local time in milliseconds when the connection
                // opens.
                request.time=System.currentTimeMillis();
                CLog.i("sdk-device", "requestScreenCap onConnected");
                controlSocket.sendRequest(request, ScreenCapRequest.class);
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestScreenCap onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestScreenCap onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("screencap")) {
                    return;
                }
                if (resultCallback != null) {
                    // The reply data goes to the caller as it is; the result format is set by the
                    // device.
                    resultCallback.success(commandResponseInfo.data);
                }

                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.e("sdk-device", "requestScreenCap onFailure "+error);
                if (resultCallback != null) {
                    // Failures use DDE_Screencap_Net_Failure instead of the general network code,
                    // so callers can tell screenshot errors apart.
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_Screencap_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestScreenCap onClosed");
            }
        });
    }

    /**
     * 获取所有已安装的App信息
     */
    public void requestAllApps(final String ip, String token, final boolean isNeedIcon, final DdyDeviceCommandContract.Callback<List<ResponseNoticeApps>> resultCallback) {
        // Sends the same RequestNoticeApps payload as requestGetAppsInfo, but under
        // "getNoticeApps", and parses the reply into ResponseNoticeApps entries.
        ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestAllApps onConnected");
                RequestNoticeApps noticeApps=new RequestNoticeApps();
                noticeApps.setIsNeedIcon(isNeedIcon);
                controlSocket.sendCommand("getNoticeApps", GsonUtils.toJson(noticeApps));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestAllApps onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestAllApps onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("getNoticeApps")) {
                    return;
                }

                List<ResponseNoticeApps> responseNoticeApps = null;
                // Null data passes null to the caller; otherwise the JSON array is parsed through
                // a TypeToken, which keeps the List<ResponseNoticeApps> element type.
                if (commandResponseInfo.data != null) {
                    responseNoticeApps = (List<ResponseNoticeApps>) GsonUtils.fromJsonByType(commandResponseInfo.data, new TypeToken<List<ResponseNoticeApps>>() {
                    }.getType());
                }

                if (resultCallback != null) {
                    resultCallback.success(responseNoticeApps);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestAllApps onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestUninstallApps onClosed");
            }
        });
    }

    /**
     * 发送关注的消息通知包名命令
     */
    public void requestSetNotifyPackages(final String ip, final List<String> packages, String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Replaces the device's list of packages whose notifications are watched; the "add" and
        // "remove" commands below change the list instead.
        final ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestSetNotifyPackages onConnected");
                // The package list is sent as one JSON array; an empty list is sent as "[]".
                controlSocket.sendCommand("setNotifyPackages", GsonUtils.toJson(packages));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestSetNotifyPackages onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestSetNotifyPackages onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("setNotifyPackages")) {
                    return;
                }
                if (resultCallback != null) {
                    resultCallback.success(1);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestSetNotifyPackages onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestSetNotifyPackages onClosed");
            }

        });
    }

    /**
     * 追加关注的消息通知包名命令
     */
    public void requestAddNotifyPackages(final String ip, final List<String> packages, String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Adds packages to the watched notification list, with the same payload and reply handling
        // as requestSetNotifyPackages.
        final ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestAddNotifyPackages onConnected");
                controlSocket.sendCommand("addNotifyPackages", GsonUtils.toJson(packages));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestAddNotifyPackages onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestAddNotifyPackages onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("addNotifyPackages")) {
                    return;
                }
                if (resultCallback != null) {
                    resultCallback.success(1);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestAddNotifyPackages onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestAddNotifyPackages onClosed");
            }

        });
    }

    /**
     * 移除关注的消息通知包名命令
     */
    public void requestRemoveNotifyPackages(final String ip, final List<String> packages, String token, final DdyDeviceCommandContract.Callback<Integer> resultCallback) {
        // Removes packages from the watched notification list, again reporting 1 on any matching
        // reply.
        final ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestRemoveNotifyPackages onConnected");
                controlSocket.sendCommand("removeNotifyPackages", GsonUtils.toJson(packages));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestRemoveNotifyPackages onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestRemoveNotifyPackages onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("removeNotifyPackages")) {
                    return;
                }
                if (resultCallback != null) {
                    resultCallback.success(1);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestRemoveNotifyPackages onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestRemoveNotifyPackages onClosed");
            }

        });
    }

    /**
     * Stores one key/value pair on the device and returns the device's reply text.
     */
    public void requestSetKeyValue(final String ip, String token, final String key, final String value, final DdyDeviceCommandContract.Callback<String> resultCallback) {
        final ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestSetKeyValue onConnected");
                // The JSON is built by hand with String.format, and key and value are inserted as
                // given. For example, key "mode" with value "on" produces {"key": "mode","value":
                // "on"}.
                controlSocket.sendCommand("setkeyvalue", String.format("{\"key\": \"%s\",\"value\": \"%s\"}", key, value));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestSetKeyValue onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestSetKeyValue onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("setkeyvalue")) {
                    return;
                }
                if (resultCallback != null) {
                    resultCallback.success(commandResponseInfo.data);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestSetKeyValue onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestSetKeyValue onClosed");
            }

        });
    }
    /**
     * Maps a device key to a list of file paths or package names. rememberPaths adds entries, and
     * transferFile looks them up using its ip argument, so both must use the same key string.
     */
    private Map<String,List<String>> cacheData=new HashMap<>();
    public void rememberPaths(String uuid,String path1,String path2){
        if (!cacheData.containsKey(uuid)){
            List<String>datas=new ArrayList<>();
            cacheData.put(uuid,datas);
        }

        // The list is fetched again after the possible put, so this one lookup covers both new and
        // existing keys.
        List<String>datas= cacheData.get(uuid);
        if(datas!=null) {
            if(!isEmpty(path1)) {
                if (!datas.contains(path1)) {
                    datas.add(path1);
                }
            }
            if(!isEmpty(path2)) {
                if (!datas.contains(path2)) {
                    datas.add(path2);
                }
            }
        }
    }

    /**
     * Reads one value by key. The result comes either from the reply or from a 5 second timeout,
     * whichever happens first.
     */
    public void requestGetKeyValue(final String ip, String token, final String key, final DdyDeviceCommandContract.Callback<String> resultCallback) {
        final ControlSocket controlSocket = new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestGetKeyValue onConnected"+key);

                // The payload is the bare key, not JSON.
                controlSocket.sendCommand("getkeyvalue", key);
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestGetKeyValue onSended");
                // The flag is raised only once the send has finished, so the 5 second window
                // counts from the send, not from the connection.
                waitingResponse=true;
                // When the timer fires while the shared flag is still true, the caller gets
                // DDE_App_Net_Failure with "overtime"; the socket is not closed from here.
                TimerTask timerTask=new TimerTask() {
                    @Override
                    public void run() {
                        if(waitingResponse && resultCallback != null){
                            resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure,"overtime");
                        }
                    }
                };

                Timer t= new Timer();
                // The delay is 1000*5 = 5000 ms, on a new Timer created for each sent request.
                t.schedule(timerTask,1000*5);
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device", "requestGetKeyValue onMessage " + commandResponseInfo.command + "|" + commandResponseInfo.data);
                // The flag is cleared before the command check, so a reply for any command stops
                // the timeout from reporting.
                waitingResponse=false;
                if (!commandResponseInfo.command.equals("getkeyvalue")) {
                    return;
                }
                if (resultCallback != null) {
                    // The stored value goes to the caller as the device's raw reply text.
                    resultCallback.success(commandResponseInfo.data);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "requestGetKeyValue onFailure");
                waitingResponse=false;
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "requestGetKeyValue onClosed");
            }

        });
    }

    /**
     * Fetches performance data and parses it into a PerformanceInfo object.
     */
    public void getPerformance(String ip,final String token,final DdyDeviceCommandContract.Callback<PerformanceInfo> resultCallback){
        new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device","getPerformance onConnected");
                controlSocket.sendCommand("getPerformance","");
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device","getPerformance onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i("sdk-device","getPerformance onMessage "+ commandResponseInfo.command);
                if( !commandResponseInfo.command.equals("getPerformance")){
                    return;
                }
                String data = commandResponseInfo.data;
                if(resultCallback!=null){
                    // The reply is parsed only when a callback exists, and the parsed object goes
                    // to the caller without further checks.
                    PerformanceInfo performanceInfo = (PerformanceInfo) JsonUtils.parseObject(data, PerformanceInfo.class);
                    resultCallback.success(performanceInfo);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device","getPerformance onFailure");
                if(resultCallback!=null){
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure,error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device","getPerformance onClosed");
            }
        });
    }

    /**
     * Applies the server's preset app plan to a device. It fetches the uninstall and install
     * lists, sends those commands, and reports one combined result through reportPresetAppResult.
     */
    public void requestPresetApps(final String ucid,long orderId,final String ip,final String token,final DdyDeviceCommandContract.Callback<String> resultCallback){
        // These lists collect a 1 or a 0 per app as results arrive. They are shared by every
        // callback below, and only a full count lets reportPresetAppResult give its answer.
        final ArrayList<Integer>unInstallStatus=new ArrayList<>();
        final ArrayList<Integer>installStatus=new ArrayList<>();

        requestPresetAppList(ucid, orderId, new HttpCallback() {
            @Override
            public void uiDataSuccess(Object obj) {
                BaseResultWrapper<PresetAppInfo> baseResultWrapper=(BaseResultWrapper<PresetAppInfo>)obj;
                // A null wrapper, a code other than 1, or missing data all end the call with
                // "getPresetApp fail" before any device command is sent.
                if(baseResultWrapper==null || baseResultWrapper.code!=1 || baseResultWrapper.data==null){
                    //服务请求错误
                    if(resultCallback!=null) {
                        resultCallback.failuer(DdyDeviceErrorConstants.DDE_Preset_Exception, "getPresetApp fail");
                    }
                    return;
                }
                // The expected counts are taken from the server lists as they are, and are later
                // compared with the status list sizes.
                final int unInstallSize=baseResultWrapper.data.UnInstallApps==null?0:baseResultWrapper.data.UnInstallApps.size();
                final int installSize=baseResultWrapper.data.InstallApps==null?0:baseResultWrapper.data.InstallApps.size();
                // The command sequence runs on a new thread because it pauses with Thread.sleep
                // between requests.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean hasData=false;
                        // Every uninstall entry is merged into one batch request. One batch result
                        // is then recorded once per package, so three packages that succeed add
                        // [1, 1, 1].
                        if( baseResultWrapper.data.UnInstallApps!=null &&  baseResultWrapper.data.UnInstallApps.size()!=0) {
                            hasData=true;
                            final ArrayList<String> packageVec=new ArrayList<>();
                            for (PresetAppInfo.UnInstallAppsBean unInstallAppsBean : baseResultWrapper.data.UnInstallApps) {
                                packageVec.add(unInstallAppsBean.AppPackageName);
                                CLog.i("sdk-device","UnInstallApps "+unInstallAppsBean.AppPackageName);
                            }
                            requestUninstallApps(ip,packageVec,token,new DdyDeviceCommandContract.Callback<Integer>() {
                                @Override
                                public void success(Integer result) {
                                    CLog.i("sdk-device","UnInstallApps "+String.valueOf(packageVec)+"success");
                                    unInstallStatus.addAll(Collections.nCopies(packageVec.size(), 1));
                                    reportPresetAppResult(unInstallStatus,unInstallSize,installStatus,installSize,resultCallback);
                                }

                                @Override
                                public void failuer(DdyDeviceErrorConstants errorCode, String error) {
                                    CLog.i("sdk-device","UnInstallApps "+String.valueOf(packageVec)+"fail"+error);
                                    unInstallStatus.addAll(Collections.nCopies(packageVec.size(), 0));
                                    reportPresetAppResult(unInstallStatus,unInstallSize,installStatus,installSize,resultCallback);
                                }
                            });

                            // Waits 1 s after sending the uninstall batch before the install loop
                            // starts. The uninstall reply is not awaited and may arrive later.
                            try {
                                Thread.sleep(1000);
                            }catch (Exception e){}

                        }

                        //安装
                        if( baseResultWrapper.data.InstallApps!=null &&  baseResultWrapper.data.InstallApps.size()!=0) {
                            hasData=true;
                            for (final PresetAppInfo.InstallAppsBean installAppsBean : baseResultWrapper.data.InstallApps) {
                                // Entries without a package name or download URL are skipped, and
                                // no request is sent for them.
                                if (TextUtils.isEmpty(installAppsBean.AppPackageName) || TextUtils.isEmpty(installAppsBean.AppUrl)) {
                                    continue;
                                }

                                //get state
                                requestGetInstallState(ip, installAppsBean.AppPackageName, token, new DdyDeviceCommandContract.Callback<String>() {
                                    @Override
                                    public void success(String result) {
                                        CLog.i("sdk-device","InstallApps "+installAppsBean.AppPackageName);
                                        // State "6" triggers an install. Any other state counts as
                                        // already installed and records a 1 without installing.
                                        if (TextUtils.equals(result, "6")) {
                                            // The install uses the server URL with an empty file
                                            // path and app name, no overwrite, and no referrer or
                                            // country map.
                                            requestInstallApp(ip, installAppsBean.AppPackageName, installAppsBean.AppUrl, "", "", false, null, null, token, new DdyDeviceCommandContract.Callback<Integer>() {
                                                @Override
                                                public void success(Integer result) {
                                                    CLog.i("sdk-device","InstallApps "+installAppsBean.AppPackageName+"success");
                                                    installStatus.add(1);
                                                    reportPresetAppResult(unInstallStatus,unInstallSize,installStatus,installSize,resultCallback);
                                                }

                                                @Override
                                                public void failuer(DdyDeviceErrorConstants errorCode, String error) {
                                                    CLog.i("sdk-device","InstallApps "+installAppsBean.AppPackageName+"fail"+error);
                                                    installStatus.add(0);
                                                    reportPresetAppResult(unInstallStatus,unInstallSize,installStatus,installSize,resultCallback);
                                                }
                                            });
                                        }else {
                                            CLog.i("sdk-device","InstallApps "+installAppsBean.AppPackageName+"have");
                                            installStatus.add(1);
                                            reportPresetAppResult(unInstallStatus,unInstallSize,installStatus,installSize,resultCallback);
                                        }
                                    }

                                    @Override
                                    public void failuer(DdyDeviceErrorConstants errorCode, String error) {
                                        // A state query failure records a 0 for this app, so the
                                        // combined result becomes a failure.
                                        CLog.i("sdk-device", String.format("getInstallState error: %s; msg: %s", errorCode, error));

                                        installStatus.add(0);
                                        reportPresetAppResult(unInstallStatus,unInstallSize,installStatus,installSize,resultCallback);
                                    }
                                });

                                try {
                                    // Waits 2 s between install-state queries, so the requests
                                    // reach the device one at a time.
                                    Thread.sleep(2000);
                                }catch (Exception e){}
                            }
                        }

                        // The "no data" failure is reported only when both server lists were null
                        // or empty.
                        if(hasData==false){
                            resultCallback.failuer(DdyDeviceErrorConstants.DDE_Preset_Exception,"no data");
                        }
                    }
                }).start();
            }

            @Override
            public void uiDataError(Exception e) {
                // An HTTP-level error is reported with the same message as a bad server reply.
                CLog.i("sdk-device","getPresetApp error: "+e.toString());
                //服务请求错误
                if(resultCallback!=null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_Preset_Exception, "getPresetApp fail");
                }
            }
        });

    }

    /**
     * Reports only when both status lists reach their expected sizes, so each earlier call returns
     * early. The call that records the last status decides the outcome.
     */
    private void reportPresetAppResult(ArrayList<Integer> unInstallStatus, int unInstallSize, ArrayList<Integer> installStatus, int installSize,final DdyDeviceCommandContract.Callback<String> resultCallback) {
        if(unInstallStatus.size()!=unInstallSize){
            return;
        }
        if(installStatus.size()!=installSize){
            return;
        }

        // Each status is 1 or 0, so the plan succeeds only when the sums equal the sizes. For
        // example, uninstall size 2 with [1, 1] passes, but install size 3 with [1, 0, 1] sums to
        // 2 and gives "fail".
        int resultUnit=0;
        for (int i=0;i<unInstallStatus.size();i++){
            resultUnit+=unInstallStatus.get(i);
        }
        boolean unInstallResult=resultUnit==unInstallSize;

        resultUnit=0;
        for (int i=0;i<installStatus.size();i++){
            resultUnit+=installStatus.get(i);
        }
        boolean installResult=resultUnit==installSize;

        if(unInstallResult && installResult){
            CLog.i("sdk-device","getPresetApp all success");
            if(resultCallback!=null) {
                resultCallback.success("success");
            }
        }else {
            CLog.i("sdk-device","getPresetApp all fail");
            if(resultCallback!=null) {
                resultCallback.failuer(DdyDeviceErrorConstants.DDE_Preset_Exception, "fail");
            }
        }
    }




    /**
     * Created on the first requestPresetAppList call and reused after that; each request sets its
     * callback on this shared helper before sending.
     */
    private HttpHelper presetAppHelper;
    private void requestPresetAppList(String ucid,long orderId,HttpCallback httpCallback){
        try {
            if (presetAppHelper == null) {
                // The TypeToken tells the helper to parse replies into
                // BaseResultWrapper<PresetAppInfo>, which is the type uiDataSuccess casts to.
                TypeToken<BaseResultWrapper<PresetAppInfo>> typeToken = new TypeToken<BaseResultWrapper<PresetAppInfo>>() {
                };
                presetAppHelper = new HttpHelper<>(typeToken);
            }

            PresetAppRequest presetAppRequest = new PresetAppRequest();
            // The request carries only the order id and UCID. toMapPrames converts it into the
            // parameter map posted to presetAppUrl.
            presetAppRequest.OrderId = orderId;
            presetAppRequest.UCID = ucid;
            presetAppHelper.setCallback(httpCallback);

            BaseHttpReq baseHttpReq = new BaseHttpReq();
            presetAppHelper.request(UrlConstants.presetAppUrl, baseHttpReq.toMapPrames(presetAppRequest), 30000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Size requested for each chunk in transferFile: 512 * 1024 = 524,288 bytes.
     * requestPushShareFile sizes its own chunks separately, at 1 MiB.
     */
    private final int chunkSize = 512 * 1024;

    /**
     * 从设备传输文件到本地
     *
     * @param ip
     * @param localPath
     * @param token
     */
    public void transferFile(final String ip, final String token, final String localPath, final String packageName, final DdyDeviceCommandContract.ProgressCallback<TransferInfo> progressCallback) {
        // This one TransferInfo is the outgoing message for the whole transfer. Each request
        // updates its type, start index and sizes, and the MD5 and local path stay on it until the
        // final check.
        final TransferInfo transferInfo = new TransferInfo();
        transferInfo.filePath = localPath;
        transferInfo.packageName = packageName;

        new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "transfer onConnected");
                // The first message is an "info" request that asks the device for the file's MD5,
                // size and resolved path before any bytes are sent.
                transferInfo.type = "info";
                controlSocket.sendCommand("transfer", GsonUtils.toJson(transferInfo));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "transfer onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, final ControlSocket controlSocket) {
                CLog.i("sdk-device", "transfer onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("transfer")) {
                    return;
                }

                String data = commandResponseInfo.data;
                if (progressCallback != null) {
                    try {
                        TransferInfo transferInfoRsp = (TransferInfo) JsonUtils.parseObject(data, TransferInfo.class);
                        if (transferInfoRsp != null && transferInfoRsp.code == 1) {
                            // The info reply supplies the file's MD5, device path and size. The
                            // path is removed from cacheData so that a stale entry cannot block
                            // the chunk requests that follow.
                            if (TextUtils.equals("info",transferInfoRsp.type)) {
                                transferInfo.md5 = transferInfoRsp.md5;
                                transferInfo.filePath = transferInfoRsp.filePath;
                                transferInfo.totalSize = transferInfoRsp.totalSize;
                                removeTransferPaths(ip, transferInfoRsp);
                                transferInfo.localPath = resolveLocalPath(transferInfoRsp);
                                // A transfer needs a positive size and a non-empty MD5. A size of
                                // 0, for example, fails with the size and MD5 joined as the
                                // message.
                                if(transferInfoRsp.totalSize>0 && !isEmpty(transferInfoRsp.md5)){

                                }else{
                                    progressCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, transferInfoRsp.totalSize+""+transferInfoRsp.md5);
                                    return;
                                }

                                //sendNextMessage
                                transferInfo.type = "file";
                                // Resumes from whatever is already on disk. If the local file
                                // holds 1,048,576 bytes, the first chunk request starts at
                                // 1,048,576, and a negative length is treated as 0.
                                transferInfo.oneSize = chunkSize;
                                String fullPath=transferInfo.localPath;
                                long fullPathSize=FileUtils.getFileLength(fullPath);
                                if(fullPathSize<0){
                                    fullPathSize=0;
                                }
                                transferInfo.startIndex = fullPathSize;
                                controlSocket.sendCommand("transfer", GsonUtils.toJson(transferInfo));

                            } else if (TextUtils.equals("file",transferInfoRsp.type)) {
                                //下载写入对应的目录
                                String fullPath = resolveLocalPath(transferInfoRsp);

                                // Each chunk is decoded from Base64 and appended to the local
                                // file, so chunks must arrive in order.
                                byte[] fileBytes = Base64.decode(transferInfoRsp.data, Base64.NO_WRAP);
                                FileIOUtils.writeFileFromBytesByStream(fullPath, fileBytes, true);

                                //已登记的路径不再请求后续分块
                                if(!containsTransferPaths(ip,transferInfoRsp)){
                                    // Requests the next chunk from the reported endIndex until
                                    // endIndex equals totalSize.
                                    if(transferInfoRsp.endIndex!=transferInfoRsp.totalSize){
                                        transferInfo.type = "file";
                                        transferInfo.oneSize = chunkSize;
                                        transferInfo.startIndex = transferInfoRsp.endIndex;
                                        controlSocket.sendCommand("transfer", GsonUtils.toJson(transferInfo));
                                    }
                                }

                                // Copies the local path into the reply so that progress listeners
                                // can see where the file is being written.
                                transferInfoRsp.localPath = transferInfo.localPath;

                                progressCallback.onProgress(transferInfoRsp);

                                // After the last chunk the socket closes. The MD5 of the local
                                // file is compared with the device's without regard to case; a
                                // mismatch deletes the file and reports both MD5 values joined
                                // together.
                                if (transferInfoRsp.endIndex == transferInfoRsp.totalSize) {
                                    controlSocket.close();
                                    //校验本地文件 md5
                                    String md5=FileUtils.getFileMD5ToString(transferInfo.localPath);
                                    if(TextUtils.equals(transferInfo.md5.toLowerCase(),md5.toLowerCase())) {
                                        transferInfoRsp.localPath = transferInfo.localPath;
                                        progressCallback.success(transferInfoRsp);
                                    }else {
                                        FileUtils.delete(fullPath);
                                        progressCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, ""+transferInfo.md5+""+md5);
                                    }
                                }
                            }
                        } else {
                            // A code other than 1, or a reply that cannot be parsed, fails with
                            // the device's reason, or "null" when there is no reply object.
                            progressCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, "" + (transferInfoRsp == null ? "null" : transferInfoRsp.reason));
                        }
                    } catch (Exception e) {
                        // Any exception in this handling, including the IllegalArgumentException
                        // from resolveLocalPath, becomes a failure with that exception's message.
                        e.printStackTrace();
                        progressCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, e.getMessage());
                    }
                }
            }

            // Removes both the device path and the package name from this device's pending list; a
            // missing key or list leaves cacheData unchanged.
            private void removeTransferPaths(String ip, TransferInfo transferInfoRsp) {
                if (cacheData.containsKey(ip)) {
                    List<String> pendingFilesPaths = cacheData.get(ip);
                    if (transferInfoRsp != null && pendingFilesPaths != null) {
                        if (!isEmpty(transferInfoRsp.filePath)) {
                            pendingFilesPaths.remove(transferInfoRsp.filePath);
                        }
                        if (!isEmpty(transferInfoRsp.packageName)) {
                            pendingFilesPaths.remove(transferInfoRsp.packageName);
                        }
                    }
                }
            }

            // Matches on either the package name or the file path, so an entry added through
            // either value stops further chunk requests.
            private boolean containsTransferPaths(String ip, TransferInfo transferInfoRsp) {
                if (cacheData.containsKey(ip)) {
                    List<String> pendingFilesPaths = cacheData.get(ip);
                    if (transferInfoRsp != null && pendingFilesPaths != null) {
                        return pendingFilesPaths.contains(transferInfoRsp.packageName) || pendingFilesPaths.contains(transferInfoRsp.filePath);
                    }
                }
                return false;
            }

            /**
             * 获取存储本地路径
             * @param transferInfoRsp
             * @return
             */
            private String resolveLocalPath( TransferInfo transferInfoRsp) {
                // Takes the part after the last "/" as the file name. An .apk file is renamed
                // after its package, so "/data/app/base.apk" with package "com.x" becomes
                // "com.x.apk".
                String[]paths=transferInfoRsp.filePath.split("/");
                String filename=paths[paths.length-1];
                if(!isEmpty(transferInfoRsp.packageName) && filename.endsWith(".apk")){
                    filename=transferInfoRsp.packageName+".apk";
                }
                // Backslashes are turned into slashes, and File.getName keeps only the last part,
                // so "..\\x.bin" becomes "x.bin".
                filename=new File(filename.replace('\\', '/')).getName();
                // Names that are empty, "." or ".." are rejected. For example, a device path
                // ending in "/.." throws here, before any file is written.
                if(isEmpty(filename) || filename.equals(".") || filename.equals("..")){
                    throw new IllegalArgumentException("invalid file name");
                }

                // The name is added straight onto LocalDirUtils.getLocalDir(); no separator is
                // inserted here.
                return com.zalrezo.ddy.thirdlib.lib_hwobs.LocalDirUtils.getLocalDir()+filename;
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "transfer onFailure");
                if (progressCallback != null) {
                    progressCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "transfer onClosed");
            }
        });
    }

    /**
     * 获取列表
     *
     * @param ip
     * @param token
     * @param fileDir
     */
    public void listFiles(final String ip, final String token, final String fileDir, final boolean isAll, final DdyDeviceCommandContract.Callback<FileProps> resultCallback) {
        // Lists a device directory. The reply wraps a FileProps JSON object inside
        // TransferInfo.data.
        final TransferInfo transferInfo = new TransferInfo();
        transferInfo.filePath = fileDir;
        new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "listFiles onConnected");
                transferInfo.type="list";
                // The data field is "all" when isAll is true and empty otherwise; type "list"
                // marks this as a listing request.
                transferInfo.data=isAll?"all":"";
                controlSocket.sendCommand("listFiles", GsonUtils.toJson(transferInfo));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "listFiles onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, final ControlSocket controlSocket) {
                CLog.i("sdk-device", "listFiles onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("listFiles")) {
                    return;
                }

                String data = commandResponseInfo.data;
                if (resultCallback != null) {
                    try {
                        TransferInfo transferInfoRsp = (TransferInfo) JsonUtils.parseObject(data, TransferInfo.class);
                        if (transferInfoRsp != null && transferInfoRsp.code == 1) {
                            // Only a "list" reply calls success. A code-1 reply of another type
                            // reaches no callback, though the socket is still closed below.
                            if (TextUtils.equals("list",transferInfoRsp.type)) {
                                // FileProps is parsed from the nested JSON string held in the
                                // reply's data field.
                                FileProps fileProps = (FileProps) JsonUtils.parseObject(transferInfoRsp.data, FileProps.class);
                                resultCallback.success(fileProps);
                            }
                        } else {
                            resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, "" + (transferInfoRsp == null ? "null" : transferInfoRsp.reason));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, e.getMessage());
                    }
                }
                // Closed after any "listFiles" reply, whether it succeeded, failed or threw.
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "listFiles onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "listFiles onClosed");
            }
        });
    }

    /**
     * 获取属性
     *
     * @param ip
     * @param token
     */
    public void getProp(final String ip, final String token, final List<String>propList, final DdyDeviceCommandContract.Callback<Map<String,String>> resultCallback) {
        // Reads the named device properties and returns them as a map from name to value.
        new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "getprop onConnected");
                // The property names are sent as a JSON array of strings.
                controlSocket.sendCommand("getprop", GsonUtils.toJson(propList));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "getprop onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, final ControlSocket controlSocket) {
                CLog.i("sdk-device", "getprop onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("getprop")) {
                    return;
                }

                String data = commandResponseInfo.data;
                if (resultCallback != null) {
                    // The reply is parsed into a HashMap through a TypeToken and passed on without
                    // checks for missing names.
                    Map<String,String>propHash=(HashMap<String,String>) JsonUtils.parseByType(data,new TypeToken<HashMap<String,String>>(){}.getType());
                    resultCallback.success(propHash);
                }
                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "getprop onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "getprop onClosed");
            }
        });
    }

    /**
     * 获取推流固件版本号
     *
     * @param resultCallback
     */
    public void getFirmwareVersion(final String ip, final String token, final DdyDeviceCommandContract.Callback<String> resultCallback) {
        // Returns the device's firmware version text exactly as the device sends it.
        new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "getFirmwareVersion onConnected");
                controlSocket.sendCommand("getFirmwareVersion", "");
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "getFirmwareVersion onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, final ControlSocket controlSocket) {
                CLog.i("sdk-device", "getFirmwareVersion onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("getFirmwareVersion")) {
                    return;
                }

                String data = commandResponseInfo.data;
                if (resultCallback != null) {
                    resultCallback.success(data);
                }

                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "getFirmwareVersion onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "getFirmwareVersion onClosed");
            }
        });
    }

    /**
     * 设置props
     *
     * @param ip
     * @param token
     * @param props
     * @param resultCallback
     */
    public void setProps(final String ip, final String token, final Map<String,String> props, final DdyDeviceCommandContract.Callback<String> resultCallback) {
        // Writes device properties and returns the device's reply text.
        new ControlSocket(ip, token, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                CLog.i("sdk-device", "setProps onConnected");
                // Each map entry becomes a KeyValueInfo, so the payload is a JSON array of key and
                // value objects in the map's iteration order; an empty map sends "[]".
                List<KeyValueInfo>propsList=new ArrayList<>();
                for (String key:props.keySet()) {
                    KeyValueInfo propInfo=new KeyValueInfo();
                    propInfo.key=key;
                    propInfo.value=props.get(key);
                    propsList.add(propInfo);
                }
                controlSocket.sendCommand("setprop", GsonUtils.toJson(propsList));
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i("sdk-device", "setProps onSended");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, final ControlSocket controlSocket) {
                CLog.i("sdk-device", "setProps onMessage " + commandResponseInfo.command);
                if (!commandResponseInfo.command.equals("setprop")) {
                    return;
                }

                if (resultCallback != null) {
                    resultCallback.success(commandResponseInfo.data);
                }

                controlSocket.close();
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.i("sdk-device", "setProps onFailure");
                if (resultCallback != null) {
                    resultCallback.failuer(DdyDeviceErrorConstants.DDE_App_Net_Failure, error);
                }
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i("sdk-device", "setProps onClosed");
            }
        });
    }
}
