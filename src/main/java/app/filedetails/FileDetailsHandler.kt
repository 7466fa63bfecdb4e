/*
 * Handles events from the file details screen through a single invoke, whose branch is fixed by
 * the action given at construction. Each branch casts value to the class it expects and returns
 * Unit, so a value of the wrong class throws. The branches share state through fragment.viewModel.
 * Action 1 loads a section's files and groups them by folder, action 8 narrows filteredFiles to
 * chosen folders, action 9 builds searchResults, action 3 labels and sorts filteredFiles, and the
 * fallback branch builds a FileDirAdapter over one of these lists. That adapter gets a handler
 * with action 4, which opens an item's path in the background.
 */
package app.filedetails

import android.os.Handler
import android.os.Looper
import android.view.View
import app.types.FileSection
import app.categories.SortOrder
import app.filepicker.FileDirAdapter
import app.fileops.OpenFileTask
import app.files.FileDirItem
import app.tasks.BaseComponentActivity
import app.tasks.SortComparator
import app.util.BackgroundExecutor
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment
import java.io.File

// Callback of the file details screen; the action picks which event is handled.
class FileDetailsHandler(
    val fragment: FileManagerDetailsFragment,
    val action: Int
) : (Any?) -> Any {

    /**
     * True clears the light-status-bar flag so status bar icons are drawn light, and false sets it
     * for dark icons. Other bits of systemUiVisibility are kept.
     */
    private fun updateStatusBar(value: Boolean) {
        val view = fragment.requireActivity().window.decorView
        if (value) {
            view.systemUiVisibility = view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Updates the filter button and replaces filteredFiles with the files of the chosen folders.
     * For example, ["DCIM", "Download"] with groups of 3 and 2 files shows "2" with a stroked
     * background and leaves 5 items, while an empty list shows "All" and restores the full list.
     */
    private fun handleFolderFilter(value: List<String>) {
        val count = value.size
        val binding = fragment.binding
        binding.filterCountText.text = if (count == 0) "All" else count.toString()
        val background = if (count != 0) R.drawable.bg_corner_20_white_stroked else R.drawable.bg_corner_20_white
        binding.filterButton.setBackgroundResource(background)

        val viewModel: DetailsViewModel = fragment.viewModel
        val inFolders = arrayListOf<FileDirItem>()

        // Keys missing from folderGroups add nothing. A duplicated key adds its group twice.
        for (k in value) {
            val groups = viewModel.folderGroups.value
            // If folderGroups has no value yet, a non-empty filter leaves the selection empty.
            if (groups != null) {
                val list = groups[k]
                if (list != null) {
                    inFolders.addAll(list)
                }
            }
        }

        if (value.isEmpty()) {
            viewModel.filteredFiles.value = viewModel.files.value
        } else {
            // Items keep the order of the keys in value, then the order within each group.
            viewModel.filteredFiles.value = inFolders
        }

        // Writing the current value back notifies sortOrder observers again, so they act on
        // the new selection.
        viewModel.sortOrder.value = viewModel.sortOrder.value
    }

    /**
     * Casts value to FileDirItem, so any other value throws, then queues an OpenFileTask for its
     * path on the background executor.
     */
    private fun openFile(value: Any?) {
        val ctx = fragment.requireActivity() as BaseComponentActivity
        val path = (value as FileDirItem).path
        BackgroundExecutor.execute(OpenFileTask(ctx, path, "", hashMapOf()))
    }

    override fun invoke(value: Any?): Any {
        when (action) {
            // An empty list does nothing. Otherwise the adapter is refreshed and a DelayedTask
            // with action 0 is posted to the main thread to run after 1500 ms.
            0 -> {
                value as ArrayList<*>
                if (value.isNotEmpty()) {
                    fragment.adapter.refresh()
                    Handler(Looper.getMainLooper()).postDelayed(DelayedTask(fragment, 0), 1500L)
                }
                return Unit
            }
            9 -> {
                value as String?
                val viewModel: DetailsViewModel = fragment.viewModel
                // The search only runs while isSearching is true. A null or empty query clears
                // searchResults. Matching is a case-insensitive substring test on the name.
                if (viewModel.isSearching.value == true && !value.isNullOrEmpty()) {
                    val searchResults = viewModel.searchResults
                    val allFiles = viewModel.files.value
                    val filtered = ArrayList<FileDirItem>()
                    if (allFiles != null) {
                        for (item in allFiles) {
                            // For example, the query "img" matches "IMG_01.jpg" and "my_img.png".
                            if (item.name.contains(value, ignoreCase = true)) {
                                filtered.add(item)
                            }
                        }
                    }
                    searchResults.value = filtered
                } else {
                    viewModel.searchResults.value = arrayListOf()
                }
                return Unit
            }
            10 -> {
                value as ArrayList<FileDirItem>?
                val viewModel: DetailsViewModel = fragment.viewModel
                if (viewModel.isSearching.value == true) {
                    // A null list throws here through !! while a search is active.
                    fragment.setupAdapter(value!!)
                }
                return Unit
            }
            11 -> {
                value as ArrayList<FileDirItem>?
                val viewModel: DetailsViewModel = fragment.viewModel
                // A null isSearching matches neither action 10 nor action 11, so neither sets up
                // the adapter.
                if (viewModel.isSearching.value == false) {
                    // As in action 10, a null list throws through !!.
                    fragment.setupAdapter(value!!)
                }
                return Unit
            }
            1 -> {
                value as HashMap<FileSection, ArrayList<FileDirItem>>
                val viewModel: DetailsViewModel = fragment.viewModel
                // A section missing from the map throws. Until filteredFiles is replaced, files
                // and filteredFiles hold the same list object, so an in-place sort reorders both.
                viewModel.files.value = value[fragment.section]!!
                viewModel.filteredFiles.value = value[fragment.section]!!
                // Reassigning the current value notifies checkedFolders observers again.
                viewModel.checkedFolders.value = viewModel.checkedFolders.value
                val folderGroups = viewModel.folderGroups
                val files = value[fragment.section]!!
                // Group the section's files by their parent folder's name
                val groups = HashMap<String, ArrayList<FileDirItem>>()
                // Example: "/storage/emulated/0/DCIM/a.jpg" splits into six parts and goes under
                // "DCIM", while "/a.jpg" splits into two parts and goes under an empty name. Files
                // whose parent folders share a name but sit on different paths merge into one
                // group.
                for (file in files) {
                    val parts = file.path.split(File.separatorChar)
                    val folderName = if (parts.size > 2) parts.getOrNull(parts.size - 2) else ""
                    val key = folderName ?: "Other"
                    if (groups.containsKey(key)) {
                        groups[key]?.add(file)
                    } else {
                        groups[key] = arrayListOf(file)
                    }
                }
                // A fresh map replaces the earlier grouping, so no keys from a previous section
                // remain.
                folderGroups.value = groups
                return Unit
            }
            6 -> {
                // This branch only stores the order and neither sorts nor updates the labels
                // itself.
                fragment.viewModel.sortOrder.value = value as SortOrder
                return Unit
            }
            4 -> {
                // Actions 4 and 5 do the same work: they run an OpenFileTask for the item's
                // path on the background executor.
                openFile(value)
                return Unit
            }
            5 -> {
                val ctx = fragment.requireActivity() as BaseComponentActivity
                val path = (value as FileDirItem).path
                BackgroundExecutor.execute(OpenFileTask(ctx, path, "", hashMapOf()))
                return Unit
            }
            2 -> {
                val selecting = value as Boolean
                updateStatusBar(selecting)
                return Unit
            }
            7 -> {
                // The list is stored as given, and unlike action 8 this leaves filteredFiles
                // unchanged.
                fragment.viewModel.checkedFolders.value = value as List<String>
                return Unit
            }
            8 -> {
                val folders = value as List<String>
                handleFolderFilter(folders)
                return Unit
            }
            3 -> {
                val order = value as SortOrder?
                val binding = fragment.binding
                // The label reads "<group>: (<detail>)". Ordinals 0–2 fall in the name group, 3–5
                // in size and 6–8 in time, so ordinal 4 gives files_sort_size followed by
                // files_sort_size_min_max in parentheses. An ordinal outside 0–8 throws
                // NoWhenBranchMatchedException, and a null order shows "Default".
                binding.sortText.text = if (order == null) "Default" else "${fragment.getString(
                        when (order.ordinal) {
                            0, 1, 2 -> R.string.files_sort_name
                            3, 4, 5 -> R.string.files_sort_size
                            6, 7, 8 -> R.string.files_sort_time
                            else -> throw NoWhenBranchMatchedException()
                        })}: (${fragment.getString(
                        when (order.ordinal) {
                            0 -> R.string.files_sort_name
                            1 -> R.string.files_sort_az
                            2 -> R.string.files_sort_za
                            3 -> R.string.files_sort_size
                            4 -> R.string.files_sort_size_min_max
                            5 -> R.string.files_sort_size_max_min
                            6 -> R.string.files_sort_time
                            7 -> R.string.files_sort_time_min_max
                            8 -> R.string.files_sort_time_max_min
                            else -> throw NoWhenBranchMatchedException()
                        })})"
                // A null order hides the indicator and uses the plain background, and any other
                // order shows the indicator with the stroked background.
                binding.sortIndicator.visibility = if (order == null) View.GONE else View.VISIBLE
                binding.sortButton.setBackgroundResource(
                    if (order == null) R.drawable.bg_corner_20_white else R.drawable.bg_corner_20_white_stroked
                )

                val viewModel: DetailsViewModel = fragment.viewModel
                // SortType.sortOrder maps the ordinal to a key. Keys 1 to 6 pick a SortComparator,
                // and any other key, including -1 for a null order, leaves the list unsorted.
                val sortKey = if (order == null) -1 else SortType.sortOrder[order.ordinal]
                val items = viewModel.filteredFiles.value
                when (sortKey) {
                    // The list is sorted in place, and only when it has two or more items. With a
                    // key from 1 to 6 and no filteredFiles value, !! throws.
                    1 -> if (items!!.size > 1) items.sortWith(SortComparator(4))
                    2 -> if (items!!.size > 1) items.sortWith(SortComparator(5))
                    3 -> if (items!!.size > 1) items.sortWith(SortComparator(8))
                    4 -> if (items!!.size > 1) items.sortWith(SortComparator(9))
                    5 -> if (items!!.size > 1) items.sortWith(SortComparator(6))
                    6 -> if (items!!.size > 1) items.sortWith(SortComparator(7))
                }
                // Writing the same list object back notifies filteredFiles observers again, and
                // notifyDataSetChanged redraws the adapter only if one is set.
                viewModel.filteredFiles.value = items
                fragment.adapter?.notifyDataSetChanged()
                return Unit
            }
            else -> {
                // Reached for every action not listed above, with value as the search state.
                val searching = value as Boolean
                val ctx = fragment.requireActivity() as BaseComponentActivity
                val viewModel: DetailsViewModel = fragment.viewModel
                // True shows the search results in searchResults. False shows the filtered
                // selection.
                val currentList = if (searching) viewModel.searchResults else viewModel.filteredFiles
                // The chosen list must hold a value, or !! throws. The new adapter, with the
                // fragment as its listener, is stored on the fragment and set on the RecyclerView.
                val adapter = FileDirAdapter(ctx, currentList.value!!, FileDetailsHandler(fragment, 4))
                adapter.listener = fragment
                fragment.adapter = adapter
                fragment.binding.recyclerView.adapter = adapter
                return Unit
            }
        }
    }
}
