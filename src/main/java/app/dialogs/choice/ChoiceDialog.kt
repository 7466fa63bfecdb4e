package app.dialogs.choice

import androidx.fragment.app.DialogFragment

// Yes/no dialog (also named AcceptDialog): DeferredActionRunnable's default case reports true,
// ViewClickListener 15 dismisses and reports false.
class ChoiceDialog : DialogFragment() {
    var callback: ((Boolean) -> Unit)? = null
}
