package app.calibration

// Sort orders of the apps list, in groups of three (plain, ascending, descending) for name,
// storage and time of use.
enum class AppSortOrder {
    NAME,
    NAME_AZ,
    NAME_ZA,
    STORAGE,
    STORAGE_MIN_MAX,
    STORAGE_MAX_MIN,
    TIME,
    TIME_MIN_MAX,
    TIME_MAX_MIN
}
