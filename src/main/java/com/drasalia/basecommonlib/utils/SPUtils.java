/*
 * Stores and reads app settings and user session data through Android SharedPreferences, mostly in
 * the file named by FILE_NAME. The generic put and get methods pick a typed editor method or
 * getter from the runtime type of the value (put) or of the default (get). The overloads without a
 * Context use the ArouterApplcation instance and do nothing when it is null; every helper below
 * builds on those two. Login saving writes the token, a login time and profile fields, search
 * history is one comma-joined string capped at ten entries, and several objects are kept as JSON.
 * Every write ends in SharedPreferencesCompat.apply, which uses the asynchronous apply when it is
 * available and commit otherwise.
 */
package com.drasalia.basecommonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.arouter.ArouterApplcation;
import com.example.arouter.log.ALog;
import com.google.gson.Gson;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.bean.IntegralMemberBean;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.bean.ScriptReleaseData;
import com.drasalia.basecommonlib.bean.VNetBean;
import com.drasalia.basecommonlib.bean.WoolColumnBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.root.RootUtil;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * SharePreferences获取与存储
 */
public class SPUtils {
    /**
     * Preferences file used by every overload that takes no file name, and by remove, clear,
     * contains and getAll.
     */
    public static final String FILE_NAME = "share_data";
    /**
     * Formats used by addRecoding: all wraps a name in commas to find it as a whole middle entry,
     * end builds the ",name" text that is removed, and add joins a new entry in front, e.g. add
     * with "b" and "a,c" gives "b,a,c".
     */
    private static String all=",%s,";
    private static String end=",%s";
    private static String add="%s,%s";
    /**
     * 存储key data
     */
    public static void put(Context context, String key, Object object) {
        // Delegates with FILE_NAME, so these values share one file with the Context-free
        // overloads.
        put(context, FILE_NAME, key, object);
    }

    /**
     * 存储
     *
     * @param context
     * @param fileName
     * @param key
     * @param object
     */
    public static void put(Context context, String fileName, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Any type not listed here (Double, StringBuilder and so on) reaches the toString branch
        // and is stored as a String, so it must be read back with a String default; object must
        // not be null, because the last branch calls toString on it.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        // Queues the write through the compat helper instead of calling apply or commit directly.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取值
     *
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object get(Context context, String key, Object defaultObject) {
        return get(context, FILE_NAME, key, defaultObject);
    }

    /**
     * 获取保存的数据
     *
     * @param context       上下文
     * @param fileName      存储文件名
     * @param key           key
     * @param defaultObject 默认值
     * @return 获取的数据
     */
    public static Object get(Context context, String fileName, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // The default's type decides which getter reads the key, so the default must have the same
        // type the value was stored with. A null default, or a default of any other type, returns
        // a new plain Object and never the stored value.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return new Object();
        }
    }

    /**
     * Context-free overload: without an application instance nothing is written. A null value is
     * stored as an empty String, which the Context overload does not do.
     */
    public static void put(String key, Object object) {
        if (ArouterApplcation.getInstance() == null) {
            return;
        }
        if (object == null) {
            object = "";
        }
        SharedPreferences sp = ArouterApplcation.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取值
     *
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object get(String key, Object defaultObject) {
        // Without an application instance this returns a plain Object, so callers that cast the
        // result, such as (boolean) get(...), must run only after the instance exists.
        if (ArouterApplcation.getInstance() == null) {
            return new Object();
        }
        SharedPreferences sp = ArouterApplcation.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return new Object();
    }

    /**
     * Converts the object to JSON with Gson and stores that String in FILE_NAME through the
     * Context-free put. If conversion throws, the stack trace is printed and nothing is written.
     */
    public static <T extends Serializable> void putObject(Context context, String key, T object) {
        try {
            Gson gson = new Gson();
            String objectStr = gson.toJson(object);
            put(key, objectStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取保存的对象
     *
     * @return
     */
    public static <T extends Serializable> T getObject(String key, Class<T> type) {
        // String.valueOf turns the plain-Object fallback into text, which then fails to parse and
        // falls through to null. The method also returns null when nothing is stored or the stored
        // String is empty.
        try {
            String objectStr = String.valueOf(get(key, ""));
            if (!TextUtils.isEmpty(objectStr)) {
                Gson gson = new Gson();
                return gson.fromJson(objectStr, type);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 移除该key数据
     */
    public static void remove(Context context, String key) {
        // Removes the key only from FILE_NAME, never from a custom file given to the four-argument
        // put.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     *
     * @param context
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Wipes every key in FILE_NAME, including the token, the login flag and all search
        // history.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询key是否存在
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有键值对
     *
     * @param context
     * @return
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    public static String getRecording(String key) {
        // The cast assumes the key holds a String; the result is "" rather than null when nothing
        // is stored.
        String str = (String) get(key, "");
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    //将当前搜索记录添加到去最前面
    public static void addRecoding( String objName, String key) {
        // An empty history skips all the branches, and the name is stored as the whole history.
        String str = getRecording(key);
        if (!TextUtils.isEmpty(str)) {
            // indexOf matches substrings, so "ab" is found inside "xab,c"; the branches below
            // check whether the hit is a whole entry.
            int index = str.indexOf(objName);

            // Not present: prepend it, e.g. "x" with "a,b" becomes "x,a,b".
            if (index == -1) {
                objName = String.format(add, objName, str);  //当前搜索重复不存在
            } else if (index == 0 && (str.length() == objName.length() || str.charAt(objName.length() + index) == ',')) {
                objName = str;  //当前重复为第一条
            } else{
                // The hit ends the string, so it is the last entry: ",x" is removed and "x"
                // prepended, e.g. "a,x" becomes "x,a".
                if (index + objName.length() == str.length()) {
                    objName = String.format(add, objName, str.replace(String.format(end, objName), ""));  //当前搜索重复在中间或结尾
                } else if (str.indexOf(String.format(all, objName)) != -1) {
                    objName = String.format(add, objName, str.replace(String.format(end, objName), ""));  //当前搜索重复在中间或结尾
                } else {
                    objName = String.format(add, objName, str);  //当前搜索重复不存在
                }
            }
        }
        // Keeps the first ten entries, which are the newest since new names go in front; with
        // eleven entries the oldest, last one is dropped.
        String[] strings = objName.split(",");
        if (strings.length > 10) {
            // 只保留最近的10条
            String obStr = "";
            for (int i = 0; i < 10; i++) {
                if (i == 0) {
                    obStr = strings[i];
                } else {
                    obStr = String.format(add, obStr, strings[i]);
                }
            }
            objName=obStr;
        }
        put(key, objName);
    }

    /**
     * Writes an empty String instead of removing the key, so getRecording returns "".
     */
    public static void deleteRecording(String key) {
        ALog.e("删除内容");
        put(key, "");
    }

    /**
     * 获取是否选择自动登录
     *
     * @return
     */
    public static boolean getLoginType() {
        // Defaults to true until setAutoLogin or setUserLogin has written the flag.
        return (boolean) get("loginType", true);
    }

    public static void addInitQqState() {
        // One-time flag read back by isInitAddQq; addInitWxState and isInitAddWx pair the same
        // way.
        put("addQQ", true);
    }

    public static void addInitWxState() {
        put("addWx", true);
    }

    public static boolean isInitAddQq() {
        return (boolean) get("addQQ", false);
    }

    public static boolean isInitAddWx() {
        return (boolean) get("addWx", false);
    }

    public static void addDuoduoCloudPlatform(Long id) {
        // Passing a Long takes the putLong branch, which matches the 0L default used by
        // getDuoduoCloudPlatform to read the key with getLong.
        put(BmConstant.isDuoduoCloudPlatform, id);
    }

    public static Long getDuoduoCloudPlatform() {
        return (Long) get(BmConstant.isDuoduoCloudPlatform, 0L);
    }

    /**
     * 退出登录
     */
    public static void exitLogin() {
        // The token is cleared first, so setIsLogin(false) sees no stored token and its
        // CLOUD_ID-and-token test cannot force the flag back to true.
        clearToken();//清除token
        setIsLogin(false);//修改登录状态
        cleanSignInDate();//清除签到时间
    }

    public static void saveUserInfo(DataObject<LoginBean> data, String password) {
        // A null wrapper changes nothing; otherwise its content goes through the LoginBean
        // overload.
        if (data == null) {
            return;
        }
        LoginBean response = data.getContent();
        saveUserInfo(response, password);
    }

    public static String getApiUrl() {
        return (String) get("app_url", "");
    }

    public static void saveAutoLogin(LoginBean loginResponse) {
        // Saves with an empty password, so the stored password and the one passed to
        // AppUtils.saveLoginToFile both become "".
        setAutoLogin();
        saveUserInfo(loginResponse, "");
    }

    /**
     * 保存用户信息数据
     */
    public static void saveUserInfo(LoginBean loginResponse, String password) {
        // Passing true always stores true, whatever the token. The outLogin flag is reset so
        // getOutLogin reports false after any login.
        setIsLogin(true);//修改登录状态
        saveOutLogin(false);
        if (!ObjectUtils.isEmpty(loginResponse.getUserToken())) {
            //保存token
            String token = loginResponse.getUserToken().getToken();
            // Login time is kept in whole seconds, e.g. 5,999 ms stores 5, so it can be compared
            // with expiresIn.
            long landingTime = System.currentTimeMillis() / 1000;
            int expiresIn = loginResponse.getUserToken().getExpiresIn();
            put("token", token);
            put("landingTime", landingTime);
            put("expiresIn", expiresIn);
        }
        // Profile fields are saved even when the response has no token.
        saveUserDetail(loginResponse.getUserDetail(), password);
    }

    /**
     * 缓存首页数据
     *
     * @param result
     */
    public static void cacheHomeData(String result) {
        put("cacheHomeData", result);
    }

    /**
     * 获取缓存中的首页数据
     *
     * @return
     */
    public static String getHomeDataJson() {
        return (String) get("cacheHomeData", "");
    }

    /**
     * 缓存首页轮播数据
     *
     * @param result
     */
    public static void cacheHomeBanner(String result) {
        put("cacheHomeBanner", result);
    }

    public static String getHomeBannerJson() {
        return (String) get("cacheHomeBanner", "");
    }

    /**
     * 保存积分
     */
    public static void saveIntegral(double integral) {
        // Kept as an int number of hundredths, e.g. 2.5 stores 250; the cast drops any fraction
        // beyond two decimals.
        int count = 0;
        if (integral != 0) {
            count = (int) (integral * 100);
        }
        put("integral", count);
    }

    public static double getIntegral() {
        // Reverses saveIntegral: a stored 250 returns 2.5 and a stored 0 returns 0.
        int integral = (int) get("integral", 0);
        double count = 0;
        if (integral != 0) {
            count = (integral / 100.0);
        }
        return count;
    }

    /**
     * 获取开发者等级
     *
     * @return
     */
    public static String getDeveloperLevel() {
        return (String) get(BmConstant.LOGIN_DEVELOPER_LEVEL, "青铜");
    }
    /**
     * 单机积分商城说明是否点击过
     *
     * @return
     */
    public static boolean isClickMall() {
        return (boolean) get("clickMall", false);
    }
    /**
     * 单机积分商城点击过
     */
    public static void clickMall() {
        put("clickMall", true) ;
    }
    /**
     * 获取用户头像
     *
     * @return
     */
    public static String getUserAvatar() {
        return (String) get(BmConstant.LOGIN_Avatar, "");
    }

    public static String getPhone() {
        return (String) get("mobile", "");
    }

    public static int getAuthentication() {
        return (int) get(BmConstant.LOGIN_AUTHENTICATION, 0);
    }

    public static String getRunType() {
        // The default depends on the root check and applies only until setRunType stores a value.
        // The check still runs on every call, because the argument is computed before the lookup.
        return (String) get(BmConstant.RUN_TYPE, RootUtil.checkDevRoot() ? "root" : "sandbox");
    }

    public static void setRunType(String type) {
        put(BmConstant.RUN_TYPE, type);
    }

    public static void setIsSureRunType(boolean isSure) {
        put("setIsSureRunType", isSure);
    }

    public static boolean getIsSureRunType() {
        return (boolean) get("setIsSureRunType", false);
    }

    public static void setAuthentication(int status) {
        put(BmConstant.LOGIN_AUTHENTICATION, status);
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public static int getUserID() {
        return (int) get(BmConstant.LOGIN_id, 0);
    }

    public static String getTokey() {
        return (String) get("token", "");
    }

    public static void clearToken() {
        put("token", "");
    }

    public static String getUserName() {
        return (String) get("LOGIN_USER_NAME", "");
    }

    public static String getNickname() {
        return (String) get(BmConstant.LOGIN_nickname, "");
    }

    /**
     * 开发者vip过期时间
     *
     * @return
     */
    public static String getVipEndTime() {
        return (String) get(BmConstant.LOGIN_VIPENDTIME, "");
    }

    public static int getVipStatus() {
        return (int) get(BmConstant.LOGIN_VIPSTATUS, 0);
    }

    public static int getDeveloperStatus() {
        return (int) get(BmConstant.LOGIN_DEVELOPERSTATUS, 0);
    }

    public static int getUsernameStatus() {
        return (int) get(BmConstant.LOGIN_USERNAMESTATUS, 0);
    }

    /**
     * 保存接口地址
     */
    public static void saveApiUrl(String area) {
        put("app_url", area);
    }

    /**
     * 保存qq群
     */
    public static void saveWelfareQq(String qq) {
        put(BmConstant.welfareQq, qq);
    }

    public static String getWelfareQq() {
        return (String) get(BmConstant.welfareQq, "");
    }

    //获取登录标志
    public static boolean isLogin() {
        return (Boolean) SPUtils.get("Key_isLogin", false);
    }

    public static void setIsLogin(boolean isLogin) {
        // && binds tighter than ||, so the stored flag is true when isLogin is true, or when
        // CLOUD_ID is above 0 and a token is stored; e.g. CLOUD_ID 5 and token "abc" store true
        // even for setIsLogin(false).
        SPUtils.put("Key_isLogin", BmConstant.CLOUD_ID > 0L && !TextUtils.isEmpty(SPUtils.getTokey()) || isLogin);
    }

    public static void setShaheFenbianLvType(int index) {
        SPUtils.put("Key_setShaheFenbianLvType", index);
    }

    public static int getShaheFenbianLvType() {
        return (int) SPUtils.get("Key_setShaheFenbianLvType", 0);
    }

    public static String getPassword() {
        return (String) get("password", "");
    }

    /**
     * 保存用户信息
     */
    public static void saveUserDetail(LoginBean.UserDetailBean userBean, String password) {
        // Runs only when ObjectUtils reports the bean as non-empty. Getters such as getUserID and
        // getVipStatus read these keys with int or String defaults, so the types written here must
        // match those defaults. The id and username are also copied into SystemUserCache, and the
        // username and password go to AppUtils.saveLoginToFile.
        if (!ObjectUtils.isEmpty(userBean)) {
            //保存用户数据
            SPUtils.put(BmConstant.LOGIN_Avatar, userBean.getAvatar());
            SPUtils.put(BmConstant.LOGIN_birthday, userBean.getBirthday());
            SPUtils.put(BmConstant.LOGIN_id, userBean.getUserId());
            SystemUserCache.putId(userBean.getUserId());
            SystemUserCache.putUsername(userBean.getUsername());
            SPUtils.put(BmConstant.LOGIN_nickname, userBean.getNickname());
            SPUtils.put(BmConstant.LOGIN_sex, userBean.getSex());
            SPUtils.put("LOGIN_USER_NAME", userBean.getUsername());
            SPUtils.put("mobile", userBean.getPhone());
            SPUtils.put(BmConstant.LOGIN_DEVELOPERSTATUS, userBean.getDeveloperStatus());
            SPUtils.put(BmConstant.LOGIN_VIPSTATUS, userBean.getVipStatus());
            SPUtils.put(BmConstant.LOGIN_VIPENDTIME, userBean.getVipEndTime());
            SPUtils.put(BmConstant.LOGIN_AUTHENTICATION, userBean.getRealNameAuthentication());
            SPUtils.put(BmConstant.LOGIN_USERNAMESTATUS, userBean.getUsernameStatus());
            SPUtils.put(BmConstant.LOGIN_DEVELOPER_LEVEL, userBean.getDeveloperLevelName());
            SPUtils.put("password", password);
            AppUtils.saveLoginToFile(userBean.getUsername(), password);
        }
    }

    /**
     * 设置为自动登录
     */
    public static void setAutoLogin() {
        SPUtils.put("loginType", true);
    }

    public static void setUserLogin() {
        SPUtils.put("loginType", false);
    }

    public static void openTab(String tabName) {
        SPUtils.put(tabName, true);
    }

    public static boolean isFirstOpenTab(String tabName) {
        // Returns true only after openTab has stored the tab name, and false before.
        return (boolean) SPUtils.get(tabName, false);
    }

    /**
     * 签到数据缓存
     */
    public static void saveSignInDate() {
        // Stores today's date as yyyy-MM-dd; isSignIn compares it with the current date, so the
        // signed-in state lapses when the calendar day changes.
        SPUtils.put("signIn", DateUtil.getDateFormat(new Date(), "yyyy-MM-dd"));
    }

    public static void cleanSignInDate() {
        SPUtils.put("signIn", "");
    }

    public static void saveOutLogin(boolean isOutLogin) {
        put("outLogin", isOutLogin);
    }

    public static boolean getOutLogin() {
        return (boolean) get("outLogin", false);
    }

    public static boolean isSignIn() {
        String signInDate = (String) get("signIn", "");
        String dateFormat = DateUtil.getDateFormat(new Date(), "yyyy-MM-dd");
        // An empty stored date, as written by cleanSignInDate, never equals the formatted date, so
        // the result is false.
        return dateFormat.equals(signInDate);
    }

    /**
     * vnet配置
     *
     * @param vNetBean
     */
    public static void saveVNetConfig(VNetBean vNetBean) {
        // A null bean is stored as "", which getVNetConfig returns as is.
        put("vNet", vNetBean != null ? BmGsonUtils.toJson(vNetBean) : "");
    }

    public static String getVNetConfig() {
        return (String) get("vNet", "");
    }

    /**
     * 保存开机启动信息
     *
     * @param data
     */
    public static void saveOneStartUpConfig(List<WoolColumnBean> data) {
        StringBuilder builder = new StringBuilder();
        // The key is the current user id as decimal text, so each user has their own entry; it is
        // "0" when no id is stored.
        if (data == null) {
            SPUtils.put(String.valueOf(SPUtils.getUserID()), "");
            return;
        }
        // Only checked beans are written, each as "name,start-end;" or "name,;" when either time
        // is empty, e.g. "A,08:00-09:00;".
        for (WoolColumnBean bean : data) {
            if (bean.isCheck()) {
                builder.append(bean.getScriptName()).append(",");
                if (TextUtils.isEmpty(bean.getSettingStartTime()) || TextUtils.isEmpty(bean.getSettingEndTime())) {
                    builder.append("");
                } else {
                    builder.append(bean.getSettingStartTime()).append("-").append(bean.getSettingEndTime());
                }
                builder.append(";");
            }
        }
        // The StringBuilder reaches put's toString branch, so the text is stored as a String that
        // getOneStartUpConfig reads with a String default.
        SPUtils.put(String.valueOf(SPUtils.getUserID()), builder);
    }

    /**
     * 获取开启启动信息
     *
     * @return
     */
    public static String getOneStartUpConfig() {
        return (String) get(String.valueOf(SPUtils.getUserID()), "");
    }

    /**
     * 脚本详情缓存
     *
     * @param result
     */
    public static void saveScriptInfo(String bundleName, String versionName, ScriptReleaseData result) {
        // The key joins bundle and version with "=", so each version of a script is cached
        // separately in FILE_NAME.
        String favScriptMapKey = (bundleName + "=" + versionName);
        put(favScriptMapKey, BmGsonUtils.toJson(result));
    }

    /**
     * 获取脚本详情
     *
     * @return
     */
    public static ScriptReleaseData getScriptInto(String bundleName, String versionName) {
        String betaScriptJson = (String) get(bundleName + "=" + versionName, "");
        if (!TextUtils.isEmpty(betaScriptJson)) {
            try {
                // On a parse failure the stack trace is printed and null is returned, the same as
                // when nothing is cached.
                return BmGsonUtils.fromJson(betaScriptJson, ScriptReleaseData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 会员说明配置
     *
     * @param data
     */
    public static void saveIntegralRule(IntegralMemberBean data) {
        // A null bean is stored as "", which makes getIntegralRule return null.
        put("integralRule", data != null ? BmGsonUtils.toJson(data) : "");
    }

    public static IntegralMemberBean getIntegralRule() {
        String levelRule = (String) get("integralRule", "");
        if (!TextUtils.isEmpty(levelRule)) {
            return BmGsonUtils.fromJson(levelRule, IntegralMemberBean.class);
        }
        return null;
    }


    /**
     * 保存首页tab栏配置
     *
     * @param sharedPreferencesValue
     */
    public static void cacheHomeTabJson(String sharedPreferencesValue) {
        SPUtils.put("homeTab", sharedPreferencesValue);
    }

    public static String getHomeTabJson() {
        // When no tab JSON has been cached, a built-in JSON array of five tabs is returned;
        // cacheHomeTabJson replaces it.
        return (String) get("homeTab", "[\n" +
                "    {\n" +
                "        \"tabId\":1,\n" +
                "        \"tabName\":\"腳本市場\",\n" +
                "        \"tabIcon\":\"http://static.example/helpImg/ic_script_market.png\",\n" +
                "        \"tabShowGuide\":0,\n" +
                "        \"tabShowNew\":0,\n" +
                "        \"tabPath\":\"/app/ScriptMarketActivity\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"tabId\":2,\n" +
                "        \"tabName\":\"薅羊毛\",\n" +
                "        \"tabIcon\":\"http://static.example/helpImg/ic_wool_column.png\",\n" +
                "        \"tabShowGuide\":0,\n" +
                "        \"tabShowNew\":1,\n" +
                "        \"tabPath\":\"/app/OneStartUpActivity\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"tabId\":3,\n" +
                "        \"tabName\":\"客服中心\",\n" +
                "        \"tabIcon\":\"http://static.example/helpImg/ic_help.png\",\n" +
                "        \"tabShowGuide\":0,\n" +
                "        \"tabShowNew\":0,\n" +
                "        \"tabPath\":\"/app/HelpActivity\"\n" +
                "    },\n" +
                " {\n" +
                "        \"tabId\":4,\n" +
                "        \"tabName\":\"会员中心\",\n" +
                "        \"tabIcon\":\"http://static.example/helpImg/ic_vip.png\",\n" +
                "        \"tabShowGuide\":0,\n" +
                "        \"tabShowNew\":0,\n" +
                "        \"tabPath\":\"/user/VipCenterActivity\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"tabId\":5,\n" +
                "        \"tabName\":\"推廣有獎\",\n" +
                "        \"tabIcon\":\"http://static.example/helpImg/ic_promote.png\",\n" +
                "        \"tabShowGuide\":0,\n" +
                "        \"tabShowNew\":1,\n" +
                "        \"tabPath\":\"/user/PromoteActivity\"\n" +
                "    }\n" +
                "]");
    }
    /**
     * 保存指定tips数据
     *
     * @param cloudId
     * @param closeTips
     */
    public static void saveCloseScriptHint(long cloudId, String closeTips) {
        // The key is the closeTips text followed by the cloud id's digits, e.g. "tip" and 12 give
        // "tip12", so each tip and cloud pair keeps its own flag.
        put(closeTips + cloudId, true);
    }
    /**
     * 判断是否关闭tips
     *
     * @param cloudId
     * @param closeTips
     * @return
     */
    public static boolean isCloseScriptHint(long cloudId, String closeTips) {
        return (boolean) get(closeTips + cloudId, false);
    }
    /**
     * 保存加入qq群指南提示数据
     *
     * @param cloudId
     */
    public static void saveJoinGroupHint(int cloudId) {
        // The key is the user id, "=", then the cloud id, e.g. user 7 and cloud 3 give "7=3", so
        // the flag is kept per user.
        put(getUserID() + "=" + cloudId, true);
    }
    /**
     * 获取加入qq群指南提示
     *
     * @param cloudId
     */
    public static boolean getJoinGroupHint(int cloudId) {
        return (boolean) get(getUserID() + "=" + cloudId, false);
    }
    /**
     * 是否保存密码
     *
     * @return
     */
    public static boolean isSavePassword() {
        // Defaults to true until setSavePassword writes the flag.
        return (boolean) get("savePassword", true);
    }

    public static void setSavePassword(boolean isSave) {
        put("savePassword", isSave);
    }

    /**
     * Looks up Editor.apply once, when the class is loaded, and reuses the Method for every write.
     */
    private static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            // A null result sends every later write down the commit path.
            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    // apply writes to disk asynchronously, so the method returns before the file
                    // is saved.
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when the method is missing or the reflective call threw; commit writes
            // synchronously instead.
            editor.commit();
        }
    }
}
