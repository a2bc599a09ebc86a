/*
 * Keeps the signed-in user's profile in one place. Instance fields hold the values in memory,
 * while static put and get methods write and read each value one at a time in DataPreferencesUtil
 * under a fixed string key. putSystemUserCache copies an instance's fields into storage.
 * getSystemUserCache refreshes one shared static instance from storage and returns it.
 * clearSystemUserCache removes a chosen set of keys. A value saved through a single put method
 * reaches the shared instance only at the next getSystemUserCache call, and a few settings (buy
 * card, app list permission, cloud flag, sign points) exist only as stored keys with no instance
 * field.
 */
package com.drasalia.basecommonlib.utils;

/**
 * 该类用于存储登录用户的信息，全局使用
 *
 */

public class SystemUserCache {

    /**
     * Public constants for callers; no method in this class reads them.
     */
    public static final int UPDATED = 2;
    /**
     * MALE and FEMALE are String codes that match the String sex field, so compare them with
     * equals; a comparison with == would not test content.
     */
    public static final String MALE = "1";
    public static final String FEMALE = "0";

    /**
     * imei is written by putSystemUserCache but never reloaded by getSystemUserCache and not
     * printed by toString, so read it back with getImei.
     */
    public String imei;
    public boolean loginStatus;
    //登录后的用户信息
    public String token;
    public String auth;
    /**
     * The only value stored as a long, through putLong/getLong; every other number here is an int.
     */
    public long id;
    public String userName;
    public String password;
    public String tel;
    public String email;
    public int platformid;
    public String boxchannel;
    /**
     * Stored and reloaded as an int under KEY_UPDUSERNAME.
     */
    public int updUsername;
    public String nikeName;
    public String sex;
    public String sexName;
    public String birthday;
    public String headPortrait;
    /**
     * money and points are ints in memory and in storage, so they hold whole units only.
     */
    public int money;
    public int points;

    /**
     * Loaded by getSystemUserCache and removed by clearSystemUserCache, but putSystemUserCache
     * does not write it; only putRechargeBmb stores it.
     */
    public String rechargeBmb;//充值的八门币
    /**
     * Kept as a String both here and in storage, so callers must parse it before any arithmetic;
     * clearSystemUserCache leaves its key in place.
     */
    public String chargeProportion;//用于积分兑换八门币


    public int accountRecycle;//账号回收的权限，用来判断是否显示账号回收的UI   1有权限
    public int insteadOfUpload;//代传的权限 1有权限 2无权限 判断发布游戏界面是否显示代传

    public int minimum_sum;//积分提现时，用户可以提现的金额的最小值
    public int realNameAuthentication;//用户是否进行了实名认证;0:未实名  1:已实名
    public int wechatStatus;//微信状态 1已经绑定微信
    /**
     * Saved and reloaded like the other flags, but clearSystemUserCache does not remove its key,
     * so the value outlasts a clear.
     */
    public boolean isShowDialog;//首次打开app弹窗

    //资料卡页面
    public int experienceTime;//共体验时间 单位是分钟
    public int userTaskTimes;//用户任务次数
    public int notReceivedRecordNum;//未领取八门币兑换八门积分的记录条数
    public boolean sign;//标识当前用户今天是否签到  true 已签到   false 未签到
    public boolean unReadReply;//是否有对动态的回复
    /**
     * Private, yet putSystemUserCache and getSystemUserCache can read and write it because they
     * belong to the same class. It has no getter in this class and toString leaves it out.
     */
    private int userShareTimes;//用户分享次数
    public int upLimit;//当前的信用等级

    /**
     * Reloaded by getSystemUserCache but not written by putSystemUserCache. It is stored only
     * through putManageSattus and removed only by clearManagestatus, never by
     * clearSystemUserCache.
     */
    public boolean managestatus = false;//标识用户是否管理过,true已经管理过
    /**
     * Stored only through putSlidingSattus, reloaded by getSystemUserCache and removed by
     * clearSystemUserCache.
     */
    public boolean slidingstatus = false;//标识用户右手滑动状态，必须状态为true才能判断是否管理过
    public String headUrl;//用户头像链接

    private String ucUrl;


    /**
     * Every stored value is found only by its exact key string. Renaming a key leaves the value
     * saved under the old name unread, and the get methods then return whatever
     * DataPreferencesUtil gives for a missing key.
     */
    private static final String KEY_BMCARDSTATUS = "com.drasalia.joke.bamenshenqi.bmcardstatus";//判断开通八门卡状态 true为不显示开通卡
    private static final String KEY_ISSHOWDIALOG = "com.drasalia.joke.bamenshenqi.isShowDialog";//判断开通首次打开app弹窗
    private static final String KEY_BOXCHANNEL = "com.drasalia.joke.bamenshenqi.boxchannel";
    private static final String KEY_NOTRECEIVEDRECORDNUM = "com.drasalia.joke.bamenshenqi.notReceivedRecordNum";
    private static final String KEY_SIGN_STATUS = "com.drasalia.joke.bamenshenqi.singStatus";
    private static final String KEY_UNREADREPLY_STATUS = "com.drasalia.joke.bamenshenqi.unReadReplyStatus";
    private static final String KEY_LOGIN_STATUS = "com.drasalia.joke.bamenshenqi.loginStatus";
    private static final String KEY_PASSWORD = "com.drasalia.joke.bamenshenqi.password";
    private static final String KEY_USERNAME = "com.drasalia.joke.bamenshenqi.username";
    private static final String KEY_SIGNPOINTS = "com.drasalia.joke.bamenshenqi.signpoints";
    private static final String KEY_EXPERIENCETIME = "com.drasalia.joke.bamenshenqi.experiencetime";
    private static final String KEY_USERTASKTIMES = "com.drasalia.joke.bamenshenqi.usertasktimes";
    private static final String KEY_UPLIMIT = "com.drasalia.joke.bamenshenqi.uplimit";
    private static final String KEY_HEADPORTRAIT = "com.drasalia.joke.bamenshenqi.headPortrait";
    private static final String KEY_CLOUD_COMPUTER = "com.drasalia.joke.bamenshenqi.cloudComputer";
    private static final String KEY_SLIDING_STATUS = "com.drasalia.joke.bamenshenqi.slidingStatus";
    private static final String KEY_SEX_NAME = "com.drasalia.joke.bamenshenqi.sexName";
    private static final String KEY_TEL = "com.drasalia.joke.bamenshenqi.tel";
    private static final String KEY_TOKEN = "com.drasalia.joke.bamenshenqi.token";
    private static final String KEY_AUTH = "com.drasalia.joke.bamenshenqi.auth";
    private static final String KEY_PLATFORMID = "com.drasalia.joke.bamenshenqi.platformid";
    private static final String KEY_MONEY = "com.drasalia.joke.bamenshenqi.money";
    private static final String KEY_UPDUSERNAME = "com.drasalia.joke.bamenshenqi.updUsername";
    private static final String KEY_BIRTHDAY = "com.drasalia.joke.bamenshenqi.birthday";
    private static final String KEY_SEX = "com.drasalia.joke.bamenshenqi.sex";
    private static final String KEY_NICKNAME = "com.drasalia.joke.bamenshenqi.nickname";
    private static final String KEY_POINTS = "com.drasalia.joke.bamenshenqi.points";
    private static final String KEY_ID = "com.drasalia.joke.bamenshenqi.id";
    private static final String KEY_EMAIL = "com.drasalia.joke.bamenshenqi.email";
    private static final String KEY_HEADURL = "com.drasalia.joke.bamenshenqi.headUrl";
    private static final String KEY_RECHARGEBMB = "com.drasalia.joke.bamenshenqi.RechargeBmb";
    private static final String KEY_CHARGEPROPORTION = "com.drasalia.joke.bamenshenqi.chargeProportion";
    private static final String KEY_INSTEADOFUPLOAD = "com.drasalia.joke.bamenshenqi.insteadOfUpload";
    private static final String KEY_ACCOUNTRECYCLE = "com.drasalia.joke.bamenshenqi.accountRecycle";
    private static final String KEY_MINIMUM_SUM = "com.drasalia.joke.bamenshenqi.minimum_sum";
    private static final String KEY_REALNAME_AUTHENTICATION = "com.drasalia.joke.bamenshenqi.realNameAuthentication";
    private static final String KEY_WECHATSTATUS = "com.drasalia.joke.bamenshenqi.wechatStatus";
    private static final String KEY_MANAGE_STATUS = "com.drasalia.joke.bamenshenqi.manageStatus";
    private static final String KEY_USERSHARETIMES = "com.drasalia.joke.bamenshenqi.userShareTimes";
    /**
     * This key uses a different prefix from the other keys; keep the string unchanged or an IMEI
     * saved earlier can no longer be read back.
     */
    private static final String KEY_IMEI = "com.huanxing.sbtools.Imei";
    /**
     * Only the string value is used for lookup; the spelling of the constant name has no effect on
     * stored data.
     */
    private static final String KEY_INSATLLAPPLIST = "com.drasalia.joke.bamenshenqi.installapplist";
    private static final String KEY_COMMON_REAL_NAME_STATUS = "com.drasalia.joke.bamenshenqi.commonRealNameStatus";
    private static final String KEY_COMMON_REAL_NAME_TYPE = "com.drasalia.joke.bamenshenqi.commonRealNameType";
    /**
     * 实名认证状态
     */
    public int commonModuleRealNameStatus;

    /**
     * 实名认证类型
     */
    public int commonModuleRealNameType;


    /**
     * Builds a log-friendly view that passes token, auth and password through mask. Other fields
     * such as tel and email are printed as they are, and imei, headUrl, the permission flags and
     * the real-name fields are left out.
     */
    @Override
    public String toString() {
        return "SystemUserCache{" +
                "loginStatus=" + loginStatus +
                ", token='" + mask(token) + '\'' +
                ", auth='" + mask(auth) + '\'' +
                ", id=" + id +
                ", userName='" + userName + '\'' +
                ", password='" + mask(password) + '\'' +
                ", tel='" + tel + '\'' +
                ", email='" + email + '\'' +
                ", platformid=" + platformid +
                ", boxchannel='" + boxchannel + '\'' +
                ", updUsername=" + updUsername +
                ", nikeName='" + nikeName + '\'' +
                ", sex=" + sex +
                ", sexName='" + sexName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", money=" + money +
                ", points=" + points +
                ", experienceTime=" + experienceTime +
                ", userTaskTimes=" + userTaskTimes +
                ", upLimit=" + upLimit +
                ", notReceivedRecordNum=" + notReceivedRecordNum +
                ", sign=" + sign +
                '}';
    }

    /**
     * Hides both content and length: "abc" and a long token each become "******". A null stays
     * null, so the output still shows whether a value was set.
     */
    private static String mask(String value) {
        return value == null ? null : "******";
    }

    /**
     * 手机的imei
     *
     * @return
     */
    public static String getImei() {
        // Reads straight from storage on every call, not from the shared instance, because
        // getSystemUserCache never fills imei.
        return DataPreferencesUtil.getString(KEY_IMEI);
    }

    public static void putImei(String imei) {
        DataPreferencesUtil.putString(KEY_IMEI, imei);
    }

    /**
     * Writes each field through its own put method, one key per call. A null argument throws
     * NullPointerException at the first field access. sexName, rechargeBmb, managestatus and
     * slidingstatus are not written here; each has its own put method.
     */
    public static void putSystemUserCache(SystemUserCache systemUserCache) {
        SystemUserCache.putImei(systemUserCache.imei);
        SystemUserCache.putLoginStatus(systemUserCache.loginStatus);
        SystemUserCache.putToken(systemUserCache.token);
        SystemUserCache.putAuth(systemUserCache.auth);
        SystemUserCache.putUsername(systemUserCache.userName);
        SystemUserCache.putPassword(systemUserCache.password);
        SystemUserCache.putId(systemUserCache.id);
        SystemUserCache.putTel(systemUserCache.tel);
        SystemUserCache.putEmail(systemUserCache.email);
        // Stores platformid under KEY_PLATFORMID through the method name as it stands.
        SystemUserCache.putPlatfirmId(systemUserCache.platformid);
        SystemUserCache.putBirthday(systemUserCache.birthday);
        SystemUserCache.putMoney(systemUserCache.money);
        SystemUserCache.putPoints(systemUserCache.points);
        SystemUserCache.putHeadPortrait(systemUserCache.headPortrait);
        SystemUserCache.putSex(systemUserCache.sex);
        SystemUserCache.putNickname(systemUserCache.nikeName);
        SystemUserCache.putUpdUsername(systemUserCache.updUsername);
        SystemUserCache.putBoxChannel(systemUserCache.boxchannel);
        SystemUserCache.putExperienceTime(systemUserCache.experienceTime);
        SystemUserCache.putUserTaskTimes(systemUserCache.userTaskTimes);
        SystemUserCache.putUpLimit(systemUserCache.upLimit);
        SystemUserCache.putNotReceivedRecordNum(systemUserCache.notReceivedRecordNum);
        SystemUserCache.putSignStatus(systemUserCache.sign);
        SystemUserCache.putUnReadReply(systemUserCache.unReadReply);
        SystemUserCache.putHeadUrl(systemUserCache.headUrl);
        // userShareTimes is private, but this static method may read it because it sits in the
        // same class.
        SystemUserCache.putUserShareTimes(systemUserCache.userShareTimes);
        SystemUserCache.putChargeProportion(systemUserCache.chargeProportion);
        SystemUserCache.putAccountRecycle(systemUserCache.accountRecycle);
        SystemUserCache.putInsteadOfUpload(systemUserCache.insteadOfUpload);
        SystemUserCache.putMinimum_sum(systemUserCache.minimum_sum);
        SystemUserCache.putRealNameAuthentication(systemUserCache.realNameAuthentication);
        SystemUserCache.putWeChatStatus(systemUserCache.wechatStatus);
        // Saves the first-open dialog flag together with the profile, although
        // clearSystemUserCache later leaves this key alone.
        SystemUserCache.putIsShowDialog(systemUserCache.isShowDialog);
        SystemUserCache.putCommonRealNameStatus(systemUserCache.commonModuleRealNameStatus);
        SystemUserCache.putCommonRealNameType(systemUserCache.commonModuleRealNameType);
    }

    /**
     * 实名认证状态
     */
    public static void putCommonRealNameStatus(int commonRealNameStatus) {
        // Stored as an int, and getSystemUserCache reloads it into commonModuleRealNameStatus;
        // clearSystemUserCache removes it.
        DataPreferencesUtil.putInt(KEY_COMMON_REAL_NAME_STATUS, commonRealNameStatus);

    }

    /**
     * 实名认证状态
     *
     * @return
     */
    public static int getCommonRealNameStatus() {
        // Reads storage directly, so it can be newer than the field on the shared instance until
        // getSystemUserCache runs again.
        return DataPreferencesUtil.getInt(KEY_COMMON_REAL_NAME_STATUS);

    }
    /**
     * 实名认证类型
     */
    public static void putCommonRealNameType(int commonRealNameType) {
        // Stored as an int and reloaded into commonModuleRealNameType; removed by
        // clearSystemUserCache.
        DataPreferencesUtil.putInt(KEY_COMMON_REAL_NAME_TYPE, commonRealNameType);

    }
    /**
     * 实名认证类型
     *
     * @return
     */
    public static int getCommonRealNameType() {
        // Direct storage read, independent of the shared instance.
        return DataPreferencesUtil.getInt(KEY_COMMON_REAL_NAME_TYPE);

    }


    public static void putRealNameAuthentication(int isAuthentication){
        // Stores any int as given; no check holds it to the 0/1 meaning described on
        // realNameAuthentication.
        DataPreferencesUtil.putInt(KEY_REALNAME_AUTHENTICATION,isAuthentication);
    }
    public static void putWeChatStatus(int isBind){//微信绑定状态
        // Stores the value unchecked under KEY_WECHATSTATUS; wechatStatus picks it up on the next
        // getSystemUserCache.
        DataPreferencesUtil.putInt(KEY_WECHATSTATUS,isBind);
    }
    public static void putInsteadOfUpload(int  insteadOfUpload){
        // Not removed by clearSystemUserCache, so this permission value stays after a clear.
        DataPreferencesUtil.putInt(KEY_INSTEADOFUPLOAD,insteadOfUpload);
    }
    public static void putMinimum_sum(int  minimum_sum){
        // Like insteadOfUpload, this value is kept by clearSystemUserCache.
        DataPreferencesUtil.putInt(KEY_MINIMUM_SUM,minimum_sum);
    }
    public static void putAccountRecycle(int  accountRecycle){
        // Also kept by clearSystemUserCache; only another put changes it.
        DataPreferencesUtil.putInt(KEY_ACCOUNTRECYCLE,accountRecycle);
    }
    public static void putChargeProportion(String chargeProportion){
        // Writes the String as given; no number format is checked here.
        DataPreferencesUtil.putString(KEY_CHARGEPROPORTION,chargeProportion);
    }
    public static void putUnReadReply(boolean isUnReadReply){
        // Reloaded into unReadReply and removed by clearSystemUserCache.
        DataPreferencesUtil.putBoolean(KEY_UNREADREPLY_STATUS,isUnReadReply);
    }

    /**
     * Sign points exist only in storage, with no instance field. They are read as a String and
     * clearSystemUserCache does not remove them.
     */
    public static String getSignPoints(){
       return  DataPreferencesUtil.getString(KEY_SIGNPOINTS);
    }
    public static void putSignPoints(String signPoint){
        // Pairs with getSignPoints; no other method touches this key.
        DataPreferencesUtil.putString(KEY_SIGNPOINTS,signPoint);
    }

    public static void putExperienceTime(int experienceTime) {
        // Counts minutes per the experienceTime field; the int is stored unchecked.
        DataPreferencesUtil.putInt(KEY_EXPERIENCETIME, experienceTime);
    }

    public static void putUserTaskTimes(int userTaskTimes) {
        DataPreferencesUtil.putInt(KEY_USERTASKTIMES, userTaskTimes);
    }

    public static void putUpLimit(int upLimit) {
        DataPreferencesUtil.putInt(KEY_UPLIMIT, upLimit);
    }

    public static void putPoints(int points) {
        DataPreferencesUtil.putInt(KEY_POINTS, points);
    }

    /**
     * getSystemUserCache reloads this into loginStatus, and clearSystemUserCache removes the key.
     */
    public static void putLoginStatus(boolean loginStatus) {
        DataPreferencesUtil.putBoolean(KEY_LOGIN_STATUS, loginStatus);
    }

    public static void putIsShowDialog(boolean isShowDialog) {
        // The only writer of KEY_ISSHOWDIALOG besides putSystemUserCache.
        DataPreferencesUtil.putBoolean(KEY_ISSHOWDIALOG, isShowDialog);
    }

    public static void putToken(String token) {
        // Token and auth are written as plain strings; only toString masks them.
        DataPreferencesUtil.putString(KEY_TOKEN, token);
    }

    public static void putAuth(String auth) {
        DataPreferencesUtil.putString(KEY_AUTH, auth);
    }

    public static void putUsername(String username) {
        // The user name key is not removed by clearSystemUserCache, so getSystemUserCache still
        // returns it afterwards.
        DataPreferencesUtil.putString(KEY_USERNAME, username);
    }

    public static void putPassword(String pwd) {
        // The password string is stored as given; toString masks it but storage does not.
        DataPreferencesUtil.putString(KEY_PASSWORD, pwd);
    }

    public static void putId(long id) {
        // Must be read with getLong, as getSystemUserCache does, because the value is saved
        // through putLong.
        DataPreferencesUtil.putLong(KEY_ID, id);
    }

    public static void putTel(String tel) {
        DataPreferencesUtil.putString(KEY_TEL, tel);
    }

    public static void putEmail(String email) {
        DataPreferencesUtil.putString(KEY_EMAIL, email);
    }

    public static void putPlatfirmId(int platformId) {
        DataPreferencesUtil.putInt(KEY_PLATFORMID, platformId);
    }

    public static void putBoxChannel(String boxChannel) {
        DataPreferencesUtil.putString(KEY_BOXCHANNEL, boxChannel);
    }

    public static void putUpdUsername(int updUsername) {
        DataPreferencesUtil.putInt(KEY_UPDUSERNAME, updUsername);
    }

    public static void putNickname(String nickname) {
        // Nickname is not among the keys clearSystemUserCache removes.
        DataPreferencesUtil.putString(KEY_NICKNAME, nickname);
    }

    public static void putSex(String sex) {
        DataPreferencesUtil.putString(KEY_SEX, sex);
    }

    public static void putSexName(String sexName) {
        // The only writer of KEY_SEX_NAME; putSystemUserCache does not save sexName.
        DataPreferencesUtil.putString(KEY_SEX_NAME, sexName);
    }

    public static void putBirthday(String birthday) {
        DataPreferencesUtil.putString(KEY_BIRTHDAY, birthday);
    }

    public static void putHeadPortrait(String headPortrait) {
        DataPreferencesUtil.putString(KEY_HEADPORTRAIT, headPortrait);
    }

    public static void putHeadUrl(String headPortrait) {
        // The parameter name says headPortrait, but the value goes to KEY_HEADURL, which is
        // separate from KEY_HEADPORTRAIT.
        DataPreferencesUtil.putString(KEY_HEADURL, headPortrait);
    }

    public static void putUserShareTimes(int userShareTimes) {
        // Stored as an int and reloaded into the private userShareTimes field.
        DataPreferencesUtil.putInt(KEY_USERSHARETIMES, userShareTimes);
    }

    /**
     * 充值的八门币
     * @param rechargebmb
     */
    public static void putRechargeBmb(String rechargebmb) {
        // The only writer of KEY_RECHARGEBMB; getRechargeBmb and getSystemUserCache read it back.
        DataPreferencesUtil.putString(KEY_RECHARGEBMB, rechargebmb);
    }

    //充值的八门币
    public static String getRechargeBmb() {
        return DataPreferencesUtil.getString(KEY_RECHARGEBMB);
    }

    public static void putMoney(int money) {
        DataPreferencesUtil.putInt(KEY_MONEY, money);
    }

    public static void putNotReceivedRecordNum(int notReceivedRecordNum) {
        // Reloaded into notReceivedRecordNum and removed by clearSystemUserCache.
        DataPreferencesUtil.putInt(KEY_NOTRECEIVEDRECORDNUM, notReceivedRecordNum);
    }

    /**
     * 设置开通八门卡状态
     */

    public static void putShowBuyCard(boolean isShowBuyCard) {
        // A flag with no instance field; read it back with getIsShowBuyCard. No clear method
        // removes it.
        DataPreferencesUtil.putBoolean(KEY_BMCARDSTATUS, isShowBuyCard);
    }

    public static boolean getIsShowBuyCard() {
        return DataPreferencesUtil.getBoolean(KEY_BMCARDSTATUS);
    }


    /**
     * 判断安装列表权限
     */

    public static void putAppListPermission(boolean havePermission) {
        // Stored only as a flag with no instance field, and kept through clearSystemUserCache.
        DataPreferencesUtil.putBoolean(KEY_INSATLLAPPLIST, havePermission);
    }

    public static boolean getAppListPermission() {
        return DataPreferencesUtil.getBoolean(KEY_INSATLLAPPLIST);
    }

    /**
     * 是否已打开过云电脑
     */
    public static boolean getIsNotFirstOpenCloud() {
        // Reads the cloud flag directly from storage; no instance field mirrors it.
        return DataPreferencesUtil.getBoolean(KEY_CLOUD_COMPUTER);
    }

    public static void setIsNotFirstOpenCloud(boolean isNotFirstOpenCloud) {
        // The only writer of KEY_CLOUD_COMPUTER; nothing in this class removes it.
        DataPreferencesUtil.putBoolean(KEY_CLOUD_COMPUTER, isNotFirstOpenCloud);
    }

    public static void  putSignStatus(boolean signStatus){
        // Reloaded into sign and removed by clearSystemUserCache.
        DataPreferencesUtil.putBoolean(KEY_SIGN_STATUS,signStatus);
    }

    public static void putManageSattus(boolean manageStatus){
        // Paired with clearManagestatus, which removes this same key by its literal string.
        DataPreferencesUtil.putBoolean(KEY_MANAGE_STATUS,manageStatus);
    }
    public static void putSlidingSattus(boolean slidingStatus){
        // Reloaded into slidingstatus; clearSystemUserCache removes it.
        DataPreferencesUtil.putBoolean(KEY_SLIDING_STATUS,slidingStatus);
    }
    /**
     * One instance shared by all callers, created on first use and then reused.
     */
    private static SystemUserCache cache = null;



    /**
     * Returns the same object each time and overwrites each listed field from storage on every
     * call. For example, a caller who sets points to 10 without putPoints sees points reset to the
     * stored value on the next call, which also changes any reference held elsewhere. imei is not
     * reloaded.
     */
    public static SystemUserCache getSystemUserCache() {
        if (SystemUserCache.cache == null) {
            SystemUserCache.cache = new SystemUserCache();
        }
        // Each line reads one key into one field, so their order does not matter.
        SystemUserCache.cache.token = DataPreferencesUtil.getString(KEY_TOKEN);
        SystemUserCache.cache.auth = DataPreferencesUtil.getString(KEY_AUTH);
        SystemUserCache.cache.id = DataPreferencesUtil.getLong(KEY_ID);
        SystemUserCache.cache.userName = DataPreferencesUtil.getString(KEY_USERNAME);
        SystemUserCache.cache.password = DataPreferencesUtil.getString(KEY_PASSWORD);
        SystemUserCache.cache.tel = DataPreferencesUtil.getString(KEY_TEL);
        SystemUserCache.cache.email = DataPreferencesUtil.getString(KEY_EMAIL);
        SystemUserCache.cache.platformid = DataPreferencesUtil.getInt(KEY_PLATFORMID);
        SystemUserCache.cache.boxchannel = DataPreferencesUtil.getString(KEY_BOXCHANNEL);
        SystemUserCache.cache.updUsername = DataPreferencesUtil.getInt(KEY_UPDUSERNAME);
        SystemUserCache.cache.nikeName = DataPreferencesUtil.getString(KEY_NICKNAME);
        SystemUserCache.cache.sex = DataPreferencesUtil.getString(KEY_SEX);
        SystemUserCache.cache.sexName = DataPreferencesUtil.getString(KEY_SEX_NAME);
        SystemUserCache.cache.birthday = DataPreferencesUtil.getString(KEY_BIRTHDAY);
        SystemUserCache.cache.headPortrait = DataPreferencesUtil.getString(KEY_HEADPORTRAIT);
        SystemUserCache.cache.money = DataPreferencesUtil.getInt(KEY_MONEY);
        SystemUserCache.cache.points = DataPreferencesUtil.getInt(KEY_POINTS);
        SystemUserCache.cache.loginStatus = DataPreferencesUtil.getBoolean(KEY_LOGIN_STATUS);
        SystemUserCache.cache.upLimit = DataPreferencesUtil.getInt(KEY_UPLIMIT);
        SystemUserCache.cache.userTaskTimes = DataPreferencesUtil.getInt(KEY_USERTASKTIMES);
        SystemUserCache.cache.experienceTime = DataPreferencesUtil.getInt(KEY_EXPERIENCETIME);
        SystemUserCache.cache.notReceivedRecordNum = DataPreferencesUtil.getInt(KEY_NOTRECEIVEDRECORDNUM);
        SystemUserCache.cache.sign = DataPreferencesUtil.getBoolean(KEY_SIGN_STATUS);
        SystemUserCache.cache.unReadReply = DataPreferencesUtil.getBoolean(KEY_UNREADREPLY_STATUS);
        SystemUserCache.cache.managestatus = DataPreferencesUtil.getBoolean(KEY_MANAGE_STATUS);
        SystemUserCache.cache.slidingstatus = DataPreferencesUtil.getBoolean(KEY_SLIDING_STATUS);
        SystemUserCache.cache.headUrl = DataPreferencesUtil.getString(KEY_HEADURL);
        SystemUserCache.cache.userShareTimes = DataPreferencesUtil.getInt(KEY_USERSHARETIMES);
        SystemUserCache.cache.rechargeBmb = DataPreferencesUtil.getString(KEY_RECHARGEBMB);
        SystemUserCache.cache.chargeProportion = DataPreferencesUtil.getString(KEY_CHARGEPROPORTION);
        SystemUserCache.cache.insteadOfUpload = DataPreferencesUtil.getInt(KEY_INSTEADOFUPLOAD);
        SystemUserCache.cache.accountRecycle = DataPreferencesUtil.getInt(KEY_ACCOUNTRECYCLE);
        SystemUserCache.cache.minimum_sum = DataPreferencesUtil.getInt(KEY_MINIMUM_SUM);
        SystemUserCache.cache.realNameAuthentication = DataPreferencesUtil.getInt(KEY_REALNAME_AUTHENTICATION);
        SystemUserCache.cache.wechatStatus = DataPreferencesUtil.getInt(KEY_WECHATSTATUS);
        SystemUserCache.cache.isShowDialog = DataPreferencesUtil.getBoolean(KEY_ISSHOWDIALOG);
        SystemUserCache.cache.commonModuleRealNameStatus=DataPreferencesUtil.getInt(KEY_COMMON_REAL_NAME_STATUS);
        SystemUserCache.cache.commonModuleRealNameType=DataPreferencesUtil.getInt(KEY_COMMON_REAL_NAME_TYPE);
        return SystemUserCache.cache;
    }

    /**
     * Removes only the keys listed below. User name, id, nickname, imei, the first-open flag,
     * chargeProportion, insteadOfUpload, accountRecycle, minimum_sum, the manage status, sign
     * points, the buy-card, app-list and cloud flags all remain. The shared instance keeps its old
     * values until getSystemUserCache is called again.
     */
    public static void clearSystemUserCache() {
        DataPreferencesUtil.removeKey(KEY_TOKEN);
        DataPreferencesUtil.removeKey(KEY_AUTH);
        DataPreferencesUtil.removeKey(KEY_PASSWORD);
        DataPreferencesUtil.removeKey(KEY_TEL);
        DataPreferencesUtil.removeKey(KEY_EMAIL);
        DataPreferencesUtil.removeKey(KEY_PLATFORMID);
        DataPreferencesUtil.removeKey(KEY_BOXCHANNEL);
        DataPreferencesUtil.removeKey(KEY_UPDUSERNAME);
        DataPreferencesUtil.removeKey(KEY_SEX);
        DataPreferencesUtil.removeKey(KEY_BIRTHDAY);
        DataPreferencesUtil.removeKey(KEY_HEADPORTRAIT);
        DataPreferencesUtil.removeKey(KEY_MONEY);
        DataPreferencesUtil.removeKey(KEY_POINTS);
        DataPreferencesUtil.removeKey(KEY_LOGIN_STATUS);
        DataPreferencesUtil.removeKey(KEY_UPLIMIT);
        DataPreferencesUtil.removeKey(KEY_USERTASKTIMES);
        DataPreferencesUtil.removeKey(KEY_EXPERIENCETIME);
        DataPreferencesUtil.removeKey(KEY_SEX_NAME);
        DataPreferencesUtil.removeKey(KEY_NOTRECEIVEDRECORDNUM);
        DataPreferencesUtil.removeKey(KEY_SIGN_STATUS);
        DataPreferencesUtil.removeKey(KEY_UNREADREPLY_STATUS);
        DataPreferencesUtil.removeKey(KEY_SLIDING_STATUS);
        DataPreferencesUtil.removeKey(KEY_HEADURL);
        DataPreferencesUtil.removeKey(KEY_USERSHARETIMES);
        DataPreferencesUtil.removeKey(KEY_RECHARGEBMB);
        DataPreferencesUtil.removeKey(KEY_REALNAME_AUTHENTICATION);
        DataPreferencesUtil.removeKey(KEY_WECHATSTATUS);
        DataPreferencesUtil.removeKey(KEY_COMMON_REAL_NAME_STATUS);
        DataPreferencesUtil.removeKey(KEY_COMMON_REAL_NAME_TYPE);
    }

    /**
     * The literal equals KEY_MANAGE_STATUS, so this removes exactly what putManageSattus writes;
     * the shared instance keeps its value until the next reload.
     */
    public static void clearManagestatus() {
        DataPreferencesUtil.removeKey("com.drasalia.joke.bamenshenqi.manageStatus");
    }
}
