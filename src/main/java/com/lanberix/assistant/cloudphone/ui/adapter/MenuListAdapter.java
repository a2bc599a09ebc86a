/*
 * Fills a menu of icon-and-name rows whose text color and icon set depend on the type field. Each
 * row can show a new badge and can be collapsed. hideItem and showNewFlag change the first
 * MenuItem with a given name id and refresh only that row. convert then reads the changed fields
 * and applies them through setVisibility.
 */
package com.lanberix.assistant.cloudphone.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.bean.cloudphone.MenuItem;

import java.util.List;

public class MenuListAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
    /**
     * 0 selects white text with getIcon. Any other value selects black text with getIcon1. It is
     * not re-read until rows are rebound.
     */
    public int type;

    public MenuListAdapter(@Nullable List<MenuItem> data) {
        super(R.layout.item_dialog_home_device_opera_more, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        // The icon and name ids come from com.torvenix.shahe.R, so the item layout must define those
        // ids.
        ImageView ivIcon = helper.getView(com.torvenix.shahe.R.id.iv_icon);
        ImageView ivNewFlag = helper.getView(R.id.iv_new_flag);
        TextView textView = helper.getView(com.torvenix.shahe.R.id.tv_name);
        if(type == 0){
            textView.setTextColor(Color.WHITE);
            ivIcon.setImageResource(item.getIcon());
        }else{
            textView.setTextColor(Color.BLACK);
            ivIcon.setImageResource(item.getIcon1());
        }
        textView.setText(item.getNameId());

        // Only a flag of 1 shows the badge. Every other value hides it.
        if (item.getNewFlag() == 1) {
            ivNewFlag.setVisibility(View.VISIBLE);
        } else {
            ivNewFlag.setVisibility(View.GONE);
        }
        // Applied on every bind, so a recycled row picks up the visibility of its current item.
        setVisibility(item.getVisiable(), helper.getView(R.id.ll_item));
    }

    /**
     * 隐藏功能
     *
     * @param nameId
     */
    public void hideItem(int nameId, int visibility) {
        // Stops at the first item whose name id matches. Duplicates after it stay unchanged, and
        // no match changes nothing.
        for (int i = 0; i < getData().size(); i++) {
            MenuItem itm = getData().get(i);
            if (itm.getNameId() == nameId) {
                itm.setVisiable(visibility);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * 显示new
     *
     * @param nameId
     */
    public void showNewFlag(int nameId) {
        // Like hideItem, this sets the flag only on the first matching item, and no match is a
        // no-op.
        for (int i = 0; i < getData().size(); i++) {
            MenuItem itm = getData().get(i);
            if (itm.getNameId() == nameId) {
                itm.setNewFlag(1);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Hiding also sets the size to 0x0 so the row takes no space in the list. The cast needs
     * target to be the row's root view, attached directly to the RecyclerView, or it throws a
     * ClassCastException.
     */
    public void setVisibility(int visibility, View target) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) target.getLayoutParams();
        if (visibility == View.VISIBLE) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            target.setVisibility(View.VISIBLE);
        } else {
            target.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        target.setLayoutParams(params);
    }
}
