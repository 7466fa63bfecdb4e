/*
 * Binds the file details screen: its view fields are found by id during construction, and two
 * binding properties push values into them. Setting section rewrites the title at once; setting
 * viewModel attaches observers on its selection state, which needs the base binding's lifecycle
 * owner set first. No click listeners are attached here.
 */
package com.utils.antivirustoolkit.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.filedetails.DetailsViewModel
import app.types.FileSection
import com.utils.antivirustoolkit.R

// Hand-written binding of layout fragment_file_manager_details.
class FragmentFileManagerDetailsBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val topBar: View = root.findViewById(R.id.topBar)
    @JvmField val headerLayout: View = root.findViewById(R.id.headerLayout)
    @JvmField val titleText: TextView = root.findViewById(R.id.titleText)
    @JvmField val selectedCountText: TextView = root.findViewById(R.id.selectedCountText)
    @JvmField val searchView: SearchView = root.findViewById(R.id.searchView)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    @JvmField val sortButton: View = root.findViewById(R.id.sortButton)
    @JvmField val sortText: TextView = root.findViewById(R.id.sortText)
    @JvmField val sortIndicator: View = root.findViewById(R.id.sortIndicator)
    @JvmField val filterButton: View = root.findViewById(R.id.filterButton)
    @JvmField val filterCountText: TextView = root.findViewById(R.id.filterCountText)
    /**
     * The eight option buttons and two action buttons are looked up only; this class gives them no
     * listeners or state.
     */
    @JvmField val firstOptionButton: View = root.findViewById(R.id.firstOptionButton)
    @JvmField val secondOptionButton: View = root.findViewById(R.id.secondOptionButton)
    @JvmField val thirdOptionButton: View = root.findViewById(R.id.thirdOptionButton)
    @JvmField val fourthOptionButton: View = root.findViewById(R.id.fourthOptionButton)
    @JvmField val fifthOptionButton: View = root.findViewById(R.id.fifthOptionButton)
    @JvmField val sixthOptionButton: View = root.findViewById(R.id.sixthOptionButton)
    @JvmField val seventhOptionButton: View = root.findViewById(R.id.seventhOptionButton)
    @JvmField val eighthOptionButton: View = root.findViewById(R.id.eighthOptionButton)
    @JvmField val firstActionButton: View = root.findViewById(R.id.firstActionButton)
    @JvmField val secondActionButton: View = root.findViewById(R.id.secondActionButton)

    // Binding variable "section": the title.
    var section: FileSection? = null
        set(value) {
            field = value
            // The name is lowercased, then its first character uppercased, so a name of DOWNLOADS
            // shows as Downloads; a null section shows empty text.
            titleText.text = value?.name?.lowercase()?.replaceFirstChar { it.uppercase() } ?: ""
        }

    // Binding variable "viewModel": the selection bar shows while files are selected.
    var viewModel: DetailsViewModel? = null
        set(value) {
            field = value
            // Without a lifecycle owner the model is stored but nothing is observed.
            val owner = lifecycleOwner ?: return
            value?.isSelecting?.observe(owner) { selecting ->
                headerLayout.visibility = if (selecting == true) View.VISIBLE else View.GONE
                // The count is refreshed here as well, so it matches the current selection when
                // the header appears, whichever LiveData dispatches first.
                selectedCountText.text = value.selection.value?.size?.toString() ?: ""
            }
            // The selection's size as text, so three selected items show 3; a null selection shows
            // empty text.
            value?.selection?.observe(owner) { selectedCountText.text = it?.size?.toString() ?: "" }
        }
}
