/*
 * Holds the views of one app row, each looked up once from the root, plus an app property whose
 * setter writes the app's label into the name text.
 */
package com.utils.antivirustoolkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.usage.AppInfo
import com.utils.antivirustoolkit.R

// Hand-written binding of layout item_app (one app of the apps monitoring list).
class ItemAppBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val appIcon: ImageView = root.findViewById(R.id.appIcon)
    @JvmField val appName: TextView = root.findViewById(R.id.appName)
    @JvmField val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    @JvmField val storageText: TextView = root.findViewById(R.id.storageText)
    @JvmField val permissionsText: TextView = root.findViewById(R.id.permissionsText)
    @JvmField val timeText: TextView = root.findViewById(R.id.timeText)

    // Binding variable "appItem": the row shows the app's name.
    var app: AppInfo? = null
        set(value) {
            field = value
            // Only the name view changes here: a null app clears the text, and the icon, progress
            // bar and the storage, permissions and time texts are left as they were.
            appName.text = value?.label
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemAppBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_app, parent, attachToParent)
    }
}
