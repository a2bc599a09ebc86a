/*
 * Draws the current day's number in blue on the calendar.
 */
package com.lanberix.assistant.widget.calandarView

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class TodayDecorator(private val context: Context) : DayViewDecorator {
    private val date: CalendarDay?

    init {
        // Taken once when the decorator is built, so a decorator kept past midnight still marks
        // the earlier day.
        date = CalendarDay.today()
    }

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return date != null && day == date
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(ForegroundColorSpan(Color.BLUE))
    }
}
