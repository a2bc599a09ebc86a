/*
 * Screen for redeeming an exchange code for VIP time. onClick checks the code is not empty, shows
 * a loading dialog and sends the code with the public parameters through ExchangePresenter. The
 * presenter answers through resultExchangeCode or onError, and both close the dialog. A successful
 * result posts an ExchangeEvent, shows a dialog naming the granted time and clears the input.
 */
package com.drasalia.usercenter.ui;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.ExchangeCodeBean;
import com.drasalia.basecommonlib.dialog.CommonHintDialog;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.event.ExchangeEvent;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.ExchangeContract;
import com.drasalia.usercenter.mvp.presenter.ExchangePresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/ExchangeActivity")
public class ExchangeActivity extends SyvimexMvpActivity<ExchangePresenter> implements ExchangeContract.View {
    private EditText etExchange;

    @Override
    public int layoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    public void initViews() {
        super.initViews();

        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(R.string.carmi_exchange, "#000000");
        actionBar.getBackBtn().setOnClickListener(v -> this.finish());
        // The right title opens MyExchangeActivity, which lists codes already redeemed.
        actionBar.setRightTitle("我的兑换码", R.color.color_505050);
        actionBar.getRightTitle().setOnClickListener(v -> MyExchangeActivity.startMyExchange(this.context));
        etExchange = findViewById(R.id.et_exchange);
        ((ImageView)findViewById(R.id.iv_exchange_head)).setImageResource(BmConstant.APP_TYPE==0?R.drawable.ic_hw_exchange:R.drawable.ic_ry_exchange);
        registerOnClick(R.id.tv_exchange);
        ((TextView)findViewById(R.id.tv_content)).setText(String.format("本兑换页可用于兑换%sVIP、SVIP会员，兑换完成后立即获得相应权益",BmConstant.APP_NAME));

    }

    @Override
    public ExchangePresenter initPresenter() {
        return new ExchangePresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_exchange) {
            String exchangeCode = etExchange.getText().toString();
            if (TextUtils.isEmpty(exchangeCode)) {
                toast("兑换码不能为空");
                return;
            }
            showLoadingDialog("兑换中");
            // The code is added on top of the map from MD5Util.getPublicParams, so the request
            // carries both the shared parameters and exchangeCode.
            Map<String, Object> map = MD5Util.getPublicParams();
            map.put("exchangeCode", exchangeCode);
            mPresenter.exchangeCode(map);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * Any failure reported by the presenter shows the generic network message rather than the
     * exception text.
     */
    @Override
    public void onError(Throwable e) {
        hideLoading();
        toast(getString(R.string.network_err));
    }

    @Override
    public void resultExchangeCode(DataObject<ExchangeCodeBean> dataObject) {
        hideLoading();
        // Success requires both status 1 and non-null content; any other status shows the server
        // message, or the network message if that message is empty.
        if (dataObject.getStatus() == 1 && dataObject.getContent() != null) {
            // Posted before the dialog, so other screens subscribed to ExchangeEvent can refresh
            // as soon as the redemption is confirmed.
            EventBus.getDefault().post(new ExchangeEvent());
            SpannableString spanString = new SpannableString("您已获得"+dataObject.getContent().getExchangeVipTip()+"体验时长。");
            // The prefix 您已获得 is 4 characters, so the colour span starts at index 4 and ends after
            // the tip. For a tip of length 2, it covers indices 4 to 6, which is exactly the tip
            // text.
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#B37012")), 4, dataObject.getContent().getExchangeVipTip().length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            CommonHintDialog.newInstant(spanString, "兑换成功", "好的", null).show(getSupportFragmentManager(), "showExchangeHint");
            // The field is cleared only on success, so a failed code stays in place for the user
            // to correct.
            etExchange.setText("");
        } else {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? getString(R.string.network_err) : dataObject.getMsg());
        }
    }
}
