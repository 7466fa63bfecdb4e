/*
 * Builds a dialog of checkboxes, one per AppCategory value, ticks those in the current selection,
 * and on Apply passes the ticked categories to the callback and closes.
 */
package app.appslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.calibration.AppCategory
import com.utils.antivirustoolkit.R

// Filter of the apps list: one box per permission group; Apply hands the checked groups to the
// callback (an empty list shows every app).
class PermissionDialog(val selected: List<AppCategory>?, val callback: (Any?) -> Any?) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_apps_filter, container, false)
        val list = view.findViewById<LinearLayout>(R.id.filterList)
        val boxes = AppCategory.values().map { category ->
            val item = inflater.inflate(R.layout.item_apps_filter, list, false) as CheckBox
            // The enum name is shown with only its first letter capital, so CAMERA reads Camera.
            item.text = category.name.lowercase().replaceFirstChar { it.uppercase() }
            // A null selection leaves every box unticked.
            item.isChecked = selected?.contains(category) == true
            list.addView(item)
            category to item
        }
        view.findViewById<View>(R.id.applyButton).setOnClickListener {
            // The list follows the enum's order, not the order in which boxes were ticked.
            callback(boxes.filter { it.second.isChecked }.map { it.first })
            dismiss()
        }
        return view
    }
}
