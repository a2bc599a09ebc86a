// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview): no registry here serves it.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
