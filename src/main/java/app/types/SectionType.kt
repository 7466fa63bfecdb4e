package app.types

// The app's sections. Constant names are the strings that the `sections` Room rows and the
// notification intent actions carry, so valueOf maps them back.
enum class SectionType {
    WIFI_INFO,
    ANTIVIRUS,
    APP_MONITORING,
    BATTERY_INFO,
    DEVICE_INFO,
    FILE_MANAGER,
    SENSORS_CALIBRATION,
    DEVICE_MEMORY,
    JUNK,
    ABOUT;

    companion object {
        val all: List<SectionType> get() = entries
    }
}
