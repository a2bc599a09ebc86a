/*
 * Binds a mixed list of income rows into one item layout that holds two alternative sections, a
 * promote section and an alone section. The type string given with setData and the mode set by
 * setMode together decide which section shows and which bean class each element is cast to. The
 * list is untyped, so the caller must fill it with the class that this pair selects. Tapping an
 * alone-section row opens a bill-info screen through ARouter.
 */
package com.drasalia.usercenter.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.bean.IncomeDetailBean;
import com.drasalia.basecommonlib.bean.IncomePromoteBean;
import com.drasalia.usercenter.R;

import java.util.List;

public class IncomeDetailAdapter extends RecyclerView.Adapter<IncomeDetailAdapter.IncomeDetailHolder> {

    /**
     * Raw list whose elements are IncomePromoteBean when type is "incomeDetail" and mode is 1, and
     * IntegralUserVosBean in every other case.
     */
    private List data;
    /**
     * Only the value 1 changes binding, and only while type is "incomeDetail". Setting it does not
     * refresh existing rows, so it needs to be set before setData or be followed by a refresh.
     */
    private int mode;
    private String type;

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Stores the caller's list object itself, so later addData calls append into that same list.
     */
    public void setData(List dataList, String type) {
        this.data = dataList;
        this.type = type;
        notifyDataSetChanged();
    }

    public void addData(List dataList) {
        // With no list yet, this page becomes the whole data set and keeps the type from the last
        // setData. That type is null if setData was never called, which sends every row to the
        // alone branch.
        if (data == null) {
            setData(dataList, type);
            return;
        }
        data.addAll(dataList);
        // The insert starts at the old size. For example, 10 rows plus 5 new gives a size of 15, a
        // start of 15 - 5 = 10, and a count of 5.
        notifyItemRangeInserted(data.size() - dataList.size(), dataList.size());
    }

    @NonNull
    @Override
    public IncomeDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IncomeDetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_integral, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IncomeDetailHolder holder, int position) {
        Object object = data.get(position);
        // Any type other than "incomeDetail", including null, falls through to the alone branch
        // below.
        if ("incomeDetail".equals(type)) {
            if (mode == 1) {
                // Both sections get an explicit visibility in every branch because holders are
                // recycled across rows of the other kind.
                holder.rlPromoteIncome.setVisibility(View.VISIBLE);
                holder.rlAloneIncome.setVisibility(View.GONE);
                IncomePromoteBean incomePromoteBean = (IncomePromoteBean) object;
                holder.ivAvatar.setVisibility(View.VISIBLE);
                BmImageLoader.displayCircleImage(holder.itemView.getContext(), incomePromoteBean.getAvatar(), holder.ivAvatar);
                holder.tvInfo.setText(incomePromoteBean.getUsername());
                holder.tvTime.setText("绑定时间：" + incomePromoteBean.getCreateTime());
                holder.tvIntegral.setVisibility(View.GONE);
                holder.tvState.setText("");
            } else {
                IncomeDetailBean.IntegralUserVosBean detailItemBean = (IncomeDetailBean.IntegralUserVosBean) object;
                holder.rlPromoteIncome.setVisibility(View.VISIBLE);
                holder.rlAloneIncome.setVisibility(View.GONE);
                holder.tvInfo.setText(TextUtils.isEmpty(detailItemBean.getTransName()) ? "" : detailItemBean.getTransName());
                if (detailItemBean.getIntegralType() == 1) {
                    // For integralType 1, the fixed label appears only when the amount string is
                    // empty; otherwise the label is cleared.
                    holder.tvState.setText(TextUtils.isEmpty(detailItemBean.getAmountStr()) ? "绑定积分" : "");
                    holder.tvIntegral.setTextColor(holder.itemView.getResources().getColor(R.color.color_FF9800));
                } else {
                    holder.tvState.setText("可提现积分");
                    holder.tvIntegral.setTextColor(holder.itemView.getResources().getColor(R.color.color_22A658));
                }

                holder.tvTime.setText(detailItemBean.getCreateTime());
                // An empty amount leaves the field blank rather than showing a lone plus sign.
                holder.tvIntegral.setText(TextUtils.isEmpty(detailItemBean.getAmountStr()) ? "" : ("+" + detailItemBean.getAmountStr()));
                holder.tvIntegral.setVisibility(View.VISIBLE);
            }
        } else {
            IncomeDetailBean.IntegralUserVosBean detailItemBean = (IncomeDetailBean.IntegralUserVosBean) object;
            holder.rlPromoteIncome.setVisibility(View.GONE);
            holder.rlAloneIncome.setVisibility(View.VISIBLE);
            // Keeps only the text before the first space of createTime; a value with no space is
            // shown whole.
            holder.tvAloneTime.setText(detailItemBean.getCreateTime().split(" ")[0]);
            holder.tvMoney.setText("+" + detailItemBean.getAmountStr() + "积分");
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class IncomeDetailHolder extends RecyclerView.ViewHolder {

        ImageView ivAvatar;
        TextView tvInfo;
        TextView tvTime;
        TextView tvIntegral;
        TextView tvState;
        TextView tvAloneTime;
        TextView tvMoney;
        RelativeLayout rlPromoteIncome;
        RelativeLayout rlAloneIncome;

        public IncomeDetailHolder(@NonNull View itemView) {
            super(itemView);
            rlPromoteIncome = itemView.findViewById(R.id.rl_promote_income);
            rlAloneIncome = itemView.findViewById(R.id.rl_alone_income);

            // The element is looked up by the holder's adapter position at tap time, so it follows
            // inserts made after binding. The date part and the amount go into the route as
            // extras, with jumpType fixed at 1.
            rlAloneIncome.setOnClickListener(v -> {
                IncomeDetailBean.IntegralUserVosBean detailItemBean = (IncomeDetailBean.IntegralUserVosBean) data.get(getAdapterPosition());
                ARouter.getInstance().build("/developer/BillInfoActivity")
                        .withString("time", detailItemBean.getCreateTime().split(" ")[0])
                        .withInt("jumpType", 1)
                        .withString("money", detailItemBean.getAmountStr())
                        .navigation();
            });

            tvAloneTime = itemView.findViewById(R.id.tv_alone_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
            // Kept only as a local because its paint is styled once here and its text is never
            // rebound.
            TextView tvAloneInfo = itemView.findViewById(R.id.tv_alone_info);

            //下划线
            tvAloneInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            //抗锯齿
            tvAloneInfo.getPaint().setAntiAlias(true);

            tvState = itemView.findViewById(R.id.tv_state);

            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvIntegral = itemView.findViewById(R.id.tv_integral);
        }
    }

}
