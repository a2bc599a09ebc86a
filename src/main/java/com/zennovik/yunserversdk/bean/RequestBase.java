/*
 * Base request body that fills the shared identity and app fields when a request is built. Field
 * initialisers run first. ChannelName comes from a channel file on external storage, the version
 * name and code come from the app, and IMEI comes from a system property, with a placeholder when
 * that is null. The constructor then replaces ChannelName and AppId: it uses the SDK key when one
 * is set, or manifest meta-data otherwise.
 */
package com.zennovik.yunserversdk.bean;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.zennovik.yunserversdk.common.PathConstants;
import com.zennovik.yunserversdk.common.SharedPreferencesConstants;
import com.zennovik.yunserversdk.utils.SdkKeyUtil;
import com.zennovik.yunserversdk.utils.ShellUtils2;

import java.io.File;

public class RequestBase implements NoProGuard {
    //1，用户标识，可选
    public String UCID = "";
    //1,     String,   必填   商户号，
    public String AppId = "";
    //4,       必填     渠道名
    public String ChannelName = getShieldChannel();
    //5,     Number,     必填   应用版本
    public String AppVersion = AppUtils.getAppVersionName();
    //6,     Number,     必填   应用版本号
    public int AppVersionCode = AppUtils.getAppVersionCode();
    //7,   String,   可选   设备IMEI
    public String IMEI = getIMEI(Utils.getApp()) == null ? "123456789" : getIMEI(Utils.getApp());

    public RequestBase() {
        final String zkKey = SdkKeyUtil.getInstance().getSdkKey();
        // A key equal to the text "null" is treated as absent, so manifest meta-data is used
        // instead.
        if(TextUtils.isEmpty(zkKey) || zkKey.equals("null")) {
            ChannelName = MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");
            AppId = MetaDataUtils.getMetaDataInApp("DDYUN_APPKEY");
        }else {
            ChannelName = "ddysdk";
            AppId = zkKey;
        }
    }

    public static String getIMEI(Context context) {
        return ShellUtils2.execCmd("getprop ro.device.imei", false).successMsg;
    }


    public String getShieldChannel() {
        String shieldChannel = "";
        String shieldChannelPath = new File(Environment.getExternalStorageDirectory(), PathConstants.APP_CHANNEL_FILE).getPath();
        // A non-empty file refreshes the SharedPreferences cache. An empty file falls back to the
        // cached value. A missing file skips both, leaving "ddy" as the result.
        if (FileUtils.isFileExists(shieldChannelPath)) {
            shieldChannel = FileIOUtils.readFile2String(shieldChannelPath);
            if (!TextUtils.isEmpty(shieldChannel)) {
                SPUtils.getInstance().put(SharedPreferencesConstants.KEY_APP_CHANNEL, shieldChannel);
            } else {
                String cacheChannel = SPUtils.getInstance().getString(SharedPreferencesConstants.KEY_APP_CHANNEL);
                if (!TextUtils.isEmpty(cacheChannel)) {
                    shieldChannel = cacheChannel;
                }
            }
        }
        if (TextUtils.isEmpty(shieldChannel)) {
            //如果本地没有缓存屏蔽渠道或者传了空的屏蔽渠道，则默认为ddy
            shieldChannel = "ddy";
        }
        return shieldChannel;
    }
}
