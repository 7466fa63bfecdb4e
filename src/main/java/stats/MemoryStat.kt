package stats

// Rows of the memory figures: the RAM figures of MemoryStorageReader.getMemoryInfo and the
// storage categories of the memory widget.
enum class MemoryStat {
    PERCENTAGE,
    FREE,
    USED,
    TOTAL,
    LOW_MEMORY,
    THRESHOLD,
    TOTAL_BYTES,
    APP,
    IMAGE,
    VIDEO,
    AUDIO,
    SYSTEM,
    OTHER
}
