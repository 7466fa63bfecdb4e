package app.filepicker

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import app.prefs.AppPrefs

/**
 * kind 0: a junk category's button (owner = its files, target = the JunkDirAdapter, extra = the
 * category) opens the category through the adapter's callback. Kinds 1-3: the policy dialog's OK
 * (owner = the fragment, target = the callback, extra = the dialog) stores the agreement, closes the
 * dialog and reports true.
 */
class DialogClickListener(val owner: Any, val target: Any, val kind: Int, val extra: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as JunkDirAdapter).callback?.invoke(extra)
            else -> {
                val fragment = owner as Fragment
                fragment.context?.let { AppPrefs.putBoolean(it, "ALREADY_AGREED_1", true) }
                (extra as DialogInterface).dismiss()
                (target as (Any?) -> Any?).invoke(true)
            }
        }
    }
}
