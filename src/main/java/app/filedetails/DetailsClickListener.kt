/*
 * Handles clicks on the file manager details screen, with one listener instance per button index.
 * Simple buttons change the view model or the adapter directly. Move, delete and copy run only
 * after showInterstitialThen, and each works on a snapshot of the adapter's selection. Sort and
 * folder choices go back through FileDetailsHandler, 6 for an order and 7 for folders. Finished
 * deletes and copies publish the selected items on mainViewModel.scanResults.
 */
package app.filedetails

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import app.categories.SortOrder
import app.dialogs.confirm.ConfirmDialog
import app.files.FileDirItem
import app.filepicker.FileCopier
import app.storage.FileDeleter
import app.storage.getParentPath
import app.tasks.FileOpTask
import app.tasks.FileTaskState
import app.util.BackgroundExecutor
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment
import com.utils.antivirustoolkit.ui.MainActivity

/**
 * The details screen's buttons by index: 0 back, 1 sort, 2 folder filter, 3 select all, 4 end the
 * selection, 5 default order, 6 all folders, 7 move, 8 delete, 9 copy, 10 search opened.
 */
class DetailsClickListener(val fragment: FileManagerDetailsFragment, val index: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            // If there is nothing on the back stack to pop, this falls back to the dashboard.
            0 -> if (!fragment.findNavController().popBackStack()) (fragment.activity as MainActivity).openDashboard()
            1 -> showSortDialog()
            2 -> showFolderFilter()
            3 -> fragment.adapter.selectAll()
            4 -> fragment.adapter.clearSelection()
            5 -> fragment.viewModel.sortOrder.value = null
            6 -> fragment.viewModel.checkedFolders.value = emptyList()
            // The selection is read inside the action, so it is the selection at the moment the
            // action runs.
            7 -> fragment.showInterstitialThen { copySelected(true) }
            8 -> fragment.showInterstitialThen { confirmDelete() }
            9 -> fragment.showInterstitialThen { copySelected(false) }
            else -> fragment.viewModel.isSearching.value = true
        }
    }

    private fun showSortDialog() {
        // Only the orders with a direction are offered; each label reads "group direction".
        val orders = SortOrder.values().filter { SortType.sortOrder[it.ordinal] != 0 }
        val labels = orders.map {
            // The enum lists each group as three entries, so ordinal / 3 gives the group. For
            // example, SIZE_MAX_MIN has ordinal 5, and 5 / 3 = 1 gives size.
            val group = when (it.ordinal / 3) {
                0 -> R.string.files_sort_name
                1 -> R.string.files_sort_size
                else -> R.string.files_sort_time
            }
            // The else branch covers every remaining entry, TIME_MAX_MIN among them, with the time
            // max-min label.
            val direction = when (it) {
                SortOrder.NAME_A_Z -> R.string.files_sort_az
                SortOrder.NAME_Z_A -> R.string.files_sort_za
                SortOrder.SIZE_MIN_MAX -> R.string.files_sort_size_min_max
                SortOrder.SIZE_MAX_MIN -> R.string.files_sort_size_max_min
                SortOrder.TIME_MIN_MAX -> R.string.files_sort_time_min_max
                else -> R.string.files_sort_time_max_min
            }
            "${fragment.getString(group)} ${fragment.getString(direction)}"
        }.toTypedArray()
        // labels was built from orders in the same sequence, so orders[which] is the order that
        // was tapped.
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.files_sort)
            .setItems(labels) { dialog, which ->
                FileDetailsHandler(fragment, 6).invoke(orders[which])
                dialog.dismiss()
            }
            .show()
    }

    private fun showFolderFilter() {
        // Without folder groups no dialog opens; the folder names are offered in sorted order.
        val folders = fragment.viewModel.folderGroups.value?.keys?.sorted() ?: return
        val dialog = ConfirmDialog()
        // Copies are handed over, so edits in the dialog don't touch the view model's lists.
        dialog.folders = ArrayList(folders)
        // A null selection opens the dialog with every box unchecked.
        dialog.checkedFolders = ArrayList(fragment.viewModel.checkedFolders.value ?: emptyList())
        dialog.fileDetailsHandler = FileDetailsHandler(fragment, 7)
        dialog.show(fragment.childFragmentManager, "folders")
    }

    private fun confirmDelete() {
        // Snapshot taken now, so selection changes made while the dialog is open don't alter what
        // gets deleted.
        val selected = ArrayList(fragment.adapter.selectedItems)
        if (selected.isEmpty()) return
        AlertDialog.Builder(fragment.requireContext())
            .setView(R.layout.dialog_delete_approving)
            .setPositiveButton(R.string.files_ok) { _, _ ->
                for (item in selected) FileDeleter.delete(fragment.requireContext(), item.path, null)
                // The whole snapshot is published after delete has been called for each item.
                fragment.mainViewModel.scanResults.value = selected
            }
            .setNegativeButton(R.string.files_cancel, null)
            .show()
    }

    /**
     * Shared by move (index 7, true) and copy (index 9, false).
     */
    private fun copySelected(move: Boolean) {
        val selected = ArrayList(fragment.adapter.selectedItems)
        if (selected.isEmpty()) return
        val activity = fragment.requireActivity() as MainActivity
        // The first selected item's parent path is passed, and the lambda receives the chosen
        // destination.
        FileCopier(activity, getParentPath(selected[0].path), false) { destination ->
            BackgroundExecutor.execute {
                FileTaskState(activity, selected, destination, move).run()
                activity.runOnUiThread(FileOpTask({ _: String -> fragment.mainViewModel.scanResults.value = selected }, activity))
            }
        }
    }
}
