/*
 * Renders billing-cycle packages as selectable cards and keeps two pieces of state for the
 * purchase screen: the selected index and a buy count per index. convert marks the card whose
 * position equals selectPosition as selected and renders the HTML explanation through a custom tag
 * handler. It takes price and tag text from the item's activity when one is attached. putBuyCount
 * and getBuyCount both key on the current selectPosition, so the selection must be set before a
 * count is stored or read.
 */
package com.lanberix.assistant.cloudphone.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.ui.view.TagView;
import com.lanberix.assistant.cloudphone.util.HtmlTagHandler;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneRechargeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageListAdapter extends BaseQuickAdapter<CloudPhoneRechargeInfo.ContentBean.BillingCycleListBean, BaseViewHolder> {
    private int selectPosition = 0;

    /**
     * Buy counts keyed by list position; getBuyCount falls back to 1 for any position never
     * stored.
     */
    private Map<Integer, Integer> buyCountMap = new HashMap<>(64);

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the index; cards change their selected look once the adapter is notified and
     * rows are rebound.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public PackageListAdapter(@Nullable List<CloudPhoneRechargeInfo.ContentBean.BillingCycleListBean> data) {
        super(R.layout.item_buy_phone_cycle_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudPhoneRechargeInfo.ContentBean.BillingCycleListBean item) {
        if (selectPosition == getItemPosition(item)) {
            helper.getView(R.id.ll_cycle).setSelected(true);
        } else {
            helper.getView(R.id.ll_cycle).setSelected(false);
        }
        helper.setText(R.id.tv_mode_name, item.getCardName());
        TagView tagView=helper.getView(R.id.tag_view);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvCycle = helper.getView(R.id.tv_cycle_text);
        if (TextUtils.isEmpty(item.getCardExplainHtml())) {
            tvCycle.setText("");
        } else {
            String cardExplainHtml = item.getCardExplainHtml();
            // Renaming font tags hands them to HtmlTagHandler instead of the built-in handling, so
            // <font color='red'>7 days</font> becomes <myfont color='red'>7 days</myfont>.
            if (item.getCardExplainHtml().contains("<font")) {
                cardExplainHtml = item.getCardExplainHtml().replaceAll("<font", "<myfont").replaceAll("/font>", "/myfont>");
                tvCycle.setText(Html.fromHtml(cardExplainHtml, null, new HtmlTagHandler("myfont")));
            } else if (item.getCardExplainHtml().contains("<span")) {
                // Each span is renamed to myspan and wrapped in an html element, so
                // "<span>a</span>" becomes "<html><myspan>a</myspan></html>".
                cardExplainHtml = item.getCardExplainHtml().replaceAll("<span", "<html><myspan").replaceAll("/span>", "/myspan></html>");
                tvCycle.setText(Html.fromHtml(cardExplainHtml, null, new HtmlTagHandler("myspan")));
            } else {
                tvCycle.setText(Html.fromHtml(cardExplainHtml, null, new HtmlTagHandler("myspan")));
            }
        }
        // Rows are recycled, so every branch below sets the visibility of the tag and time views
        // explicitly rather than inheriting the previous row's state.
        if (item.getActivity() != null) {
            // A joined activity supplies the price, remark and tag. Otherwise the item's discount
            // price and tag are used, and the remark line stays visible but empty.
            if (item.getActivity().isJoinFlag()) {
                helper.setText(R.id.tv_amount, item.getActivity().getPriceYuan());
                tvTime.setText(item.getActivity().getRemark());
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(item.getActivity().getTagContent());
                tagView.setBgColor(item.getActivity().getTagBgColor());
            } else {
                helper.setText(R.id.tv_amount, item.getDiscountPriceYuan());
                tvTime.setText("");
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(item.getTagContent());
                tagView.setBgColor(item.getTagBgColor());
            }
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
            helper.setText(R.id.tv_amount, item.getDiscountPriceYuan());
            // Text and colour are set even when the tag is hidden, so the view never keeps another
            // row's values.
            if (item.getShowTagFlag()==1){
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(item.getTagContent());
                tagView.setBgColor(item.getTagBgColor());
            }else {
                tagView.setText(item.getTagContent());
                tagView.setBgColor(item.getTagBgColor());
                tagView.setVisibility(View.GONE);
            }
        }
        if (item.getDiscountPrice() > 0) {
            helper.getView(R.id.ll_price).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_price)).setText(item.getPriceExplain());
        } else {
            // INVISIBLE rather than GONE keeps the price row's space in the layout.
            helper.getView(R.id.ll_price).setVisibility(View.INVISIBLE);
        }
    }

    public void putBuyCount(int buyCount) {
        if (buyCountMap == null) {
            return;
        }
        buyCountMap.put(selectPosition, buyCount);
    }

    /**
     * Returns the count stored for the current selection, or 1 when none is stored. For example,
     * after selecting 2 and calling putBuyCount(3) it returns 3; after switching to 0 it returns 1
     * until a count is put for 0.
     */
    public int getBuyCount() {
        try {
            if (buyCountMap != null && buyCountMap.containsKey(selectPosition)) {
                return buyCountMap.get(selectPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    public void clearBuyCountMap() {
        if (buyCountMap == null) {
            return;
        }
        buyCountMap.clear();
    }

}
