/*
 * Form for sending a game wish made of a game name, a description and a QQ contact. The game is
 * chosen in another screen and returned through onActivityResult. setGameName then either shows
 * the name field for free text (for "其他游戏") or hides it and fills it with the chosen game.
 * Submitting checks the three inputs, sends them through the presenter and shows a loading dialog;
 * submitMakeWithRequest or onError later dismisses it, and the screen closes only on success.
 */
package com.lanberix.developerlibrary.ui;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.arouter.log.ALog;
import com.lanberix.developerlibrary.R;
import com.lanberix.developerlibrary.mvp.contract.MakeWishContract;
import com.lanberix.developerlibrary.mvp.presenter.MakeWishPresenter;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.widget.BaseActionBar;

import java.util.Map;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

@Route(path = "/developer/MakeWishActivity")
public class MakeWishActivity extends SyvimexMvpActivity<MakeWishPresenter> implements MakeWishContract.View {
    private EditText etName;
    private EditText etContent;
    private EditText etPhone;
    private TextView tvGame;
    /**
     * Filled by the generated injector, but initViews reads both extras from the intent again.
     * There listShow defaults to true, so the list link shows unless the caller passes false.
     */
    @Autowired(name = "gameName")
    public String gameName;
    @Autowired(name = "listShow")
    public boolean isListShow;

    @Override
    public void submitMakeWithRequest(@Nullable DataObject response) {
        hideLoading();
        // Success needs a non-null response with status 1. Otherwise the toast shows the server
        // message, or network_err for a null response or an empty message, and the form stays open
        // so the user can retry.
        if (response != null && 1 == response.getStatus()) {
            hideLoading();
            toast("提交成功");
            finish();
        } else {
            toast(response != null && !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : getString(R.string.network_err));
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        etName = findViewById(R.id.et_name);
        etContent = findViewById(R.id.et_content);
        etPhone = findViewById(R.id.et_phone);
        tvGame = findViewById(R.id.tv_game);
        tvGame.setOnClickListener(this);
        gameName = getIntent().getStringExtra("gameName");
        // A game passed in by the caller is preselected exactly as if it had been picked in the
        // selection screen.
        if (!TextUtils.isEmpty(gameName)) {
            setGameName(gameName);
        }
        BaseActionBar actionBarView = findViewById(R.id.action_bar);
        isListShow = getIntent().getBooleanExtra("listShow", true);
        TextView rightTitle = actionBarView.getRightTitle();
        rightTitle.setVisibility(isListShow ? View.VISIBLE : View.GONE);
        rightTitle.setText(R.string.make_with_list);
        registerOnClick(rightTitle);
        actionBarView.setActionBarBackgroundColor("#ffffff");
        actionBarView.setBackBtnResource(R.drawable.back_black);
        actionBarView.setMiddleTitle(R.string.make_with, "#000000");
        registerOnClick(actionBarView.getBackBtn());
        registerOnClick(R.id.tv_submit);
        // Rejects emoji and symbol characters in the game name
        InputFilter filter = new InputFilter() {
            Pattern pattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");

            // Under the InputFilter contract, returning "" drops the whole inserted chunk and null
            // keeps it as typed. The pattern is tested against the whole chunk, so a paste that
            // mixes plain text with one matching character is rejected entirely.
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                if (pattern.matcher(charSequence).find()) {
                    toast("只能输入汉字,英文，数字");
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters already on the field, including one from a length limit
        // in the layout.
        etName.setFilters(new InputFilter[]{filter});
    }

    @Override
    public MakeWishPresenter initPresenter() {
        return new MakeWishPresenter();
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable t) {
        hideLoading();
        if (t != null && !TextUtils.isEmpty(t.getMessage())) {
            ALog.e(t.getMessage());
        }
        toast(getString(R.string.network_err));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_make_wish;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            // The three checks run in order: name, then description, then QQ. The first empty one
            // shows its own toast and stops the submit.
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                toast("请输入游戏名称");
                return;
            }
            // For the free-text case the typed name gets a prefix, so typing X sends the title
            // "其他游戏-X".
            if (tvGame.getText().equals("其他游戏"))
                name = "其他游戏-" + name;
            String desc = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(desc)) {
                toast("请详细描述辅助功能，多多益善");
                return;
            }
            String qq = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(qq)) {
                toast("请填写QQ号，以便通知辅助上架");
                return;
            }
            Map<String, Object> request = MD5Util.getPublicParams();
            request.put("title", name);
            request.put("content", desc);
            request.put("contact", qq);
            mPresenter.submitMakeWith(request);
            // The dialog is opened after the presenter call; submitMakeWithRequest and onError are
            // the paths that dismiss it.
            showLoadingDialog("提交中");
        } else if (id == R.id.id_tv_view_actionBar_rightTitle) {
            MakeWishListActivity.Companion.start(this);
        } else if (id == R.id.id_ib_view_actionBar_back) {
            finish();
        } else if (id == R.id.tv_game) {
            SelectGameActivity.Companion.start(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with both request and result code 100 is used, and an empty returned
        // gameName leaves the current choice unchanged.
        if (resultCode == 100 && requestCode == 100) {
            String name = data.getStringExtra("gameName");
            if (!TextUtils.isEmpty(name)) {
                setGameName(name);
            }
        }
    }

    /**
     * For a normal game the hidden name field holds the game name, which lets the submit check
     * pass without any typing. "其他游戏" clears the field and shows it so the user must enter a name.
     */
    private void setGameName(String game) {
        tvGame.setText(game);
        if (game.equals("其他游戏")) {
            etName.setText("");
            etName.setVisibility(View.VISIBLE);
        } else {
            etName.setText(game);
            etName.setVisibility(View.GONE);
        }
    }
}
