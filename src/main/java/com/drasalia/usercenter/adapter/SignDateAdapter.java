/*
 * Binds a list of sign-in records to day cells in a RecyclerView, one item_sign_in_date row per
 * record. setData swaps in the list and redraws it; onBindViewHolder turns each record's date
 * string into a short label and picks a signed or unsigned look from its flag.
 */
package com.drasalia.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.bean.SignInRecordBean;
import com.drasalia.usercenter.R;

import java.util.List;

public class SignDateAdapter extends RecyclerView.Adapter<SignDateAdapter.SignDateViewHolder> {
    private List<SignInRecordBean.UserSignRecordVos> data;
    private int marginLeft = 0;
    private int wight = 0;

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row, since no finer change is
     * known.
     */
    public void setData(List<SignInRecordBean.UserSignRecordVos> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setParameter(int marginLeft, int wight) {
        this.marginLeft = marginLeft;
        this.wight = wight;
    }

    @NonNull
    @Override
    public SignDateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignDateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_in_date, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SignDateViewHolder holder, int position) {
        // The label drops the text up to the first "-" and turns the remaining dashes into
        // slashes, so "a-b-c" shows as "b/c".
        SignInRecordBean.UserSignRecordVos userSignRecordVos = data.get(position);
        String substring1 = userSignRecordVos.getDateStr().substring(0, userSignRecordVos.getDateStr().indexOf("-"));
        String substring2 = userSignRecordVos.getDateStr().substring(substring1.length() + 1);
        String substring3 = substring2.replaceAll("-", "/");
        holder.tvDate.setText(substring3
        );
        // A flag of 0 means not signed: the hook is hidden and the cell gets the grey oval with
        // "+" and the points text. Both branches set visibility, background and text because
        // holders are recycled and would otherwise keep a previous day's state.
        if (userSignRecordVos.getSignIsOrNot() == 0) {
            holder.ivHook.setVisibility(View.GONE);
            holder.tvNumber.setBackgroundResource(R.drawable.shape_bg_sign_date_grey_oval);
            holder.tvNumber.setText("+" + userSignRecordVos.getIntegralStr());
        } else {
            holder.ivHook.setVisibility(View.VISIBLE);
            holder.tvNumber.setBackgroundResource(R.drawable.shape_bg_sign_date_oval);
            holder.tvNumber.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The list is null until setData is first called, which is reported as an empty list.
        return data == null ? 0 : data.size();
    }

    class SignDateViewHolder extends RecyclerView.ViewHolder {
        TextView tvNumber;
        ImageView ivHook;
        TextView tvDate;

        public SignDateViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tv_number);
            ivHook = itemView.findViewById(R.id.iv_hook);
            tvDate = itemView.findViewById(R.id.tv_date);

        }
    }
}
