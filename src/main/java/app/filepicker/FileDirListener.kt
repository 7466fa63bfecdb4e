package app.filepicker

// Told how many rows of a FileDirAdapter are selected.
interface FileDirListener {
    fun updateItemCount(count: Int)
}
