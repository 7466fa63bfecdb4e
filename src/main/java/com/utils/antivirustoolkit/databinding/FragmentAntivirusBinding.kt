/*
 * Finds the back button, title and scan button once, and offers an inflate that goes through
 * DataBindingUtil.
 */
package com.utils.antivirustoolkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.utils.antivirustoolkit.R

// Hand-written binding of layout fragment_antivirus: the antivirus start screen.
class FragmentAntivirusBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val backButton: View = root.findViewById(R.id.backButton)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val scanButton: View = root.findViewById(R.id.scanButton)

    companion object {
        // The result is cast to FragmentAntivirusBinding at the call, so a different class
        // registered for this layout throws ClassCastException.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAntivirusBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_antivirus, parent, attachToParent)
    }
}
