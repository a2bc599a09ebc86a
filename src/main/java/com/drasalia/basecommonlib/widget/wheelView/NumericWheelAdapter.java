/*
 * Supplies wheel items for the whole-number range minValue to maxValue, including both ends. It
 * can also add one final "全部" (all) item. getItemsCount fixes how many indexes exist. getItemText
 * turns an index into minValue + index, formatted with an optional format string. getItem puts
 * that text, followed by an optional label, into a reused or newly inflated row view.
 */
package com.drasalia.basecommonlib.widget.wheelView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数字 滚轮适配器
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    // Constants
    public static final int DEFAULT_MAX_VALUE = 9;

    private static final int DEFAULT_MIN_VALUE = 0;

    // 值
    private int minValue;
    private int maxValue;

    // 格式
    private String format;

    private String label;

    private boolean showAll;
    /**
     * 构造函数
     * @param context
     */
    public NumericWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * 构造函数
     * @param context
     * @param minValue 最小值
     * @param maxValue 最大值
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null ,false);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, boolean showAll) {
        this(context, minValue, maxValue, null ,showAll);
    }
    /**
     * 构造函数
     * @param context
     * @param minValue 最小值
     * @param maxValue 最大值
     * @param format 显示格式
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format ,boolean showAll) {
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.showAll = showAll;
    }

    @Override
    public CharSequence getItemText(int index) {
        // The "全部" item takes the index just past the numeric range. For example, min 1, max 12
        // and showAll give 13 items, and index 12 returns "全部" instead of "13".
        if(showAll && index == getItemsCount()-1){
            return "全部";
        }
        if (index >= 0 && index < getItemsCount()) {
            // Index 0 maps to minValue. For example, min 2000 and index 5 give 2005. With format
            // "%02d", a value of 5 shows as "05".
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                // A row view is inflated only when none is passed in for reuse; otherwise the
                // given view is relabelled.
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                // A null label becomes empty, so the concatenation does not append the text "null"
                // to every item.
                if(label == null)label = "";
                textView.setText(text + label);

                // -1: 没有指定布局，使用默认文本视图
                if (itemResourceId == -1) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }

    public void setLabel(String str){
        label = str;
    }

    @Override
    public int getItemsCount() {
        // The range includes both ends, so min 0 and max 9 give 10 items, or 11 when showAll is
        // set.
        int count = maxValue - minValue+1;
        if(showAll){
            count++;
        }
        return count;
    }

    public int getMaxValue(){
        return  maxValue;
    }

    public int getMinValue(){
        return  minValue;
    }
}
