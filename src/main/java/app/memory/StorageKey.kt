package app.memory

// Rows of the internal storage figures (MemoryStorageReader.secondaryResult).
enum class StorageKey {
    FREE,
    USED,
    TOTAL
}
