/*
 * RecyclerView adapter for exchange-code lists. One instance serves one list kind, fixed by the
 * type string given to the constructor. onCreateViewHolder and onBindViewHolder each branch on
 * type, so the holder kind they create and the one they cast to must agree. Both agree for
 * "Redeemed" and "Convertible". Convertible rows show code, time, source and duration, with a
 * button that copies the code. Redeemed rows show time, code, the bound user and duration. setData
 * replaces the list, and addData appends a page.
 */
package com.drasalia.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.bean.ExchangeStateBean;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.ToastTools;
import com.drasalia.usercenter.R;

import java.util.List;

public class ExchangeAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction and read on every create and bind, so all rows of one adapter share a
     * layout.
     */
    private String type;
    private List<ExchangeStateBean> data;

    public ExchangeAdapter(String type) {
        this.type = type;
    }

    public void setData(List<ExchangeStateBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * With no list yet, this falls back to setData. Otherwise it appends and reports just the new
     * range, starting at the old size. For example, 20 rows plus 10 give an insert at 20 with a
     * count of 10.
     */
    public void addData(List<ExchangeStateBean> list) {
        if (data == null) {
            setData(list);
        } else {
            data.addAll(list);
            notifyItemRangeInserted(data.size() - list.size(), list.size());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Calling equals on the literal keeps this check from failing when type is null.
        if ("Redeemed".equals(type)) {
            return new RedeemedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redeemed, parent, false));
        } else {
            return new ConvertibleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_convertible, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExchangeStateBean exchangeStateBean = data.get(position);
        if (type.equals("Convertible")) {
            ConvertibleHolder convertibleHolder = (ConvertibleHolder) holder;
            convertibleHolder.tvCode.setText("兑换码：" + exchangeStateBean.getExchangeCode());
            convertibleHolder.tvTime.setText("时间：" + exchangeStateBean.getCreateTime());
            String sourceName = "";
            // Source 1 is recharge and 2 is gift. Every other value, including 0, is shown as the
            // points mall.
            if (exchangeStateBean.getSource() == 1) {
                sourceName = "充值";
            } else if (exchangeStateBean.getSource() == 2) {
                sourceName = "赠送";
            } else {
                sourceName = "积分商城";
            }
            convertibleHolder.tvSource.setText("来源：" + sourceName);
            convertibleHolder.tvExchange.setText("兑换时长：" + exchangeStateBean.getExchangeVipTip());
        } else {
            RedeemedHolder redeemedHolder = (RedeemedHolder) holder;
            redeemedHolder.tvTime.setText("获得时间：" + exchangeStateBean.getCreateTime());
            redeemedHolder.tvCode.setText("兑换码：" + exchangeStateBean.getExchangeCode());
            redeemedHolder.tvBindUser.setText("绑定用户：" + exchangeStateBean.getUsername());
            redeemedHolder.tvExchange.setText("兑换时长：" + exchangeStateBean.getExchangeVipTip());
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * An inner, non-static class, so the copy listener can read the adapter's current data list
     * when clicked.
     */
    class ConvertibleHolder extends RecyclerView.ViewHolder {
        TextView tvCode;
        TextView tvSource;
        TextView tvTime;
        Button btnCopy;
        TextView tvExchange;

        public ConvertibleHolder(@NonNull View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvSource = itemView.findViewById(R.id.tv_source);
            tvTime = itemView.findViewById(R.id.tv_time);
            btnCopy = itemView.findViewById(R.id.btn_copy);
            tvExchange = itemView.findViewById(R.id.tv_exchange);

            // The position is read at click time, not bind time, so the code copied belongs to the
            // row as it stands now. The checks cover a list that shrank after binding and a position
            // not yet known (-1) after a refresh.
            btnCopy.setOnClickListener(v -> {
                if (getAdapterPosition() >= 0 && data.size() > getAdapterPosition()) {
                    // AppUtils.copy returns whether copying succeeded, and the toast reports that
                    // result.
                    boolean copy = AppUtils.copy(data.get(getAdapterPosition()).getExchangeCode());
                    ToastTools.showToast(copy ? "复制成功" : "复制失败，请重试");
                } else {
                    ToastTools.showToast("复制失败，请刷新后重试");
                }
            });
        }
    }

    /**
     * Holds text views only; redeemed rows have no copy action.
     */
    class RedeemedHolder extends RecyclerView.ViewHolder {
        TextView tvCode;
        TextView tvTime;
        TextView tvBindUser;
        TextView tvExchange;

        public RedeemedHolder(@NonNull View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvBindUser = itemView.findViewById(R.id.tv_bind_user);
            tvExchange = itemView.findViewById(R.id.tv_exchange);
        }
    }

}
