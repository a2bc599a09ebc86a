/*
 * Holds process-wide constants and mutable static state shared across the library: fixed string
 * and number values, counters and flags, and cached lists and beans that any code can read or
 * overwrite directly. None of the fields are synchronized, so every thread sees and changes the
 * same values without locking. The network environment is kept in CURRENT_NETWORK, which stays 0
 * until init is called. Login state is not stored here at all; it is read through SPUtils.
 */
package com.drasalia.basecommonlib.constant;

import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.bean.cloudphone.ObsParamsInfo;
import com.drasalia.basecommonlib.bean.cloudphone.PushMessageDetailInfo;
import com.drasalia.basecommonlib.bean.cloudphone.UpdateVersionInfo;
import com.drasalia.basecommonlib.bean.cloudphone.authorize.AuthorizePushInfo;
import com.drasalia.basecommonlib.bean.cloudphone.group.CloudPhoneGroupInfo;
import com.drasalia.basecommonlib.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class BmConstant {

    public static final String LOGIN_LANDINGTIME = "landingTime";
    public static final String LOGIN_EXPIRESIN = "expiresIn";
    public static final String LOGIN_TOKEN = "token";
    public static final String LOGIN_PASSWORD = "password";
    public static final String LOGIN_MOBILE = "mobile";
    public static final String CONNECT_PRO = "connect_pro";
    public static final String CONNECT_VIDEO_LEVEL = "connect_video_level";
    public static final String CONNECT_4G_NOT_NOTICE = "not_notice_4g";
    public static final String AUTHORIZE_DEVICE_NOT_NOTICE = "authorize_device_not_notice";
    public static final String CONNECT_4G_NOT_NOTICE_TIME = "not_notice_4g_time";
    /**
     * Created eagerly, so readers get a non-null default object until some code assigns a
     * different instance.
     */
    public static ObsParamsInfo sObsParamsInfo = new ObsParamsInfo();

    public static final int PRODUCT = 1;    // 产品
    public static final int TEST = 2;       // 测试
    public static final int JOIN = 3;       // 联调
    public static final int RELEASE = 4;    // 外测

    /**
     * Starts at 0, which matches none of the four environment codes above, so code that reads it
     * before init sees an unset value.
     */
    public static int CURRENT_NETWORK = 0;//当前网络环境
    public static final String TYPE_PHONE = "phone-or-username";


    public static final String TYPE_SMS_CAPTCHA = "smsCaptcha";
    public static final String TYPE_QQ = "qq";
    public static final String TYPE_WECHAT = "wechat";
    public static final int PLATFORM_ID = 6;  // 平台id
    public static final int PRODUCT_ID = 35;   // 产品id
    public static final String TERMINAL = "android";  // 操作系统平台
    public static final int REQUEST_SUCCESS = 1;
    public static final String TAG_SUCCESS = "success";

    public static boolean isConnectCloudPhoneForground;
    public static int eventCount = 0;
    public static int activityCount = 0;
    public static final String CONNECT_BOTTOM_SHOW_NAV = "connect_bottom_show_nav";
    public static long noOperationTimeOut = 20;
    public static boolean notRefreshScreen = true;
    //全局
    public static String geTuiClientId;
    /**
     * Starts as an empty string, unlike geTuiClientId above, which stays null until something
     * assigns it.
     */
    public static String UCID = "";

    /**
     * This list and the lists below are plain ArrayLists shared through static fields, so adds and
     * reads from different threads need outside coordination.
     */
    public static List<AuthorizePushInfo> sGetuiAuthorizeMessageList = new ArrayList<>();

    public static UpdateVersionInfo sUpdateVersionInfo;

    public static long sFinishConnectTime;
    public static PushMessageDetailInfo.ContentBean sContentBean;
    public static long sRefreshScreenCapTime;

    public static List<CloudPhoneInfo.ContentBean> sPhoneParamsList = new ArrayList<>();
    public static List<CloudPhoneGroupInfo.ContentBean> sPhoneGroupList = new ArrayList<>();
    public static final int COMMON_FIVE = 5;
    public static final int COMMON_FOUR = 4;
    public static final int COMMON_THREE = 3;
    public static final int COMMON_TWO = 2;
    public static final int COMMON_ONE = 1;
    public static final int COMMON_ZERO = 0;
    public static String addDeviceContent = "添加设备";

    public static final String FORCE_UPDATE = "1";
    public static final String JOKEPAY_ID = "199550";
    /**
     * PAGE_SIZE and PAGESIZE are separate constants that both hold 10; changing one does not
     * change the other.
     */
    public static final int PAGE_SIZE = 10;
    public static final int PAGESIZE = 10;
    //存储密钥
    public static List<String> sKeyList = new ArrayList<>();
    //是否显示自动设置的按钮
    public static boolean showAutoCreatePassword;

    //设备是否有变化
    public static boolean deviceChanging;

    /**
     * Overwrites the environment code. The expected inputs are PRODUCT, TEST, JOIN or RELEASE, but
     * any int is stored exactly as given.
     */
    public static void init(int currentNetwork) {
        CURRENT_NETWORK = currentNetwork;
    }

    /**
     * Keeps no login state in this class; each call returns whatever SPUtils.isLogin reports at
     * that moment.
     */
    public static boolean isLogin() {
        return SPUtils.isLogin();
    }
}
