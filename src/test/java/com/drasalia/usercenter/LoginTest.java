package com.drasalia.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Environment;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.service.LoginService;
import com.drasalia.basecommonlib.utils.AccountUtils;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.usercenter.ui.LoginActivity;
import com.drasalia.usercenter.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends UserCenterTest {

    /** A wrong password is refused; the right one logs in and keeps the token. */
    @Test
    public void passwordLogin() {
        String name = unique("alice");
        loggedIn(name, "secret123");
        SPUtils.exitLogin();
        ARouter.getInstance().build("/user/LoginActivity").navigation();
        LoginActivity login = start(LoginActivity.class, shadowOf(app).getNextStartedActivity());

        type(login, R.id.id_et_activity_login_inputUsername, name);
        type(login, R.id.id_et_activity_login_inputPassword, "wrong123");
        tap(login, R.id.id_btn_activity_login_login);
        awaitToast("账号或密码错误");
        assertFalse(SPUtils.isLogin());

        type(login, R.id.id_et_activity_login_inputPassword, "secret123");
        tap(login, R.id.id_btn_activity_login_login);
        await(login::isFinishing);
        assertTrue(SPUtils.isLogin());
        assertEquals(name, SPUtils.getUserName());
    }

    /** With storage allowed, a login keeps the remembered account in the app's own files, where it outlasts the permission. */
    @Test
    public void rememberedAccountStaysInTheAppsFiles() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountUtils.init();
        String name = unique("gina");
        loggedIn(name, "secret123");
        SPUtils.exitLogin();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.id_et_activity_login_inputUsername, name);
        type(login, R.id.id_et_activity_login_inputPassword, "secret123");
        tap(login, R.id.id_btn_activity_login_login);
        await(login::isFinishing);

        assertFalse(new File(Environment.getExternalStorageDirectory(), "ryUserInfo.config").exists());
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountUtils.init();
        assertEquals(name, AccountUtils.query().getUsername());
        LoginActivity again = start(LoginActivity.class);
        assertEquals(name, ((TextView) again.findViewById(R.id.id_et_activity_login_inputUsername)).getText().toString());
        assertEquals("secret123", ((TextView) again.findViewById(R.id.id_et_activity_login_inputPassword)).getText().toString());
    }

    /** On a cloud phone the start's LoginService and the login screen log in the device's own account. */
    @Test
    public void deviceLogin() {
        long cloudId = System.nanoTime() % 1_000_000;
        SPUtils.addDuoduoCloudPlatform(cloudId);
        Robolectric.buildService(LoginService.class).create().startCommand(0, 1);
        await(SPUtils::isLogin);
        assertEquals("ddy_" + cloudId, SPUtils.getUserName());
        int userId = SPUtils.getUserID();

        SPUtils.exitLogin();
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.id_btn_activity_login_login);
        await(login::isFinishing);
        assertEquals(userId, SPUtils.getUserID());
    }

    /** Logging out in the settings on a cloud phone logs the device's account out. */
    @Test
    public void deviceLogout() {
        SPUtils.addDuoduoCloudPlatform(System.nanoTime() % 1_000_000);
        Robolectric.buildService(LoginService.class).create().startCommand(0, 1);
        await(SPUtils::isLogin);

        SettingActivity setting = start(SettingActivity.class);
        tap(setting, R.id.btn_exit);
        assertFalse(SPUtils.isLogin());
    }
}
