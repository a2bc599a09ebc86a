/*
 * Shows column entries in two forms, chosen by whether the entry has a script name. Guide-only
 * entries offer to open their guide, while script entries offer to run the script and may also
 * link to a guide. Binding sets the badge, title, info text and button label for the chosen form.
 * Both the button and the info text report taps through the optional OnColumnRunScript listener,
 * which the owning screen implements.
 */
package com.lanberix.assistant.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.sandbox.utils.ShaheUtils;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.bean.WoolColumnBean;

import java.util.List;

public class WoolColumnAdapter extends RecyclerView.Adapter<WoolColumnAdapter.WoolColumnViewHolder> {
    private List<WoolColumnBean> data;
    private OnColumnRunScript onColumnRunScript;

    public void setOnColumnRunScript(OnColumnRunScript onColumnRunScript) {
        this.onColumnRunScript = onColumnRunScript;
    }

    public void setData(List<WoolColumnBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WoolColumnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WoolColumnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WoolColumnViewHolder holder, int position) {
        WoolColumnBean woolColumnBean = this.data.get(position);
        if(woolColumnBean!=null){
            BmGlideUtils.displayImage(holder.itemView.getContext(), woolColumnBean.getIcon(), holder.ivIcon);
            holder.tvName.setText(woolColumnBean.getName());
            // No script name means a guide-only entry: the badge is always shown, with the free
            // icon for type 0 and otherwise the image chosen from the VIP type.
            if(TextUtils.isEmpty(woolColumnBean.getScriptName())){
                holder.ivState.setVisibility(View.VISIBLE);
                if(woolColumnBean.getWoolVipType()==0) {
                    holder.ivState.setImageResource(R.mipmap.ic_free);
                }else {
                    holder.ivState.setImageResource(ShaheUtils.getFeeStatusImage(woolColumnBean.getWoolVipType()));
                }
                holder.tvRun.setText("查看攻略");
                holder.tvInfo.setText(woolColumnBean.getWoolStrategyIntro());
                // Clears any info listener left over from a script entry that this recycled holder
                // showed before.
                holder.tvInfo.setOnClickListener(null);
                holder.tvTitle.setText(woolColumnBean.getWoolStrategyTitle());
            }else{
                // For script entries, type 0 hides the badge; other types show an image chosen
                // from the fee state rather than from the VIP type.
                if(woolColumnBean.getWoolVipType()==0) {
                    holder.ivState.setVisibility(View.GONE);
                }else{
                    holder.ivState.setVisibility(View.VISIBLE);
                    holder.ivState.setImageResource(ShaheUtils.getFeeStatusImage(woolColumnBean.getFeeState()));
                }
                holder.tvTitle.setText(woolColumnBean.getStrategyTitle());
                holder.tvRun.setText("运行");
                // With no guide link the info text shows the introduction; with a link it shows an
                // orange link label styled through HTML.
                holder.tvInfo.setText(TextUtils.isEmpty(woolColumnBean.getStrategyLink())?woolColumnBean.getIntroduce():Html.fromHtml("<font color='#FF9800'>查看攻略>></font>"));
                holder.tvInfo.setOnClickListener(view -> {
                    // The link is checked again at tap time, so tapping the info text without a
                    // guide link does nothing.
                    if(!TextUtils.isEmpty(woolColumnBean.getStrategyLink())) {
                        if (onColumnRunScript != null) {
                            onColumnRunScript.openStrategy(woolColumnBean);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }


    class WoolColumnViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvRun;
        public TextView tvTitle;
        public ImageView ivState;
        public TextView tvName;
        public TextView tvHot;
        public TextView tvInfo;

        public WoolColumnViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon=itemView.findViewById(R.id.iv_icon);
            tvRun=itemView.findViewById(R.id.tv_run);
            tvTitle=itemView.findViewById(R.id.tv_title);
            ivState=itemView.findViewById(R.id.iv_state);
            tvName=itemView.findViewById(R.id.tv_name);
            tvHot=itemView.findViewById(R.id.tv_hot);
            tvInfo=itemView.findViewById(R.id.tv_info);
            // Set once per holder; it picks the action at tap time from the entry's script name,
            // which matches the label chosen during binding.
            tvRun.setOnClickListener(view -> {
                if(data!=null){
                    WoolColumnBean woolColumnBean=data.get(getAdapterPosition());
                    if(onColumnRunScript!=null){
                        if(TextUtils.isEmpty(woolColumnBean.getScriptName())) {
                            onColumnRunScript.openStrategy(woolColumnBean);
                        }else{
                            onColumnRunScript.runScript(woolColumnBean);
                        }
                    }
                }
            });
        }

    }

    /**
     * openStrategy serves both guide-only entries and the guide link of script entries, while
     * runScript serves only script entries.
     */
    public interface OnColumnRunScript {
        void runScript(WoolColumnBean woolColumnBean);
        void openStrategy(WoolColumnBean woolColumnBean);
    }
}
