/*
 * Backs a RecyclerView of games grouped by first letter, padding each group with blank entries so
 * that every group starts at an index divisible by three. handData copies and pads the list, while
 * setList copies without padding and notifies the view. getItemViewType uses getSectionForPosition
 * and getPositionForSection to mark the first three positions of each group as heads, whose
 * holders show the letter tag area. onBindViewHolder hides blank entries and fills in name, script
 * count and icon for the rest.
 */
package com.lanberix.assistant.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.bean.HotGameBean;
import com.drasalia.basecommonlib.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadScriptAllAdapter extends RecyclerView.Adapter<DownloadScriptAllAdapter.BaseScriptViewHolder> {
    private final List<HotGameBean> mData = new ArrayList<>();
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_NOT_HEAD = 2;
    private OnItemClickListener mOnItemClickListener;
    public DownloadScriptAllAdapter(List<HotGameBean> list) {
        handData(list);
    }
    //按首字母分组，插入空白项使每组从3的倍数位置开始
    public void handData(List<HotGameBean> list) {
        mData.clear();
        mData.addAll(list);
        // A list of fewer than two items has no group boundary, so it is kept as given.
        if (mData.size() < 2) {return;}
        List<HotGameBean> bigGameList = new ArrayList<>();
        // The loop bound re-reads the size, so inserted blanks are walked too; they carry the
        // group's letter, so they never add a boundary of their own. Example A,B: at i=0 the next
        // index is 1, 1%3=1, two blanks go in and B moves to index 3. For A,A,B, one blank is
        // inserted at index 2.
        for (int i = 0; i < mData.size() - 1; i++) {
            if (!mData.get(i).getLetters().equals(mData.get(i + 1).getLetters())) {
                switch ((i + 1) % 3) {
                    case 1:
                        mData.add((i + 1), getItemBean(mData.get(i).getLetters()));
                        mData.add((i + 1), getItemBean(mData.get(i).getLetters()));
                        break;
                    case 2:
                        mData.add((i + 1), getItemBean(mData.get(i).getLetters()));
                        break;
                    default:break;
                }
            }
        }
    }
    /**
     * Builds a blank entry with only its letters set, so its name stays null and onBindViewHolder
     * hides it.
     */
    private HotGameBean getItemBean(String get) {
        HotGameBean bean = new HotGameBean();
        bean.setLetters(get);
        return bean;
    }

    public void setList(List<HotGameBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public BaseScriptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 初始化布局
        View itemView = View.inflate(parent.getContext(), R.layout.script_item, null);
        // 创建ViewHolder
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(itemView);
        } else {
            return new NotHeadViewHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int section = getSectionForPosition(position);
        int po = getPositionForSection(section);
        // Offset of this position inside its group, which starts at a multiple of three. Example:
        // a group starting at 3 makes positions 3, 4 and 5 heads and position 6 a plain item.
        int i = position - po;
        if (i <= 2) {
            return TYPE_HEAD;
        }
        return TYPE_NOT_HEAD;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseScriptViewHolder holder, int position) {
        // 给列表项赋值
        HotGameBean bean = mData.get(position);
        // Blank padding stays in place but invisible, so later items keep their positions.
        if (bean.getName() == null) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            if (getItemViewType(position) == TYPE_HEAD) {
                HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                // Only the group's first item shows the letter; the other two heads get an empty
                // tag.
                headViewHolder.tvTag.setText(getPositionForSection(getSectionForPosition(position)) == position ? mData.get(position).getLetters() : "");
            }
            if (mOnItemClickListener!=null){
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.itemView, position));
            } else {
                // A recycled holder keeps its old click listener, so an empty one replaces it when
                // none is set.
                holder.itemView.setOnClickListener(v -> {

                });
            }
            HotGameBean gameBean = mData.get(position);
            holder.tv_script_num.setText("脚本:"+gameBean.getScriptNum());
            holder.tv_status.setVisibility(View.GONE);
            holder.tvName.setText(gameBean.getName());
            if (!StringUtil.isNullString(gameBean.getIcon())) {
                BmImageLoader.displayImage(holder.itemView.getContext(), gameBean.getIcon(), holder.ivIcon);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public class HeadViewHolder extends BaseScriptViewHolder {
        public HeadViewHolder(View view) {
            super(view);
            tvTagllt.setVisibility(View.VISIBLE);
        }
    }
    public class NotHeadViewHolder extends BaseScriptViewHolder {
        public NotHeadViewHolder(View view) {
            super(view);
            tvTagllt.setVisibility(View.GONE);
        }
    }
    public class BaseScriptViewHolder extends RecyclerView.ViewHolder {
        LinearLayout tvTagllt;
        TextView tvTag;
        TextView tv_script_num;
        ImageView tv_status;
        TextView appAdd;
        TextView tvName;
        ImageView ivIcon;
        public BaseScriptViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTagllt = itemView.findViewById(R.id.item_app_tag_llt);
            tvTag = itemView.findViewById(R.id.item_app_tag);
            tv_script_num = itemView.findViewById(R.id.tv_script_num1);
            tv_status = itemView.findViewById(R.id.iv_status1);
            appAdd = itemView.findViewById(R.id.btn_detail1);
            tvName = itemView.findViewById(R.id.tv_game_name1);
            ivIcon = itemView.findViewById(R.id.iv_game_icon1);
        }
    }

    /**
     * Uses the char code of the first letter as the section id, or 1 when the letters are null or
     * empty.
     */
    public int getSectionForPosition(int position) {
        try {
            return mData.get(position).getLetters().charAt(0);
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Scans in order for the first item whose uppercased first letter equals the section,
     * returning -1 if none matches or an item throws.
     */
    public int getPositionForSection(int section) {
        try {
            for (int i = 0; i < getItemCount(); i++) {
                if (mData.get(i).getLetters().toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
