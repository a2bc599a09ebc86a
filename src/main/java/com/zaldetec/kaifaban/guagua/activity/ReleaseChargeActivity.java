package com.zaldetec.kaifaban.guagua.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.gson.reflect.TypeToken;
import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.mvp.contract.ReleaseChargeContract;
import com.zaldetec.kaifaban.guagua.mvp.presenter.ReleaseChargePresenter;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.SignScriptCardData;
import com.drasalia.basecommonlib.bean.VipCardBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.BmGsonUtils;
import com.drasalia.basecommonlib.utils.MD5Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the membership a released script needs (cip, vip or svip) and, where the server offers
 * script cards, the prices of buying it alone (card types 1 month, 2 season, 3 half-year, 4
 * year). The choice goes back to developer_release as message 4.
 */
public class ReleaseChargeActivity extends SyvimexMvpActivity<ReleaseChargePresenter> implements ReleaseChargeContract.View {
    private static final String EXTRA_CHARGE = "charge";
    private static final String EXTRA_SCRIPT_BUY = "scriptBuy";

    private RadioGroup mCharge;
    private View mCards;
    private EditText[] mPrices;

    public static void jumpCharge(Activity activity, String charge, String scriptBuyJson) {
        Intent intent = new Intent(activity, ReleaseChargeActivity.class);
        intent.putExtra(EXTRA_CHARGE, charge);
        intent.putExtra(EXTRA_SCRIPT_BUY, scriptBuyJson);
        activity.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.guagua_activity_release_charge;
    }

    @Override
    public ReleaseChargePresenter initPresenter() {
        return new ReleaseChargePresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        mCharge = findViewById(R.id.rg_charge);
        mCards = findViewById(R.id.ll_charge_cards);
        // Order must follow card types 1 to 4, since index = cardType - 1 both when filling and
        // when reading the prices.
        mPrices = new EditText[]{findViewById(R.id.et_card_month), findViewById(R.id.et_card_season),
                findViewById(R.id.et_card_half_year), findViewById(R.id.et_card_year)};
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        // A null or unknown charge preselects cip.
        mCharge.check("vip".equals(charge) ? R.id.rb_charge_vip : "svip".equals(charge) ? R.id.rb_charge_svip : R.id.rb_charge_cip);
        String json = getIntent().getStringExtra(EXTRA_SCRIPT_BUY);
        if (!TextUtils.isEmpty(json)) {
            List<SignScriptCardData> cards = BmGsonUtils.getGson().fromJson(json, new TypeToken<List<SignScriptCardData>>() {
            }.getType());
            for (SignScriptCardData card : cards) {
                // Card types outside 1 to 4 are ignored.
                if (card.getCardType() >= 1 && card.getCardType() <= 4) {
                    mPrices[card.getCardType() - 1].setText(String.valueOf(card.getTotalPrice()));
                }
            }
        }
        findViewById(R.id.button_ok).setOnClickListener(v -> confirm());
        mPresenter.getScriptCardInfo(MD5Util.getPublicParams());
    }

    @Override
    public void setScriptCardInfo(DataObject<List<VipCardBean>> dataObject) {
        // The card prices are shown only for status 1 with a non-empty list; otherwise they stay
        // hidden and confirm sends no prices.
        boolean offered = dataObject != null && dataObject.getStatus() == 1 && dataObject.getContent() != null && !dataObject.getContent().isEmpty();
        mCards.setVisibility(offered ? View.VISIBLE : View.GONE);
    }

    /** A season, half-year or year price needs the month price, as developer_release reads them. */
    private void confirm() {
        List<SignScriptCardData> cards = new ArrayList<>();
        // With the prices hidden, cards stays empty and scriptBuy goes back as "".
        if (mCards.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < mPrices.length; i++) {
                String p = mPrices[i].getText().toString().trim();
                if (p.length() == 0) {
                    continue;
                }
                // Blank fields are skipped; "-5", "1.5" and "0" are rejected.
                if (!Util.isAllNum(p) || Integer.parseInt(p) <= 0) {
                    toast("价格必须是大于0的整数");
                    return;
                }
                cards.add(new SignScriptCardData(i + 1, Integer.parseInt(p)));
            }
            // Cards are added in field order, so the first one is type 1 only when the month price
            // is set; a year price alone is refused.
            if (!cards.isEmpty() && cards.get(0).getCardType() != 1) {
                toast("请先设置月卡价格");
                return;
            }
        }
        int checked = mCharge.getCheckedRadioButtonId();
        String charge = checked == R.id.rb_charge_vip ? "vip" : checked == R.id.rb_charge_svip ? "svip" : "cip";
        // When developer_release has no handler, the choice is dropped but the screen still
        // closes.
        if (developer_release.msgHandler != null) {
            Message msg = developer_release.msgHandler.obtainMessage();
            msg.arg1 = 4;
            Bundle b = new Bundle();
            b.putString(EXTRA_CHARGE, charge);
            b.putString(EXTRA_SCRIPT_BUY, cards.isEmpty() ? "" : BmGsonUtils.toJson(cards));
            msg.setData(b);
            developer_release.msgHandler.sendMessage(msg);
        }
        finish();
    }
}
