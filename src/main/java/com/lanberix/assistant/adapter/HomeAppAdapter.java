/*
 * Renders a grid of apps with an optional header view in front. When a header is set, adapter
 * position 0 is the header and each later position maps to data index position minus 1;
 * getItemCount, getItemViewType, onBindViewHolder and the click handler all apply that same
 * offset. On a GridLayoutManager the header spans a full row while each app tile takes one cell.
 * Each tile shows a script count, a local or remote icon, a local or remote name and a fee badge,
 * and its detail button reports the clicked bean to the registered listener.
 */
package com.lanberix.assistant.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.sandbox.utils.ShaheUtils;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.utils.StringUtil;

import java.util.List;

public class HomeAppAdapter extends RecyclerView.Adapter {
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    /**
     * Backing list; getItemCount treats null as empty.
     */
    private List<AppItemBean> mDatas;
    /**
     * When non-null, this view occupies position 0 and shifts every data row down by one.
     */
    private View mHeaderView;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(AppItemBean appItemBean);
    }

    /**
     * Reports an insertion at position 0 so the list moves existing rows down to make room for the
     * header.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setData(List<AppItemBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every position is an app tile, including 0.
        if (mHeaderView == null)
            return TYPE_NORMAL;
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // Installed when the adapter is attached, so the RecyclerView must already have its
            // GridLayoutManager by then. With 4 spans, for example, the header takes 4 and each
            // tile takes 1.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    /**头部占满一整行，其他项只占一个位置的宽度。*/
                    return (getItemViewType(position) == TYPE_HEADER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the single header view instance given to setHeaderView instead of inflating one.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeadViewHolder(mHeaderView);
        }else
            return new ApplicationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.script_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        //如果有头部，需要将内容区域位置-1
        final int pos = mHeaderView != null ? position - 1 : position;
        ApplicationHolder applicationHolder = (ApplicationHolder) holder;
        // With a header, adapter position 3 reads mDatas index 2; the header position has already
        // returned above, so the index is never negative here.
        AppItemBean bean = mDatas.get(pos);
        applicationHolder.tvScriptNum.setText("脚本:" + bean.getScriptNum());
        // A local icon takes precedence; otherwise the remote icon URL is loaded only when it is
        // non-empty.
        if (bean.getLocalIcon() != null) {
            BmGlideUtils.displayImage(holder.itemView.getContext(), bean.getLocalIcon(), applicationHolder.ivGameIcon);
        } else {
            if (!TextUtils.isEmpty(bean.getIcon()))
                BmGlideUtils.displayImage(holder.itemView.getContext(), bean.getIcon(), applicationHolder.ivGameIcon);
        }
        String appName = "";
        // The local name is used whenever StringUtil reports it as non-empty; otherwise the server
        // name is shown.
        if (!StringUtil.isNullString(bean.getLocalName())) {
            appName = bean.getLocalName();
        } else {
            appName = bean.getName();
        }
        applicationHolder.tvGameName.setText(appName);
        // Fee state 0 hides the badge; any other value selects its image through ShaheUtils.
        if (bean.getFeeState() == 0) {
            applicationHolder.ivFeeState.setVisibility(View.GONE);
        } else {
            applicationHolder.ivFeeState.setVisibility(View.VISIBLE);
            applicationHolder.ivFeeState.setImageResource(ShaheUtils.getFeeStatusImageMarket(bean.getFeeState()));
        }
    }

    @Override
    public int getItemCount() {
        // Example: five apps plus a header give six items.
        int count = (mDatas == null) ? 0 : mDatas.size();
        if (mHeaderView != null) {        //如果有头部，数量+1
            count++;
        }
        return count;
    }

    public class ApplicationHolder extends RecyclerView.ViewHolder {
        TextView tvScriptNum;
        ImageView ivFeeState;
        TextView tvGameName;
        ImageView ivGameIcon;

        public ApplicationHolder(@NonNull View itemView) {
            super(itemView);
            // The tag row of the shared item layout is hidden for every tile in this list.
            itemView.findViewById(R.id.item_app_tag_llt).setVisibility(View.GONE);
            tvScriptNum = itemView.findViewById(R.id.tv_script_num1);
            ivFeeState = itemView.findViewById(R.id.iv_status1);
            tvGameName = itemView.findViewById(R.id.tv_game_name1);
            ivGameIcon = itemView.findViewById(R.id.iv_game_icon1);
            itemView.findViewById(R.id.btn_detail1).setOnClickListener(v -> {
                // The position is recomputed at click time with the same header offset and then
                // bounds-checked. A NO_POSITION result or a stale index is therefore ignored.
                int pos = mHeaderView != null ? getAdapterPosition() - 1 : getAdapterPosition();
                if (onItemClickListener != null && mDatas != null && pos >= 0 && mDatas.size() > pos){
                    onItemClickListener.onItemClick(mDatas.get(pos));
                }
            });
        }
    }

    /**
     * Wraps the externally supplied header view, which needs no binding.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
