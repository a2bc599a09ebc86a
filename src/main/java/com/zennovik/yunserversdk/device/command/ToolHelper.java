/*
 * Static helpers that set the SDK key, look up this device's order through ObsRequestHelper using
 * the phone ID from PhoneIDUtil, and report how long a tool runs. getThisDeviceOrder and
 * getThisDeviceInfo adapt the DeviceOrderResponse callback into a simpler one, and turn a null
 * response into a failure with code 0. startStatisticsRunTime chains the calls: it fetches the
 * order ID, sends a start request with the SDK key, and, if the server marks the start valid,
 * later sends an end request from a background thread. initKey sets up Utils and stores the key
 * that startStatisticsRunTime reads, so it is meant to run before the other methods.
 */
package com.zennovik.yunserversdk.device.command;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.zennovik.yunserversdk.bean.response.DeviceOrderResponse;
import com.zennovik.yunserversdk.bean.response.RenyStartToolsResponse;
import com.zennovik.yunserversdk.device.ObsRequestHelper;
import com.zennovik.yunserversdk.net.httplib.utils.inf.IUIDataListener;
import com.zennovik.yunserversdk.utils.Contract;
import com.zennovik.yunserversdk.utils.PhoneIDUtil;
import com.zennovik.yunserversdk.utils.SdkKeyUtil;

public class ToolHelper {

    /**
     * The application context is cast to Application, so the context must belong to an Android
     * app. The key and type are kept in the SdkKeyUtil singleton for later requests.
     */
    public static void initKey(Context context, String key,String SdkType) {
        Utils.init((android.app.Application) context.getApplicationContext());
        SdkKeyUtil.getInstance().setSdkKey(key);
        SdkKeyUtil.getInstance().setSdkType(SdkType);
    }

    public static boolean isHuaWeiYun() {
        String phoneId = PhoneIDUtil.getInstance().getPhoneID();
        if (!TextUtils.isEmpty(phoneId) && phoneId.length() == 32) {
            return false;
        }
        return false;
    }

    /**
     * The second argument is an empty string, and only the order ID is forwarded. Any failure from
     * the lookup is logged and passed on with the same code and message.
     */
    public static void getThisDeviceOrder(final Contract.Callback<Long> busDataListener) {
        ObsRequestHelper.getInstance().getThisDeviceOrder(PhoneIDUtil.getInstance().getPhoneID(),"", new Contract.Callback<DeviceOrderResponse>() {
            @Override
            public void onSuccess(DeviceOrderResponse value) {
                if (value != null) {
                    busDataListener.onSuccess(value.OrderId);
                } else {
                    Log.e("toolhelper", "onSuccess data==null");
                    busDataListener.onFail(0, "data==null");
                }
            }

            @Override
            public void onFail(int code, String errorMessage) {
                Log.e("toolhelper", "onFail " + code + "," + errorMessage);
                busDataListener.onFail(code, errorMessage);
            }
        });
    }
    /**
     * Uses the same lookup as getThisDeviceOrder, but the result also carries the response's
     * UCIDEn value in ucid.
     */
    public static void getThisDeviceInfo(final Contract.Callback<DeviceInfo> busDataListener) {
        ObsRequestHelper.getInstance().getThisDeviceOrder(PhoneIDUtil.getInstance().getPhoneID(),"", new Contract.Callback<DeviceOrderResponse>() {
            @Override
            public void onSuccess(DeviceOrderResponse value) {
                DeviceInfo deviceInfo=new DeviceInfo();
                if (value != null) {
                    deviceInfo.orderId=value.OrderId;
                    deviceInfo.ucid=value.UCIDEn;
                    busDataListener.onSuccess(deviceInfo);
                } else {
                    Log.e("toolhelper", "onSuccess data==null");
                    busDataListener.onFail(0, "data==null");
                }
            }

            @Override
            public void onFail(int code, String errorMessage) {
                Log.e("toolhelper", "onFail " + code + "," + errorMessage);
                busDataListener.onFail(code, errorMessage);
            }
        });
    }
    /**
     * Plain holder filled by getThisDeviceInfo, whose fields stay null until they are set there.
     */
    public static class DeviceInfo{
        public Long orderId;
        public String ucid;
    }
    /**
     * The listener can be called more than once. It gets onSuccess("start") when the start request
     * is accepted, and later either onSuccess("end") or onFail(0, "end failure") after the end
     * request. A failed order lookup, a failed start request or an invalid start ends with a
     * single onFail.
     */
    public static void startStatisticsRunTime(String subflag,final Contract.Callback<String> busDataListener) {
        ToolHelper.getThisDeviceOrder(new Contract.Callback<Long>() {
            @Override
            public void onSuccess(Long value) {
                // The order ID from the lookup is sent with the stored SDK key, and subflag is
                // sent as the tool ID.
                ObsRequestHelper.getInstance().requestApiDeviceRenyStartTools(value, SdkKeyUtil.getInstance().getSdkKey(),subflag, new Contract.Callback<RenyStartToolsResponse>() {
                    @Override
                    public void onSuccess(RenyStartToolsResponse value) {
                        Log.i("toolhelper", "statistics " + GsonUtils.toJson(value));

                        // An invalid start is reported as a failure with code 0, and no end
                        // request is scheduled.
                        if (value.IsValid) {
                            busDataListener.onSuccess("start");
                            // This runs after "start" is reported, so the listener always hears of
                            // the start before the end request can begin.
                            tryRequestRenyEndTools(value,busDataListener);

                        } else {
                            busDataListener.onFail(0, "start failure");
                        }
                    }

                    @Override
                    public void onFail(int code, String errorMessage) {
                        Log.e("toolhelper", "statistics onFail " + errorMessage);
                        busDataListener.onFail(code, errorMessage);
                    }
                });
            }

            @Override
            public void onFail(int code, String errorMessage) {
                busDataListener.onFail(code, errorMessage);
            }
            // The work runs on its own thread because it blocks for the minimum run time. For
            // example, a MinRunTime of 5 sleeps 5 * 60 * 1000 = 300000 ms, and then the end
            // request is sent with the start response's Rid.
            private void tryRequestRenyEndTools(RenyStartToolsResponse response,final Contract.Callback<String> busDataListener) {
                if (!response.IsValid) return;

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // wait the minimum run time (in minutes) before reporting the end
                            Thread.sleep(response.MinRunTime * 60 * 1000);
                            ObsRequestHelper.getInstance().requestApiDeviceRenyEndTools(response.Rid, new IUIDataListener() {
                                @Override
                                public void uiDataSuccess(Object response) {
                                    busDataListener.onSuccess("end");
                                }

                                @Override
                                public void uiDataError(Exception error) {
                                   // The error is reported with code 0 and a fixed message, so the
                                   // exception's detail is not passed on.
                                   busDataListener.onFail(0,"end failure");
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });
    }
}
