/*
 * Formats byte counts in 1024 steps and timestamps as display text.
 */
package app.util

import android.content.Context
import android.text.format.DateFormat
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

// Sizes and dates as the file and junk lists show them.
object RangeFactory {
    // 1536 gives "1.5 kB"; 0 or less gives "0 B".
    @JvmStatic
    fun formatSize(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        // Unit index is the whole part of log base 1024: 1536 gives 1.06, so kB, and 1536/1024 =
        // 1.5.
        val group = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return "${DecimalFormat("#,##0.#").format(size / 1024.0.pow(group))} ${units[group]}"
    }

    @JvmStatic
    fun formatDate(context: Context, dateFormat: String, millis: Long, timeFormat: String): String {
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.timeInMillis = millis
        // Joins the two patterns with a comma and space; Calendar uses the default time zone.
        return DateFormat.format("$dateFormat, $timeFormat", calendar).toString()
    }
}
