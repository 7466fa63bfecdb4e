/*
 * Fills the version text from the package's versionName and wires four buttons (back, data
 * settings, SDK licences and policy), each of which moves through the navigation graph.
 */
package com.utils.antivirustoolkit.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.documents.ImagePicker
import app.fragments.BaseFragment
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentAboutBinding
import com.utils.antivirustoolkit.ui.MainActivity

// About: the app version and the ways to the data settings, the SDK licences and the privacy policy.
class AboutFragment : BaseFragment() {
    lateinit var binding: FragmentAboutBinding
    lateinit var viewModel: ImagePicker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false)
        viewModel = ViewModelProvider(this).get(ImagePicker::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // versionName is read from this app's installed package info each time the view is
        // created.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        binding.versionText.text = getString(R.string.about_version, version)
        binding.backButton.setOnClickListener {
            // When popBackStack finds nothing to pop, the dashboard is opened through MainActivity
            // instead; the cast fails if the host activity is anything else.
            if (!findNavController().popBackStack()) (requireActivity() as MainActivity).openDashboard()
        }
        binding.dataSettingsButton.setOnClickListener { findNavController().navigate(R.id.aboutDataSettingsFragment) }
        binding.licensesButton.setOnClickListener { findNavController().navigate(R.id.licenseSdkFragment) }
        binding.policyButton.setOnClickListener {
            val bundle = Bundle()
            // Only this button passes arguments; the data settings and licence screens open with
            // none.
            bundle.putBoolean("showAfter", false)
            findNavController().navigate(R.id.policyFragment, bundle)
        }
    }
}
