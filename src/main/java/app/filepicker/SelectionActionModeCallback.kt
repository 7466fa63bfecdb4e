/*
 * Action-mode callbacks for a BaseFileAdapter's selection. Creating, preparing and item clicks
 * return true and change nothing, while ending the mode unmarks the selected rows and empties the
 * selection.
 */
package app.filepicker

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class SelectionActionModeCallback(val owner: BaseFileAdapter) : ActionModeCallback() {

    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        return true
    }

    override fun onActionItemClicked(actionMode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            else -> {}
        }
        return true
    }

    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        owner as FilePickerAdapter
        return true
    }

    override fun onDestroyActionMode(actionMode: ActionMode) {
        // Iterating a copy lets selectedHashes shrink inside the loop without a
        // ConcurrentModificationException. Hashes with no matching entry skip the notify and are
        // only removed by clear().
        val prevSelected = owner.selectedHashes.toHashSet()
        prevSelected.forEach {
            val index = (owner as FilePickerAdapter).entries.indexOfFirst { item -> item.path.hashCode() == it }

            if (index != -1 && owner.selectedHashes.contains(it)) {
                owner.selectedHashes.remove(owner.entries[index].path.hashCode())
                owner.notifyItemChanged(index)
            }
        }

        owner.updateSelectionCount()
        owner.selectedHashes.clear()
    }
}
