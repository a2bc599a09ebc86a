/*
 * Year-and-month picker: initView fills two WheelViews starting from tomorrow's date, and
 * confirming turns the wheel indices back into a "yyyy-MM" string, or "全部" for the optional extra
 * year entry, for OnSelectDateListener. Set isShowAll and the listener before the view is created,
 * because initView reads the flag only once.
 */
package com.drasalia.basecommonlib.dialog;

import android.view.View;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.widget.wheelView.NumericWheelAdapter;
import com.drasalia.basecommonlib.widget.wheelView.WheelView;

import java.util.Calendar;

public class DateSelectDialog extends BaseFragmentDialog {

    private WheelView year;
    private WheelView month;
    private OnSelectDateListener listener;
    private boolean isShowAll;

    public void setSelectDateListener(OnSelectDateListener listener) {
        this.listener = listener;
    }


    public void isShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    @Override
    public int setLayout() {
        return R.layout.dialog_date_select;
    }

    @Override
    public void initView(View view) {
        year = view.findViewById(R.id.date_year);
        month = view.findViewById(R.id.date_month);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_determine).setOnClickListener(this);

        Calendar instance = Calendar.getInstance();
        // 次日的日历
        instance.add(Calendar.DAY_OF_MONTH, 1);
        int year_curr = instance.get(Calendar.YEAR);
        int selected_month = instance.get(Calendar.MONTH) + 1;
        //年
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(view.getContext(), year_curr - 1, year_curr, isShowAll);
        year.setViewAdapter(numericWheelAdapter1);
        // Within the range year_curr-1..year_curr, index 1 is year_curr. With isShowAll the dialog
        // opens on index 2, which onClick reads as "all" when it is the adapter's last index.
        year.setCurrentItem(isShowAll ? 2 : 1);
        year.setDrawShadows(false);
        year.setWheelBackground(R.color.white);
        year.setWheelForeground(R.drawable.wheel_date_foreground);
        year.setCyclic(false);

        //月
        month.setViewAdapter(new NumericWheelAdapter(getContext(), 1, 12));
        month.setCurrentItem(selected_month - 1);
        month.setDrawShadows(false);
        month.setWheelBackground(R.color.white);
        month.setWheelForeground(R.drawable.wheel_date_foreground);
        month.setCyclic(false);
    }

    @Override
    public void onClick(View view) {
        if (R.id.tv_determine == view.getId() && listener != null) {
            if (isShowAll && year.getCurrentItem() == ((NumericWheelAdapter) year.getViewAdapter()).getItemsCount() - 1) {
                listener.onSelectData("全部");
            } else {
                int year_new = year.getCurrentItem() + ((NumericWheelAdapter) year.getViewAdapter()).getMinValue();
                int month_new = month.getCurrentItem() + ((NumericWheelAdapter) month.getViewAdapter()).getMinValue();
                // Each value is the wheel index plus the adapter minimum: month index 2 plus 1
                // gives 3, which is padded to "03".
                listener.onSelectData(year_new + "-" + (month_new < 10 ? "0" : "") + month_new);
            }
        }
        // Cancel also lands here, so every click closes the dialog; confirming without a listener
        // reports nothing.
        dismissAllowingStateLoss();
    }

    @Override
    public int setPositionType() {
        return 1;
    }

    public interface OnSelectDateListener {
        void onSelectData(String date);
    }
}
