/*
 * Lists the junk found on the device by category and starts the scan that fills it. The scan
 * result lives in the activity-scoped MainViewModel as junkFiles. The observer rebuilds the
 * adapter and the total whenever it changes, so a clean done on another screen also refreshes this
 * list. The scan runs on the IO dispatcher in the view's lifecycle scope and is cancelled if the
 * view goes away first. Tapping a category opens the details screen with the category name as its
 * argument.
 */
package com.utils.antivirustoolkit.ui.junk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.cleanup.CleanupViewModel
import app.cleaner.FileCategory
import app.clicks.ClickRouter
import app.filepicker.JunkDirAdapter
import app.fragments.BaseFragment
import app.junk.JunkScanner
import app.mainui.MainViewModel
import app.util.RangeFactory
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentJunkBinding
import com.utils.antivirustoolkit.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The junk cleaner: the scan's categories with their sizes; Clean removes them all (ClickRouter 27).
class JunkFragment : BaseFragment() {
    lateinit var binding: FragmentJunkBinding
    lateinit var mainViewModel: MainViewModel
    lateinit var viewModel: CleanupViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_junk, container, false)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        viewModel = ViewModelProvider(this).get(CleanupViewModel::class.java)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.backButton.setOnClickListener {
            // popBackStack returns false when there is nothing to pop. The activity's dashboard is
            // then opened instead.
            if (!findNavController().popBackStack()) (requireActivity() as MainActivity).openDashboard()
        }
        binding.cleanButton.setOnClickListener(ClickRouter(this, 27))
        mainViewModel.junkFiles.observe(viewLifecycleOwner) { groups ->
            val isDemo = mainViewModel.isDemoMode()
            // A fresh adapter is built on each change, from a copy of the map. The row callback
            // casts the tapped type to FileCategory.
            binding.recyclerView.adapter = JunkDirAdapter(HashMap(groups), isDemo, null) { type -> openDetails(type as FileCategory) }
            // Demo mode shows the word Demo instead of a size. Otherwise the sizes of every file
            // in every group are added; for example, groups of 3 MB and 1.5 MB pass 4.5 MB worth
            // of bytes to formatSize.
            binding.totalText.text = if (isDemo) "Demo" else RangeFactory.formatSize(groups.values.sumOf { list -> list.sumOf { it.size } })
        }
        // The dashboard's start event (or no scan yet) runs the scan; a new clean starts without a selection.
        val start = mainViewModel.junkStartEvent.value?.getContent()
        if (start != null || mainViewModel.junkFiles.value == null) {
            mainViewModel.selectedJunk.value = arrayListOf()
            // Only the assignment after withContext runs back on the main thread, so junkFiles can
            // be set with value. The application context is taken before switching, so the IO work
            // does not hold the fragment.
            viewLifecycleOwner.lifecycleScope.launch {
                val context = requireContext().applicationContext
                mainViewModel.junkFiles.value = withContext(Dispatchers.IO) { JunkScanner.scan(context) }
            }
        }
    }

    private fun openDetails(type: FileCategory) {
        // Ignores taps once navigation has left this screen, which would otherwise navigate from
        // another destination.
        if (findNavController().currentDestination?.id != R.id.junkFragment) return
        val bundle = Bundle()
        // The details screen turns this name back into a FileCategory with valueOf.
        bundle.putString("type", type.name)
        findNavController().navigate(R.id.junkDetailsFragment, bundle)
    }
}
