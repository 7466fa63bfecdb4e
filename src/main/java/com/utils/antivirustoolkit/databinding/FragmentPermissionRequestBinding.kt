/*
 * Holds the permission request screen's list and back button, found by id under the root once
 * during construction.
 */
package com.utils.antivirustoolkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R

// Hand-written binding of layout fragment_permission_request.
class FragmentPermissionRequestBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    @JvmField val backButton: Button = root.findViewById(R.id.backButton)

    companion object {
        // Inflates fragment_permission_request through DataBindingUtil and returns the typed
        // binding; the root joins parent only when attachToParent is true.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPermissionRequestBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_permission_request, parent, attachToParent)
    }
}
