package app.cleaner

// Junk categories. The scan (ActionHandler 3) matches by ordinal: 0 ANR traces, 1 .log files,
// 2 temporary files, 6 APK files; 3-5 are not scanned from MediaStore.
enum class FileCategory {
    THUMBNAIL,
    APPLICATION_LOGS,
    TEMPORARY_FILES,
    EMPTY_FOLDERS,
    CACHE,
    OTHER,
    INSTALLATION_FILES
}
