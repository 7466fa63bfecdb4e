/*
 * Wraps an inflated root and looks up its title view once.
 */
package com.utils.antivirustoolkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.utils.antivirustoolkit.R

// Hand-written view binding of layout dialog_gradient_title (not a data-binding layout).
class DialogGradientTitleBinding(private val rootView: View) : ViewBinding {
    /**
     * A layout without this id throws at construction, as the view is non-null.
     */
    @JvmField val title: TextView = rootView.findViewById(R.id.title)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogGradientTitleBinding {
            // Inflating unattached keeps the layout itself as root; adding it by hand when asked
            // avoids getting the parent back.
            val root = inflater.inflate(R.layout.dialog_gradient_title, parent, false)
            if (attachToParent) parent?.addView(root)
            return DialogGradientTitleBinding(root)
        }
    }
}
