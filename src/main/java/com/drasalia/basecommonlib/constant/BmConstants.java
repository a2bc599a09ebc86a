/*
 * Holds the app's shared constants: package names, intent-extra and page keys, request and status
 * codes, ad-type numbers and H5 page addresses, along with non-final static fields that act as
 * process-wide settings. The address fields that init assigns stay null until init runs. init
 * stores the chosen network in both this class and BaseConstants, tells Provider which environment
 * to use, and then builds those addresses from the H5_YY3_DOMAIN property. getCurrentNetworkUrl
 * later reads BaseConstants.CURRENT_NETWORK, so once init has run it follows the same choice.
 * BmColor groups hex color strings.
 */
package com.drasalia.basecommonlib.constant;

import android.app.Application;

import com.torvenix.resource.Provider;
import com.drasalia.basecommonlib.utils.BaseConstants;

/**
 * The class has no instance state; every member is static or a nested interface. Fields that are
 * not final are shared across the whole process: any code may reassign them, and every later
 * reader sees the new value.
 */
public class BmConstants {

    public static final String COM_DRASALIA_JOKE_BAMENSHENQI = "com.drasalia.joke.bamenshenqi";
    public static final String COM_PKFUN_BOXCLOUD = "com.pkfun.boxcloud";
    public static final String COM_ADERBAO_XDGAME = "com.aderbao.xdgame";
    /**
     * Equal to MOD_START's neighbour MOD_UPDATE_QIANG_GENG and to FLAG_APP_MOD (all 1), so a
     * comparison against the number alone cannot tell these flags apart.
     */
    public static final int SUPPORT_MOD_START = 1;

    //插屏广告
    public static final int FXLM_INSERT_AD_TYPE = 8;
    /**
     * The insert-ad numbers (8, 9, 10, 13, 14) and the other ad-type numbers further down (1 to 7,
     * 12, 15, 18) are all distinct. A new ad type should take a value that none of them uses if
     * the two groups are compared in the same place.
     */
    public static final int QSZ_INSERT_AD_TYPE = 9;
    public static final int XZF_INSERT_AD_TYPE = 10;
    public static final int CSJ_INSERT_AD_TYPE = 13;//穿山甲广告
    public static final int GDT_INSERT_AD_TYPE = 14;//广点通广告



    //支持云存档标识
    public static final int FLAG_SUPPORT_CLOUD_ARCHIVING = 1;
    //启动模式
    public static final int MOD_START = 0;
    /**
     * MOD_START (0) and this value (1) are two launch modes. MOD_UPDATE_WEAKER further down adds
     * 3, and QIANG_GENG is 2, which is not the same constant as this one.
     */
    public static final int MOD_UPDATE_QIANG_GENG = 1;

    //下载云存档文件类型
    public static final int TAG_CLOUD_FILE_DOWN_SUCCESS=2;
    //游戏启动
    public static final int REPORTFLAG_START = 1;
    //安装成功上传
    public static final int REPORTFLAG_SUCCESSFULLY = 2;
    //发起安装
    public static final int REPORTFLAG_INSTALL = 3;
    //安装重试
    public static final int REPORTFLAG_RETRY = 4;
    //安装失败
    public static final int REPORTFLAG_INSTALL_FAILURE = 5;
    //安装MOD 标识
    public static final int REPORTFLAG_INSTALL_MOD = 6;

    //获取最近启动应用appId标识
    public static final String RENCENT_START_APPPID = "rencent_start_apppid";
    // 当前渠道QQ
    public static String CURRENT_CHANNEL_QQ = "100000001";
    //渠道切换
    public static final int ChannelSwitches = 1;
    /**
     * Holds 10000, written as 10 * 1000. Changing either factor changes the value for every caller
     * that reads this constant.
     */
    public static final int HTTP_DEFAULT_TIMEOUT = 10 * 1000;
    //充值状态
    public static final String DIRECT_RECHARGE = "1";              // 直接充值
    //充值状态
    public static final String BM_APP_RECHARGE = "2";
    /**
     * Non-final and set to 2 here. init does not touch it, so it is independent of CURRENT_NETWORK
     * and BaseConstants.CURRENT_NETWORK.
     */
    public static int ENVIRONMENT_TYPE = 2;
    //当前网络
    public static int CURRENT_NETWORK;
    public static int FLAG_APP_MOD = 1;
    //添加快捷方式不再提醒标识
    public static final String FLAG_CREAT_SHORTCUT_NO_MORE_REMINDERS = "flag_creat_shortcut_no_more_reminders";
    public static final int POP_UP_WINDOW = 1;
    public static final int LOCAL_INSTALLATION = 1;
    public static final int POST_REPLY_BOARD_DETAIL_REQUEST_CODE = 4004;
    public static final String POST_REPLY_STATE = "state";

    public static final String VIDEO_PLAY_TYPE_SHORT = "1";
    public static final String VIDEO_PLAY_TYPE_POST = "2";
    /**
     * 发帖id
     */
    public static final String POST_REPLY_FORUM_ID = "forumId";
    /**
     * Stays null until init runs with a network of 1 to 4. Any other network value leaves it at
     * whatever an earlier call set, or at null.
     */
    public static String VIDEO_HTTP_ADDER_IMAGE;

    /**
     * Holds the same string as COM_JOKE_BAMENSHENQI_FORUM further down. The two must be changed
     * together, or checks that use one name will stop matching the other.
     */
    public static final String SHE_QU = "com.torvenix.bamenshenqi.forum";

    /**
     * Holds the same string as COM_JOKE_BAMENSHENQI_HELP further down, so the two names are
     * interchangeable only while their values stay equal.
     */
    public static final String MA_JIA_BAO = "com.torvenix.bamenshenqi.help";

    public static final String COM_JOKE_BAMENSHENQI_MGAME = "com.torvenix.bamenshenqi.mgame";
    public static final String BM32_PACKAGENAME = "com.virtual.aibox";
    public static final String APP_DETAILS = "app.details";

    public static final String BAI_DU_MOBILE_ASSISTANT = "com.baidu.appsearch";                         // 百度手机助手
    public static final String CN_MC_SQ = "cn.mc.sq";
    /**
     * Holds the same string as CN_MC_SQ on the line above, so a package check against either
     * constant matches the same app.
     */
    public static final String BAI_DU = "cn.mc.sq";
    public static final String MARKET_KUAN = "com.coolapk.market";                                      // 酷安
    public static final String APPLICATION_TREASURE = "com.tencent.android.qqdownloader";               // 应用宝

    public static final String APPLICATION_SINK = "com.yingyonghui.market";
    public static final String ALL_JIASU_SIGN = "2";

    public static final String MARKET_360 = "com.qihoo.appstore";
    public static final String MARKET_SOUGOU = "com.sogou.androidtool";                                 // 搜狗
    public static final String MARKET_XIAOMI = "com.xiaomi.market";                                     //小米商店
    public static final String MARKET_HUAWEI = "com.huawei.appmarket";                                  //华为商店
    public static final String MARKET_VIVO = "com.bbk.appstore";                                        //VIVO商店
    public static final String MARKET_MEIZU = "com.flyme.meizu.store";                                  //魅族商店
    // 基础框架Application对象
    public static Application APPLICATION;
    public static final String APP_MOD = "APP_MOD";
    public static final String EXTRA_JUMP_APP_ID = "appId";


    public static final String LOWER_CODE = "20401010";

    /**
     * INSTALL_MOD_OLD (1), this field (2) and INSTALL_MOD_32MOD (3) form one sequence of install
     * modes. INSTALL_NO_MOD, which has no initializer, defaults to 0.
     */
    public static int INSTALL_MOD_64MOD = 2;
    /**
     * Computed once when the class is initialized, giving 2 + 1 = 3. Both fields are non-final, so
     * if code later assigns INSTALL_MOD_64MOD = 5, this field stays 3 rather than becoming 6.
     */
    public static int INSTALL_MOD_32MOD = INSTALL_MOD_64MOD + 1;

    // 64 or 32
    public static boolean isApk64 = false;


    public static final String TO_BE_INSTALLED = "待安装";
    public static String MOD_BASELIN_INSTALL = "1.1.0";
    public static final int MO_LI_AD_TYPE = 18;
    public static final int SJM_AD_TYPE = 6;

    /**
     * Non-final and true by default, so any code can switch it off at runtime for all readers.
     */
    public static boolean DEV_NEED_PWD = true;
    /**
     * The COMMON_* numbers are non-final statics, not compile-time constants. A reassignment
     * elsewhere changes what every reader sees, and they cannot be used as switch case labels.
     * COMMON_ZERO has no initializer and so starts at Java's default of 0.
     */
    public static int COMMON_TWO = 2;
    public static int COMMON_ONE = 1;
    public static int COMMON_THREE = 3;
    public static int COMMON_FOUR = 4;
    public static int COMMON_FIVE=5;
    //常用值0
    public static int COMMON_ZERO;
    public static final int LOGINED = 20902002;
    //详情页
    public static final String JUMP_PAGE_TAB = "tab";
    public static final String JUMP_PAGE_REQUEST_CODE = "jump_page_request_code";
    public static final String JUMP_TITLE = "title";
    //通用列表页
    public static final String JUMP_COMMON_NO_REFRESH = "jump_common_no_refresh";
    /**
     * id
     */
    public static final String JUMP_COMMON_LIST_ID = "id";
    public static final String JUMP_COMMON_LIST_SOURCE = "source";
    /**
     * code
     */
    public static final String JUMP_COMMON_LIST_TAG_CODE = "tagCode";

    /**
     * 通用列表排序规则
     */
    public static final String JUMP_COMMON_LIST_FILTERRULE = "filterRule";
    /**
     * 通用列表规则名称
     */
    public static final String JUMP_COMMON_LIST_FILTER = "jump_common_list_filter";
    /**
     * 通用页面类型
     */
    public static final String JUMP_TAB_COMMONINSICATOR = "jump_tab_commoninsicator";
    /**
     * An extra key whose text ("listarry") differs from the constant's name. Sender and receiver
     * must both use this constant, not a retyped literal.
     */
    public static final String JUMP_COMMON_LIST_ARRAY = "listarry";
    /**
     * The key text is just "code", so it shares its value with any other extra or map key named
     * "code". Mixing the two in one Bundle would make one overwrite the other.
     */
    public static final String JUMP_COMMON_LIST_TDCODE = "code";

    public static final String JUMP_COMMON_LIST_DETAID = "manage_dataid";
    public static final String JUMP_COMMON_LIST_TDCODENAME = "tdCodeName";
    public static final String JUMP_COMMON_OHTER_LIST_HTTP = "jump_common_ohter_list_http";
    public static final String JUMP_COMMON_LIST_KEYWORD = "jump_common_list_keyword";
    public static final String SHARE_ARCHIVEID = "shareArchiveId";

    /**
     * 分类id
     */
    public static final String JUMP_CATEGORYID = "categoryId";

    public static final String JUMP_COMMON_PLAY_ONLINE = "playOnline";
    /**
     * 返利申请列表
     */
    public static final String REBATE_HOME = "rebate.application.list";

    /**
     * EXTERNAL_AD (12) belongs to the same numbering as the ad types below and the insert-ad types
     * above, and it does not collide with any of them.
     */
    public static final int EXTERNAL_AD = 12;
    /**
     * CSJ_AD_TYPE through FXLM_AD_TYPE take 1 to 5 and 7. SJM_AD_TYPE fills 6 further up, so 1 to
     * 7 are all taken.
     */
    public static final int CSJ_AD_TYPE = 1; // 穿山甲
    public static final int GDT_AD_TYPE = 2; // 广点通
    public static final int BD_AD_TYPE = 3; // 百度
    public static final int QSZ_AD_TYPE = 4;
    public static final int KY_AD_TYPE = 5;

    public static final int FXLM_AD_TYPE = 7;

    public static final String JUMP_HTTP_COMMON = "common";
    public static final String JUMP_HTTP_KAIFU = "kaifu";
    public static final String JUMP_HTTP_H5_GAME = "h5_game";
    public static final String JUMP_HTTP_SHREAPP = "shareapp";
    public static final String JUMP_HTTP_SEARCH = "search";
    public static final String JUMP_HTTP_SEARCH_H5_GAME = "search_h5_game";
    public static final int INTERMODAL_USER = 1;
    /**
     * 游戏开服
     */
    public static final String GAME_LIST_PAGE = "gameListPage";
    public static final String GAME_DETAILS_PAGE = "gameDetailsPage";
    /**
     * A non-final key string. Reassigning it changes the key that every reader stores and looks up
     * under, so data saved under the old key would no longer be found.
     */
    public static String PAY_APPID = "pay_appid";
    public static final String EXTRA_JUMP_NAME = "name";

    public static final String RECHARGE = "recharge";

    public static final String JUMP_MY_BMDOU_PAGE = "user.points";


    public static final int RECHARGE_REBATE_STATE = 1;
    public static final int REWARD_TOPIC_REQUEST_CODE = 3001;
    public static final String AUDIT_UN_PASS = "AUDIT_UN_PASS";

    public static final String GIFT_DETAIL = "gift.detail";

    public static final String DAILY_GAME_ONE_HOUR = "daily_game_one_hour";// 每日游戏一小时
    public static final int AUTOMATIC_REBATE_STATE = 2;
    /**
     * Banner jump types run 0 (no action), 1 (webview), 2 (details), 3 (download) and 4 (webview
     * by user id). The values are spread across this constant, SYVIMEX_BANNER_DETAIL_LISTS,
     * SYVIMEX_BANNER_WEBVIEW, SYVIMEX_BANNER_DOWNLOAD and SYVIMEX_BANNER_WEBVIEWBYUSERID.
     */
    public static final int SYVIMEX_BANNER_NOACTION = 0;
    public static final String REPORT_REASON = "COMMENT_ACCUSATION";
    public static final int RESUME_ONLY_CURRENT_FRAGMENT = 1;
    /**
     * 任务积分标识
     */
    public static final String POINT = "point";
    /**
     * 评论弹框传值
     */
    public static final String REWARD_TOPIC_ID = "b_foreign_id";
    public static final String REWARD_TOPIC_REWARD_TYPE = "reward_type";
    public static final String REWARD_TOPIC_USER_STATE = "user_state";

    /**
     * Event status codes are -1 (empty response), 0 (failure), 1 (success) and 2 (network error),
     * spread over this field, EVENT_STATUS_FAILURE, EVENT_STATUS_SUCCESS and
     * EVENT_STATUS_FAILURE_BECAUSE_NETWORK_ERR.
     */
    public static final int EVENT_STATUS_FAILURE_BECAUSE_EMPTY_RESPONSE = -1;

    public static final String TASK_EXPERIENCE_APP = "task_experience_app";


    public static final String JUMP_DETAILS_ID = "specialId";

    /**
     * 认证类型
     */
    public static final String AUTHENTICATION_TYPE = "authentication_type";
    /**
     * A long starting at 0 (the lowercase l suffix marks a long literal). It is non-final, so it
     * serves as shared state that any code can overwrite.
     */
    public static long DOWN_CLOUD_FILE_ID = 0l;
    /**
     * Starts as the empty string rather than null, and init never reassigns it. Its value
     * therefore does not follow the network chosen in init.
     */
    public static String PlayOfMiniGameURL = "";
    /**
     * Assigned only in init, from BMH5_DOMAIN_NAME plus a "yy-h5/oem/" path, and null before that.
     */
    public static String NEW_APPLY_GUILD;
    public static final int POST_REPLY_FORUM_REQUEST_CODE = 4001;
    public static final int ISBIND=1;
    public static final String ISIDAUTHENTICATION = "isIdAuthentication";
    /**
     * 发帖名称
     */
    public static final String POST_REPLY_FORUM_NAME = "forumName";

    /**
     * No initializer, so it starts false. It is non-final shared state.
     */
    public static boolean autoSandBox;

    /**
     * Built in init to end with "?id=". A caller appends the message id directly; for id 42 the
     * link ends "...message_detail.html?id=42".
     */
    public static String MESSAGE_DATEAIL_WEBVIEW_LINK;
    public static final int MULTIPLE_TYPE_COMMON_ADAPTER = 0;
    public static final String JUMP_MESSAGE_SUB_LIST = "message.sub.list";
    public static final String JUMP_NEW_GAME_SUBSCRIPTION = "subscriptionDataId";

    public static final int VOW_GAME_CLASSIFY_REQUEST_CODE = 5002;

    public static final int MULTIPLE_TYPE_APPSHARE_LIST = 1;

    public static final String JUMP_REWARD_APP = "reward.app";

    public static boolean TASK_BIRTHDAY = false;
    public static String PAY_FROM_STATUS = "payformstatus";

    /**
     * 会员特权权益说明
     */
    public static final String JUMP_VIP_PAGE = "vip.privilege";
    public static final int CARD_TYPE_RECYCLE_RETURN = 4;
    public static final int REWARD_GVVIDEO_REQUEST_CODE = 3005;
    public static final String FLAG_SHARESWITCH_START_SHARE = "1";
    public static final String JUMP_CRADVOUCHER_PAGE = "card.voucher";
    public static final int REWARD_REPLY_COMMENT_REQUEST_CODE = 3004;
    public static final int MULTIPLE_TYPE_RANK_ADAPTER = 3;
    public static final int TOKENFAIL = 40100;

    public static final int MSG_PROMPT_TYPE_READ_NUM = 2; // 未读数量类型
    public static final int COMMENT_RANKING_REVERSE_ORDER = 2;// 排序：逆序
    public static final int RC_SETTINGS_SCREEN = 125;

    public static final int POST_REPLY_TOPIC_COMMENT_REQUEST_CODE = 4006;
    /**
     * 首页缓存 标识
     */
    public static final String HOMECACHE = "homeOneData";

    /**
     * Zero means failure in this status set, while REAL_NAME_SUCCESS uses zero for success.
     * Callers must check which constant family a value comes from.
     */
    public static final int EVENT_STATUS_FAILURE = 0;
    public static final String FORCE_UPDATE = "1";

    public static final String IOS = "ios";
    public static final String TYPE_DEFAULT = "default";
    //缓存
    public static final String HOME_COLLECTION_CACHE = "homeCollectionData";
    public static final String HOME_BOUTIQUE_CACHE = "homeBoutiqueData";
    public static final String OUT = "expenditure";
    public final static String ACTIVITYCODE = "2018-CSUST";
    public static final String SET_NICKNAME = "task_user_setting_nickname";
    /**
     * A non-final long starting at 0. It holds the most recent value any code wrote, shared by
     * every reader.
     */
    public static long appId = 0;
    public static boolean modNameFlag = true;
    public static final String JUMP_TAB_NAME = "tab_name";

    public static final int REWARD_GVVIDEO_SCROLL_REQUEST_CODE = 3006;
    //跳转类型 默认不跳转：0、跳转详情：2、跳转webview:1、跳转下载：3
    public static final int SYVIMEX_BANNER_DETAIL_LISTS = 2;
    public static final String JUMP_TOPIC_REPLY_DETAILS_PAGE = "post.reply.details";
    public static final String MSG_JUMP_TYPE_PAGE = "2";// 页面跳转
    public static boolean springFestivalSkin = false;
    /**
     * 签到相关任务
     */
    public static final String TOTAL_SIGN = "total_sign";

    /**
     * Pages are counted from 1, not 0, and PAGE_SIZE further down is 10. A caller that uses 0 as
     * the first page would be asking for a different page than callers using this constant.
     */
    public static final int PAGE_START_NUM = 1;

    public static final String REAL_NAME = "1";
    public static final String KEY_FORUM_POST_CODE = "0";
    public static final int GOLIST = 2;
    public static final String REWARD_APP_USER_HEAD_UEL = "headUrl";
    public static final String CARD = "card";
    public static int INSTALL_NO_MOD;
    /**
     * Same string as COM_DRASALIA_JOKE_BAMENSHENQI; the two must change together.
     */
    public static final String JOKE = "com.drasalia.joke.bamenshenqi";
    public static final int REAL_TYPE_TWO=2;


    public static final String MOD_SPLASH = "2";

    public static final String IDENTITYTYPE = "yybox";

    public static final String LOGINSTATUS_CURRENT = "1";


    public static final int MULTIPLE_TYPE_COMMON_H5_GAME_ADAPTER = 5;
    public static final int MULTIPLE_TYPE_RANK_H5_GAME_ADAPTER = 7;

    public static final String TYPE_NAME_OR_TEL_TEL = "tel";
    public static final int COMMENT_JURISDICTION_PHONE = 3;//手机验证
    public static final String JUMP_IMAGE_URL = "imageurl";
    public static final int MSG_TYPE_NOTICE = 2;
    public static final String JUMP_TOPIC_PAGE = "post.details";
    public static final int MSG_PROMPT_TYPE_READ_POINT = 1; // 一个红点类型

    public static final String EXCHANGE_REAL_NAME_TYPE = "exchange_real_name_type";
    public static final int REAL_TYPE_THREE=1;

    //社区实名认证
    public static final String COMMUNITY_REAL_NAME_TYPE = "community_real_name_type";

    public static final String MOD_NAME = "mod";
    /**
     * Starts with a separator and has none at the end, so appending a file name needs its own "/".
     */
    public static final String APPCACHE_STRACACHEPATH = "/bmsq/download/saveapp";
    public static final int TAG_CLOUD_ARCHIVE_SHARING = 1;// 分享云存档
    public static final int TAG_NO_CLOUD_ARCHIVE_SHARING = 0; //不是分享云存档
    public static final String REWARD_REAL_NAME_TYPE = "reward_real_name_type";
    public static final int CALENDAR_APPOINTMENT = 1;  // 日历预约

    public static final int JOIN = 3;
    public static final String TERMINAL = "android";

    public static final int GAME_RESERVED = 1;  // 游戏预约
    public static final String MSG_JUMP_TYPE_NOT = "0";// 不跳转
    public static final int SHENHETONGGUO = 2;//审核通过
    public static final int TEST = 2;
    public static final int INSTALL_GOOGLE = 1;
    public static final int COMMENT_JURISDICTION_LOGIN = 1;//登录验证
    public static final String TYPE_TAB_MSG_SUB_LIST = "1";
    public static final int YIXIAJIA = 3;
    public static final String TYPE_SYS_MSG_SUB_LIST = "2";
    public static final int NET_RESPONSE_SUCCESS = 1;
    public static final int GAME_64_TYPE = 1; // 仅支持64


    /**
     * Non-final display text. Code may replace it at runtime, and every later reader gets the
     * replacement.
     */
    public static String GUIDE_REBATES = "返利指南";

    public static final int GENERAL_COMMENTS = 1;
    public static final String GOOGLE_PACKAGE_NAME = "com.google.android.gms";

    public static final int ESSENCE_REVIEW = 2;
    public static final String BAMENSHENQI = "bamenshenqi";
    public static final String JUMP_INSTALL_TO_SANDBOX = "installToSandbox";

    public static final String VIP_BIRTHDAY = "birthday";
    public static final int MULTIPLE_TYPE_SIX = 6;
    public static final String BM_H5_GAME_PAGE = "h5_game_page";
    public static final String REWARD_REPLY_COMMENT_OBJECT_KEY = "reply_comment";


    public static final int PRODUCT_ID = 38;

    public static final int PRODUCT = 1;
    /**
     * Starts equal to TYPE_DEFAULT ("default"). Being non-final, it can be set to TYPE_QQ,
     * TYPE_WECHAT or TYPE_WEIBO to record the current login type for all readers.
     */
    public static String TYPE_CURRENT_LOGIN = "default";
    public static String TYPE_QQ = "qq";

    public static final String VOUCHER = "voucher";

    public static String TYPE_WECHAT = "wechat";
    public static final int VOUCHER_RECEIVED = 1;
    public static final int COMMENT_JURISDICTION_INSTALL = 2;//是否安装验证
    /**
     * Assigned in init from BMBEAN_SHOPPING_URL, so it stays null until init has run.
     */
    public static String ZK_DISCOUNTGAME;
    public static final int REWARD_COMMENT_REQUEST_CODE = 3003;
    public static final String TOTAL_RECHARGE = "total_recharge";
    public static final String IN = "income";
    public static final int COMMENT_NEWEST = 2;// 最新评论

    public static String TYPE_WEIBO = "weibo";
    public static final int VOW_SEARCH_REQUEST_CODE = 5001;

    public static final int SPLASH_BM_TYPE = 1;// 盒子启动页

    //审核中
    public static final int SHENHEZHONG = 1;


    public static final int YIDAHUI = 4;

    public static final int REQUEST_SUCCESS = 1;
    public static final String POST_REPLY_USER_ID = "by_user_id";
    public static final String POST_REPLY_USER_NICK = "by_user_nick";
    public static final String REWARD_APP_TARGETUSERID = "targetUserId";
    /**
     * A single comma-separated string of four state numbers, not an array. Readers must split it
     * on ",", for example into "1", "2", "5" and "7".
     */
    public static final String GAME_STATE = "1,2,5,7";
    public static final int GIFT_TYPE_648 = 7;        // 648礼包
    public static final String XITONGMOKUAI = "APP_SHARE";
    public static final int REPEAT_CHECK = 21401003;
    public static final String GOOGLE_SHOP_PACKAGE_NAME = "com.android.vending";                       // Google商店
    public static final String MESSAGE_PLATFORM = "platform";

    public static final String NEW_USER_WELFARE = "newUser-Welfare";
    public static final int GIFT_STATE_ISSUED = 2;
    public static final String TREASURE_REAL_NAME_TYPE = "treasure_real_name_type";
    public static final int POST_REPLY_REPLY_REPLY_REQUEST_CODE = 4008;

    public static final int TO_UPDATE = 1;
    public static final int GIFT_STATE_REPULSE = 4;

    public static final String EXCLUSIV_FOR_NEW_USERS = "exclusiv_for_new_users";
    public static final int PULG_32_TYPE = 6;

    public static String CUSTOMER_SERVICE;

    public static final int TYPE_RECEIVED = 3;
    /**
     * Assigned in init from BMBEAN_SHOPPING_URL plus "help/comment/specification.html", and null
     * before that.
     */
    public static String COMMENT_RULE;
    public static String CLOUD_PHONE_APPOINTMENT;
    /**
     * init gives this field and TRANSFER_APPLY_TEST the same value, ending in "?inAppId=". A
     * caller appends an app id, so id 7 yields "...newscheme.html?inAppId=7".
     */
    public static String TRANSFER_APPLY;
    public static String TRANSFER_APPLY_TEST;
    public static final String POST_REPLY_COMMENTS_ID = "b_comment_id";

    public static String PURCHASE_MONTHLY_CARD;
    public static final int VIP_QUALIFIED_TO_BUY = 1;
    public static final int RELEASE = 4;

    public static final String JUMP_NEW_GAME_PUBLISH = "page.new.game.publish";
    public static final int POST_REPLY_TOPIC_EDIT_REQUEST_CODE = 4003;
    public static String ANTI_ADDICTION_INSTRUCTIONS;
    public static final int RAP = 5;
    public static String switch_open = "1";

    public static final String REWARD_APP_TARGETID = "targetId";
    public static final int CATEGORY_STATE = 2;    // 类别及标签
    public static final String TASK_DAILY_LOGIN_GAME = "task_daily_login_game";
    public static String SPRING_FESTIVAL_ACTIVITIES;
    public static String TRANSACTION_DETAILS;
    /**
     * Shares the value 3001 with REWARD_TOPIC_REQUEST_CODE. Code that receives both cannot tell
     * them apart by number.
     */
    public static final int WELFARE_RETCODE = 3001;  //福利

    public static final int COMMENT_RANKING_POSITIVE_SEQUENCE = 1;// 排序：正序
    public static final int CRACK_GAME = 2;        // 破解游戏
    public static final int GIFT_TYPE_NON_GENERIC = 2;        // 非通用礼包
    /**
     * PAGE_SIZE of 10 with PAGE_START_NUM of 1 means page 1 covers the first ten items and page 3
     * covers items 21 to 30, if pages are filled in order.
     */
    public static final int PAGE_SIZE = 10;
    public static final int WEAKER = 1;
    /**
     * REPORTFLAG values run 1 to 8 and 10 (REPORTFLAG_BROADCASTINSTALL). This constant and
     * REPORTFLAG_UNINSTALL are declared here, out of numeric order.
     */
    public static final int REPORTFLAG_PLAYING = 8;
    public static final int REPORTFLAG_UNINSTALL = 7;
    public static final String LETO_REAL_NAME_TYPE = "leto";
    public static final int SHARE_TYPE = 2;
    /**
     * Non-final, like the other INSTALL_MOD_* fields. Reassigning one does not shift the others,
     * because INSTALL_MOD_32MOD was already computed when the class loaded.
     */
    public static int INSTALL_MOD_OLD = 1;
    public static final int GIFT_PURCHASED = 1;                           // 已购买
    public static final int MSG_STATE_UNREAD = 2;  // 未读
    public static final String SPECIAL_TOPIC = "special-topic";
    public final static int SPLASH_MOD_TYPE = 2;
    public static final String REWARD_GVVIDEO_USER_ID = "video_user_id";
    public static final String REWARD_GVVIDEO_USER_NICK = "user_nick";
    public static final int TYPE_CANT_RECEIVE = 2;
    public static final int ADMOBILE_AD_TYPE = 15;

    public static boolean ENABLE_SPRING_ACTIVITY = true;

    public static final int WEBVIEW_LOGIN_H5 = 4;
    public static final String JUMP_SELECTSELLING = "selectSelling";
    public static final int VOUCHER_UNCLAIMED = 0;
    public static final String JUMP_NEW_GAME_RANK = "rankDateId";
    public static String ETIQUWTTE;

    public static final int REWARD_APP_SHARE_REQUEST_CODE = 3007;

    /**
     * Used as a key prefix, since it ends in "_". FLAG_CLOUD_FILE_SAVE_ID begins with this same
     * text, so a search for keys starting with this prefix also matches every "_id_" key.
     */
    public static final String FLAG_CLOUD_FILE_SAVE="flag_cloud_file_save_";
    public static final String FLAG_CLOUD_FILE_SAVE_ID="flag_cloud_file_save_id_";
    /**
     * TAG_MY_CLOUD_FILE_DOWN (1) and TAG_PLAYER_CLOUD_FILE_DOWN (2) share their numbers with
     * TAG_CLOUD_FILE_DOWN_REQUEST (1) and TAG_CLOUD_FILE_DOWN_SUCCESS (2). Code that handles both
     * pairs cannot separate them by value alone.
     */
    public static final int TAG_MY_CLOUD_FILE_DOWN=1;//下载我的存档文件
    //下载玩家云存档文件
    public static final int TAG_PLAYER_CLOUD_FILE_DOWN=2;
    //申请异步线程下载
    public static final int TAG_CLOUD_FILE_DOWN_REQUEST=1;
    public static String SHARING_AGREEMENT_URL;
    public static final String FLAG_SP_SDK_IN_MAIN_ACTIVITY = "sdk_in_main_activity";
    public static final String FLAG_SP_MOD_APP_INSTALL_TIME = "flag_sp_mod_app_install_time";
    public static final int EVENT_STATUS_FAILURE_BECAUSE_NETWORK_ERR = 2;
    /**
     * Starts as the empty string and is not rebuilt by init, so it keeps any value assigned at
     * runtime regardless of the network.
     */
    public static String PlayOfOnlineURL = "";
    public static final String GOOGLE_IGNORE_VERSION = "google_ignore_version";
    public static String SHARE_SERVICE_URL;
    public static final int NEED_GOOGLE_SERVICES = 1;
    public static String DISCLAIMER_URL;
    public static final String POST_REPLY_TOPIC = "topic";
    public static final int MULTIPLE_TYPE_TWO = 2;

    /**
     * Starts as the empty string, not null. A check for a missing token must therefore test for
     * emptiness.
     */
    public static String ACCESSTOKEN = "";
    public static final String ACCOUNT_TRANSACTION_RETURN_BMD = "account-transaction-return-bmd";
    public static final String ALREADY_INSTALLED = "已安装";
    public static String ANTI_ADDICTION_INSTRUCTIONS_URL;
    public static String BAMENDOU_URL;
    /**
     * Download jump, value 3, in the banner jump set that runs from 0 to 4.
     */
    public static final int SYVIMEX_BANNER_DOWNLOAD = 3;
    public static final int SYVIMEX_BANNER_WEBVIEW = 1;
    /**
     * Adds a fourth value to the banner jump types listed above SYVIMEX_BANNER_DETAIL_LISTS, which
     * only names 0 to 3.
     */
    public static final int SYVIMEX_BANNER_WEBVIEWBYUSERID = 4;
    /**
     * Card codes are the strings "1", "2" and "3", so comparing them needs equals on strings, not
     * integer checks.
     */
    public static final String SYVIMEX_CARD_FREE = "3";
    public static final String SYVIMEX_CARD_ONE = "1";
    public static final String SYVIMEX_CARD_TWO = "2";
    public static final String BASE64_APP_LIST = "base64_app_list";
    public static final int BIU_GAME_SHARER = 1;
    public static String BMBEAN_SHOPPING_URL;
    public static String BMB_URL;
    public static String BMDOUJIESHAO_URL;
    public static String BMDOU_DETAIL_URL;
    public static String BMDOU_URL;
    public static String BMH5_DOMAIN_NAME;
    public static String BMH5_TREASURE_RULE_URL;
    /**
     * BM_32_TYPE (4) and BM_64_TYPE (5) follow GAME_64_TYPE (1), GAME_32_TYPE (2) and
     * GAME_64_AND_32_TYPE (3), with PULG_32_TYPE at 6. The MOD_*_TYPE values reuse 2 and 3.
     */
    public static final int BM_32_TYPE = 4;
    public static final int BM_64_TYPE = 5;
    public static String BM_DOU_MALL;
    public static final String BM_MAIN = "6";
    public static final String BM_REWARD = "3";
    public static final String BM_SPLASH = "1";
    public static final int CANCEL = 2;
    public static String CARDINTR_URL;
    public static String CARD_EXCHANGE_CENTER;
    public static final int COMMENT_DEFAULT = 1;
    public static final int COMMENT_HOTTEST = 3;
    public static String COMMON_PROBLEM;
    /**
     * Age values are 1 (adult) and 2 (under age). Status values are 0 (false), 1 (true) and 2 (in
     * progress). Both families reuse 1 and 2 with different meanings.
     */
    public static final int COMMON_REAL_NAME_ADULT = 1;
    public static final int COMMON_REAL_NAME_STATUS_FALSE = 0;
    public static final int COMMON_REAL_NAME_STATUS_IN = 2;
    public static final int COMMON_REAL_NAME_STATUS_TRUE = 1;
    public static final String COMMON_REAL_NAME_TYPE = "common_real_name_type";
    public static final int COMMON_REAL_NAME_UNDER_AGE = 2;
    /**
     * Non-final like the other COMMON_* numbers, so its value depends on whether any code has
     * reassigned it.
     */
    public static int COMMON_SIX = 6;
    public static final String COM_JOKE_BAMENSHENQI_FORUM = "com.torvenix.bamenshenqi.forum";
    public static final String COM_JOKE_BAMENSHENQI_HELP = "com.torvenix.bamenshenqi.help";
    /**
     * Has a fixed initializer and is not rebuilt by init, so it keeps the same address for every
     * network value. LIANXIWOMEN_URL, by contrast, is rebuilt from the H5 domain.
     */
    public static String CONTACT_US_URL = "https://h5.app.example/yy-h5/sdk/kefu/index2.html";
    public static String COPYWRITE;
    public static String CustomerServiceQQ = "";
    public static final String DAILY_RECHARGE = "task_daily_recharge_enough_amount";
    public static String DETAILS_OF_ACHIEVEMENTS;
    public static String EARN_BEANS = "赚豆";
    /**
     * One is success here. REQUEST_SUCCESS and NET_RESPONSE_SUCCESS also hold 1.
     */
    public static final int EVENT_STATUS_SUCCESS = 1;
    public static final String EXPERIENCE = "experience";
    public static final String EXTRA_JUMP_TYPE = "jumpType";
    public static final String EXTRA_TARGET_ID_MSG_SUB_LIST = "targetId";
    public static final String EXTRA_TYPE_MSG_SUB_LIST = "type";
    public static final String FORUM = "forum";
    /**
     * Shares the value 2 with MOD_32_TYPE, and GAME_64_AND_32_TYPE shares 3 with MOD_64_TYPE. Each
     * family must be compared only within itself.
     */
    public static final int GAME_32_TYPE = 2;
    public static final int GAME_64_AND_32_TYPE = 3;
    /**
     * A package name held in a non-final field, so runtime code may replace it for all readers.
     */
    public static String GA_PACKAGENAME = "com.drasalia.joke.gameaccelerator";
    public static final String GUANFANG_SIGN = "0";
    public static String GUIDE_REBATES_URL;
    public static final String H5 = "h5";
    public static final String HAVE_IN_HAND = "进行中";
    public static final String INTENT_SHAREDETAILS = "myShare.app.details";
    public static String INVITERULE_URL;
    public static final String JIAOBEN_SIGN = "3";
    public static final String JIASU_SIGN = "1";
    public static final String JUMP_ACCOUNT_ORDER_DETAIL = "account.order.detail";
    public static final String JUMP_COMMENT_PAGE = "app.comments.details";
    public static final String JUMP_INVITATION_PAGE = "invitation.friends";
    public static final String JUMP_ISMODE_PAGE = "jump_ismode_page";
    public static final String JUMP_TAB_PAGECODE = "pageCode";
    public static String LIANXIWOMEN_URL;
    public static final String LOGINSTATUS_OLD = "0";
    public static final String LOST_USER_FEEDBACK = "2020-LostUserFeedback";
    public static String MIANZE_URL;
    public static final String MODIFYING_HEAD = "task_custom_user_avatar";
    public static final String MODULECODE = "moduleCode";
    /**
     * Shares the values 2 and 3 with GAME_32_TYPE and GAME_64_AND_32_TYPE, so the two families
     * cannot be mixed in a single comparison.
     */
    public static final int MOD_32_TYPE = 2;
    public static final int MOD_64_TYPE = 3;
    public static final int MOD_UPDATE_WEAKER = 3;
    public static final int MSG_STATE_READ = 1;
    public static final int MSG_TYPE_REPLYANDLIKE = 1;
    public static final int MSG_TYPE_SUB_REPLYANDLIKE = 4;
    public static final int MSG_TYPE_SYSTEM = 3;
    public static final int MULTIPLE_TYPE_FOUR = 4;
    public static String NEW_BMB_URL;
    public static String NEW_BMDOU_URL;
    public static String NEW_CARDINTR_URL;
    public static String NEW_CHANGE_GAME_GUILD;
    public static final int NEW_GAME_APPOINTMENT_FALSE = 2;
    public static final int NEW_GAME_APPOINTMENT_TRUE = 1;
    public static final String NON_REAL_NAME = "0";
    public static String NO_CODE_GIFT_APPLY_URL;
    public static final int NO_VIP = 0;
    public static final int OFFICIAL_STAND_ALONE = 8;
    public static final String OKHTTP_DOWNLOAD_PATH = "/okhttp/download/";
    public static final long ONE_GB = 1045528576L;
    public static final int OPEN_SERVICE_GAME_STATE_NOT_REMINDED = 2;
    public static final int OPEN_SERVICE_GAME_STATE_OPENED = 1;
    public static final int OPEN_SERVICE_GAME_STATE_REMINDED = 3;
    public static final int PAY_VIVI_STATUS = 1;
    public static final String PERFECT_INFORMATION = "task_user_perfecting_personal";
    public static final int PLATFORM_ID = 4;
    public static final int POP_UP_CLICK = 2;
    /**
     * Shares 3003 with REWARD_COMMENT_REQUEST_CODE. An activity-result handler that sees both
     * cannot distinguish them by number.
     */
    public static final int POSTACTIVITYRESULT_CODE = 3003;
    public static final int POST_REPLY_APP_DETAIL_REQUEST_CODE = 4002;
    public static final int POST_REPLY_COMMENT_REPLY_REQUEST_CODE = 4007;
    public static final String POST_REPLY_REPLY_COMMENTS_ID = "b_reply_comments_id";
    public static int PRIVILEGED_STATE_USE = 1;
    public static final int PULL_UP_INSTALLATION = 3;
    public static final int QIANG_GENG = 2;
    /**
     * Here 0 means success and 1 failure, the reverse of COMMON_REAL_NAME_STATUS_TRUE (1) and
     * COMMON_REAL_NAME_STATUS_FALSE (0).
     */
    public static final int REAL_NAME_FAIL = 1;
    public static final int REAL_NAME_SUCCESS = 0;
    public static final int REPORTFLAG_BROADCASTINSTALL = 10;
    public static final String REWARD_APP_USER_NICK = "nikeName";
    public static final String REWARD_GVVIDEO_HEAD_FRAGME_URL = "head_fragme_url";
    public static final String REWARD_GVVIDEO_HEAD_URL = "head_url";
    public static final String REWARD_GVVIDEO_ID = "video_id";
    public static final String REWARD_GVVIDEO_POSITION = "position";
    public static final String REWARD_GVVIDEO_SHANG_TYPE = "shangType";
    public static final int REWARD_TOPIC_COMMENT_REQUEST_CODE = 3002;
    public static String SHARING_AGREEMENT;
    public static final int SHENHEWEITONGGUO = 3;
    public static final int SIXTY_FOUR_BIT_APK = 1;
    public static final String STAND_ALONE_GAME_REAL_NAME = "stand_alone_game_real_name";
    public static String STR_APPLY_GUILD = "申请指南";
    public static String STR_CHANGE_GAME_GUILD = "转游指南";
    public static final String TARGET_ID_LIKE_SUB_LIST = "2";
    public static final String TARGET_ID_REPLY_SUB_LIST = "1";
    public static boolean TASK_SEX;
    public static final String TASK_SHARE_APP = "task_share_app";
    public static final String TASK_WATCH_VIDEO = "task_watch_video";
    public static String TRADING_INSTRUCTIONS;
    public static final int TYPE_CAN_RECEIVE = 1;
    public static final int UNINSTALL_GOOGLE = 2;
    public static final int UPDATE_GOOGLE = 3;
    /**
     * Upload states run 1 (start), 2 (stop) and 3 (finished).
     */
    public static final int UPLOADAPK_STATUS_START = 1;
    public static final int UPLOADAPK_STATUS_STOP = 2;
    public static final int UPLOADAPK_STATUS_UPOVER = 3;
    public static final String VIDEO_HOME_AUDIT = "video.home.audit";
    public static final String VIDEO_MY_FANS = "video.my.fans";
    public static final String VIDEO_PLAY = "video.play";
    public static final String VIDEO_PLAY_COMMENT = "video.play.comment";
    public static final String VIDEO_PLAY_POSITION_DETAIL_PAGE = "1";
    public static final String VIDEO_PLAY_POSITION_LIST_PAGE = "0";
    public static String VIDEO_PROTOCOL;
    public static String VIPINTR_URL;
    public static final int VIP_NOT_PURCHASE_QUALIFICATION = 2;
    public static final String VIP_PRIVILEGE_OPEN = "bm://vip.privilege.open";
    public static final String VIP_SERVICE = "service";
    public static final int VOUCHER_UPGRADE_VIP = 2;
    public static String VOW_ETIQUWTTE;
    public static final int WEBVIEW = 1;
    /**
     * Shares 3002 with REWARD_TOPIC_COMMENT_REQUEST_CODE, so one result handler cannot tell the
     * two apart by value.
     */
    public static final int WEBVIEW_RESULT_CODE_MALL = 3002;
    public static String YONGHUXIEYI_URL;
    public static String YUNDIANNAO_URL;
    /**
     * No initializer, so it starts at 0. It is non-final shared state.
     */
    public static int antiAddictionGameFlag;
    /**
     * Holds the same color string as BmColor.MAIN_COLOR. The two must change together to stay in
     * step.
     */
    public static final String main_color = "#F67B29";

    // 测试和联调环境返回第一个地址，其余返回第二个
    public static String getCurrentNetworkUrl(String testUrl, String productUrl) {
        // Reads BaseConstants.CURRENT_NETWORK, not this class's CURRENT_NETWORK. The two agree
        // after init, which writes both, but not if code sets only one of them.
        switch(BaseConstants.CURRENT_NETWORK) {
            // Networks 2 and 3 both take the test address. After init(3),
            // getCurrentNetworkUrl("a", "b") returns "a".
            case 2: {
                return testUrl;
            }
            case 3: {
                return testUrl;
            }
            // Every other value, including 1 and 4 and any number init does not recognise, returns
            // the production address. After init(4), the same call returns "b".
            default: {
                return productUrl;
            }
        }
    }

    /**
     * Can be called more than once; each call overwrites the network fields and every URL below.
     * For a network value outside 1 to 4, it still records the number and rebuilds the URLs, but
     * it calls no Provider.initEnv and leaves VIDEO_HTTP_ADDER_IMAGE as it was.
     */
    public static void init(int network) {
        // Written to both classes before anything else, so getCurrentNetworkUrl, which reads
        // BaseConstants, sees the same value as this class.
        CURRENT_NETWORK = network;
        BaseConstants.CURRENT_NETWORK = network;
        // The switch runs before the property reads below, so every getProperty call happens after
        // this call's initEnv, when one was made.
        switch(network) {
            case 1: {
                // Networks 1 and 4 use the non-test static host for VIDEO_HTTP_ADDER_IMAGE but
                // pass different environment names to Provider.
                Provider.initEnv("PRODUCT");
                VIDEO_HTTP_ADDER_IMAGE = "https://static.app.example/";
                break;
            }
            case 2: {
                // Networks 2 and 3 share the test static host but pass "TEST" and "JOIN"
                // respectively to Provider.
                Provider.initEnv("TEST");
                VIDEO_HTTP_ADDER_IMAGE = "https://test-static.app.example/";
                break;
            }
            case 3: {
                Provider.initEnv("JOIN");
                VIDEO_HTTP_ADDER_IMAGE = "https://test-static.app.example/";
                break;
            }
            case 4: {
                Provider.initEnv("RELEASE");
                VIDEO_HTTP_ADDER_IMAGE = "https://static.app.example/";
                break;
            }
            // An unknown network skips environment setup entirely. Provider keeps whatever
            // environment a previous call chose, or none.
            default: {
                break;
            }
        }

        // The property is joined to paths with no separator, so it must end in "/". For a domain D
        // ending in "/", BMB_URL becomes D + "syvimex-h5/bmbmall/". If getProperty returns null,
        // Java string concatenation makes each built URL start with the text "null".
        BMH5_DOMAIN_NAME = Provider.getProperty("H5_YY3_DOMAIN");
        // Reads the property a second time instead of reusing BMH5_DOMAIN_NAME. It equals
        // BMH5_DOMAIN_NAME + "yy-h5/" only when both calls return the same string, and every
        // BMBEAN_SHOPPING_URL-based address below depends on this.
        BMBEAN_SHOPPING_URL = Provider.getProperty("H5_YY3_DOMAIN") + "yy-h5/";
        // From here on, each field is built from BMH5_DOMAIN_NAME or BMBEAN_SHOPPING_URL, so those
        // two must be assigned first. Moving a line above them would concatenate a stale value or
        // the text "null".
        BMH5_TREASURE_RULE_URL = BMBEAN_SHOPPING_URL + "snatch-treasure/rule";
        BMB_URL = BMH5_DOMAIN_NAME + "syvimex-h5/bmbmall/";
        // Uses the "syvimex-h5/bmdmall/" path on the domain, while BM_DOU_MALL further down uses
        // "yy-h5/bmdmall/". For a domain D they become D + "syvimex-h5/bmdmall/" and D +
        // "yy-h5/bmdmall/", two different addresses.
        BMDOU_URL = BMH5_DOMAIN_NAME + "syvimex-h5/bmdmall/";
        BMDOU_DETAIL_URL = BMH5_DOMAIN_NAME + "syvimex-h5/bmdmall/detail.html";
        CARDINTR_URL = BMBEAN_SHOPPING_URL + "bmdsc/cardintr.html";
        VIPINTR_URL = BMBEAN_SHOPPING_URL + "bmdsc/vipintr.html";
        INVITERULE_URL = BMBEAN_SHOPPING_URL + "bmdsc/inviterule.html";
        BMDOUJIESHAO_URL = BMBEAN_SHOPPING_URL + "help/bamendou.html";
        LIANXIWOMEN_URL = BMBEAN_SHOPPING_URL + "help/lianxi.html";
        MIANZE_URL = BMBEAN_SHOPPING_URL + "help/mianze.html";
        YONGHUXIEYI_URL = BMBEAN_SHOPPING_URL + "help/yonghu.html";
        SHARE_SERVICE_URL = BMBEAN_SHOPPING_URL + "cloud-archive/share-agreement";
        // Gets the same value as VIDEO_PROTOCOL further down. Both are BMBEAN_SHOPPING_URL +
        // "xieyi/".
        SHARING_AGREEMENT = BMBEAN_SHOPPING_URL + "xieyi/";
        NO_CODE_GIFT_APPLY_URL = BMH5_DOMAIN_NAME + "syvimex-h5/oem/apply.html";
        // Built from the domain with "yy-h5/" written out. This gives the same address as
        // BMBEAN_SHOPPING_URL + "help/kefu/kefutext.html" only while both property reads return
        // the same domain.
        COMMON_PROBLEM = BMH5_DOMAIN_NAME + "yy-h5/help/kefu/kefutext.html";
        NEW_APPLY_GUILD = BMH5_DOMAIN_NAME + "yy-h5/oem/guide.html";
        NEW_CHANGE_GAME_GUILD = BMH5_DOMAIN_NAME + "yy-h5/transference/guide.html";
        YUNDIANNAO_URL = BMH5_DOMAIN_NAME + "yundiannao/";
        MESSAGE_DATEAIL_WEBVIEW_LINK = BMH5_DOMAIN_NAME + "syvimex/message/message_detail.html?id=";
        // Built on BMH5_DOMAIN_NAME with a "syvimex-h5/" path. ANTI_ADDICTION_INSTRUCTIONS at the
        // end uses the "yy-h5/" base and a different fragment, so the two addresses are not
        // interchangeable.
        ANTI_ADDICTION_INSTRUCTIONS_URL = BMH5_DOMAIN_NAME + "syvimex-h5/help/kefu/kefutext.html#smrz";
        // Differs from BMDOU_URL above because it starts from the "yy-h5/" base instead of
        // "syvimex-h5/".
        BM_DOU_MALL = BMBEAN_SHOPPING_URL + "bmdmall/";
        ETIQUWTTE = BMBEAN_SHOPPING_URL + "video/etiquette/index.html";
        VOW_ETIQUWTTE = BMBEAN_SHOPPING_URL + "vow/answer/";
        CUSTOMER_SERVICE = BMBEAN_SHOPPING_URL + "help/lianxi_transaction/index.html";
        COMMENT_RULE = BMBEAN_SHOPPING_URL + "help/comment/specification.html";
        ZK_DISCOUNTGAME = BMBEAN_SHOPPING_URL + "h5-static/discountgame";
        CLOUD_PHONE_APPOINTMENT = BMBEAN_SHOPPING_URL + "reserves/index.html";
        // This field and TRANSFER_APPLY on the next line receive identical strings, so after init
        // they differ only if code reassigns one of them.
        TRANSFER_APPLY_TEST = BMBEAN_SHOPPING_URL + "transference/newscheme.html?inAppId=";
        TRANSFER_APPLY = BMBEAN_SHOPPING_URL + "transference/newscheme.html?inAppId=";
        // Based on the bare domain with an "h5/" path, not on BMBEAN_SHOPPING_URL, so it does not
        // include "yy-h5/".
        PURCHASE_MONTHLY_CARD = BMH5_DOMAIN_NAME + "h5/activity/special/weekly/home";
        CARD_EXCHANGE_CENTER = BMBEAN_SHOPPING_URL + "exchange/list";
        DETAILS_OF_ACHIEVEMENTS = BMBEAN_SHOPPING_URL + "achievement/rule";
        TRANSACTION_DETAILS = BMH5_DOMAIN_NAME + "transaction/wenan/images/";
        GUIDE_REBATES_URL = BMBEAN_SHOPPING_URL + "sdk/selfrebate/guide.html";
        VIDEO_PROTOCOL = BMBEAN_SHOPPING_URL + "xieyi/";
        TRADING_INSTRUCTIONS = BMBEAN_SHOPPING_URL + "help/instructions/index.html";
        COPYWRITE = BMBEAN_SHOPPING_URL + "transaction/wenan/account_transaction_text.json";
        // Ends in "biu/", unlike SHARING_AGREEMENT, which ends in "xieyi/". The two names point to
        // different addresses.
        SHARING_AGREEMENT_URL = BMBEAN_SHOPPING_URL + "biu/";
        SPRING_FESTIVAL_ACTIVITIES = BMH5_DOMAIN_NAME + "h5/activity/festival_2021/0203/home";
        ANTI_ADDICTION_INSTRUCTIONS = BMBEAN_SHOPPING_URL + "help/kefu/kefutext.html#smrzhfcm";
    }

    /**
     * Interface fields are implicitly public, static and final, so these colors cannot be
     * reassigned the way main_color can. Each is a "#RRGGBB" string that
     * android.graphics.Color.parseColor accepts.
     */
    public interface BmColor {
        String COLOR_BLACK = "#000000";
        String COLOR_909090 = "#909090";
        /**
         * Holds the same string as the outer main_color field, which is non-final and could drift
         * from this constant if reassigned.
         */
        String MAIN_COLOR = "#F67B29";
        String COLOR_WHITE = "#ffffff";
    }
}
