/*
 * Handles three buttons of the junk details screen, picked by the position given at construction.
 * Position 0 goes back and 1 toggles selection of every listed file. Any other value publishes the
 * selection to the shared view model and opens the progress screen with type JUNK_CLEAN.
 */
package app.junk.details

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.filepicker.JunkFileAdapter
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.junk.details.JunkDetailsFragment

class JunkDetailsClickListener(private val fragment: JunkDetailsFragment,
                               private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (position) {
            0 -> {
                fragment.findNavController().popBackStack()
            }
            1 -> {
                val adapter: JunkFileAdapter = fragment.adapter
                // Equal counts are taken to mean all files are selected, so the click clears the
                // selection. Otherwise it adds only the files not yet selected, keeping duplicates
                // out so the counts can match.
                if (adapter.selectedFiles.size == adapter.files.size) {
                    adapter.selectedFiles.clear()
                    adapter.notifyDataSetChanged()
                } else {
                    for (file in adapter.files) {
                        if (!adapter.selectedFiles.contains(file)) adapter.selectedFiles.add(
                            file
                        )
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                val adapter: JunkFileAdapter = fragment.adapter
                if (adapter.selectedFiles.isNotEmpty()) {
                    fragment.mainViewModel.selectedJunk.value = fragment.adapter.selectedFiles
                    val bundle = Bundle()
                    bundle.putString("type", "JUNK_CLEAN")
                    // Checking the current destination stops a repeated tap from firing the action
                    // once navigation has left this screen.
                    if (fragment.findNavController().currentDestination?.id == R.id.junkDetailsFragment) fragment.findNavController()
                        .navigate(R.id.action_junkDetailsFragment_to_progressFragment, bundle)
                }
            }
        }
    }

}
