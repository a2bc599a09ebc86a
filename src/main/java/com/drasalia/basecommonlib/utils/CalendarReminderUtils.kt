/*
 * Writes reminder events into the device calendar through the CalendarContract content provider,
 * and finds or deletes them again by exact title and description. The public entry points refuse
 * to act when ImageUtils.checkContext returns true or the calendar permissions are missing, and
 * only then call the private helpers. Adding an event needs a calendar id: an existing calendar
 * row is reused, otherwise one is inserted as a sync adapter and the table is queried again. The
 * event row is inserted first, and the id it returns keys the alert row inserted afterwards, so
 * those two inserts must stay in that order.
 */
package com.drasalia.basecommonlib.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import com.drasalia.basecommonlib.bean.AppInfoEntity
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import pub.devrel.easypermissions.EasyPermissions

object CalendarReminderUtils {
    private const val CALENDARS_NAME = "bm"
    private const val CALENDARS_ACCOUNT_TYPE = "com.android.syvimex"
    private const val CALENDARS_ACCOUNT_NAME = "user@calendar.example"
    private const val CALENDARS_DISPLAY_NAME = "syvimex"
    /**
     * These three content URIs are the provider's calendars, events and reminders tables, and
     * every query, insert and delete below goes through one of them.
     */
    private const val CALENDER_URL = "content://com.android.calendar/calendars"
    private const val CALENDER_EVENT_URL = "content://com.android.calendar/events"
    private const val CALENDER_REMINDER_URL = "content://com.android.calendar/reminders"

    //日历权限
    val CALENDAR_PERM = arrayOf(
        "android.permission.READ_CALENDAR",
        "android.permission.WRITE_CALENDAR"
    )

    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     * 获取账户成功返回账户id，否则返回-1
     */
    private fun checkAndAddCalendarAccount(context: Context): Int {
        // A newly inserted calendar's id is not used directly; the table is queried again, so the
        // caller gets whatever checkCalendarAccount then finds first.
        val oldId = checkCalendarAccount(context)
        return if (oldId >= 0) {
            oldId
        } else {
            val addId = addCalendarAccount(context)
            if (addId >= 0) {
                checkCalendarAccount(context)
            } else {
                -1
            }
        }
    }

    /**
     * 检查是否存在BM的日历账户
     * @return
     */
    private fun checkCalendarAccount(context: Context): Int {
        // No selection is passed, so every calendar on the device is read and the _ID of the first
        // row is returned, whichever account owns it; a null cursor or an empty table gives -1.
        val cursor =
            context.contentResolver.query(Uri.parse(CALENDER_URL), null, null, null, null)
                ?: return -1
        return try {
            val count = cursor.count
            //存在现有账户，取第一个账户的id返回
            if (count > 0) {
                cursor.moveToFirst()
                cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
            } else {
                -1
            }
        } finally {
            cursor.close()
        }
    }

    //添加日历账户
    private fun addCalendarAccount(context: Context): Long {
        // The device's default zone id becomes the new calendar's time zone.
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME)
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        value.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        var calendarUri = Uri.parse(CALENDER_URL)
        // The provider accepts new calendar rows only from a sync adapter, so the URI carries
        // CALLER_IS_SYNCADAPTER=true together with the same account name and type as the row
        // values.
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter(
                CalendarContract.CALLER_IS_SYNCADAPTER,
                "true"
            )
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_NAME,
                CALENDARS_ACCOUNT_NAME
            )
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CALENDARS_ACCOUNT_TYPE
            )
            .build()
        val result = context.contentResolver.insert(calendarUri, value)
        // ContentUris.parseId reads the trailing numeric segment of the inserted row's URI, and a
        // null insert result maps to -1.
        return if (result == null) -1 else ContentUris.parseId(result)
    }

    /**
     * 设置日历提醒
     *
     * @param title    标题
     * @param description     描述
     * @param date     发生日期
     */
    fun addCalendarReminder(
        context: Context?,
        title: String?,
        description: String?,
        date: String?,
        previousTime: Int
    ): Boolean {
        // Nothing is written when ImageUtils.checkContext returns true or either calendar
        // permission is missing.
        if (ImageUtils.checkContext(context) || !hasCalendarPermission(context)) {
            return false
        } else {
            //convert to timestamp
            var time = System.currentTimeMillis()
            try {
                // The date must match yyyy-MM-dd HH:mm:ss and is read in the system default zone;
                // a null or malformed string is caught here, and the event then starts at the
                // current time.
                val dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                val localDateTime = LocalDateTime.parse(date, dtf)
                time = localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null or empty title or description is replaced by the default text 新建提醒 before the
            // event is added.
            return addCalendarEvent(
                context,
                if (TextUtils.isEmpty(title)) "新建提醒" else title!!,
                if (TextUtils.isEmpty(description)) "新建提醒" else description!!,
                time,
                previousTime
            )
        }
    }

    /**
     * 删除日历提醒
     *
     * @param title    标题
     * @param description     描述
     */
    fun removeCalendarReminder(context: Context?, title: String?, description: String): Boolean {
        // Returns false when the deletion did not run or failed.
        if (!ImageUtils.checkContext(context) && hasCalendarPermission(context)) {
            // This runs only when checkContext returns false and both permissions are granted;
            // otherwise false is reported and the calendar is not touched.
            return deleteCalendarEvent(context, title, description)
        }
        return false
    }

    /**
     * 检测是否已设置日历提醒
     *
     * @param title
     * @param description
     * @return
     */
    fun checkCalendarReminder(context: Context?, title: String?, description: String?): Boolean {
        if (ImageUtils.checkContext(context) || !hasCalendarPermission(context)) {
            return false
        } else {
            return checkCalendarEvent(context, title, description)
        }
    }

    /**
     * 日历权限是否存在
     * @return
     */
    fun hasCalendarPermission(context: Context?): Boolean {
        if (null != context) {
            // The spread passes READ_CALENDAR and WRITE_CALENDAR, so true means both are granted.
            return EasyPermissions.hasPermissions(context, *CALENDAR_PERM)
        }
        return false
    }

    /**
     * 添加日历提醒事件，
     * 传入事件的标题，描述，开始时间，提前提醒的分钟数
     * @param title
     * @param desc
     * @param startTime
     * @param previousTime
     */
    private fun addCalendarEvent(
        context: Context?,
        title: String?,
        desc: String?,
        startTime: Long,
        previousTime: Int
    ): Boolean {
        if (null == context) {
            return false
        }
        //获取日历账户id，没有账户添加一个
        val calId = checkAndAddCalendarAccount(context)
        // A negative id means no calendar could be found or created.
        if (calId < 0) { //获取账户id失败直接返回，添加日历事件失败
            return false
        }
        try {
            // startTime passes through Calendar and Date unchanged, so the shadowing startTime
            // below equals the argument.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = startTime
            val dateFrom: Date = calendar.time //工程发生日期，

            //（将添加的毫秒数转化为时间）
            val startTime: Long = dateFrom.time

            val event = ContentValues() //事件时间描述对象
            event.put(CalendarContract.Events.TITLE, title) //日历描述事件
            event.put(CalendarContract.Events.DESCRIPTION, desc) //日历描述事件
            event.put(CalendarContract.Events.CALENDAR_ID, calId) //日历提醒事件帐户
            event.put(CalendarContract.Events.DTSTART, startTime) //开始时间
            // DTEND equals DTSTART, so the event has zero length.
            event.put(CalendarContract.Events.DTEND, startTime)
            event.put(CalendarContract.Events.EVENT_LOCATION, desc) //事件地址
            val timeZone = TimeZone.getDefault()
            event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id) //事件时区
            val uri =
                context.contentResolver.insert(
                    Uri.parse(
                        CALENDER_EVENT_URL
                    ), event
                ) ?: return false
            // The new event's id links the reminder row below to this event.
            val eventId = ContentUris.parseId(uri)
            //事件提醒的设定
            val reminders = ContentValues()
            reminders.put(CalendarContract.Reminders.EVENT_ID, eventId)
            // With previousTime = 5 and an event starting at 10:00, the alert fires at 09:55.
            reminders.put(
                CalendarContract.Reminders.MINUTES,
                previousTime
            ) // 提前previousTime分钟有提醒
            reminders.put(
                CalendarContract.Reminders.METHOD, CalendarContract
                    .Reminders.METHOD_ALERT
            )
            // A null reminder URI returns false even though the event row has already been
            // inserted; any exception in this block also yields false.
            val reminderUri = context.contentResolver.insert(Uri.parse(CALENDER_REMINDER_URL), reminders)
            reminderUri ?: return false
        } catch (e: Exception) { //添加日历事件失败直接返回
            return false
        }
        return true
    }

    /**
     * 删除日历事件
     * @param title  事件标题
     */
    private fun deleteCalendarEvent(context: Context?, title: String?, desc: String?): Boolean {
        if (null == context) {
            return false
        }
        // Every event on the device is loaded with no selection and filtered in memory.
        val eventCursor: Cursor =
            context.contentResolver.query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null)
                ?: return false
        try {
            if (eventCursor.count > 0) {
                //遍历所有事件，找到title跟需要查询的title一样的项
                eventCursor.moveToFirst()
                while (!eventCursor.isAfterLast) {
                    val eventTitle =
                        eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE))
                    val eventDesc =
                        eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION))
                    // A row is deleted only when both arguments are non-empty and equal its title
                    // and description exactly; every matching row is removed, not just the first.
                    if (!TextUtils.isEmpty(title) && title == eventTitle && !TextUtils.isEmpty(desc) && desc == eventDesc
                    ) {
                        // The _ID constant taken from Calendars names the same _id column that
                        // event rows carry.
                        val id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID))
                        val deleteUri: Uri =
                            ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id.toLong())
                        val rows = context.contentResolver.delete(deleteUri, null, null)
                        if (rows == -1) {
                            //事件删除失败

                            return false
                        }
                    }
                    eventCursor.moveToNext()
                }
            }
        } finally {
            eventCursor.close()
        }
        // True is returned after the full scan even when no row matched or the table was empty.
        return true
    }

    /**
     * 查询是否存在日历事件
     * @param title  事件标题
     * @param desc   事件描述
     */
    private fun checkCalendarEvent(context: Context?, title: String?, desc: String?): Boolean {
        if (null == context) {
            return false
        }
        val eventCursor: Cursor =
            context.contentResolver.query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null)
                ?: return false
        try {
            // moveToNext starts from the position before the first row, so the loop visits every
            // row including the first.
            if (eventCursor.count > 0) {
                //遍历所有事件，找到title跟需要查询的title一样的项
                while (eventCursor.moveToNext()) {
                    // Null columns become empty strings, and the check below also requires
                    // non-null arguments, so a null title or description never matches.
                    val eventTitle =
                        eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE))
                            ?: ""
                    val eventDesc =
                        eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION)) ?: ""
                    if (null != title && title == eventTitle && null != desc && desc == eventDesc) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            // A failure while reading the cursor reports false, the same result as not found.
            return false
        } finally {
            eventCursor.close()
        }
        return false
    }

    /**
     * Builds the reminder description from the app and server fields: a null entity gives an empty
     * string, and for name X, id 12, area S1 and areaName Y the result is X12 S1Y - 5分钟后即将开服.
     */
    fun generateAppDesc(appInfoEntity: AppInfoEntity?): String {
        if (null == appInfoEntity) {
            return ""
        }

        var result = ""

        var name = ""
        var id = 0
        if (null != appInfoEntity.app) {
            id = appInfoEntity.app?.id ?: 0
            name = appInfoEntity.app?.name ?: ""
        }
        var area = ""
        var areaName = ""
        if (null != appInfoEntity.kaifu) {
            area = appInfoEntity.kaifu?.area ?: ""
            areaName = appInfoEntity.kaifu?.areaName ?: ""
        }

        if (!TextUtils.isEmpty(name)) {
            result += name
        }
        // The id is always appended with a trailing space, even when it is 0 because app is null.
        result += "$id "
        if (!TextUtils.isEmpty(area)) {
            result += area
        }
        if (!TextUtils.isEmpty(areaName)) {
            result += areaName
        }
        result += " - 5分钟后即将开服"
        return result
    }
}
