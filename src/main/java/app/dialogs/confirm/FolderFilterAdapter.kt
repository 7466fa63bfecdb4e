/*
 * Binds one checkbox row per folder name and keeps the currently checked folders in items, which
 * ConfirmDialog reads when OK is pressed.
 */
package app.dialogs.confirm

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R

// The folder filter's rows; items holds the checked folders.
class FolderFilterAdapter(val folders: List<String>, checked: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A copy, so toggling boxes leaves the caller's checked list unchanged.
     */
    val items = ArrayList(checked)

    override fun getItemCount(): Int = folders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_folder_filter, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val folder = folders[position]
        val box = holder.itemView.findViewById<CheckBox>(R.id.folderCheck)
        // The listener from the row's previous binding is cleared first; otherwise setting
        // isChecked below would add or remove that older folder.
        box.setOnCheckedChangeListener(null)
        box.text = folder
        box.isChecked = items.contains(folder)
        // A folder is added only on a change to checked, so it is listed once.
        box.setOnCheckedChangeListener { _, isChecked -> if (isChecked) items.add(folder) else items.remove(folder) }
    }
}
