package app.filepicker

import app.files.FileDirItem

// A picker row that was tapped (TaggedClickListener 1) hands its item on.
interface FilePickerListener {
    fun onFileSelected(item: FileDirItem)
}
