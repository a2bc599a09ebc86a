/*
 * Lets the user change either a username or a nickname in one text field, chosen by the "type"
 * intent extra (1 or 2). initViews wires the action bar so that tapping its save title validates
 * the input. Save then builds request parameters from the shared public params plus the stored
 * token and hands them to the presenter. The presenter answers through updateUserInfoCallBack,
 * which stores the saved value, returns it to the caller as an activity result and finishes.
 * userName and nickname are written on save and read in that callback, so the callback relies on a
 * save having run first on this screen.
 */
package com.drasalia.usercenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.download.StringUtils;
import com.drasalia.basecommonlib.entity.UpdateInfo;
import com.drasalia.basecommonlib.interfaces.EditTextChangeListenerImpl;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.ModifyUserInfoContract;
import com.drasalia.usercenter.mvp.presenter.ModifyUserInfoPresenter;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改用户名  or 修改昵称
 */
public class ModifyUserInfoActivity extends SyvimexMvpActivity<ModifyUserInfoPresenter> implements ModifyUserInfoContract.View {

    BaseActionBar mActionBar;
    TextView mTvUniqueIdentification;
    TextInputEditText mEtUserInfo;
    TextView mTvShowTelErr;
    /**
     * Set when save is tapped in username mode; read in updateUserInfoCallBack to persist and
     * return the new name.
     */
    private String userName;
    /**
     * Holds the nickname after spaces and line blanks are stripped, so the callback stores exactly
     * the value that was sent, not the raw field text.
     */
    private String nickname;
    /**
     * Matches code points U+1F000 to U+1F7FF (written as surrogate pairs) and U+2600 to U+27FF; a
     * single hit anywhere in the nickname blocks the save.
     */
    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    @Override
    public void initViews() {
        super.initViews();
        String title = getIntent().getStringExtra("title");
        // Any type other than 1 gets the nickname hint, but the save handler acts only on 1 or 2,
        // so any other value makes save do nothing.
        int type = getIntent().getIntExtra("type", 0);

        mActionBar = findViewById(R.id.id_actionBar);
        mTvUniqueIdentification = findViewById(R.id.tv_unique_identification);
        mEtUserInfo = findViewById(R.id.et_user_info);

        mTvShowTelErr = findViewById(R.id.tv_showTelErr);
        mActionBar.setBackBtnResource(R.drawable.back_black);
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.setMiddleTitle(title, "#000000");
        mActionBar.setRightTitle(R.string.save, "#000000");

        // 1：修改用户名，2：修改昵称
        if (type == 1) {
            mTvUniqueIdentification.setVisibility(View.VISIBLE);
            mEtUserInfo.setHint(getString(R.string.please_input_username_hint));
        } else {
            mTvUniqueIdentification.setVisibility(View.GONE);
            mEtUserInfo.setHint(getString(R.string.please_input_nickname_hint));
        }

        mActionBar.getBackBtn().setOnClickListener(v -> {
            finish();
        });

        mActionBar.getRightTitle().setOnClickListener(v -> {
            if (type == 1) {
                userName = mEtUserInfo.getText().toString();
                // An empty name and a name rejected by StringUtils.checkUsername each show their
                // message in the error line, and no request is sent.
                if (TextUtils.isEmpty(userName)) {
                    mTvShowTelErr.setText(R.string.empty_username);
                    mTvShowTelErr.setVisibility(View.VISIBLE);
                } else if (!StringUtils.checkUsername(userName)) {
                    mTvShowTelErr.setText(R.string.username_rule);
                    mTvShowTelErr.setVisibility(View.VISIBLE);
                } else {
                    Map<String, Object> params = MD5Util.getPublicParams();
                    params.put("token", SPUtils.getTokey());
                    params.put("username", userName);
                    mPresenter.modifyUsername(params);
                }
            } else if (type == 2) {

                // A nickname is refused when empty (error line), when it contains a matched emoji,
                // or when it contains '&' (both toasts); each case returns before any request.
                String nick = mEtUserInfo.getText().toString();
                if (TextUtils.isEmpty(nick)){
                    mTvShowTelErr.setText(R.string.empty_nickname);
                    mTvShowTelErr.setVisibility(View.VISIBLE);
                    return;
                }else {
                    Matcher emojiMatcher = emoji.matcher(nick);
                    if (emojiMatcher.find()) {
                        toast(getString(R.string.not_support_emoji));
                        return;
                    }else if (nick.contains("&")){
                        toast("昵称暂不支持&符号，请重新输入~");
                        return;
                    }
                }
                // Splitting on single spaces and joining drops every space: "a b  c" splits into
                // "a", "b", "", "c" and joins to "abc".
                String[] strings = nick.split(" ");
                String nicknames = "";
                for (int i=0;i<strings.length;i++){
                    nicknames = nicknames + strings[i];
                }

                // replaceLineBlanks runs on the already space-free text; its result is both sent
                // and later saved by the callback.
                nicknames = StringUtils.replaceLineBlanks(nicknames);
                nickname = nicknames;

                Map<String, Object> params = MD5Util.getPublicParams();
                params.put("token", SPUtils.getTokey());
                params.put("nickname", nickname);
                mPresenter.modifyNickname(params);
            }
        });

    }

    @Override
    public ModifyUserInfoPresenter initPresenter() {
        return new ModifyUserInfoPresenter();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        // Errors with a null or empty message show nothing.
        if (!TextUtils.isEmpty(e.getMessage())) {
            toast(e.getMessage());
        }
    }

    @Override
    public void initDatas() {
        // Hides the error line as soon as the text starts to change; INVISIBLE keeps its space, so
        // the layout does not shift.
        mEtUserInfo.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.beforeTextChanged(charSequence, i, i1, i2);
                mTvShowTelErr.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_modify_user_info;
    }

    @Override
    public void updateUserInfoCallBack(int code) {
        // Code 7 answers a username change and code 8 a nickname change; any other code skips
        // storing and finishing but still posts the sticky event below.
        if (code == 7) {/*修改用户名*/
            toast(getString(R.string.update_username_success));
            SPUtils.put("LOGIN_USER_NAME", userName);
            SPUtils.put(BmConstant.LOGIN_USERNAMESTATUS, 2);
            Intent intent = new Intent();
            intent.putExtra("updateName", userName);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (code == 8){/*昵称*/
            // Unlike the username branch, no success toast is shown for a nickname.
            SPUtils.put(BmConstant.LOGIN_nickname, nickname);
            Intent intent = new Intent();
            intent.putExtra("updateNick", nickname);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        // Posted as sticky so an UpdateInfo subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new UpdateInfo());
    }
}
