/*
 * Base for the file picker adapter: keeps the selection as path hash codes, an action-mode
 * callback bound to this adapter, and resources, inflater and text colour read once from the
 * activity.
 */
package app.filepicker

import android.app.Activity
import android.content.res.Resources
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.extensions.Preconditions
import java.util.LinkedHashSet

abstract class BaseFileAdapter(
    val activity: Activity, view: RecyclerView, val listener: FilePickerCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Path hash codes of selected entries, kept in insertion order.
     */
    val selectedHashes: LinkedHashSet<Int> = LinkedHashSet()

    val actionCallback: SelectionActionModeCallback = SelectionActionModeCallback(this)

    val resources: Resources = activity.resources
    val inflater: LayoutInflater = activity.layoutInflater
    val textColor: Int = DimensionUtils.getTextColor(activity)

    init {
        Preconditions.getBaseConfig(activity)
        DimensionUtils.getBackgroundColor(activity)
        com.bumptech.glide.e.l(DimensionUtils.getPrimaryColor(activity))
    }

    fun updateSelectionCount() {
        val count = (this as FilePickerAdapter).entries.size
        // Clamped because hashes can outnumber entries: 5 hashes over 3 entries give "3 / 3".
        val realSize = Math.min(selectedHashes.size, count)
        // Selection title; there is no action mode to show it in.
        val title = "$realSize / $count"
    }


}
