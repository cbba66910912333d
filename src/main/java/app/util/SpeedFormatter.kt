package app.util

import java.util.Locale

object SpeedFormatter {
    private val units = arrayOf("B", "KB", "MB", "GB")

    /** A byte count in the largest unit that keeps it at 1 or more, e.g. 120000 gives "117.2KB". */
    fun format(bytes: Long): String {
        var value = bytes.coerceAtLeast(0).toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return if (unit == 0) "${value.toLong()}${units[0]}" else String.format(Locale.US, "%.1f%s", value, units[unit])
    }
}
