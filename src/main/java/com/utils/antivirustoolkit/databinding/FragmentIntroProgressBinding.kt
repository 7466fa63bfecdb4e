/*
 * Holds the intro progress screen's list and next button, each found by id under the root once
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

// Hand-written binding of layout fragment_intro_progress.
class FragmentIntroProgressBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    @JvmField val nextButton: Button = root.findViewById(R.id.nextButton)

    companion object {
        // Inflates fragment_intro_progress through DataBindingUtil; the root joins parent only
        // when attachToParent is true.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentIntroProgressBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_intro_progress, parent, attachToParent)
    }
}
