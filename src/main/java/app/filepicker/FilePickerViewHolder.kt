package app.filepicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.files.FileDirItem

// A picker row; a tap (TaggedClickListener 1) hands its item to the adapter's listener.
class FilePickerViewHolder(val adapter: FilePickerAdapter, view: View) : RecyclerView.ViewHolder(view), FilePickerListener {
    override fun onFileSelected(item: FileDirItem) {
        adapter.listener.invoke(item)
    }
}
