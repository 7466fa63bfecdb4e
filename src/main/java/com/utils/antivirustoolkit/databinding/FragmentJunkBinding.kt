/*
 * Holds the junk screen's back button, total text, list and clean button, each found by id under
 * the root once in the constructor; both buttons are typed only as View.
 */
package com.utils.antivirustoolkit.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R

// Hand-written binding of layout fragment_junk.
class FragmentJunkBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val backButton: View = root.findViewById(R.id.backButton)
    @JvmField val totalText: TextView = root.findViewById(R.id.totalText)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    @JvmField val cleanButton: View = root.findViewById(R.id.cleanButton)
}
