// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview): no registry here serves it.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
