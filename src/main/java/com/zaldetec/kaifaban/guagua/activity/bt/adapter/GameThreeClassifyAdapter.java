/*
 * Renders each classification entry as one text row: the entry's name is the text, and its flag
 * alone picks the look. A flagged row gets color_F67B29 bold text on color_ffffff, and any other
 * row gets color_505050 normal text on color_f8f9fb.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.BmIndicatorChildEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GameThreeClassifyAdapter extends BaseQuickAdapter<BmIndicatorChildEntity, BaseViewHolder> {
    public GameThreeClassifyAdapter(@Nullable List<BmIndicatorChildEntity> data) {
        super(R.layout.item_game_three_classify, data);
    }

    @Override
    protected void convert(@NotNull  BaseViewHolder helper, BmIndicatorChildEntity item) {
        helper.setText(R.id.tv_type_name, item.getName());
        // Colour, typeface and background are each set in both branches on every bind, since a
        // recycled row view would otherwise keep the previous entry's style.
        helper.setTextColor(R.id.tv_type_name, item.isFlag() ? getContext().getResources().getColor(com.torvenix.shahe.R.color.color_F67B29) : getContext().getResources().getColor(com.torvenix.shahe.R.color.color_505050));
        TextView tv = helper.getView(R.id.tv_type_name);
        if (item.isFlag()){
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        helper.setBackgroundColor(R.id.tv_type_name, item.isFlag() ? getContext().getResources().getColor(com.torvenix.shahe.R.color.color_ffffff) : getContext().getResources().getColor(com.torvenix.shahe.R.color.color_f8f9fb));

    }

}
