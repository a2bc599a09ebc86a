/*
 * Builds a reward table whose first row is a header left as inflated from the item layout, and
 * whose other rows each show one recommendation bean. Every data row is shifted by one against the
 * list because of the header, and getItemCount adds that extra row.
 */
package com.drasalia.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.bean.RewardInfoBean;
import com.drasalia.usercenter.R;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.RewardHolder> {

    private List<RewardInfoBean.IntegralRecommendVoListBean> data;

    public void setData(List<RewardInfoBean.IntegralRecommendVoListBean> list) {
        data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RewardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RewardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RewardHolder holder, int position) {
        // Row 0 is never bound, so it keeps the header text and styling from the layout.
        if (position > 0) {
            // Rows map to list index position - 1. For example, with 3 beans there are 4 rows, and
            // row 3 reads index 2.
            RewardInfoBean.IntegralRecommendVoListBean bean = data.get(position - 1);
            // vipType 1 gives the VIP prefix, 2 gives SVIP, and any other value falls to the CIP
            // prefix, each followed by the vip name.
            String vipType = bean.getVipType() == 1 ? ("VIP" + bean.getVipName()) : (bean.getVipType() == 2 ? ("SVIP" + bean.getVipName()) : ("CIP" + bean.getVipName()));
            holder.mTvType.setText(vipType);
            holder.mTvDate.setText("加赠" + bean.getBeInvitedDay() + "天");

            holder.mTvIntegral.setText(bean.getRecommend() + "积分");

            // Data rows override the background and the text size so that they differ from the
            // header row.
            holder.mTvDate.setBackgroundColor(holder.itemView.getResources().getColor(R.color.color_f7f7f7));
            holder.mTvType.setBackgroundColor(holder.itemView.getResources().getColor(R.color.color_f7f7f7));
            holder.mTvIntegral.setBackgroundColor(holder.itemView.getResources().getColor(R.color.color_f7f7f7));

            holder.mTvDate.setTextSize(10f);
            holder.mTvType.setTextSize(10f);
            holder.mTvIntegral.setTextSize(10f);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no header is shown either; an empty list gives a single
        // row, the header alone.
        return data == null ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header row uses its own view type so its holder is never shared with data rows.
        return position == 0 ? 0 : 1;
    }

    static class RewardHolder extends RecyclerView.ViewHolder {

        TextView mTvType;
        TextView mTvDate;
        TextView mTvIntegral;

        public RewardHolder(@NonNull View itemView) {
            super(itemView);
            mTvType = itemView.findViewById(R.id.tv_type);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvIntegral = itemView.findViewById(R.id.tv_integral);
        }
    }

}
