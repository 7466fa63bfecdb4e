package app.memory

// Rows of the internal storage figures (ApplicationContextModule.secondaryResult).
enum class StorageKey {
    FREE,
    USED,
    TOTAL
}
