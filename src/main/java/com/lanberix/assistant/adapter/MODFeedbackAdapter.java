/*
 * Adapter for feedback rows inflated from popup_item_list_feedback. The adapter itself is the
 * click listener of every row. onBindViewHolder stores the row's position in the view tag, and
 * onClick reads it back and passes the view and position to the registered OnItemClickListener.
 */
package com.lanberix.assistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanberix.assistant.R;

public class MODFeedbackAdapter extends RecyclerView.Adapter<MODFeedbackAdapter.MODFeedbackVH> implements View.OnClickListener {
    private Context mcontext;

    private OnItemClickListener mOnItemClickListener = null;

    public MODFeedbackAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    @NonNull
    @Override
    public MODFeedbackVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout params, but with attach false, because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.popup_item_list_feedback, parent, false);
        MODFeedbackVH holder = new MODFeedbackVH(view);
        // One listener, the adapter, serves every row, so the position has to come from the tag
        // rather than from a captured variable.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MODFeedbackVH holder, int position) {
        // The tag is rewritten on each bind, so a reused view reports the position it currently
        // shows.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Unboxes the Integer that onBindViewHolder stored in the tag.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    static class MODFeedbackVH extends RecyclerView.ViewHolder {

        @BindView(R.id.report_introduction)
        TextView reportIntroduction;
        @BindView(R.id.cb_report)
        CheckBox cbReport;

        public MODFeedbackVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Passing null removes the listener, and clicks are then ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


}
