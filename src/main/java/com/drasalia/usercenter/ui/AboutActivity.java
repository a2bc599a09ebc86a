package com.drasalia.usercenter.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.VersionInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.utils.CheckVersionUtil;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.AboutContract;
import com.drasalia.usercenter.mvp.presenter.AboutPresenter;

import java.util.Map;

/**
 * 关于我们: the installed version, the newest one the server offers, and the agreements.
 */
public class AboutActivity extends SyvimexMvpActivity<AboutPresenter> implements AboutContract.View {

    /**
     * Set in initViews and filled only by setVersion, with an update notice, an up-to-date text or
     * an error.
     */
    private TextView mTvInfo;

    @Override
    public int layoutId() {
        return R.layout.activity_about;
    }

    @Override
    public AboutPresenter initPresenter() {
        return new AboutPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("关于我们", "#000000");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_current_version)).setText(BmConstant.APP_NAME + " " + getString(R.string.version) + CheckVersionUtil.getAppVersionName(this));
        mTvInfo = findViewById(R.id.tv_info);
        registerOnClick(R.id.tv_user_agreement);
        registerOnClick(R.id.tv_privacy_agreement);
    }

    @Override
    public void initDatas() {
        // The request carries the public params plus this package name and the installed version
        // code.
        Map<String, Object> params = MD5Util.getPublicParams();
        params.put("packageName", getPackageName());
        params.put("versionNo", CheckVersionUtil.getVersionCode(this));
        mPresenter.getVersion(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_user_agreement) {
            CommonWebViewActivity.startWebView(context, BmConstant.USER_PROTOCOL, "用户协议");
        } else if (v.getId() == R.id.tv_privacy_agreement) {
            CommonWebViewActivity.startWebView(context, BmConstant.PRIVACY_PROTOCOL, "隐私协议");
        }
    }

    @Override
    public void setVersion(DataObject<VersionInfoBean> dataObject) {
        // A newer version counts only with status 1, content and a non-empty download URL. Status
        // 1 without a URL means already up to date.
        if (dataObject.getStatus() == 1 && dataObject.getContent() != null && !TextUtils.isEmpty(dataObject.getContent().getDownloadUrl())) {
            mTvInfo.setText("发现新版本：" + dataObject.getContent().getVersionName() + "\n" + dataObject.getContent().getUpdateLog());
        } else if (dataObject.getStatus() == 1) {
            mTvInfo.setText("已是最新版本");
        } else {
            // Any other status shows the server msg, or the network error text when msg is empty.
            mTvInfo.setText(TextUtils.isEmpty(dataObject.getMsg()) ? getString(R.string.network_err) : dataObject.getMsg());
        }
    }
}
