/*
 * Collects a feedback text and a contact entry, and submits them through the presenter when the
 * action bar's right title is tapped. The presenter reports back through requestFeedback, through
 * the loading callbacks that show and hide a "submitting" dialog, and through onError.
 */
package com.drasalia.usercenter.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.FeedbackContract;
import com.drasalia.usercenter.mvp.presenter.FeedbackPresenter;

import java.util.Map;

public class FeedbackActivity extends SyvimexMvpActivity<FeedbackPresenter> implements FeedbackContract.View {

    private EditText etFeedback;
    private EditText etContact;

    @Override
    public void initViews() {
        super.initViews();

        //获取到控件
        BaseActionBar actionBar = findViewById(R.id.action_bar);

        etFeedback = findViewById(R.id.et_feedback);
        etContact = findViewById(R.id.et_contact);

        //设置导航标题
        actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(R.string.feedback, "#000000");
        actionBar.getBackBtn().setOnClickListener(v -> finish());

        //设置点击事件
        actionBar.setRightTitle("提交", R.color.color_505050);
        // The activity itself handles the tap, and onClick matches it by the right title's view
        // id.
        actionBar.getRightTitle().setOnClickListener(this);
    }

    @Override
    public FeedbackPresenter initPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_tv_view_actionBar_rightTitle) {
            String feedback = etFeedback.getText().toString();

            // Both fields must be non-empty. The first empty one shows a toast and stops the
            // submit before any request is built.
            if (TextUtils.isEmpty(feedback)) {
                toast("反馈意见不能为空");
                return;
            }

            String contact = etContact.getText().toString();

            if (TextUtils.isEmpty(contact)) {
                toast("联系方式不能为空");
                return;
            }

            Map<String, Object> params = MD5Util.getPublicParams();
            params.put("content", feedback);
            params.put("contact", contact);
            // The stored token is added, or an empty string when none is saved.
            params.put("token", (String) SPUtils.get("token",""));

            mPresenter.feedback(params);
        }
    }

    @Override
    public void requestFeedback(DataObject data) {
        // Status 1 means success: a toast is shown and the screen closes. Otherwise the server
        // message is shown, or the network error text when that message is empty.
        if (1!=data.getStatus()){
            toast(TextUtils.isEmpty(data.getMsg())?getString(R.string.network_err):data.getMsg());
        }else {
            toast("反馈成功");
            finish();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("提交中");
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable t) {
        // Errors without a message show nothing.
        if (!TextUtils.isEmpty(t.getMessage())){
            toast(t.getMessage());
        }
    }
}
