package com.drasalia.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.entity.UpdateInfo;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.ui.AuthenticateActivity;
import com.drasalia.usercenter.ui.AuthenticateInfoActivity;
import com.drasalia.usercenter.ui.BindTelActivity;
import com.drasalia.usercenter.ui.PersonInfoActivity;
import com.drasalia.usercenter.ui.SafetyActivity;
import com.drasalia.usercenter.ui.SettingActivity;
import com.lanberix.assistant.Screens;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

public class ProfileTest extends UserCenterTest {

    private LoginBean.UserDetailBean onServer() {
        Map<String, Object> params = MD5Util.getPublicParams();
        params.put("token", SPUtils.getTokey());
        return BmRequestClient.getInstance().getUserApi().getUserInfoByToken(params).blockingFirst().getContent();
    }

    /** Nickname, user name (once) and avatar are changed from the profile screen. */
    @Test
    public void profile() throws Exception {
        loggedIn(unique("gina"), "pass1234");
        PersonInfoActivity person = start(PersonInfoActivity.class);
        tap(person, R.id.ll_nike_name);
        Activity nick = next(person);
        type(nick, R.id.et_user_info, "小 吉");
        Screens.tap(((BaseActionBar) nick.findViewById(R.id.id_actionBar)).getRightTitle());
        await(nick::isFinishing);
        assertEquals("小吉", onServer().getNickname());

        String newName = unique("ginaB");
        Intent rename = new Intent(app, com.drasalia.usercenter.ui.ModifyUserInfoActivity.class).putExtra("type", 1);
        Activity edit = start(com.drasalia.usercenter.ui.ModifyUserInfoActivity.class, rename);
        type(edit, R.id.et_user_info, newName);
        Screens.tap(((BaseActionBar) edit.findViewById(R.id.id_actionBar)).getRightTitle());
        await(edit::isFinishing);
        assertEquals(newName, onServer().getUsername());
        Activity again = start(com.drasalia.usercenter.ui.ModifyUserInfoActivity.class, rename);
        type(again, R.id.et_user_info, unique("ginaC"));
        Screens.tap(((BaseActionBar) again.findViewById(R.id.id_actionBar)).getRightTitle());
        awaitToast("用户名只能修改一次");

        // the picker answers with the picked file, which goes to the object store and becomes the avatar
        File picture = new File(app.getCacheDir(), "head.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(person, R.id.ll_help_center);
        shadowOf(person).receiveResult(nextIntent(person), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        awaitToast("修改成功");
        String avatar = onServer().getAvatar();
        assertTrue(avatar.startsWith(server.url() + "user-avatar/avatar/" + SPUtils.getUserID() + "/"));
        assertEquals(avatar, SPUtils.getUserAvatar());
        // uploaded, then fetched by the screen's image loader to show it
        String path = avatar.substring(server.url().length());
        await(() -> server.requests().stream().filter(path::equals).count() >= 2);
    }

    /** A wrong ID number is refused; a valid one authenticates, and the info screen shows it masked. */
    @Test
    public void realNameAuthentication() {
        loggedIn(unique("hank"), "pass1234");
        AuthenticateActivity auth = start(AuthenticateActivity.class);
        type(auth, R.id.et_authenticate_name, "张三");
        type(auth, R.id.et_authenticate_id_card, "110105194912310021");
        tap(auth, R.id.btn_complete);
        awaitToast("身份证号码不正确");
        type(auth, R.id.et_authenticate_id_card, "11010519491231002X");
        tap(auth, R.id.btn_complete);
        awaitToast("认证成功");
        assertEquals(1, SPUtils.getAuthentication());

        AuthenticateInfoActivity info = start(AuthenticateInfoActivity.class);
        await(() -> Screens.text(info.getWindow().getDecorView()).contains("110***********002X"));
        assertTrue(Screens.text(info.getWindow().getDecorView()).contains("张*"));
    }

    /** Settings open the security hub, whose rows lead to binding a phone and authenticating. */
    @Test
    public void accountSecurity() throws Exception {
        loggedIn(unique("ivan"), "pass1234");
        SettingActivity setting = start(SettingActivity.class);
        tap(setting, R.id.ll_setting_safety);
        Activity safety = next(setting);
        assertTrue(safety instanceof SafetyActivity);
        tap(safety, R.id.ll_phone);
        assertEquals(BindTelActivity.class.getName(), nextIntent(safety).getComponent().getClassName());
        tap(safety, R.id.linear_user_info);
        assertEquals(AuthenticateActivity.class.getName(), nextIntent(safety).getComponent().getClassName());
    }

    /** A profile change made before the security hub opens leaves its sticky notice; the hub shows the account and takes the notice. */
    @Test
    public void accountSecurityAfterProfileChange() {
        String name = unique("kurt");
        loggedIn(name, "pass1234");
        EventBus.getDefault().postSticky(new UpdateInfo());
        SafetyActivity safety = start(SafetyActivity.class);
        assertEquals(name, ((TextView) safety.findViewById(R.id.tv_user_name)).getText().toString());
        assertNull(EventBus.getDefault().getStickyEvent(UpdateInfo.class));
    }

    /** About shows the version check's answer; logging out clears the login. */
    @Test
    public void settingsAboutLogout() throws Exception {
        loggedIn(unique("jane"), "pass1234");
        SettingActivity setting = start(SettingActivity.class);
        tap(setting, R.id.ll_setting_about);
        Activity about = next(setting);
        await(() -> Screens.text(about.getWindow().getDecorView()).contains("已是最新版本"));
        tap(setting, R.id.btn_exit);
        assertFalse(SPUtils.isLogin());
        assertTrue(setting.isFinishing());
    }
}
