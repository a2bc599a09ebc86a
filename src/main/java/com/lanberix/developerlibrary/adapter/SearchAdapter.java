/*
 * Lists AppItemBean entries on top of the BaseQuickAdapter base class, grouped by the first
 * character of their letters, with a letter tag on the first item of each group. convert finds an
 * item's group through getSectionForPosition and shows the tag only where getPositionForSection
 * returns that same index. When a keyword is set, its first match in each app name is coloured.
 * The icon is loaded as a rounded image.
 */
package com.lanberix.developerlibrary.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.arouter.log.ALog;
import com.lanberix.developerlibrary.R;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.entity.AppItemBean;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<AppItemBean, BaseViewHolder> {

    public SearchAdapter() {
        super(R.layout.adapter_item_search, null);
    }

    /**
     * 获取序列字母第一次出现的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first data index whose uppercased first letter equals
        // section, or -1 when none matches. The loop bound leaves out the header rows that
        // getItemCount includes.
        for (int i = 0; i < getItemCount() - getHeaderLayoutCount(); i++) {
            char firstChar = getData().get(i).getLetters().toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Replaces the list with setNewInstance, then forces a full redraw so every tag and highlight
     * is recomputed.
     */
    public void updateList(List<AppItemBean> list) {
        setNewInstance(list);
        notifyDataSetChanged();
    }

    private String mKeyWord;

    /**
     * Only stores the keyword. Rows already on screen keep their old highlight until they are
     * bound again, for example after updateList.
     */
    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder holder, AppItemBean appItemBean) {
        ALog.i("执行convert" + SearchAdapter.class);
        // indexOf returns the first equal item, so the position comes from the item's place in the
        // data list rather than from the holder.
        int position = getData().indexOf(appItemBean);
        int section = getSectionForPosition(position);
        // For letters B, B, C, the item at index 1 has section B, whose first index is 0, so its
        // tag is hidden. The items at 0 and 2 show their tags.
        if (position == getPositionForSection(section)) {
            holder.setGone(R.id.item_app_tag_llt, false).setText(R.id.item_app_tag, appItemBean.getLetters());
        } else {
            holder.setGone(R.id.item_app_tag_llt, true);
        }
        TextView tv_item_app_name = holder.getView(R.id.item_app_name);
        if (!TextUtils.isEmpty(mKeyWord)) {
            ForegroundColorSpan keywordSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_color));
            SpannableStringBuilder searchSpan = new SpannableStringBuilder(appItemBean.getName());
            // Only the first occurrence is coloured, and the match is case-sensitive because
            // indexOf compares characters exactly.
            int keywordStart = appItemBean.getName().indexOf(mKeyWord);
            if (keywordStart != -1) {
                //可以利用position 和字符的长度来进行修改字符的颜色，使要搜索的关键字区别于app name的其他字符，更加醒目
                searchSpan.setSpan(keywordSpan, keywordStart, keywordStart + mKeyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_item_app_name.setText(searchSpan);
            } else {
                tv_item_app_name.setText(appItemBean.getName());
            }
        } else {
            tv_item_app_name.setText(appItemBean.getName());
        }
        BmImageLoader.displayRoundImage(getContext(), appItemBean.getIcon(), (ImageView) holder.getView(R.id.item_app_icon), 10);
    }

    public int getSectionForPosition(int position) {
        // Returns the first character as a char code, without uppercasing it.
        return getData().get(position).getLetters().charAt(0);
    }

}
