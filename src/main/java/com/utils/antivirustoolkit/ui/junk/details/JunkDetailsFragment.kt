/*
 * Shows the files of one junk category for selection. Back, Select all and Clean share one click
 * listener class and are told apart by codes 0, 1 and 2. Changes of the activity-scoped junkFiles
 * are passed to this fragment through CallbackDispatcher with code 4. Through that route the
 * screen follows scans and cleans made on other screens while its view exists.
 */
package com.utils.antivirustoolkit.ui.junk.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.appslist.LiveDataObserver
import app.cleaner.FileCategory
import app.filepicker.JunkFileAdapter
import app.fragments.BaseFragment
import app.junk.details.JunkDetailsClickListener
import app.junk.details.JunkDetailsViewModel
import app.mainui.MainViewModel
import app.ui.callbacks.CallbackDispatcher
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentJunkDetailsBinding

// The files of one junk category ("type" argument) to pick for cleaning.
class JunkDetailsFragment : BaseFragment() {
    lateinit var binding: FragmentJunkDetailsBinding
    lateinit var mainViewModel: MainViewModel
    lateinit var viewModel: JunkDetailsViewModel
    /**
     * Not assigned in this class. Reading it before something else assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: JunkFileAdapter
    lateinit var type: FileCategory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_junk_details, container, false)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        viewModel = ViewModelProvider(this).get(JunkDetailsViewModel::class.java)
        // A missing argument falls back to TEMPORARY_FILES. A string that is not a FileCategory
        // name makes valueOf throw IllegalArgumentException while the view is created.
        type = FileCategory.valueOf(arguments?.getString("type") ?: FileCategory.TEMPORARY_FILES.name)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.titleText.text = getString(R.string.junk_details)
        binding.backButton.setOnClickListener(JunkDetailsClickListener(this, 0))
        binding.selectAllButton.setOnClickListener(JunkDetailsClickListener(this, 1))
        binding.cleanButton.setOnClickListener(JunkDetailsClickListener(this, 2))
        // The observer is bound to the view's lifecycle, so it is dropped with the view and
        // registered again on recreation.
        mainViewModel.junkFiles.observe(viewLifecycleOwner, LiveDataObserver(4, CallbackDispatcher(this, 4)))
    }
}
