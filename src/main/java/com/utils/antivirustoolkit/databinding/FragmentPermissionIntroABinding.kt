/*
 * Holds the permission intro screen's allow, more and skip buttons, found by id under the root
 * once during construction.
 */
package com.utils.antivirustoolkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import com.utils.antivirustoolkit.R

// Hand-written binding of layout fragment_permission_intro_a.
class FragmentPermissionIntroABinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val allowButton: Button = root.findViewById(R.id.allowButton)
    @JvmField val moreButton: Button = root.findViewById(R.id.moreButton)
    @JvmField val skipButton: Button = root.findViewById(R.id.skipButton)

    companion object {
        // Inflates fragment_permission_intro_a through DataBindingUtil; with attachToParent false
        // the root is returned unattached, while parent still supplies layout params.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPermissionIntroABinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_permission_intro_a, parent, attachToParent)
    }
}
