/*
 * Keeps the select-all button label of the junk details screen in step with its adapter. The label
 * is recomputed from the fragment's current adapter after both full and ranged data changes.
 */
package app.junk.details

import androidx.recyclerview.widget.RecyclerView
import app.filepicker.JunkFileAdapter
import com.utils.antivirustoolkit.ui.junk.details.JunkDetailsFragment

class JunkDetailsAdapterObserver(private val fragment: JunkDetailsFragment): RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        super.onChanged()
        val adapter: JunkFileAdapter = fragment.adapter
        // Counts are compared, not contents, so an empty list with nothing selected reads Unselect
        // All.
        fragment.binding.selectAllButton.text =
            if (adapter.selectedFiles.size == adapter.files.size) "Unselect All" else "Select All"
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        val adapter: JunkFileAdapter = fragment.adapter
        fragment.binding.selectAllButton.text =
            if (adapter.selectedFiles.size == adapter.files.size) "Unselect All" else "Select All"
    }

}
