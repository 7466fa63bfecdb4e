/*
 * Builds a radio list with one button per AppSortOrder value and checks the current order. Tapping
 * a button passes that order straight to the callback and closes the dialog, with no confirm step.
 */
package app.appslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import app.calibration.AppSortOrder
import com.utils.antivirustoolkit.R

// Sort of the apps list: the nine orders; choosing one hands it to the callback.
class SortByDialog(val current: AppSortOrder, val callback: (Any?) -> Any?) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_apps_sort, container, false)
        val group = view.findViewById<RadioGroup>(R.id.sortGroup)
        // Labels are picked by the order's ordinal, so this array must keep the enum's declaration
        // order and hold one entry per value, or a label is wrong or the lookup throws.
        val labels = intArrayOf(
            R.string.apps_sort_name, R.string.apps_sort_az, R.string.apps_sort_za,
            R.string.apps_sort_storage, R.string.apps_sort_storage_min_max, R.string.apps_sort_storage_max_min,
            R.string.apps_sort_time, R.string.apps_sort_time_min_max, R.string.apps_sort_time_max_min
        )
        for (order in AppSortOrder.values()) {
            val button = RadioButton(requireContext())
            // Each button needs its own id so the RadioGroup can keep only one checked.
            button.id = View.generateViewId()
            button.setText(labels[order.ordinal])
            group.addView(button)
            if (order == current) button.isChecked = true
            button.setOnClickListener {
                callback(order)
                dismiss()
            }
        }
        return view
    }
}
