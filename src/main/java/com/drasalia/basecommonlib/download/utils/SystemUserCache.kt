/*
 * Stores the signed-in user's profile and device identifiers as key-value preferences through
 * DataPreferencesUtil, and uses a SystemUserCache instance as an in-memory snapshot of them.
 * Writes go through the companion's per-field put methods, each bound to a fixed key string,
 * either one at a time or all at once through putSystemUserCache. Reads go through the
 * systemUserCache property, which refills one shared instance from storage on every access, so the
 * stored entries rather than the object hold the current values. putToken and putTokenStatus
 * maintain a token-failure flag that tokenIsFail checks before sending the user to the login
 * route. clearSystemUserCache removes most account keys but leaves device identifiers, id, user
 * name and nickname in place.
 */
package com.drasalia.basecommonlib.download.utils

import android.text.TextUtils
import com.example.arouter.ArouterApplcation
import com.drasalia.basecommonlib.tools.GsonUtils
import com.drasalia.basecommonlib.utils.ARouterUtils
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.DataPreferencesUtil
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class SystemUserCache {
    /**
     * Device identifier fields. When putSystemUserCache saves them, imei is passed through as it
     * is, while oaid, vaid, aaid and userAgent are turned into an empty string when they are null
     * or empty.
     */
    var imei: String? = null
    @JvmField
    var oaid: String? = null
    var vaid: String? = null
    var aaid: String? = null
    var userAgent: String? = null
    //用户登录状态
    var loginStatus = false

    //用户认证token
    @JvmField
    var token: String? = null

    //用户认证信息
    @JvmField
    var auth: String? = null

    //用户名
    @JvmField
    var userName: String? = null

    //密码
    var password: String? = null

    //用户ID
    @JvmField
    var id: Long = 0

    //用户手机号
    @JvmField
    var tel: String? = null

    //用户邮箱
    var email: String? = null

    //平台账号ID
    var platformid = 0

    // 渠道
    var boxchannel: String? = null

    //用户修改用户名次数
    var updUsername = 0

    //用户昵称
    var nikeName: String? = null

    //用户性别
    var sex: String? = null

    //用户性别name
    var sexName: String? = null

    //用户生日
    var birthday: String? = null

    //用户头像
    var headPortrait: String? = null

    //代金券
    var money = 0

    //用户九尾币
    var points = 0

    //用户体验币
    var experienceTime = 0

    //用户租号时间
    @JvmField
    var userTaskTimes = 0

    //付款上限
    @JvmField
    var upLimit = 0

    //未收货记录数
    var notReceivedRecordNum = 0

    // 是否签到
    var sign = false

    //是否未读回复
    var unReadReply = false

    //是否未读回复
    var unReadReplyCount = false

    // 是否有权限管理记录
    var managestatus = false

    // 是否有滑动权限
    var slidingstatus = false

    /**
     * Kept under its own key, apart from headPortrait. The two are saved, reloaded and removed
     * independently, so updating one never touches the other.
     */
    var headUrl: String? = null

    /**
     * Declared lateinit, so reading it before any assignment throws
     * UninitializedPropertyAccessException. The systemUserCache getter does not load it.
     */
    private lateinit var ucUrl: String

    /**
     * Stored as a plain Int without any range check, so any value round-trips through
     * putInsteadOfUpload and the getter unchanged.
     */
    var insteadOfUpload = 0 //是否允许代传 0 否 1 开启代传
    var minimum_sum = 0 //代传最小数量

    var chargeProportion: String? = null //返佣百分比 格式为0.xx%

    /**
     * Private, yet putSystemUserCache and the systemUserCache getter still read and write it,
     * because a companion object may access its class's private members. Code outside the class
     * cannot read it from an instance.
     */
    private var userShareTimes = 0 //用户邀请的人数

    var accountRecycle = 0 //回收设置 0 关闭回收  1 开启回收

    /**
     * 实名认证状态
     * 0 未实名认证
     * 1、2、3、4 待审核
     * 5  实名认证成功
     * 6  不通过需要重新实名认证
     * 7  人工审核中
     * 9 人工审核不通过
     * 11  存疑，待人工审核
     * 1000 待激活
     * 2000 激活中
     * 3000 已永久封禁
     * 4000 待上传截图
     * 5000 活体认证未通过
     * 6000 (法人实名) 实名信息核对成功
     */
    var realNameAuthentication = 0

    //微信是否绑定
    var wechatStatus = 0

    //QQ是否绑定
    var qqStatus = 0

    //SINA是否绑定
    var sinaStatus = 0
    /**
     * Mirrors KEY_COMMON_REAL_NAME_STATUS and KEY_COMMON_REAL_NAME_TYPE, which are separate from
     * realNameAuthentication. getCommonRealNameStatus and getCommonRealNameType read the same keys
     * straight from storage without going through an instance.
     */
    var commonModuleRealNameStatus = 0
    var commonModuleRealNameType = 0
    /**
     * putSystemUserCache saves these dialog flags and the getter reloads them.
     * clearSystemUserCache does not remove them, so they keep their stored values across a clear.
     */
    var isShowDialog = false
    var isShowRecurringDialog = false
    /**
     * The getter reloads this field and clearSystemUserCache removes it, but putSystemUserCache
     * does not write it. It reaches storage only through putDiscountPlan.
     */
    @JvmField
    var discountPlan = 0 //是否享受优惠 0 关闭 1 开启
    @JvmField
    var contactInformation: String? = null //联系方式

    /**
     * Prints login, identity, balance and task fields only. Token, auth, password, device
     * identifiers and the real-name and binding statuses are not part of the string.
     */
    override fun toString(): String {
        return "SystemUserCache{loginStatus=$loginStatus, id=$id" +
                ", userName='$userName', tel='$tel', email='$email'" +
                ", platformid=$platformid, boxchannel='$boxchannel', updUsername=$updUsername" +
                ", nikeName='$nikeName', sex=$sex, sexName='$sexName', birthday='$birthday'" +
                ", headPortrait='$headPortrait', money=$money, points=$points, experienceTime=" +
                "$experienceTime, userTaskTimes=$userTaskTimes, upLimit=$upLimit" +
                ", notReceivedRecordNum=$notReceivedRecordNum, sign=$sign}"
    }

    /**
     * Holds the preference keys and every read and write helper. The key strings are the storage
     * identifiers themselves, so renaming one leaves any value already saved under the old string
     * unreachable through this class.
     */
    companion object {
        private const val KEY_IMEI = "com.huanxing.sbtools.Imei"
        private const val KEY_OAID = "com.drasalia.joke.bamenshenqi.syvimexOaid"
        private const val KEY_VAID = "com.drasalia.joke.bamenshenqi.syvimexVaid"
        private const val KEY_AAID = "com.drasalia.joke.bamenshenqi.syvimexAaid"
        private const val KEY_CLOUD_COMPUTER = "com.drasalia.joke.bamenshenqi.cloudComputer"
        private const val KEY_USER_AGENT = "com.drasalia.joke.bamenshenqi.userAgent"
        private const val KEY_LOGIN_STATUS = "com.drasalia.joke.bamenshenqi.loginStatus"
        private const val KEY_TOKEN = "com.drasalia.joke.bamenshenqi.token"
        //token是否失效
        private const val KEY_TOKEN_IS_FAIL = "com.drasalia.joke.bamenshenqi.tokenisfail"
        private const val KEY_AUTH = "com.drasalia.joke.bamenshenqi.auth"
        private const val KEY_USERNAME = "com.drasalia.joke.bamenshenqi.username"
        private const val KEY_PASSWORD = "com.drasalia.joke.bamenshenqi.password"
        private const val KEY_ID = "com.drasalia.joke.bamenshenqi.id"
        private const val KEY_TEL = "com.drasalia.joke.bamenshenqi.tel"
        private const val KEY_EMAIL = "com.drasalia.joke.bamenshenqi.email"
        private const val KEY_PLATFORMID = "com.drasalia.joke.bamenshenqi.platformid"
        private const val KEY_BOXCHANNEL = "com.drasalia.joke.bamenshenqi.boxchannel"
        private const val KEY_UPDUSERNAME = "com.drasalia.joke.bamenshenqi.updUsername"
        private const val KEY_NICKNAME = "com.drasalia.joke.bamenshenqi.nickname"
        private const val KEY_SEX = "com.drasalia.joke.bamenshenqi.sex"
        private const val KEY_SEX_NAME = "com.drasalia.joke.bamenshenqi.sexName"
        private const val KEY_BIRTHDAY = "com.drasalia.joke.bamenshenqi.birthday"
        private const val KEY_HEADPORTRAIT = "com.drasalia.joke.bamenshenqi.headPortrait"
        private const val KEY_REALNAME_AUTHENTICATION = "com.drasalia.joke.bamenshenqi.realNameAuthentication"
        private const val KEY_WECHATSTATUS = "com.drasalia.joke.bamenshenqi.wechatStatus"
        private const val KEY_QQSTATUS = "com.drasalia.joke.bamenshenqi.qqStatus"
        private const val KEY_SINASTATUS = "com.drasalia.joke.bamenshenqi.sinaStatus"
        private const val KEY_COMMON_REAL_NAME_STATUS = "com.drasalia.joke.bamenshenqi.commonRealNameStatus"
        private const val KEY_COMMON_REAL_NAME_TYPE = "com.drasalia.joke.bamenshenqi.commonRealNameType"
        private const val KEY_COMMON_ADULT_STATUS = "com.drasalia.joke.bamenshenqi.commonAdultStatus"
        private const val KEY_MONEY = "com.drasalia.joke.bamenshenqi.money"
        private const val KEY_POINTS = "com.drasalia.joke.bamenshenqi.points"
        private const val KEY_EXPERIENCETIME = "com.drasalia.joke.bamenshenqi.experiencetime"
        private const val KEY_USERTASKTIMES = "com.drasalia.joke.bamenshenqi.usertasktimes"
        private const val KEY_UPLIMIT = "com.drasalia.joke.bamenshenqi.uplimit"
        private const val KEY_NOTRECEIVEDRECORDNUM = "com.drasalia.joke.bamenshenqi.notReceivedRecordNum"
        private const val KEY_ISSHOWDIALOG = "com.drasalia.joke.bamenshenqi.isShowDialog"
        private const val KEY_ISSHOWRECURRINGDIALOG = "com.drasalia.joke.bamenshenqi.isShowRecurringDialog"
        private const val KEY_SIGNPOINTS = "com.drasalia.joke.bamenshenqi.signpoints"
        private const val KEY_DISCOUNTPLAN = "com.drasalia.joke.bamenshenqi.discountPlan"
        private const val KEY_CONTACT_INFORMATION = "com.drasalia.joke.bamenshenqi.contactInformation"
        private const val KEY_SIGN_STATUS = "com.drasalia.joke.bamenshenqi.singStatus"
        private const val KEY_UNREADREPLY_STATUS = "com.drasalia.joke.bamenshenqi.unReadReplyStatus"
        private const val KEY_UNREADREPLY_COUNT = "com.drasalia.joke.bamenshenqi.unReadReplyCount"
        private const val KEY_MANAGE_STATUS = "com.drasalia.joke.bamenshenqi.manageStatus"
        private const val KEY_SLIDING_STATUS = "com.drasalia.joke.bamenshenqi.slidingStatus"
        private const val KEY_HEADURL = "com.drasalia.joke.bamenshenqi.headUrl"
        private const val KEY_INSTEADOFUPLOAD = "com.drasalia.joke.bamenshenqi.insteadOfUpload" //是否允许代传 0 否 1 开启代传
        private const val KEY_MINIMUM_SUM = "com.drasalia.joke.bamenshenqi.minimum_sum" //代传最小数量
        private const val KEY_CHARGEPROPORTION = "com.drasalia.joke.bamenshenqi.chargeProportion" //返佣百分比
        private const val KEY_USERSHARETIMES = "com.drasalia.joke.bamenshenqi.userShareTimes" //用户邀请的人数
        private const val KEY_ACCOUNTRECYCLE = "com.drasalia.joke.bamenshenqi.accountRecycle" //回收设置
        /**
         * Holds a JSON array of strings rather than a single value. It is written by
         * putNewFunctionReadPoint and parsed by newFunctionReadPoint.
         */
        private const val KEY_NEW_FUNCTION_RED_POINT = "com.drasalia.joke.bamenshenqi.new_function_read_point" //新功能红点
        private const val KEY_BMCARDSTATUS = "com.drasalia.joke.bamenshenqi.bmcardstatus" //买卡按钮

        private const val KEY_INSATLLAPPLIST = "com.drasalia.joke.bamenshenqi.installapplist" //app列表

        fun getImei(): String? {
            return DataPreferencesUtil.getString(KEY_IMEI)
        }

        @JvmStatic
        fun putImei(imei: String?) {
            DataPreferencesUtil.putString(KEY_IMEI, imei)
        }

        @JvmStatic
        fun getOaid(): String {
            return DataPreferencesUtil.getString(KEY_OAID)
        }

        /**
         * TextUtils.isEmpty returns true for both null and a zero-length string, so both are saved
         * as an empty string. For example, putOaid(null) stores an empty entry instead of handing
         * null to DataPreferencesUtil.
         */
        fun putOaid(oaid: String?) {
            DataPreferencesUtil.putString(KEY_OAID, if (TextUtils.isEmpty(oaid)) "" else oaid)
        }

        fun getVaid(): String? {
            return DataPreferencesUtil.getString(KEY_VAID)
        }

        /**
         * Serialises the whole list to JSON through GsonUtils and stores it as one string entry.
         * Each call replaces the previous list rather than appending to it.
         */
        fun putNewFunctionReadPoint(content: List<String>?) {
            DataPreferencesUtil.putString(KEY_NEW_FUNCTION_RED_POINT, GsonUtils.toJson(content))
        }

        /**
         * Parses the stored JSON back into a list, passing an explicit default when no entry
         * exists. When GsonUtils returns null, the caller gets a new empty ArrayList. That list is
         * not written back, so adding to it changes nothing in storage until
         * putNewFunctionReadPoint is called.
         */
        val newFunctionReadPoint: List<String>
            get() {
                val string = DataPreferencesUtil.getString(KEY_NEW_FUNCTION_RED_POINT, "")
                val list: List<String>? = GsonUtils.toBeanList<String>(string)
                return if (list == null) ArrayList() else list
            }

        fun putVaid(vaid: String?) {
            DataPreferencesUtil.putString(KEY_VAID, if (TextUtils.isEmpty(vaid)) "" else vaid)
        }

        fun getAaid(): String? {
            return DataPreferencesUtil.getString(KEY_AAID)
        }

        fun putAaid(aaid: String?) {
            DataPreferencesUtil.putString(KEY_AAID, if (TextUtils.isEmpty(aaid)) "" else aaid)
        }

        fun getUserAgent(): String? {
            return DataPreferencesUtil.getString(KEY_USER_AGENT)
        }

        fun putUserAgent(userAgent: String?) {
            DataPreferencesUtil.putString(KEY_USER_AGENT, if (TextUtils.isEmpty(userAgent)) "" else userAgent)
        }

        /**
         * Saves the snapshot key by key, so this is a full overwrite rather than a merge: whatever
         * the object holds, including nulls and zero counts, goes to each setter. sexName,
         * discountPlan, managestatus and slidingstatus are not written here, so they keep whatever
         * their own put methods last stored. Because putToken runs here, saving a snapshot with an
         * empty token also sets the token-failure flag.
         */
        fun putSystemUserCache(cache: SystemUserCache) {
            putImei(cache.imei)
            putOaid(cache.oaid)
            putVaid(cache.vaid)
            putAaid(cache.aaid)
            putUserAgent(cache.userAgent)
            putLoginStatus(cache.loginStatus)
            putToken(cache.token)
            putAuth(cache.auth)
            putUsername(cache.userName)
            putPassword(cache.password)
            putId(cache.id)
            putTel(cache.tel)
            putEmail(cache.email)
            putPlatfirmId(cache.platformid)
            putBirthday(cache.birthday)
            putMoney(cache.money)
            putPoints(cache.points)
            putHeadPortrait(cache.headPortrait)
            putSex(cache.sex)
            putNickname(cache.nikeName)
            putUpdUsername(cache.updUsername)
            putBoxChannel(cache.boxchannel)
            putExperienceTime(cache.experienceTime)
            putUserTaskTimes(cache.userTaskTimes)
            putUpLimit(cache.upLimit)
            putNotReceivedRecordNum(cache.notReceivedRecordNum)
            putSignStatus(cache.sign)
            putUnReadReply(cache.unReadReply)
            putUnReadReplyCount(cache.unReadReplyCount)
            putHeadUrl(cache.headUrl)
            putUserShareTimes(cache.userShareTimes)
            putChargeProportion(cache.chargeProportion)
            putAccountRecycle(cache.accountRecycle)
            putInsteadOfUpload(cache.insteadOfUpload)
            putMinimum_sum(cache.minimum_sum)
            putRealNameAuthentication(cache.realNameAuthentication)
            putWeChatStatus(cache.wechatStatus)
            putQQStatus(cache.qqStatus)
            putSINAStatus(cache.sinaStatus)
            putIsShowDialog(cache.isShowDialog)
            putIsShowRecurringDialog(cache.isShowRecurringDialog)
            putCommonRealNameStatus(cache.commonModuleRealNameStatus)
            putCommonRealNameType(cache.commonModuleRealNameType)
            putContactInformation(cache.contactInformation)
        }

        fun putCommonRealNameStatus(status: Int) {
            DataPreferencesUtil.putInt(KEY_COMMON_REAL_NAME_STATUS, status)
        }

        /**
         * Adult status has no field on the class. It is neither loaded by systemUserCache nor
         * removed by clearSystemUserCache, and it is read only through getCommonAdultStatus.
         */
        fun putCommonAdultStatus(status: Int) {
            DataPreferencesUtil.putInt(KEY_COMMON_ADULT_STATUS, status)
        }

        fun getCommonRealNameStatus(): Int? {
            return DataPreferencesUtil.getInt(KEY_COMMON_REAL_NAME_STATUS)
        }

        @JvmStatic
        fun getCommonAdultStatus(): Int? {
            return DataPreferencesUtil.getInt(KEY_COMMON_ADULT_STATUS)
        }

        fun putCommonRealNameType(realNameType: Int) {
            DataPreferencesUtil.putInt(KEY_COMMON_REAL_NAME_TYPE, realNameType)
        }

        @JvmStatic
        fun getCommonRealNameType(): Int? {
            return DataPreferencesUtil.getInt(KEY_COMMON_REAL_NAME_TYPE)
        }

        /**
         * Takes one of the codes documented on the realNameAuthentication field and stores it
         * unchecked.
         */
        fun putRealNameAuthentication(realNameAuthentication: Int) {
            DataPreferencesUtil.putInt(KEY_REALNAME_AUTHENTICATION, realNameAuthentication)
        }

        fun putContactInformation(contactInformation: String?) {
            DataPreferencesUtil.putString(KEY_CONTACT_INFORMATION, contactInformation)
        }

        fun putWeChatStatus(weChatStatus: Int) {
            DataPreferencesUtil.putInt(KEY_WECHATSTATUS, weChatStatus)
        }

        fun putQQStatus(qqStatus: Int) {
            DataPreferencesUtil.putInt(KEY_QQSTATUS, qqStatus)
        }

        fun putSINAStatus(sinaStatus: Int) {
            DataPreferencesUtil.putInt(KEY_SINASTATUS, sinaStatus)
        }

        fun putInsteadOfUpload(insteadOfUpload: Int) {
            DataPreferencesUtil.putInt(KEY_INSTEADOFUPLOAD, insteadOfUpload)
        }

        fun putMinimum_sum(minimum_sum: Int) {
            DataPreferencesUtil.putInt(KEY_MINIMUM_SUM, minimum_sum)
        }

        fun putAccountRecycle(accountRecycle: Int) {
            DataPreferencesUtil.putInt(KEY_ACCOUNTRECYCLE, accountRecycle)
        }

        fun putChargeProportion(chargeProportion: String?) {
            DataPreferencesUtil.putString(KEY_CHARGEPROPORTION, chargeProportion)
        }

        fun putUnReadReply(unReadReply: Boolean) {
            DataPreferencesUtil.putBoolean(KEY_UNREADREPLY_STATUS, unReadReply)
        }

        fun putUnReadReplyCount(unReadReplyCount: Boolean) {
            DataPreferencesUtil.putBoolean(KEY_UNREADREPLY_COUNT, unReadReplyCount)
        }

        /**
         * Sign points have no field on the class. They live only under KEY_SIGNPOINTS, the getter
         * never loads them, and clearSystemUserCache leaves them in place.
         */
        fun getSignPoints(): String? {
            return DataPreferencesUtil.getString(KEY_SIGNPOINTS)
        }

        fun putSignPoints(signPoints: String?) {
            DataPreferencesUtil.putString(KEY_SIGNPOINTS, signPoints)
        }

        fun putExperienceTime(experienceTime: Int) {
            DataPreferencesUtil.putInt(KEY_EXPERIENCETIME, experienceTime)
        }

        fun putUserTaskTimes(userTaskTimes: Int) {
            DataPreferencesUtil.putInt(KEY_USERTASKTIMES, userTaskTimes)
        }

        fun putUpLimit(upLimit: Int) {
            DataPreferencesUtil.putInt(KEY_UPLIMIT, upLimit)
        }

        fun putPoints(points: Int) {
            DataPreferencesUtil.putInt(KEY_POINTS, points)
        }

        fun putLoginStatus(loginStatus: Boolean) {
            DataPreferencesUtil.putBoolean(KEY_LOGIN_STATUS, loginStatus)
        }

        fun putIsShowDialog(isShowDialog: Boolean) {
            DataPreferencesUtil.putBoolean(KEY_ISSHOWDIALOG, isShowDialog)
        }

        fun putIsShowRecurringDialog(isShowRecurringDialog: Boolean) {
            DataPreferencesUtil.putBoolean(KEY_ISSHOWRECURRINGDIALOG, isShowRecurringDialog)
        }

        /**
         * Sets the failure flag before storing the token. isEmpty is true for null or an empty
         * string, so putToken(null) marks the session as failed while putToken("abc") clears the
         * flag. tokenIsFail reads only this flag and never the token.
         */
        fun putToken(token: String?) {
            DataPreferencesUtil.putBoolean(KEY_TOKEN_IS_FAIL, TextUtils.isEmpty(token))
            DataPreferencesUtil.putString(KEY_TOKEN, token)
        }

        /**
         * Changes only the failure flag and leaves the stored token as it is. A later putToken,
         * including one made through putSystemUserCache, recomputes the flag from the token and
         * replaces this value.
         */
        @JvmStatic
        fun putTokenStatus(isFail: Boolean) {
            DataPreferencesUtil.putBoolean(KEY_TOKEN_IS_FAIL, isFail)
        }

        fun putAuth(auth: String?) {
            DataPreferencesUtil.putString(KEY_AUTH, auth)
        }

        fun putUsername(userName: String?) {
            DataPreferencesUtil.putString(KEY_USERNAME, userName)
        }

        fun putPassword(password: String?) {
            DataPreferencesUtil.putString(KEY_PASSWORD, password)
        }

        /**
         * The id is the only field stored with putLong, and the getter reads it back with getLong.
         * It is not among the keys clearSystemUserCache removes.
         */
        fun putId(id: Long) {
            DataPreferencesUtil.putLong(KEY_ID, id)
        }

        fun putTel(tel: String?) {
            DataPreferencesUtil.putString(KEY_TEL, tel)
        }

        fun putEmail(email: String?) {
            DataPreferencesUtil.putString(KEY_EMAIL, email)
        }

        fun putPlatfirmId(platformid: Int) {
            DataPreferencesUtil.putInt(KEY_PLATFORMID, platformid)
        }

        fun putBoxChannel(boxchannel: String?) {
            DataPreferencesUtil.putString(KEY_BOXCHANNEL, boxchannel)
        }

        fun putUpdUsername(updUsername: Int) {
            DataPreferencesUtil.putInt(KEY_UPDUSERNAME, updUsername)
        }

        fun putNickname(nickname: String?) {
            DataPreferencesUtil.putString(KEY_NICKNAME, nickname)
        }

        fun putSex(sex: String?) {
            DataPreferencesUtil.putString(KEY_SEX, sex)
        }

        fun putSexName(sexName: String?) {
            DataPreferencesUtil.putString(KEY_SEX_NAME, sexName)
        }

        fun putBirthday(birthday: String?) {
            DataPreferencesUtil.putString(KEY_BIRTHDAY, birthday)
        }

        fun putHeadPortrait(headPortrait: String?) {
            DataPreferencesUtil.putString(KEY_HEADPORTRAIT, headPortrait)
        }

        fun putHeadUrl(headUrl: String?) {
            DataPreferencesUtil.putString(KEY_HEADURL, headUrl)
        }

        fun putUserShareTimes(userShareTimes: Int) {
            DataPreferencesUtil.putInt(KEY_USERSHARETIMES, userShareTimes)
        }

        fun putDiscountPlan(discountPlan: Int) {
            DataPreferencesUtil.putInt(KEY_DISCOUNTPLAN, discountPlan)
        }

        fun putMoney(money: Int) {
            DataPreferencesUtil.putInt(KEY_MONEY, money)
        }

        fun putNotReceivedRecordNum(notReceivedRecordNum: Int) {
            DataPreferencesUtil.putInt(KEY_NOTRECEIVEDRECORDNUM, notReceivedRecordNum)
        }

        /**
         * The buy-card flag exists only in storage and has no field on the class. isShowBuyCard
         * reads the entry fresh on each access.
         */
        fun putShowBuyCard(buyCard: Boolean) {
            DataPreferencesUtil.putBoolean(KEY_BMCARDSTATUS, buyCard)
        }

        val isShowBuyCard: Boolean
            get() = DataPreferencesUtil.getBoolean(KEY_BMCARDSTATUS)

        /**
         * Kept apart from the user snapshot. putSystemUserCache, the getter and
         * clearSystemUserCache never touch this key.
         */
        fun putAppListPermission(permission:Boolean){
            DataPreferencesUtil.putBoolean(KEY_INSATLLAPPLIST,permission)
        }

        fun getAppListPermission():Boolean{
            return DataPreferencesUtil.getBoolean(KEY_INSATLLAPPLIST)
        }


        /**
         * Backed directly by storage: every get and set reads or writes KEY_CLOUD_COMPUTER, and no
         * value is held in memory.
         */
        var isNotFirstOpenCloud: Boolean
            get() = DataPreferencesUtil.getBoolean(KEY_CLOUD_COMPUTER)
            set(b) {
                DataPreferencesUtil.putBoolean(KEY_CLOUD_COMPUTER, b)
            }

        fun putSignStatus(sign: Boolean) {
            DataPreferencesUtil.putBoolean(KEY_SIGN_STATUS, sign)
        }

        /**
         * clearManagestatus removes this key, but clearSystemUserCache does not. The manage flag
         * therefore survives a full clear until clearManagestatus is called.
         */
        fun putManageSattus(manage: Boolean) {
            DataPreferencesUtil.putBoolean(KEY_MANAGE_STATUS, manage)
        }

        /**
         * Unlike the manage flag, this one is removed by clearSystemUserCache.
         */
        fun putSlidingSattus(sliding: Boolean) {
            DataPreferencesUtil.putBoolean(KEY_SLIDING_STATUS, sliding)
        }

        /**
         * Acts as a guard. When the stored failure flag is set, it shows a toast, opens the login
         * route and returns true; otherwise it returns false with no side effects. The toast
         * depends on whether a user name is still stored: with one, it says the login has expired,
         * and without one, it says the user has not logged in yet. clearSystemUserCache keeps
         * KEY_USERNAME, so a user whose data was cleared still gets the expired message.
         */
        fun tokenIsFail(): Boolean {
            if (DataPreferencesUtil.getBoolean(KEY_TOKEN_IS_FAIL)) {
                // Reading systemUserCache reloads every field from storage, although only userName
                // is needed for the choice below.
                val systemUserCache = systemUserCache
                if (systemUserCache != null && !TextUtils.isEmpty(systemUserCache.userName)) {
                    BMToast.showSingleToast(ArouterApplcation.getInstance(), "您的登录已失效，请重新登录")
                } else {
                    BMToast.showSingleToast(ArouterApplcation.getInstance(), "您还未登录,请先登录")
                }
                // Navigation follows the toast, and the method returns true whatever the
                // navigation call does.
                ARouterUtils.byPath("/user/LoginActivity")
                return true
            }
            return false
        }

        /**
         * The one shared instance behind systemUserCache. It is created on first access and never
         * set back to null in this class, so every caller receives the same object.
         */
        private var cache: SystemUserCache? = null

        /**
         * Refills the shared instance from storage and returns it on every access. An edit a
         * caller makes without saving is overwritten by the next access anywhere, and all callers
         * holding the result see each other's edits. Since the instance is created when missing,
         * the result is not null despite the nullable type.
         */
        @JvmStatic
        val systemUserCache: SystemUserCache?
            get() {
                if (cache == null) {
                    cache = SystemUserCache()
                }
                // The ?. calls are needed only because cache is a mutable nullable property, which
                // Kotlin cannot smart-cast. It was assigned just above.
                cache?.imei = DataPreferencesUtil.getString(KEY_IMEI)
                cache?.oaid = DataPreferencesUtil.getString(KEY_OAID)
                cache?.vaid = DataPreferencesUtil.getString(KEY_VAID)
                cache?.aaid = DataPreferencesUtil.getString(KEY_AAID)
                cache?.userAgent = DataPreferencesUtil.getString(KEY_USER_AGENT)
                cache?.token = DataPreferencesUtil.getString(KEY_TOKEN)
                cache?.auth = DataPreferencesUtil.getString(KEY_AUTH)
                cache?.id = DataPreferencesUtil.getLong(KEY_ID)
                cache?.userName = DataPreferencesUtil.getString(KEY_USERNAME)
                cache?.password = DataPreferencesUtil.getString(KEY_PASSWORD)
                cache?.tel = DataPreferencesUtil.getString(KEY_TEL)
                cache?.email = DataPreferencesUtil.getString(KEY_EMAIL)
                cache?.platformid = DataPreferencesUtil.getInt(KEY_PLATFORMID)
                cache?.boxchannel = DataPreferencesUtil.getString(KEY_BOXCHANNEL)
                cache?.updUsername = DataPreferencesUtil.getInt(KEY_UPDUSERNAME)
                cache?.nikeName = DataPreferencesUtil.getString(KEY_NICKNAME)
                cache?.sex = DataPreferencesUtil.getString(KEY_SEX)
                cache?.sexName = DataPreferencesUtil.getString(KEY_SEX_NAME)
                cache?.birthday = DataPreferencesUtil.getString(KEY_BIRTHDAY)
                cache?.headPortrait = DataPreferencesUtil.getString(KEY_HEADPORTRAIT)
                cache?.money = DataPreferencesUtil.getInt(KEY_MONEY)
                cache?.points = DataPreferencesUtil.getInt(KEY_POINTS)
                cache?.loginStatus = DataPreferencesUtil.getBoolean(KEY_LOGIN_STATUS)
                cache?.upLimit = DataPreferencesUtil.getInt(KEY_UPLIMIT)
                cache?.userTaskTimes = DataPreferencesUtil.getInt(KEY_USERTASKTIMES)
                cache?.experienceTime = DataPreferencesUtil.getInt(KEY_EXPERIENCETIME)
                cache?.notReceivedRecordNum = DataPreferencesUtil.getInt(KEY_NOTRECEIVEDRECORDNUM)
                cache?.sign = DataPreferencesUtil.getBoolean(KEY_SIGN_STATUS)
                cache?.unReadReply = DataPreferencesUtil.getBoolean(KEY_UNREADREPLY_STATUS)
                cache?.unReadReplyCount = DataPreferencesUtil.getBoolean(KEY_UNREADREPLY_COUNT)
                cache?.managestatus = DataPreferencesUtil.getBoolean(KEY_MANAGE_STATUS)
                cache?.slidingstatus = DataPreferencesUtil.getBoolean(KEY_SLIDING_STATUS)
                cache?.headUrl = DataPreferencesUtil.getString(KEY_HEADURL)
                cache?.userShareTimes = DataPreferencesUtil.getInt(KEY_USERSHARETIMES)
                cache?.chargeProportion = DataPreferencesUtil.getString(KEY_CHARGEPROPORTION)
                cache?.insteadOfUpload = DataPreferencesUtil.getInt(KEY_INSTEADOFUPLOAD)
                cache?.accountRecycle = DataPreferencesUtil.getInt(KEY_ACCOUNTRECYCLE)
                cache?.minimum_sum = DataPreferencesUtil.getInt(KEY_MINIMUM_SUM)
                cache?.realNameAuthentication = DataPreferencesUtil.getInt(KEY_REALNAME_AUTHENTICATION)
                cache?.wechatStatus = DataPreferencesUtil.getInt(KEY_WECHATSTATUS)
                cache?.qqStatus = DataPreferencesUtil.getInt(KEY_QQSTATUS)
                cache?.sinaStatus = DataPreferencesUtil.getInt(KEY_SINASTATUS)
                cache?.isShowDialog = DataPreferencesUtil.getBoolean(KEY_ISSHOWDIALOG)
                cache?.isShowRecurringDialog = DataPreferencesUtil.getBoolean(KEY_ISSHOWRECURRINGDIALOG)
                cache?.commonModuleRealNameStatus = DataPreferencesUtil.getInt(KEY_COMMON_REAL_NAME_STATUS)
                cache?.commonModuleRealNameType = DataPreferencesUtil.getInt(KEY_COMMON_REAL_NAME_TYPE)
                cache?.discountPlan = DataPreferencesUtil.getInt(KEY_DISCOUNTPLAN)
                cache?.contactInformation = DataPreferencesUtil.getString(KEY_CONTACT_INFORMATION)
                return cache
            }

        /**
         * Removes the account keys listed below. The device identifiers, user agent, id, user
         * name, nickname, token-failure flag, dialog flags, manage flag, and the upload,
         * commission and recycle settings are left in place. After a clear, systemUserCache fills
         * the removed fields with whatever DataPreferencesUtil returns for missing keys.
         */
        fun clearSystemUserCache() {
            DataPreferencesUtil.removeKey(KEY_TOKEN)
            DataPreferencesUtil.removeKey(KEY_AUTH)
            DataPreferencesUtil.removeKey(KEY_PASSWORD)
            DataPreferencesUtil.removeKey(KEY_TEL)
            DataPreferencesUtil.removeKey(KEY_EMAIL)
            DataPreferencesUtil.removeKey(KEY_PLATFORMID)
            DataPreferencesUtil.removeKey(KEY_BOXCHANNEL)
            DataPreferencesUtil.removeKey(KEY_UPDUSERNAME)
            DataPreferencesUtil.removeKey(KEY_SEX)
            DataPreferencesUtil.removeKey(KEY_BIRTHDAY)
            DataPreferencesUtil.removeKey(KEY_HEADPORTRAIT)
            DataPreferencesUtil.removeKey(KEY_MONEY)
            DataPreferencesUtil.removeKey(KEY_POINTS)
            DataPreferencesUtil.removeKey(KEY_LOGIN_STATUS)
            DataPreferencesUtil.removeKey(KEY_UPLIMIT)
            DataPreferencesUtil.removeKey(KEY_USERTASKTIMES)
            DataPreferencesUtil.removeKey(KEY_EXPERIENCETIME)
            DataPreferencesUtil.removeKey(KEY_SEX_NAME)
            DataPreferencesUtil.removeKey(KEY_NOTRECEIVEDRECORDNUM)
            DataPreferencesUtil.removeKey(KEY_SIGN_STATUS)
            DataPreferencesUtil.removeKey(KEY_UNREADREPLY_STATUS)
            DataPreferencesUtil.removeKey(KEY_UNREADREPLY_COUNT)
            DataPreferencesUtil.removeKey(KEY_SLIDING_STATUS)
            DataPreferencesUtil.removeKey(KEY_HEADURL)
            DataPreferencesUtil.removeKey(KEY_USERSHARETIMES)
            DataPreferencesUtil.removeKey(KEY_REALNAME_AUTHENTICATION)
            DataPreferencesUtil.removeKey(KEY_WECHATSTATUS)
            DataPreferencesUtil.removeKey(KEY_QQSTATUS)
            DataPreferencesUtil.removeKey(KEY_SINASTATUS)
            DataPreferencesUtil.removeKey(KEY_COMMON_REAL_NAME_STATUS)
            DataPreferencesUtil.removeKey(KEY_COMMON_REAL_NAME_TYPE)
            DataPreferencesUtil.removeKey(KEY_DISCOUNTPLAN)
            DataPreferencesUtil.removeKey(KEY_CONTACT_INFORMATION)
        }

        /**
         * The only method here that removes KEY_MANAGE_STATUS. It must be called separately from
         * clearSystemUserCache.
         */
        fun clearManagestatus() {
            DataPreferencesUtil.removeKey(KEY_MANAGE_STATUS)
        }

        //区分男、女
        const val MALE: String = "1"
        /**
         * Declared as String to match the String-typed sex field: MALE is "1" and FEMALE is "0",
         * so compare with string equality rather than with numbers.
         */
        const val FEMALE: String = "0"

        const val UPDATED: Int = 2
    }
}
