/*
 * Keeps the apps-monitoring screen's list, labels and view-model state in step with sort and
 * permission-filter choices. Branches 0 and the last branch only write live data on the fragment's
 * view model. Branch 1 reorders the fragment's mutable apps list in place and interleaves marker
 * entries for the adapter. Branch 2 rebuilds that list from the view model's app holder, then
 * re-posts the current sort order so sort observers run on the new list.
 */
package app.appslist

import app.calibration.AppCategory
import app.calibration.AppSortOrder
import app.calibration.CallbackPredicate
import app.tasks.SortComparator
import androidx.room.DispatchFunction
import app.usage.AppInfo
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringFragment
import kotlin.math.min

/**
 * Dispatches on invokeType: 0 stores a sort order, 1 applies one, 2 filters by granted
 * permissions, and any other value publishes the chosen permission groups. Input is cast without checks, so a wrong
 * type throws ClassCastException.
 */
class AppsMonitoringCallback(private val fragment: AppsMonitoringFragment, private val invokeType: Int) : (Any?) -> Any? {
    /**
     * Every branch returns Unit, so callers get no result back.
     */
    override fun invoke(input: Any?): Any? {

        when (invokeType) {
            0 -> {

                val sortOrder = input as AppSortOrder
                fragment.viewModel.sortOrderLiveData.value = sortOrder
            }
            1 -> {
                val sortOrder = input as AppSortOrder
                val apps = fragment.apps

                // Sort orders come in groups of three: name, storage and time
                val groupText = when (sortOrder.ordinal) {
                    0, 1, 2 -> R.string.apps_sort_name
                    3, 4, 5 -> R.string.apps_sort_storage
                    6, 7, 8 -> R.string.apps_sort_time
                    else -> throw NoWhenBranchMatchedException()
                }
                val sortText = when (sortOrder.ordinal) {
                    0 -> R.string.apps_sort_name
                    1 -> R.string.apps_sort_az
                    2 -> R.string.apps_sort_za
                    3 -> R.string.apps_sort_storage
                    4 -> R.string.apps_sort_storage_min_max
                    5 -> R.string.apps_sort_storage_max_min
                    6 -> R.string.apps_sort_time
                    7 -> R.string.apps_sort_time_min_max
                    8 -> R.string.apps_sort_time_max_min
                    else -> throw NoWhenBranchMatchedException()
                }
                fragment.binding.sortText.text = fragment.getString(groupText) + ": (" + fragment.getString(sortText) + ")"

                // Only ordinals 1, 2, 4, 5, 7 and 8 reorder the list. Ordinals 0, 3 and 6 keep the
                // current order, and lists with fewer than two entries are never sorted.
                if (apps.size > 1) when (sortOrder.ordinal) {
                    1 -> apps.sortWith(SortComparator(10))
                    2 -> apps.sortWith(SortComparator(13))
                    4 -> apps.sortWith(SortComparator(fragment, 11))
                    5 -> apps.sortWith(SortComparator(fragment, 14))
                    7 -> apps.sortWith(SortComparator(12))
                    8 -> apps.sortWith(SortComparator(15))
                    else -> {}
                }

                val adapter = fragment.appsAdapter
                if (adapter != null) {
                    // Filtering happens before chunking, so removed entries are not counted in the
                    // nine-item chunks.
                    apps.removeIf(CallbackPredicate(4, DispatchFunction(7)))

                    val final = ArrayList<AppInfo>()

                    // The capacity is the ceiling of size divided by nine. For 20 apps, 2 + 1
                    // gives 3 chunks.
                    val chunks = ArrayList<ArrayList<AppInfo>>(apps.size / 9 + (if (apps.size % 9 == 0) 0 else 1))

                    var index = 0

                    // Split into chunks of nine and put a "native" entry after each chunk
                    while (true) {
                        if (index < 0 || index >= apps.size)
                            break
                        // The last chunk takes only what remains. For 20 apps, the chunks hold 9,
                        // 9 and 2 entries.
                        val chunkSize = min(apps.size - index, 9)
                        val chunk = ArrayList<AppInfo>(chunkSize)
                        repeat(chunkSize) { offset ->
                            chunk.add(apps[index + offset])
                        }
                        chunks.add(chunk)
                        index += 9
                    }

                    for (chunk in chunks) {
                        final.addAll(chunk)
                        // A marker follows every chunk, including the last. So 20 apps become 23
                        // list entries.
                        final.add(AppInfo(null, "native", null, null, null, null, null))
                    }
                    apps.clear()
                    apps.addAll(final)
                    // The list was changed in place, so the adapter needs a full refresh. If the
                    // adapter is null, the list stays sorted but gets no chunking or markers.
                    adapter.notifyDataSetChanged()
                }
            }
            2 -> {
                val categories = input as List<AppCategory>
                val apps = fragment.apps
                // The badge counts the categories last published to appsLiveData, not the apps
                // shown. A missing or empty value shows "All".
                val size = (fragment.viewModel.appsLiveData.value?.size ?: 0)

                val selectedCount = if (size == 0) "All" else "$size"
                fragment.binding.countText.text = selectedCount
                fragment.binding.countBadge.setBackgroundResource(
                    if (size == 0)
                        R.drawable.bg_corner_20_white
                    else
                        R.drawable.bg_corner_20_white_stroked
                )


                apps.clear()
                val list = fragment.viewModel.getAppsHolder().apps
                val final = ArrayList<AppInfo>()
                // Result order follows the holder's order. The break adds an app once, even if it
                // matches several categories.
                for (app in list) {

                    for (category in categories) {
                        val permissionName = AppsMonitoringFragment.getPermissionName(category)
                        // An app is kept only when a permission is recorded as granted. A missing
                        // key or a false value skips it.
                        if (app.permissionGrants.containsKey(permissionName) && app.permissionGrants[permissionName] == true) {
                            final.add(app)
                            break
                        }

                    }
                }
                apps.addAll(final)

                // No selected categories means no filter, so every app from the holder is shown.
                if (categories.isEmpty()) {
                    apps.addAll(fragment.viewModel.getAppsHolder().apps)

                }

                // Setting LiveData to its own value still dispatches to observers, which re-sorts
                // the freshly rebuilt list.
                fragment.viewModel.sortOrderLiveData.value =
                    fragment.viewModel.sortOrderLiveData.value

            }

            else -> {
                // This branch stores the selection only; the list is rebuilt in branch 2.
                val categories = input as List<AppCategory>
                fragment.viewModel.appsLiveData.value = categories
            }
        }
        return Unit
    }
}
