/*
 * Shows the antivirus start screen and passes control to the scan-progress screen. Back hands off
 * to the activity's back handling. Scan follows the navigation graph's action to the progress
 * fragment, where the scan itself runs. No scan state is kept here.
 */
package com.utils.antivirustoolkit.ui.antivirus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.antivirus.AntivirusViewModel
import app.fragments.BaseFragment
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentAntivirusBinding

// Antivirus start screen (dashboard card, splash/notification action ANTIVIRUS, a stopped scan): the Scan
// button starts the scan of the installed apps.
class AntivirusFragment : BaseFragment() {

    lateinit var binding: FragmentAntivirusBinding
    lateinit var viewModel: AntivirusViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAntivirusBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment. It lives as long as this screen's back-stack
        // entry and is not shared with the progress screen.
        viewModel = ViewModelProvider(this)[AntivirusViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { requireActivity().onBackPressed() }
        binding.scanButton.setOnClickListener {
            // The action id is resolved from the current destination, so navigating it after the
            // screen has already moved on throws instead of navigating.
            findNavController().navigate(R.id.action_antivirusFragment_to_antivirusProgressFragment)
        }
    }
}
