/*
 * Finds the percent text, progress bar, app name and stop button once; inflate goes through
 * DataBindingUtil.
 */
package com.utils.antivirustoolkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.utils.antivirustoolkit.R

// Hand-written binding of layout fragment_antivirus_progress: the running antivirus scan.
class FragmentAntivirusProgressBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    /**
     * Each view is non-null, so a missing id throws at construction.
     */
    @JvmField val percentText: TextView = root.findViewById(R.id.percentText)
    @JvmField val progressIndicator: ProgressBar = root.findViewById(R.id.progressIndicator)
    @JvmField val appName: TextView = root.findViewById(R.id.appName)
    @JvmField val stopButton: View = root.findViewById(R.id.stopButton)

    companion object {
        // The generic result is cast to this class at the call, failing with ClassCastException if
        // the layout maps to another binding.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAntivirusProgressBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_antivirus_progress, parent, attachToParent)
    }
}
