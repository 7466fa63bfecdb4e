/*
 * Holds the label and value texts of one info row, each found once from the root; inflate asks
 * DataBindingUtil for the item_info layout and returns its binding.
 */
package com.utils.antivirustoolkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.utils.antivirustoolkit.R

// Hand-written binding of layout item_info (a label/value row).
class ItemInfoBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val textLabel: TextView = root.findViewById(R.id.textLabel)
    @JvmField val textValue: TextView = root.findViewById(R.id.textValue)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemInfoBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_info, parent, attachToParent)
    }
}
