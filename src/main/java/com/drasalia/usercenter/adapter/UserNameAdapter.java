/*
 * Shows saved user entries and reports taps back through OnUserNameItemClick. Each entry is a
 * colon-separated string whose first part is the name and whose optional third part is an avatar
 * image address. One click listener serves the close icon, name and avatar of each row.
 */
package com.drasalia.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.adapter.commadapter.CommonAdapter;
import com.drasalia.basecommonlib.adapter.commadapter.ViewHolder;
import com.drasalia.usercenter.R;

import java.util.List;

public class UserNameAdapter extends CommonAdapter<String> {
   public OnUserNameItemClick onUserNameItemClick;

    public void setOnUserNameItemClick(OnUserNameItemClick onUserNameItemClick) {
        this.onUserNameItemClick = onUserNameItemClick;
    }

    public UserNameAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_user_info, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        // With three parts the third is loaded as a round avatar, and with exactly two a fixed
        // default image is used. With one part no image is loaded and only the name is set.
        String[] split = item.split(":");
        if (split.length >= 2) {
            if (split.length == 3) {
                BmGlideUtils.displayCircleImage(mContext, split[2], (ImageView) holder.getView(R.id.iv_icon));
            } else {
                BmGlideUtils.displayCircleImage(mContext, "http://cdn.example/img/touxiang.png", (ImageView) holder.getView(R.id.iv_icon));
            }
        }


        holder.setText(R.id.tv_user_name, split[0]);
        // The callback field is read at click time, so a listener set after binding still works.
        // The close icon's id selects onDeleteClick and any other view selects onItemClick; both
        // receive the whole unsplit item.
        View.OnClickListener onClickListener = v -> {
            if (onUserNameItemClick != null) {
                if(v.getId()==R.id.iv_user_close)
                onUserNameItemClick.onDeleteClick(item);
                else
                    onUserNameItemClick.onItemClick(item);
            }
        };
        holder.setOnClickListener(R.id.iv_user_close,onClickListener);
        holder.setOnClickListener(R.id.tv_user_name, onClickListener);
        holder.setOnClickListener(R.id.iv_icon,onClickListener);
    }

    public interface OnUserNameItemClick {
        void onItemClick(String info);

        void  onDeleteClick(String info);
    }
}
