/*
 * A dialog that picks a title and description by PromptType and wires two buttons: okBtn runs the
 * action and then dismisses, closeBtn only dismisses.
 */
package app.prompts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.types.PromptType
import com.utils.antivirustoolkit.R

// Asks the user for a setting or permission; the positive button runs the given action.
class PromptDialogFragment(val type: PromptType, val action: () -> Any?) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_permission, container, false)
        // The when is used as a value with no else, so it must cover every PromptType; a new type
        // will not compile until it gets a branch here.
        val (title, description) = when (type) {
            PromptType.STORAGE -> R.string.prompt_storage_title to R.string.prompt_storage_desc
            PromptType.USAGE -> R.string.prompt_usage_title to R.string.prompt_usage_desc
            PromptType.AUTOSTART -> R.string.prompt_autostart_title to R.string.prompt_autostart_desc
            PromptType.LOCATION -> R.string.prompt_location_title to R.string.prompt_location_desc
        }
        view.findViewById<TextView>(R.id.title).setText(title)
        view.findViewById<TextView>(R.id.description).setText(description)
        view.findViewById<View>(R.id.okBtn).setOnClickListener {
            // The action runs before dismiss, while the dialog is still showing.
            action()
            dismiss()
        }
        view.findViewById<View>(R.id.closeBtn).setOnClickListener { dismiss() }
        return view
    }
}
