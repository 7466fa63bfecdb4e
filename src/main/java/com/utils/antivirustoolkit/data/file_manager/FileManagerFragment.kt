/*
 * The activity's MainViewModel.dataChanged holds the sections; this screen observes it and fills
 * it from a storage scan run off the main thread.
 */
package com.utils.antivirustoolkit.data.file_manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.appslist.LiveDataObserver
import app.fragments.BaseFragment
import app.mainui.MainViewModel
import app.ui.actions.StorageViewModel
import app.ui.callbacks.CallbackDispatcher
import app.ui.clicks.ViewClickListener
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentFileManagerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The file manager's sections with their file counts; a tap opens a section (TaggedClickListener 10).
class FileManagerFragment : BaseFragment() {
    lateinit var binding: FragmentFileManagerBinding
    lateinit var mainViewModel: MainViewModel
    lateinit var viewModel: StorageViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_file_manager, container, false)
        // Scoped to the activity, so the scanned sections outlive this fragment and are shared
        // with other fragments of the activity.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        viewModel = ViewModelProvider(this).get(StorageViewModel::class.java)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.backButton.setOnClickListener(ViewClickListener(this, 11))
        // The observer goes away with the view and is re-added when the view is recreated, getting
        // the latest sections again.
        mainViewModel.dataChanged.observe(viewLifecycleOwner, LiveDataObserver(6, CallbackDispatcher(this, 6)))
        // The dashboard's start event (or no list yet) scans the storage once.
        val start = mainViewModel.fileManagerResult.value?.getContent()
        // Otherwise an existing list is shown as is, with no new scan.
        if (start != null || mainViewModel.dataChanged.value == null) {
            // In the view's scope: if the view is destroyed first, the result is not stored.
            viewLifecycleOwner.lifecycleScope.launch {
                // Walks the files on the IO pool, then sets the value on the main thread as
                // setValue requires.
                val sections = withContext(Dispatchers.IO) { FileScanner.scan() }
                mainViewModel.dataChanged.value = sections
            }
        }
    }
}
