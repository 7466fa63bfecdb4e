package com.utils.antivirustoolkit.databinding

import android.view.View
import android.widget.TextView
import com.utils.antivirustoolkit.R

// Hand-written binding of layout view_memory_item (one row of the memory screen).
class ViewMemoryItemBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val value: TextView = root.findViewById(R.id.value)
}
