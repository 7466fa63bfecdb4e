/*
 * Shows the privacy policy layout and routes its close button to ViewClickListener with code 18;
 * the binding is created in onCreateView and used only once the view exists.
 */
package com.utils.antivirustoolkit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.clicks.ViewClickListener
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentPolicyBinding

// The privacy policy text; closing it shows the policy dialog again unless "showAfter" is false (ViewClickListener).
class PolicyFragment : androidx.fragment.app.Fragment() {
    lateinit var binding: FragmentPolicyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_policy, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener(ViewClickListener(this, 18))
    }
}
