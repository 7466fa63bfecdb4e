package app.calibration

// The permission groups the apps list can be filtered by.
enum class AppCategory {
    CAMERA,
    MIC,
    LOCATION,
    BLUETOOTH,
    PHOTOS,
    FILES,
    PHONE,
    CONTACTS
}
