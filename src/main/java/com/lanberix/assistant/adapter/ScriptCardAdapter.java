/*
 * Shows subscription cards as a single-selection RecyclerView list. Binding, the row click
 * listener and getSelectScriptCard all share selectPosition, which starts at 0, so the first card
 * is selected by default. The selected row gets a yellow background and the others get the
 * unselected shape. Clicking another row moves the selection, redraws the old and new rows, and
 * reports the newly chosen card to OnItemClick.
 */
package com.lanberix.assistant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.bean.ScriptCardBean;

import java.util.List;

public class ScriptCardAdapter extends RecyclerView.Adapter<ScriptCardAdapter.ScriptCardViewHolder> {

    private List<ScriptCardBean.ScriptCardVosBean> data;

    private OnItemClick onItemClick;

    /**
     * Index into data; setData does not reset it, so after new data is set the same index stays
     * selected.
     */
    private int selectPosition = 0;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Reads the card at the current selection index, so data must be set and long enough to
     * contain that index.
     */
    public ScriptCardBean.ScriptCardVosBean getSelectScriptCard() {
        return data.get(selectPosition);
    }

    public void setData(List<ScriptCardBean.ScriptCardVosBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ScriptCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScriptCardAdapter.ScriptCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_script_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ScriptCardViewHolder holder, int position) {
        ScriptCardBean.ScriptCardVosBean item = data.get(position);
        // Card types 2, 3 and 4 map to the quarterly, half-year and yearly labels; any other
        // value, including 1, shows the monthly label.
        String cardTypeName="月卡";
        if (item.getCardType()==2){
            cardTypeName = "季卡";
        }else if (item.getCardType()==3){
            cardTypeName = "半年卡";
        }else if (item.getCardType()==4){
            cardTypeName = "年卡";
        }
        holder.tvCardType.setText(cardTypeName);
        holder.tvMoney.setText(String.valueOf(item.getDiscountPrice()/100));
        holder.tvRule.setText(item.getDayPriceStr()+"元/天");
        // The background is set on every bind, so only the row at selectPosition carries the
        // selected look.
        holder.rlContent.setBackgroundResource(selectPosition == position ? R.drawable.bm_shape_bg_color_yellow_r4 : R.drawable.shape_btn_model_select);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClick {
        void onClick(ScriptCardBean.ScriptCardVosBean scriptCard);
    }

    class ScriptCardViewHolder extends RecyclerView.ViewHolder {
        TextView tvCardType;
        TextView tvMoney;
        TextView tvRule;
        RelativeLayout rlContent;

        public ScriptCardViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCardType = itemView.findViewById(R.id.tv_card_type);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvRule = itemView.findViewById(R.id.tv_rule);
            rlContent = itemView.findViewById(R.id.rl_content);
            itemView.setOnClickListener(view -> {
                int position = getAdapterPosition();
                // Clicking the card that is already selected does nothing: there is no redraw and
                // no callback.
                if (selectPosition != position) {
                    int oldPosition = selectPosition;
                    selectPosition = position;
                    // Both rows are notified, so the old row loses the selected background and the
                    // new row gains it.
                    notifyItemChanged(oldPosition);
                    notifyItemChanged(selectPosition);
                    if (onItemClick != null) {
                        // The callback receives the card at the new position, after selectPosition
                        // has been updated.
                        onItemClick.onClick(data.get(position));
                    }
                }
            });
        }
    }
}
