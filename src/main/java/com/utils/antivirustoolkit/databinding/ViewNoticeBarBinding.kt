package com.utils.antivirustoolkit.databinding

import android.view.View
import android.widget.TextView
import com.utils.antivirustoolkit.R

// Hand-written binding of layout view_notice_bar (the include's root is the container).
class ViewNoticeBarBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val container: View = root
    @JvmField val actionButton: TextView = root.findViewById(R.id.actionButton)
}
