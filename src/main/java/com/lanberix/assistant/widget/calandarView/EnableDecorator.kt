/*
 * Greys out calendar days outside a window that ends today.
 */
package com.lanberix.assistant.widget.calandarView

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * Disables days after today or more than minusDays before today
 */
class EnableDecorator(private val minusDays: Int) : DayViewDecorator {
    /**
     * Captured once at construction, so the window stays fixed for this instance's life.
     */
    private val today: CalendarDay

    init {
        today = CalendarDay.today()
    }

    override fun shouldDecorate(day: CalendarDay): Boolean {
        // Both checks are strict: with minusDays 7 and today the 10th, the 3rd through the 10th
        // stay enabled.
        return day.isAfter(today) || day.isBefore(CalendarDay.from(today.date.minusDays(minusDays.toLong())))
    }

    override fun decorate(view: DayViewFacade) {
        view.setDaysDisabled(true)
    }
}
