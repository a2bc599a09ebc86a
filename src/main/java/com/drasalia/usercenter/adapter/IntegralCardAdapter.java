/*
 * Shows purchasable point cards as a single-choice set of price buttons. selectPosition is the
 * only selection state. Binding paints the matching position yellow and all others gray. A tap
 * moves the selection and reports the chosen card to an optional listener, and
 * cancelSelectPosition clears the selection.
 */
package com.drasalia.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.bean.IntegralCardBean;
import com.drasalia.usercenter.R;

import java.util.List;

public class IntegralCardAdapter extends RecyclerView.Adapter<IntegralCardAdapter.IntegralCardViewHolder> {

    private List<IntegralCardBean.IntegralCards> data;
    /**
     * Starts at 0, so the first card looks selected before any tap. A value of -1 means no card is
     * selected, because no position equals it.
     */
    private int selectPosition = 0;
    private OnIntegralSelectListener onIntegralSelectListener;

    public void setOnIntegralSelectListener(OnIntegralSelectListener onIntegralSelectListener) {
        this.onIntegralSelectListener = onIntegralSelectListener;
    }

    public void setData(List<IntegralCardBean.IntegralCards> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Only the previously selected row is redrawn, since it is the only row whose background
     * changes.
     */
    public void cancelSelectPosition() {
        int old = selectPosition;
        selectPosition = -1;
        if (old > -1) {
            notifyItemChanged(old);
        }
    }

    @NonNull
    @Override
    public IntegralCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IntegralCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IntegralCardViewHolder holder, int position) {
        TextView button = (TextView) holder.itemView;
        // The discount price is divided by 100 for display, so a stored 1000 becomes 10 in the
        // text, followed by the unit suffix.
        button.setText(data.get(position).getDiscountPrice() / 100 + "元");

        // Both branches set a background so that a recycled view never keeps the previous row's
        // highlight.
        if (selectPosition == position) {
            button.setBackgroundResource(R.drawable.shape_btn_bg_yellow);
        } else {
            button.setBackgroundResource(R.drawable.shape_btn_bg_gray);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnIntegralSelectListener {
        void onSelect(IntegralCardBean.IntegralCards integralCard);
    }

    class IntegralCardViewHolder extends RecyclerView.ViewHolder {

        public IntegralCardViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // Tapping the card that is already selected does nothing, so the listener fires
                // only on a change.
                if (position != selectPosition) {
                    int oldPosition = selectPosition;
                    selectPosition = position;
                    if (onIntegralSelectListener != null) {
                        // The listener runs before the redraw and receives the card at the new
                        // position.
                        onIntegralSelectListener.onSelect(data.get(selectPosition));
                    }
                    // Both the old row and the new row are redrawn to swap yellow and gray.
                    notifyItemChanged(oldPosition);
                    notifyItemChanged(selectPosition);
                }
            });
        }
    }

}
