/*
 * Shows a month calendar in a dialog for picking a rebate date, and on OK switches the host
 * screen's rebate data to that date. setEarliestDay and setMarkDays must be called before the
 * dialog is created, because onCreateDialog reads those fields only once. onDateSelected records
 * the picked day. When OK is pressed and the host is RebateApplySubmitActivity, the code finds the
 * info entry whose child user id matches the current account. It then finds the application whose
 * rebateDate is the picked day and passes both indexes to setDateTimeDatas and setRoleInfoDatas,
 * or shows a toast if no application matches.
 */
package com.lanberix.assistant.ui.activity.rebate

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import com.lanberix.assistant.R
import com.lanberix.assistant.bean.RebateApplyGameInfosBean
import com.lanberix.assistant.widget.calandarView.EnableDecorator
import com.lanberix.assistant.widget.calandarView.MarkDecorator
import com.lanberix.assistant.widget.calandarView.TodayDecorator
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.drasalia.basecommonlib.utils.BMToast
import org.threeten.bp.LocalDate

/**
 * 简单的日历选择对话框，确定后按所选日期切换返利信息
 */
class SimpleCalendarDialogFragment : AppCompatDialogFragment(), OnDateSelectedListener {
    /**
     * How many days before today may be chosen; at the default 0 the range starts in the current
     * month.
     */
    private var mEarliestDay = 0
    /**
     * Days drawn with a red marker; a null or empty list adds no MarkDecorator.
     */
    private var mMarkDays: List<CalendarDay>? = null
    /**
     * Stays null until the user taps a day, and in that case OK just closes the dialog.
     */
    private var mSelectedDate: CalendarDay? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = activity
        if (context != null) {
            val inflater = context.layoutInflater
            val view = inflater.inflate(R.layout.dialog_basic_calendar_view, null)
            val calendarView = view.findViewById<View>(R.id.calendarView) as MaterialCalendarView

            // Add the decorators
            calendarView.addDecorator(TodayDecorator(context))
            if (mMarkDays != null && mMarkDays!!.isNotEmpty()) {
                calendarView.addDecorator(MarkDecorator(Color.RED, mMarkDays))
            }
            calendarView.addDecorator(EnableDecorator(mEarliestDay))

            // 可选择时间范围，比当日提早mEarliestDay天
            val today = LocalDate.now()
            // The range is widened to whole months. For example, if today is the 10th and
            // mEarliestDay is 15, startDate falls in the previous month. The minimum then becomes
            // the 1st of that month, and the maximum is the last day of the current month.
            val startDate = today.minusDays(mEarliestDay.toLong())

            // 可选范围以所选范围月首月尾日期为准
            val minimumDate = LocalDate.of(startDate.year, startDate.monthValue, 1)
            // lengthOfMonth gives 28 to 31, so the maximum is always the real last day of the
            // current month.
            val maximumDate = LocalDate.of(today.year, today.monthValue, today.lengthOfMonth())
            calendarView.state().edit()
                .setMinimumDate(minimumDate)
                .setMaximumDate(maximumDate)
                .commit()

            // Listen for date changes
            calendarView.setOnDateChangedListener(this)
            return AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    if (mSelectedDate != null) {
                        // Other hosts get no date switch; OK only dismisses the dialog.
                        if (context is RebateApplySubmitActivity) {
                            if (!context.viewModel.mInfoLists.isNullOrEmpty()) {
                                val infoLists = context.viewModel.mInfoLists
                                if (infoLists != null) {
                                    for (item in infoLists) {
                                        if (item.childUserInfo != null && context.viewModel.mCurrentAccount != null) {
                                            // An entry belongs to the current account when the
                                            // child user ids match; entries without childUserInfo
                                            // are skipped.
                                            if (item.childUserInfo?.childUserId == context.viewModel.mCurrentAccount?.childUserId) {
                                                // indexOf returns the first element equal to item,
                                                // and that position is the user index handed to the
                                                // view model.
                                                val userIndex = infoLists.indexOf(item)
                                                val applications: List<RebateApplyGameInfosBean.RebateInfosBean.RebateApplicationsBean>? =
                                                    infoLists.get(userIndex).rebateApplications
                                                applications?.run {
                                                    for (application in this) {
                                                        if (!TextUtils.isEmpty(application.rebateDate)) {
                                                            // LocalDate.parse expects ISO yyyy-MM-dd text; any
                                                            // other format throws DateTimeParseException here.
                                                            if (mSelectedDate == CalendarDay.from(
                                                                    LocalDate.parse(
                                                                        application.rebateDate
                                                                    )
                                                                )
                                                            ) {
                                                                // The position of the first equal application is the
                                                                // date index used together with userIndex.
                                                                val dateIndex =
                                                                    this.indexOf(application)
                                                                context.viewModel.setDateTimeDatas(
                                                                    infoLists,
                                                                    userIndex,
                                                                    dateIndex
                                                                )
                                                                context.viewModel.setRoleInfoDatas(
                                                                    infoLists,
                                                                    userIndex,
                                                                    dateIndex
                                                                )
                                                                // Leaves the click lambda after the first match, so
                                                                // the toast below is skipped; the dialog still
                                                                // closes as usual for a positive button.
                                                                return@setPositiveButton
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached when the matching user has no application
                                                // whose date equals the picked day.
                                                BMToast.show(context, "当前日期无返利信息")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }.create()
        }
        // Reached only when the fragment has no activity; it returns a dialog with no content.
        return AlertDialog.Builder(activity).create()
    }

    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        // Stores the day even when selected is false, so a deselected day still counts when OK is
        // pressed.
        mSelectedDate = date
    }

    /**
     * Must be called before the dialog is shown, because the value is read only in onCreateDialog.
     */
    fun setEarliestDay(earliestDay: Int) {
        mEarliestDay = earliestDay
    }

    /**
     * Must be set before onCreateDialog runs; later changes do not redraw the markers.
     */
    fun setMarkDays(days: List<CalendarDay>?) {
        mMarkDays = days
    }
}
