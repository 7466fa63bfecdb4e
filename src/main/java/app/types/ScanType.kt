package app.types

// What the progress screen runs before it opens a section; passed by name in the "type" argument.
enum class ScanType {
    ANTIVIRUS,
    DEVICE_INFO,
    DEVICE_MEMORY,
    APP_MONITORING,
    FILE_MANGER,
    JUNK_SCAN,
    JUNK_CLEAN,
    BATTERY_INFO,
    WIFI_INFO,
    SENSORS_CALIBRATION
}
