/*
 * Formats and parses timestamps and truncates them to the start of a day or minute. It uses one
 * shared SimpleDateFormat, whose pattern is reset before each use, and one shared Calendar, both
 * in the device's default time zone. Each call therefore changes state that the other calls also
 * use.
 */
package com.cyvilor.cmlive.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic

class TimeUtil private constructor() {
    companion object {
        private val sDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
        private val sCalendar = Calendar.getInstance()

        @JvmStatic
        fun formatTime(timestamp: Long, pattern: String): String {
            // Non-positive timestamps give an empty string, so isSameDay treats any two such
            // values as the same day.
            return if (timestamp <= 0) "" else {
                sDateFormat.applyPattern(pattern)
                sDateFormat.format(timestamp)
            }
        }

        fun parseTimeStr(timeStr: String?, pattern: String): Long {
            // Null, empty or unparseable input all give 0L, which callers cannot tell apart from a
            // real zero timestamp.
            return if (timeStr.isNullOrEmpty()) 0L else {
                sDateFormat.applyPattern(pattern)
                try {
                    sDateFormat.parse(timeStr).time
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
            }
        }

        @JvmStatic
        fun isSameDay(preTimestamp: Long, curTimestamp: Long): Boolean {
            return formatTime(preTimestamp, "yyyy-MM-dd") == formatTime(curTimestamp, "yyyy-MM-dd")
        }

        /**
         * Zeroes the hour, minute, second and millisecond in the default zone; 15:42:07.500
         * becomes 00:00:00.000 of the same day.
         */
        fun getDayStartTime(timestamp: Long): Long {
            sCalendar.timeInMillis = timestamp
            sCalendar.set(Calendar.HOUR_OF_DAY, 0)
            sCalendar.set(Calendar.MINUTE, 0)
            sCalendar.set(Calendar.SECOND, 0)
            sCalendar.set(Calendar.MILLISECOND, 0)
            return sCalendar.timeInMillis
        }

        /**
         * Keeps the hour and minute, so 15:42:07.500 becomes 15:42:00.000.
         */
        fun getMinuteStartTime(timestamp: Long): Long {
            sCalendar.timeInMillis = timestamp
            sCalendar.set(Calendar.SECOND, 0)
            sCalendar.set(Calendar.MILLISECOND, 0)
            return sCalendar.timeInMillis
        }
    }
}
