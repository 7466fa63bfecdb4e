package app.filedetails

import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment
import java.io.File

/**
 * Runs a while after a file operation refreshed the list: files that are gone leave the screen's
 * lists and every section's list too, so a later search, filter or section count does not bring them back.
 */
class DelayedTask(val fragment: FileManagerDetailsFragment, val mode: Int) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        val viewModel = fragment.viewModel
        viewModel.files.value?.removeAll { !File(it.path).exists() }
        viewModel.filteredFiles.value?.removeAll { !File(it.path).exists() }
        viewModel.folderGroups.value?.values?.forEach { list -> list.removeAll { !File(it.path).exists() } }
        fragment.mainViewModel.dataChanged.value?.values?.forEach { list -> list.removeAll { !File(it.path).exists() } }
    }
}
