package com.drasalia.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.usercenter.ui.BindTelActivity;
import com.drasalia.usercenter.ui.ChangePasswordActivity;
import com.drasalia.usercenter.ui.ChangePhoneActivity;
import com.drasalia.usercenter.ui.ForgetPasswordActivity;
import com.drasalia.usercenter.ui.LoginActivity;
import com.drasalia.usercenter.ui.RegisterNameActivity;
import com.drasalia.usercenter.ui.RegisterTelActivity;
import com.drasalia.usercenter.ui.VerificationCodeLoginActivity;

import org.junit.Test;

import java.util.Map;

public class AccountTest extends UserCenterTest {

    private int status(String account, String password) {
        Map<String, Object> login = MD5Util.getPublicParams();
        login.put("accountNumber", account);
        login.put("password", password);
        return BmRequestClient.getInstance().getUserApi().login(login).blockingFirst().getStatus();
    }

    /** The login screen's register link creates the account and logs it in; a taken name is refused. */
    @Test
    public void registerByName() throws Exception {
        String name = unique("bob");
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_register);
        Activity register = next(login);
        type(register, R.id.id_et_activity_registerByUsername_inputUsername, name);
        type(register, R.id.id_et_activity_registerByUsername_inputPassword, "pass1234");
        type(register, R.id.id_et_activity_registerByUsername_reInputPassword, "pass1234");
        tap(register, R.id.id_btn_activity_registerByUsername_nextStep);
        await(() -> register.isFinishing() && login.isFinishing());
        assertEquals(name, SPUtils.getUserName());

        RegisterNameActivity again = start(RegisterNameActivity.class);
        type(again, R.id.id_et_activity_registerByUsername_inputUsername, name);
        type(again, R.id.id_et_activity_registerByUsername_inputPassword, "pass1234");
        type(again, R.id.id_et_activity_registerByUsername_reInputPassword, "pass1234");
        tap(again, R.id.id_btn_activity_registerByUsername_nextStep);
        awaitToast("用户名已存在");
    }

    /** A confirmation that differs from the password is refused before anything is sent. */
    @Test
    public void registerByNameRefusesADifferentConfirmation() {
        RegisterNameActivity register = start(RegisterNameActivity.class);
        type(register, R.id.id_et_activity_registerByUsername_inputUsername, unique("dan"));
        type(register, R.id.id_et_activity_registerByUsername_inputPassword, "pass1234");
        type(register, R.id.id_et_activity_registerByUsername_reInputPassword, "pass1243");
        tap(register, R.id.id_btn_activity_registerByUsername_nextStep);
        TextView error = register.findViewById(R.id.id_tv_activity_reRegisterByUsername_showPasswordErr);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("两次输入的密码不一致", error.getText().toString());
        assertFalse(register.isFinishing());
    }

    /** Registering by phone needs the code the server sent; binding a phone to an account. */
    @Test
    public void registerAndBindByPhone() {
        String tel = phone();
        RegisterTelActivity register = start(RegisterTelActivity.class);
        type(register, R.id.id_et_activity_registerByTel_inputTel, tel);
        tap(register, R.id.id_btn_activity_registerByTel_getIdentifyingCode);
        awaitToast(app.getString(R.string.send_identifying_code_to_tel_success));
        type(register, R.id.id_et_activity_registerByTel_inputPassword, "phone1234");
        type(register, R.id.id_et_activity_registerByTel_inputIdentifyingCode, "000000".equals(users.smsCode(tel)) ? "111111" : "000000");
        tap(register, R.id.id_btn_activity_registerByTel_nextStep);
        awaitToast("验证码错误或已过期");
        type(register, R.id.id_et_activity_registerByTel_inputIdentifyingCode, users.smsCode(tel));
        tap(register, R.id.id_btn_activity_registerByTel_nextStep);
        awaitToast("注册成功");
        assertEquals(1, status(tel, "phone1234"));

        loggedIn(unique("carol"), "pass1234");
        String other = phone();
        BindTelActivity bind = start(BindTelActivity.class);
        type(bind, R.id.id_et_activity_bind_inputTel, other);
        tap(bind, R.id.id_btn_activity_bind_getIdentifyingCode);
        await(() -> users.smsCode(other) != null);
        type(bind, R.id.id_et_activity_bind_inputIdentifyingCode, users.smsCode(other));
        tap(bind, R.id.id_btn_activity_bind_nextStep);
        await(bind::isFinishing);
        assertEquals(other, SPUtils.getPhone());
    }

    /** An SMS code logs a new phone in; the app then sets it a password that logs in too. */
    @Test
    public void smsCodeLogin() {
        String tel = phone();
        VerificationCodeLoginActivity sms = start(VerificationCodeLoginActivity.class);
        type(sms, R.id.id_et_activity_login_inputPhone, tel);
        tap(sms, R.id.tv_get_code);
        await(() -> users.smsCode(tel) != null);
        type(sms, R.id.et_input_code, users.smsCode(tel));
        tap(sms, R.id.id_btn_activity_login);
        await(() -> !((String) SPUtils.get("password", "")).isEmpty());
        assertTrue(SPUtils.isLogin());
        assertEquals(1, status(tel, SPUtils.getPassword()));
    }

    /** A forgotten password is reset through the bound phone; a change needs the old password. */
    @Test
    public void forgetResetAndChangePassword() throws Exception {
        String name = unique("dave");
        String tel = phone();
        LoginBean bean = loggedIn(name, "pass1234");
        Map<String, Object> send = MD5Util.getPublicParams();
        send.put("mobile", tel);
        BmRequestClient.getInstance().getUserApi().send2Mobile(send).blockingFirst();
        Map<String, Object> bind = MD5Util.getPublicParams();
        bind.put("token", bean.getUserToken().getToken());
        bind.put("phone", tel);
        bind.put("smsCaptcha", users.smsCode(tel));
        assertEquals(1, BmRequestClient.getInstance().getUserApi().bindPhone(bind).blockingFirst().getStatus());
        SPUtils.exitLogin();

        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        type(forget, R.id.id_et_activity_inputUserInfo_inputUsernameOrTel, name);
        tap(forget, R.id.id_btn_activity_inputUserInfo_confirm);
        Activity find = next(forget);
        tap(find, R.id.id_btn_activity_findByTel_getIdentifyingCode);
        await(() -> users.smsCode(tel) != null);
        type(find, R.id.id_et_activity_findByTel_inputIdentifyingCode, users.smsCode(tel));
        tap(find, R.id.id_btn_activity_findByTel_confirm);
        Activity reset = next(find);
        type(reset, R.id.et_new_password, "newpass123");
        tap(reset, R.id.btn_complete);
        awaitToast("密码重置成功");
        assertEquals(1, status(name, "newpass123"));
        assertEquals(0, status(name, "pass1234"));

        loggedIn(unique("erin"), "pass1234");
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.id_et_fragment_updatePassword_inputOldPassword, "wrong1234");
        type(change, R.id.id_et_updatePassword_inputNewPassword, "next1234");
        type(change, R.id.id_et_updatePassword_reInputNewPassword, "next1234");
        tap(change, R.id.id_btn_updatePassword_confirm);
        awaitToast("原密码错误");
        type(change, R.id.id_et_fragment_updatePassword_inputOldPassword, "pass1234");
        tap(change, R.id.id_btn_updatePassword_confirm);
        await(change::isFinishing);
        assertEquals(1, status(SPUtils.getUserName(), "next1234"));
    }

    /** The old phone's code opens the new-number screen, whose own code moves the account to it. */
    @Test
    public void changePhone() throws Exception {
        String oldTel = phone();
        String newTel = phone();
        LoginBean bean = loggedIn(unique("fred"), "pass1234");
        Map<String, Object> send = MD5Util.getPublicParams();
        send.put("mobile", oldTel);
        BmRequestClient.getInstance().getUserApi().send2Mobile(send).blockingFirst();
        Map<String, Object> bind = MD5Util.getPublicParams();
        bind.put("token", bean.getUserToken().getToken());
        bind.put("phone", oldTel);
        bind.put("smsCaptcha", users.smsCode(oldTel));
        BmRequestClient.getInstance().getUserApi().bindPhone(bind).blockingFirst();
        SPUtils.put("mobile", oldTel);

        ChangePhoneActivity verify = start(ChangePhoneActivity.class);
        tap(verify, R.id.id_btn_activity_bind_getIdentifyingCode);
        await(() -> users.smsCode(oldTel) != null);
        type(verify, R.id.id_et_activity_bind_inputIdentifyingCode, users.smsCode(oldTel));
        tap(verify, R.id.id_btn_activity_bind_nextStep);
        Activity change = next(verify);
        type(change, R.id.id_et_activity_bind_inputTel, newTel);
        tap(change, R.id.id_btn_activity_bind_getIdentifyingCode);
        await(() -> users.smsCode(newTel) != null);
        type(change, R.id.id_et_activity_bind_inputIdentifyingCode, users.smsCode(newTel));
        tap(change, R.id.id_btn_activity_bind_nextStep);
        await(change::isFinishing);
        assertEquals(newTel, SPUtils.getPhone());
        assertEquals(1, status(newTel, "pass1234"));
    }
}
