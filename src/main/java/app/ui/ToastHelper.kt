/*
 * Shows a short system toast whose text is a string resource, for the given display length.
 */
package app.ui

import android.content.Context
import android.widget.Toast

object ToastHelper {

    @JvmStatic
    fun showToast(context: Context, id: Int, length: Int) {
        Toast.makeText(context, id, length).show()
    }
}
