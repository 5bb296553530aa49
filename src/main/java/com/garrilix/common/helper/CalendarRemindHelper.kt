/*
 * Writes a reminder event that repeats daily through the Calendar provider, so the user is
 * reminded to sign in; any failure, a missing permission included, returns false instead of
 * throwing.
 */
package com.garrilix.common.helper

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import java.util.Calendar
import java.util.TimeZone

/** Puts the daily sign-in reminder into the user's first calendar. */
object CalendarRemindHelper {
    /** A reminder tomorrow at 9:00, repeated daily; false when there is no calendar or it may not be written. */
    @JvmStatic
    fun addSignRemind(context: Context): Boolean = try {
        // Only the first calendar row is used; a null cursor or an empty one gives null.
        val calendarId = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null }
        if (calendarId == null) false else {
            // Example: at 22:30 Monday the start is Tuesday 9:00 local time; seconds and
            // milliseconds are kept from now.
            val start = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, 1)
                set(Calendar.HOUR_OF_DAY, 9)
                set(Calendar.MINUTE, 0)
            }.timeInMillis
            val event = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, "签到领现金")
                put(CalendarContract.Events.DTSTART, start)
                // A repeating event carries a DURATION of ten minutes rather than an end time.
                put(CalendarContract.Events.DURATION, "PT10M")
                put(CalendarContract.Events.RRULE, "FREQ=DAILY")
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            }
            // insert returns null when the row was not written.
            context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event) != null
        }
    } catch (e: Exception) {
        false
    }
}
