package app.dialogs.rating

import androidx.fragment.app.DialogFragment

// Rating prompt; DeferredActionRunnable 14 reports true, ViewClickListener 16 reports false and dismisses.
class RatingDialog : DialogFragment() {
    var callback: ((Boolean) -> Unit)? = null
}
