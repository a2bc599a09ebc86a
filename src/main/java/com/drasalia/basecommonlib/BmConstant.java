package com.drasalia.basecommonlib;

import com.drasalia.basecommonlib.bean.CommonConfigBean;
import com.drasalia.basecommonlib.constant.HostSetting;
import com.drasalia.basecommonlib.bean.DownloadBean;
import com.drasalia.basecommonlib.bean.IntegralMemberBean;
import com.drasalia.basecommonlib.utils.SPUtils;

/**
 * The app-level constants: preference keys, flavor flags set by the application, the config host
 * list and the links that the remote config fills in. Shares the state of constant.BmConstant.
 */
public class BmConstant extends com.drasalia.basecommonlib.constant.BmConstant {

    /**
     * Config sources tried in order at start; each answers the list of API hosts (IpBean).
     */
    public static final String[] IP_CONFIG = {
            HostSetting.rewrite("https://config.app.example/ip/ip_config.json"),
            HostSetting.rewrite("https://config-backup.app.example/ip/ip_config.json")
    };
    // API host picked at start; empty until then
    public static String CURRENT_URL = "";

    public static String APP_NAME = "";
    public static String CURRENT_FLAVOR = "";
    /**
     * Both NO_GIFT_INTEGRAL_FLAVOR entries begin with this prefix.
     */
    public static final String PREFIX_LANBERIX = "lanberix";
    // flavors that get no new-user integral gift
    public static final String[] NO_GIFT_INTEGRAL_FLAVOR = {"lanberixOppo", "lanberixVivo"};
    public static boolean DEBUG;
    // 0 lanberix, 1 renyu
    public static int APP_TYPE;
    public static int PRODUCT_ID = 22;
    public static int XF_ICON;
    public static int XF_ICON2;
    public static int LOGO;
    public static boolean ROOT_AND_SHAHE;
    public static String WZA_SERVICE;
    public static String RY_BOX_PACKAGE;
    // index into the string arrays of ConfigUtils
    public static int FONT_TYPE = 0;
    public static boolean isEmulator;
    public static boolean isNotWifiDownload;
    // cloud phone order id when running inside a cloud phone, else 0
    public static long CLOUD_ID = 0L;
    public static String ACCESSTOKEN;

    /**
     * Preference keys of the logged-in user's fields; renaming one stops the stored value being
     * found under it.
     */
    public static final String LOGIN_Avatar = "avatar";
    public static final String LOGIN_id = "userId";
    public static final String LOGIN_nickname = "nickname";
    public static final String LOGIN_birthday = "birthday";
    public static final String LOGIN_sex = "sex";
    public static final String LOGIN_AUTHENTICATION = "realNameAuthentication";
    public static final String LOGIN_USERNAMESTATUS = "usernameStatus";
    public static final String LOGIN_DEVELOPER_LEVEL = "developerLevelName";
    public static final String LOGIN_DEVELOPERSTATUS = "developerStatus";
    public static final String LOGIN_VIPSTATUS = "vipStatus";
    public static final String LOGIN_VIPENDTIME = "vipEndTime";
    public static final String isDuoduoCloudPlatform = "isDuoduoCloudPlatform";
    public static final String RUN_TYPE = "run_type";
    public static final String welfareQq = "welfareQq";

    // filled by init(CommonConfigBean)
    public static String USER_PROTOCOL = "";
    public static String PRIVACY_PROTOCOL = "";
    public static String HELP = "";
    public static String INTEGRAL_REWARD = "";
    public static String YJQD_HELP = "";
    public static String QRCODE_OFFICIAL_WEBSITE = "";
    /**
     * Unlike the links, this is overwritten on every init, so a config without the field sets it
     * to false.
     */
    public static boolean ACTIVITY_GROUP;
    /**
     * Set only from a non-null config value; null until a config carries one.
     */
    public static DownloadBean cloudPhone;
    public static DownloadBean virtual;
    public static IntegralMemberBean INTEGRAL_CONFIG;

    public static String QQ_SERVICE = "";
    /**
     * Set by initQq; empty until then.
     */
    public static String QQ_GROUP = "";

    // packages that a script never starts
    public static final String[] FILTER_PACKAGE = {"com.renyu.assistant.ai", "com.virtual.aibox"};

    /**
     * Takes the links and run environments over from the remote config; a missing link keeps the
     * previous value.
     */
    public static void init(CommonConfigBean bean) {
        // A null config leaves every value as it was.
        if (bean == null) {
            return;
        }
        // An empty string counts as missing, so a blank link never replaces a known one.
        USER_PROTOCOL = orKeep(bean.getUserProtocol(), USER_PROTOCOL);
        PRIVACY_PROTOCOL = orKeep(bean.getPrivacyProtocol(), PRIVACY_PROTOCOL);
        HELP = orKeep(bean.getHelp(), HELP);
        INTEGRAL_REWARD = orKeep(bean.getIntegralReward(), INTEGRAL_REWARD);
        YJQD_HELP = orKeep(bean.getYjqdHelp(), YJQD_HELP);
        QRCODE_OFFICIAL_WEBSITE = orKeep(bean.getQrcodeOfficialWebsite(), QRCODE_OFFICIAL_WEBSITE);
        ACTIVITY_GROUP = bean.isActivityGroup();
        if (bean.getCloudPhone() != null) cloudPhone = bean.getCloudPhone();
        if (bean.getVirtual() != null) virtual = bean.getVirtual();
    }

    /**
     * The welfare QQ group from the remote config; it is kept for the pages that read it from
     * preferences.
     */
    public static void initQq(String qq) {
        // Null or empty leaves both the field and the stored preference unchanged.
        if (qq == null || qq.isEmpty()) {
            return;
        }
        QQ_GROUP = qq;
        SPUtils.saveWelfareQq(qq);
    }

    /**
     * Example: orKeep("", "a") and orKeep(null, "a") give "a"; orKeep("b", "a") gives "b".
     */
    private static String orKeep(String value, String old) {
        return value == null || value.isEmpty() ? old : value;
    }
}
