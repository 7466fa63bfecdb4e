package app.appslist

import java.util.Locale

// Size in the largest fitting unit, e.g. 1536 -> "1.5 KB".
fun formatBytes(bytes: Long): String {
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var value = bytes.toDouble()
    var unit = 0
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    return if (unit == 0) "$bytes B" else String.format(Locale.US, "%.1f %s", value, units[unit])
}

// Duration in hours and minutes, e.g. 5400000 ms -> "1h 30m".
fun formatDuration(millis: Long): String {
    val minutes = millis / 60000
    return if (minutes >= 60) "${minutes / 60}h ${minutes % 60}m" else "${minutes}m"
}
