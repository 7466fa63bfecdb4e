// stand-in: declarations only, so a library copy compiles (the copied library code in app/device/MultiPurposeHelper.kt, reached by no job).
package app.schedule

abstract class UploadScheduleConfig {
    abstract val configs: Map<Int, ConfigEntry>
    abstract fun getScheduleDelay(priority: Int, nextRequestMs: Long, attempt: Int): Long
}

class ConfigEntry(val flags: Set<ScheduleFlag>)

enum class ScheduleFlag { NETWORK_UNMETERED, DEVICE_CHARGING, DEVICE_IDLE }
