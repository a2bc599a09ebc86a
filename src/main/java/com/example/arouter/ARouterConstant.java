/*
 * Collects the string keys and route paths that pages share, plus three small int limits, all as
 * public static final constants in one class. A sender puts a value under a Parameter key or
 * navigates to a path, and the receiving side must use the same constant for the lookup or the
 * route to match. Every field here is a compile-time constant, so Java copies its value into each
 * class that reads it; after a value changes, every module that uses it must be recompiled, or it
 * keeps the old string or number.
 */
package com.example.arouter;

public class ARouterConstant {


    /**
     * 基本参数
     */
    public static final String TAG = "tagLewan";


    /**
     * 跳页时传递的参数的Key
     **/
    public static interface Parameter {
        /**
         * bundle Key
         **/
        String IS_REGISTER = "isRegister";
        /**
         * Interface fields are implicitly public static final, so these keys need no modifiers; a
         * Bundle stores the string value, not the field name, so code that reads with a literal
         * string stops matching once a value here is edited.
         */
        String USER_ID = "userId";
        String GROUP_ID = "groupId";
        String GAME_ID = "gameId";
        String SCRIPT_ID = "scriptId";

        String GAME_NAME = "gameName";
        String GAME_PACKAGE = "gamePackage";
        String AUTO_SIGN = "autoSing";
        String INTENT_MONEY = "money";
        String FIND_TIME = "time";
        String JUMP_PAGE = "jumpPage";

        //有奖做任务标签页下标
        String INDEX_TAB = "indexTab";
        // 愿望列表界面数据显示类型
        String MAKE_WISH_LIST_SHOW = "listShow";

        /**
         * This key, like JUMP_PAGE and WITHDRAW_TYPE, only names the entry; the values it may
         * carry are not defined in this class.
         */
        String JUMP_TYPE = "jumpType";

        String WITHDRAW_TYPE = "withdrawType";
        String GIVE_AWAY_INTEGRAL = "giveAwayIntegral";
    }


    //<!-----------------------BaseLib Module Start----------------------->
   public final static String BmWebViewActivity =   "/webModule/BmWebViewActivity";



    //<!-----------------------downLoad Module Start----------------------->
    public final static String DownloadManagerActivity = "/downloadFramework/DownloadManagerActivity";




    //<!-----------------------User Module Start----------------------->
    public final static String VipCenterActivity = "/user/VipCenterActivity";
    /**
     * Each path has the form "/group/name", and ARouter takes the first segment as the group, so
     * the section heading above does not decide the group; this path sits in group "user".
     */
    public final static String IntegralMallActivity = "/user/IntegralMallActivity";
    public final static String SignInActivity = "/user/SignInActivity";
    public final static String IntegralDetailActivity = "/user/IntegralDetailActivity";
    public final static String AuthenticateActivity = "/user/AuthenticateActivity";
    public final static String PromoteActivity = "/user/PromoteActivity";

    public final static String CheckRunMode = "/user/CheckRunModeActivity";

    //本地测试速度界面
    public final static String check_run_activity = "/app/check_run_activity";


    //推广收益详情
    public final static String PromoteIncomeActivity = "/user/PromoteIncomeActivity";


    public final static String IntegralPayActivity = "/user/IntegralPayActivity";


    /**
     * Although it is listed under the user section, this path and check_run_activity start with
     * "/app/", so ARouter puts them in the app group.
     */
    public final static String UserPageActivity = "/app/UserPageActivity";

    //兑换
    public final static String ExchangeActivity = "/user/ExchangeActivity";

    //兑换记录
    public final static String ExchangeRecordActivity = "/user/ExchangeRecordActivity";


    //<!-----------------------App Module Start----------------------->
    public final static String MainActivity  ="/app/MainActivity";  //主页
    /**
     * Paths in this section all begin with "/app/" and share one ARouter group; each path string
     * should name only one target, because ARouter looks targets up by path.
     */
    public final static String ScriptMarketActivity = "/app/ScriptMarketActivity";
    public final static String ThreeLevelClassificationActivity = "/app/ThreeLevelClassificationActivity";

    //最新下载 游戏列表
    public final static String GameScriptList = "/app/GameScriptListActivity";
    //最新下载 脚本列表
    public final static String ScriptRecentListActivity = "/app/ScriptRecentListActivity";
    //扫描本地脚本列表
    public final static String localListScriptList = "/app/ReleaseScriptActivity";
    //发布脚本界面
    public final static String developer_release = "/app/developer_release";


    //加入QQ 群聊
    public final static String JoinGroupActivity = "/app/JoinGroupActivity";

    //加入其他各家 QQ 群
    public final static String JoinGroupOtherActivity = "/app/JoinGroupOtherActivity";

    //帮助界面
    public final static String  HelpActivity = "/app/HelpActivity";


    //<!-----------------------BmUserCenter Module Start----------------------->
    public final static String LoginActivity = "/userCenter/LoginActivity";
    /**
     * LoginActivity here and USER_LOGIN_ACTIVITY below end in the same name but differ in the
     * first segment, so they are two separate routes in different groups.
     */
    public final static String BmBaseActivity = "/userCenter/BmBaseActivity";
    public final static String GiftDetailsActivity = "/userCenter/GiftDetailsActivity";
    public final static String SecurePaymentActivity = "/userCenter/SecurePaymentActivity";


    //<!-----------------------BmScript Module Start----------------------->
    public final static String ReleaseRecordActivity = "/app/ReleaseRecordActivity";
    /**
     * Despite the separate heading, these paths also begin with "/app/" and fall in the same group
     * as the App section.
     */
    public final static String NewGameActivity = "/app/NewGameActivity";
    public final static String OneStartUpActivity = "/app/OneStartUpActivity";
    public final static String AppCommonIndicatorActivity = "/app/AppCommonIndicatorActivity";
    public final static String BmAppDetailActivity = "/app/BmAppDetailActivity";


    //软件介绍
    public final static String BmMoreActivity = "/app/BmMoreActivity";


    //优惠券
    public final static String CouponPackageActivity = "/app/CouponPackageActivity";

    //折扣介绍界面
    public final static String AloneBuyScriptActivity = "/app/AloneBuyScriptActivity";


    //消息中心
    public final static String MessageCenterActivity = "/app/MessageCenterActivity";

    //我的订单
    public final static String MyOrderActivity = "/app/MyOrderActivity";

    public final static String RebateActivity = "/app/RebateActivity";

    public final static String GameModActivity = "/app/GameModActivity";

    //开服列表界面
    public final static String OpenServiceActivity = "/app/OpenServiceActivity";

    //提现账号
    public final static  String WithdrawAccountActivity = "/developer/WithdrawAccountActivity";

    //提现记录
    public final static  String WithdrawRecordActivity = "/developer/WithdrawRecordActivity";

    //开发者中心
    public final static String DeveloperCenterActivity = "/developer/DeveloperCenterActivity";

    //开发者账号详情
    public final static  String BillInfoActivity = "/developer/BillInfoActivity";

    //提现界面
    public final static String WithdrawActivity = "/developer/WithdrawActivity";

    /**
     * The paths from WithdrawAccountActivity through MakeWishActivity use the "/developer/" group,
     * not "/app/" like their neighbours above.
     */
    public final static String IntegralWithdrawActivity = "/developer/IntegralWithdrawActivity";


    //提需列表
    public final static String WishListActivity = "/developer/WishListActivity";

    //提需详情
    public final static String MakeWishDetailsActivity = "/developer/MakeWishDetailsActivity";

    public final static String MakeWishActivity = "/developer/MakeWishActivity";

//用户登陆
    public final static  String USER_LOGIN_ACTIVITY = "/user/LoginActivity";

    /**
     * Shares the "/user/" group with USER_LOGIN_ACTIVITY and the user-section paths further up.
     */
    public static final String USER_SETTING = "/user/SettingActivity";


    /**
     * 最大字符数
     */
    public static final int Max_text_Count = 60;

    /**
     * 最大行数
     */
    public static final int Max_Line_Count = 4;


    /**
     * Max_text_Count, Max_Line_Count and this value are plain ints with no range check here, so
     * whatever is set is exactly what readers get.
     */
    public static final int GRID_NUM_SIZE = 3;//表情布局的网格列数，布局方式固定为网格

}
