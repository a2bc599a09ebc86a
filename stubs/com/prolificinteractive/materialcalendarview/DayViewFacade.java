// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview): no registry here serves it.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

/** What decorators set on a day: spans over its number and whether it can be picked. */
public class DayViewFacade {
    final List<Object> spans = new ArrayList<>();
    boolean daysDisabled;

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        if (span != null) {
            spans.add(span);
        }
    }

    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }
}
