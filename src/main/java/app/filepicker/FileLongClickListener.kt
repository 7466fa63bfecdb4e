package app.filepicker

import android.view.View
import app.files.FileDirItem

// The picker has no selection: a long press is taken and does nothing.
class FileLongClickListener(val holder: FilePickerViewHolder, val item: FileDirItem) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean = true
}
