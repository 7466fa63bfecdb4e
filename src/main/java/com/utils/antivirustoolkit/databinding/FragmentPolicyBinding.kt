/*
 * Holds the policy screen's close button and policy text, found by id under the root once in the
 * constructor.
 */
package com.utils.antivirustoolkit.databinding

import android.view.View
import android.widget.TextView
import com.utils.antivirustoolkit.R

// Hand-written binding of layout fragment_policy.
class FragmentPolicyBinding(bindingComponent: Any?, root: View) : BaseBinding(bindingComponent, root) {
    @JvmField val closeButton: View = root.findViewById(R.id.closeButton)
    @JvmField val policyText: TextView = root.findViewById(R.id.policyText)
}
