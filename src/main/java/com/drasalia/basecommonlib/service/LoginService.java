/*
 * Background service that keeps the user signed in. onStartCommand attaches the service as the
 * View of a LoginServicePresenter and then takes one of two paths. With a known cloud platform id
 * it does a device login. Otherwise it logs in with stored account credentials, or falls back to a
 * token refresh. It also requests the cloud phone list. Each failure schedules a retry on the
 * handler and increments a single shared counter. On the account path, reaching MAX_FAILURE_TIMES
 * clears the session and posts exit events. Each success stores the session and posts
 * LoginCompleteEvent.
 */
package com.drasalia.basecommonlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.example.arouter.log.ALog;
import com.uber.autodispose.AutoDisposeConverter;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.bean.RefreshTokenInfo;
import com.drasalia.basecommonlib.bean.SimpleUserLocalRecord;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.constant.BmConstants;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.event.ExitAppEvent;
import com.drasalia.basecommonlib.event.LoginCompleteEvent;
import com.drasalia.basecommonlib.event.LoginFailureEvent;
import com.drasalia.basecommonlib.mvp.contract.LoginServiceContract;
import com.drasalia.basecommonlib.mvp.presenter.LoginServicePresenter;
import com.drasalia.basecommonlib.utils.AESUtils;
import com.drasalia.basecommonlib.utils.AccountUtils;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.FileUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginService extends Service implements LoginServiceContract.View {

    private LoginServicePresenter presenter;
    private String phone;//手机号
    private String username;//账号
    private String password;//密码
    private String token;
    /**
     * Static, so other classes can read it; this class only ever sets it to true.
     */
    public static boolean isLogin;
    /**
     * A service is constructed on the main thread, so this handler and every retry it runs use the
     * main looper.
     */
    private Handler handler = new Handler();
    private static final int LOGIN_DELAY = 2000;

    /**
     * Shared by device login, account login, refresh and onError. Nothing here resets it, so the
     * limit covers the whole life of this service instance.
     */
    private int mLoginFailureTimes = 0;
    private static final int MAX_FAILURE_TIMES = 10;//登录失败重试次数

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        presenter = new LoginServicePresenter();
        presenter.attachView(this);

        // A positive stored id overrides BmConstant.CLOUD_ID. A zero or negative stored id leaves
        // any id already in memory, so stored 0 with CLOUD_ID 5 still takes the device branch.
        Long cloudPlatformId = SPUtils.getDuoduoCloudPlatform();
        if(0 < cloudPlatformId){
            BmConstant.CLOUD_ID = cloudPlatformId;
        }

        if(0 >= cloudPlatformId && BmConstant.CLOUD_ID <= 0) {
            ALog.e("检测登录状态：" + SPUtils.getOutLogin());
            // reLogin sets this flag to true when it gives up, so after that a restart does not
            // attempt account login.
            if (!SPUtils.getOutLogin()) {
                reLogin();
                ALog.e("进行登录======" + mLoginFailureTimes + "===" + MAX_FAILURE_TIMES);
            }
        } else  {
            deviceLogin();
        }

        // Emptied first because getCloudPhoneListInfo fills the list only while it is empty.
        com.drasalia.basecommonlib.constant.BmConstant.sPhoneParamsList.clear();
        presenter.getCloudPhoneInfo();

        // If the system kills the service, it recreates it and onStartCommand restarts the whole
        // login flow.
        return START_STICKY;
    }

    /**
     * 云设备登录
     * */
    private void deviceLogin(){
        if (mLoginFailureTimes < MAX_FAILURE_TIMES) {

            //ddy_SN#timestamp
            long timestamp = System.currentTimeMillis();//Unix 时间戳，毫秒级
            // The plain text is ddy_, the cloud id, # and the current millisecond count; for
            // example, id 42 gives ddy_42# followed by the milliseconds.
            String data = "ddy_" + BmConstant.CLOUD_ID + "#" + timestamp;
            String encryptedData = AESUtils.encryptData(data, "AES_KEY_PLACEHOLDER");

            ALog.i("data=" + data);
            ALog.i("encryptedData=" + encryptedData);

            Map<String, Object> map = MD5Util.getPublicParams();
            map.put("encryptedData", encryptedData);
            map.put("autogenerationUsername", true);

            presenter.loginByDevice(map);
        }
    }

    /**
     * 账号密码重新登录
     */
    private void reLogin() {
        // With a positive cloud id, every retry coming from the account callbacks is sent to
        // deviceLogin instead.
        if(BmConstant.CLOUD_ID > 0){
            deviceLogin();
            return;
        }
        if(mLoginFailureTimes < MAX_FAILURE_TIMES) {
            ALog.e("进行登录======1");
            if (TextUtils.isEmpty(phone)) {
                phone = SPUtils.getPhone();
            }
            SimpleUserLocalRecord query = AccountUtils.query();

            // The local account record wins; without it, the credentials come from SPUtils and the
            // token keeps its previous value.
            if (query != null) {
                username = query.getUsername();
                password = query.getPassword();
                token = query.getToken();
            } else {
                username = SPUtils.getUserName();
                password = SPUtils.getPassword();
            }

            if(TextUtils.isEmpty(token)){
                token = SPUtils.getTokey();
            }

            ALog.e("SP中存储数据："+username);
            // Fills missing credentials from a username:password string. The first line of
            // AppUtils.getLoginInfoStr is used if it is present, otherwise ry_user.config in
            // external storage. For example, alice:secret gives alice and secret, and text with no
            // colon leaves both fields unchanged.
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                String loginInfoStr = AppUtils.getLoginInfoStr();
                if(!TextUtils.isEmpty(loginInfoStr)){
                    loginInfoStr = loginInfoStr.split("\n")[0];
                    ALog.e("读取最新文件夹数据");
                }else {
                    String path = Environment.getExternalStorageDirectory().getPath() + "/ry_user.config";
                    File file = new File(path);
                    loginInfoStr = FileUtils.readFile(file);
                    ALog.e("读取旧文件夹数据");
                }

                if (!TextUtils.isEmpty(loginInfoStr)) {
                    String[] split = loginInfoStr.split(":");
                    if (split.length >= 2) {
                        username = split[0];
                        password = split[1];
                    }
                }
            }
            ALog.i("=========== " + username);
            // Phone is preferred over username. Token refresh runs only when there is no password,
            // or when both phone and username are empty.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                autoLogin(phone, password);
            } else if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                autoLogin(username, password);
            } else {
                // With no usable credentials and no token, nothing is sent, so no callback arrives
                // and the retry chain ends.
                if (!TextUtils.isEmpty(token)) {
                    presenter.refreshToken(getApplication(), token);
                }
            }
        }else{
            // Reached only with no cloud id, after the counter hits MAX_FAILURE_TIMES; clears
            // token, login state and sign-in date, and sets the out-login flag.
            SPUtils.clearToken();
            SPUtils.setIsLogin(false);
            SPUtils.saveOutLogin(true);
            SPUtils.cleanSignInDate();
            EventBus.getDefault().post(new ExitAppEvent());
            EventBus.getDefault().post(new LoginFailureEvent());
        }
    }

    /**
     * 自动登录
     */
    private void autoLogin(String name, String pwd) {
        Map<String, Object> map = MD5Util.getPublicParams();
        map.put("accountNumber", name);
        map.put("password", pwd);
        presenter.login(map);
        ALog.i("登陆中。。。。。。。。。。。。。");
    }

    @Override
    public void login(DataObject<LoginBean> loginEntityDataObject) {
        if (loginEntityDataObject != null && loginEntityDataObject.getStatus() == 1) {
            ALog.i("登陆成功。。。。。。。。。。。。。");
            SPUtils.saveUserInfo(loginEntityDataObject, password);
            isLogin = true;
            SPUtils.setUserLogin();
            EventBus.getDefault().post(new LoginCompleteEvent(loginEntityDataObject.getContent().getUserDetail().getUserId()));

            // Stored in seconds; for example, 123456789 ms becomes 123456.
            String landingTime = String.valueOf(System.currentTimeMillis() / 1000);
            AccountUtils.insertOrUpdate(BmConstants.TYPE_CURRENT_LOGIN, username, password, getString(R.string.app_channel), getString(R.string.app_statisticsNo), loginEntityDataObject.getContent().getUserToken().getToken(), landingTime, loginEntityDataObject.getContent().getUserToken().getExpiredTime());
        } else {
            ALog.i("登陆失败。。。。。。。。。。。。。");
            SPUtils.setIsLogin(false);
            // Retries after LOGIN_DELAY (2000 ms). The counter changes only when the delayed task
            // actually runs, and onDestroy cancels pending tasks.
            handler.postDelayed(() -> {
                mLoginFailureTimes = mLoginFailureTimes + 1;
                reLogin();
            }, LOGIN_DELAY);
        }
    }

    @Override
    public void loginByDevice(DataObject<LoginBean> loginEntityDataObject) {
        if (loginEntityDataObject != null && loginEntityDataObject.getStatus() == 1) {
            ALog.i("云设备登陆成功。。。。。。。。。。。。。");
            // Stores a fixed password string, while AccountUtils below gets whatever username and
            // password fields hold.
            SPUtils.saveUserInfo(loginEntityDataObject, "123456789");
            isLogin = true;
            SPUtils.setUserLogin();
            EventBus.getDefault().post(new LoginCompleteEvent(loginEntityDataObject.getContent().getUserDetail().getUserId()));
            String landingTime = String.valueOf(System.currentTimeMillis() / 1000);
            AccountUtils.insertOrUpdate(BmConstants.TYPE_CURRENT_LOGIN, username, password, getString(R.string.app_channel), getString(R.string.app_statisticsNo), loginEntityDataObject.getContent().getUserToken().getToken(), landingTime, loginEntityDataObject.getContent().getUserToken().getExpiredTime());
        } else {
            ALog.i("云设备登陆失败。。。。。。。。。。。。。");
            SPUtils.setIsLogin(false);
            // Waits 1000 ms and calls deviceLogin directly. Once the limit is reached deviceLogin
            // does nothing, so device retries stop without the logout cleanup that reLogin
            // performs.
            handler.postDelayed(() -> {
                mLoginFailureTimes = mLoginFailureTimes + 1;
                deviceLogin();
            }, LOGIN_DELAY/2);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refreshToken(DataObject<RefreshTokenInfo> loginEntityDataObject) {

        if (loginEntityDataObject != null && loginEntityDataObject.getStatus() == 1) {
            RefreshTokenInfo loginEntity = loginEntityDataObject.getContent();
            // Writes the token, the landing time in seconds and expiresIn as separate SPUtils
            // entries instead of going through saveUserInfo.
            long currentTime = System.currentTimeMillis() / 1000;
            int expiresIn = loginEntity.getExpiresIn();
            SPUtils.put("token", (loginEntity.getToken()));
            SPUtils.put("landingTime", currentTime);
            SPUtils.put("expiresIn", expiresIn);
            SPUtils.setIsLogin(true);
            isLogin = true;
            EventBus.getDefault().post(new LoginCompleteEvent());
            SPUtils.setUserLogin();
        } else {
            handler.postDelayed(() -> {
                mLoginFailureTimes = mLoginFailureTimes + 1;
                reLogin();
            }, LOGIN_DELAY);
        }
    }

    @Override
    public void getCloudPhoneListInfo(CloudPhoneInfo awardListInfo) {
        // Fills the list only while it is still empty, so a later response does not append
        // duplicates; a null, failed or empty response leaves it unchanged.
        if(awardListInfo != null && awardListInfo.getStatus() == 1
                && awardListInfo.getContent() != null
                && awardListInfo.getContent().size() > 0
                && com.drasalia.basecommonlib.constant.BmConstant.sPhoneParamsList.size() == 0){

            com.drasalia.basecommonlib.constant.BmConstant.sPhoneParamsList.addAll(awardListInfo.getContent());
        }
    }
    @Override
    public void onError(Throwable e) {
        // Network errors from login and refreshToken end up here and retry the account path after
        // LOGIN_DELAY, using the same counter.
        handler.postDelayed(() -> {
            mLoginFailureTimes = mLoginFailureTimes + 1;
            reLogin();
        }, LOGIN_DELAY);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending retries so no reLogin or deviceLogin runs after the service is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return null;
    }
}
