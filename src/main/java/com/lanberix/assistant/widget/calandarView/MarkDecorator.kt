/*
 * Puts a small dot of one color under each day found in a given set of calendar days.
 */
package com.lanberix.assistant.widget.calandarView

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan

import java.util.HashSet

/**
 * Decorate dates with a dot span
 */
class MarkDecorator(private val color: Int, dates: Collection<CalendarDay>?) : DayViewDecorator {
    private val dates: HashSet<CalendarDay>

    init {
        // Copied into a set, so later changes to the caller's collection have no effect and each
        // lookup is a hash check on CalendarDay equality.
        this.dates = HashSet(dates)
    }

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return dates.contains(day)
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(DotSpan(5f, color))
    }
}
