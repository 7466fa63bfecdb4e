package app.types

// The file manager's categories; the details screen gets one by name in its "section" argument.
enum class FileSection {
    IMAGES,
    VIDEOS,
    AUDIO,
    DOCUMENTS,
    DOWNLOADS,
    APKS
}
