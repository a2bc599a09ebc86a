/*
 * Shows a list of strings where the row at selectIndex is marked, with its indicator view visible
 * and main_color text, while every other row gets a hidden indicator and color_505050 text.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanberix.assistant.R;

import java.util.List;

public class ItemSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    //选中项index
    private int selectIndex = 0;


    public ItemSelectAdapter(@Nullable List<String> data) {
        super(R.layout.item_type_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type_name, item);
        if (helper.getAdapterPosition() == selectIndex) {
            helper.setVisible( R.id.view_type_selected, true);
            helper.setTextColor(R.id.tv_type_name, getContext().getResources().getColor(com.torvenix.shahe.R.color.main_color));
        } else {
            helper.setVisible( R.id.view_type_selected, false);
            helper.setTextColor(R.id.tv_type_name, getContext().getResources().getColor(com.torvenix.shahe.R.color.color_505050));
        }
    }

    /**
     * Redraws all rows so that the old mark is cleared too. No range check is done, so an index
     * outside the data leaves no row marked. The starting value 0 marks the first row before any
     * call.
     */
    public void setSelectIndex(int position) {
        selectIndex = position;
        notifyDataSetChanged();
    }
}
