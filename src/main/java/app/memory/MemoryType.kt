package app.memory

// The two kinds of memory a widget can report.
enum class MemoryType {
    RAM,
    STORAGE
}
