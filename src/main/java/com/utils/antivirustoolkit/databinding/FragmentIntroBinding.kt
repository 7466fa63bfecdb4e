/*
 * Holds the intro screen's list, check box and continue button, found by id under the root once
 * during construction.
 */
package com.utils.antivirustoolkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.utils.antivirustoolkit.R

// Hand-written binding of layout fragment_intro.
class FragmentIntroBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    @JvmField val checkBox: CheckBox = root.findViewById(R.id.checkBox)
    @JvmField val continueButton: Button = root.findViewById(R.id.continueButton)

    companion object {
        // Inflates fragment_intro through DataBindingUtil; with attachToParent false the root
        // comes back unattached, while parent still supplies layout params.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentIntroBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_intro, parent, attachToParent)
    }
}
