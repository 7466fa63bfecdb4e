package app.sync

// Status a save flow emits before and after its Result.
enum class ExecState {
    LOADING,
    FINISHED
}
