/*
 * Performs the clean itself, then shows its outcome. When the view is created, it picks the files
 * to clean and clears the shared selection, list to clean and total size in MainViewModel. It then
 * deletes on the IO dispatcher, drops the deleted files from every group of junkFiles and
 * publishes them in junkItems. The observer registered earlier passes junkItems to this fragment
 * through CallbackDispatcher code 5. Because the inputs are emptied first, a view recreated
 * afterwards finds nothing to clean and deletes nothing.
 */
package com.utils.antivirustoolkit.ui.junk.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.appslist.LiveDataObserver
import app.documents.DocumentPicker
import app.filepicker.JunkResultAdapter
import app.files.FileDirItem
import app.fragments.BaseFragment
import app.junk.JunkScanner
import app.mainui.MainViewModel
import app.types.SectionType
import app.ui.actions.DataGateway
import app.ui.callbacks.CallbackDispatcher
import app.ui.clicks.ViewClickListener
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentJunkSuccessBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The end of a clean: the files to clean (the details screen's selection, else every scanned file)
 * are deleted here, then the removed files and the freed size show, with recommendations below.
 */
class JunkSuccessFragment : BaseFragment() {
    lateinit var binding: FragmentJunkSuccessBinding
    lateinit var mainViewModel: MainViewModel
    lateinit var viewModel: DocumentPicker
    lateinit var adapterResult: JunkResultAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_junk_success, container, false)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        viewModel = ViewModelProvider(this).get(DocumentPicker::class.java)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.doneButton.setOnClickListener(ViewClickListener(this, 9))
        binding.recommendationView.configure(mainViewModel.recommendations, SectionType.JUNK, DataGateway(this, 2))
        // Registered before the clean starts, so the later junkItems assignment reaches this
        // screen.
        mainViewModel.junkItems.observe(viewLifecycleOwner, LiveDataObserver(5, CallbackDispatcher(this, 5)))

        // When hasCustomSelection() is true, selectedJunk must hold a list or the !! throws.
        // Otherwise only the FileDirItem entries of junkToClean are kept, so elements of any other
        // type are never deleted.
        val toClean = if (mainViewModel.hasCustomSelection()) mainViewModel.selectedJunk.value!!
        else mainViewModel.junkToClean.value.orEmpty().filterIsInstance<FileDirItem>()
        if (toClean.isNotEmpty()) {
            // The selection, list and total are cleared on the main thread before deletion begins,
            // so other screens see nothing pending and a zero total while it runs.
            mainViewModel.selectedJunk.value = arrayListOf()
            mainViewModel.junkToClean.value = arrayListOf()
            mainViewModel.totalSize.value = 0L
            viewLifecycleOwner.lifecycleScope.launch {
                val context = requireContext().applicationContext
                val removed = withContext(Dispatchers.IO) { JunkScanner.clean(context, toClean) }
                // The cleaned files leave the scan's lists too.
                mainViewModel.junkFiles.value?.let { groups ->
                    mainViewModel.junkFiles.value = HashMap(groups.mapValues { (_, files) -> files.filter { it !in removed } })
                }
                // Set last, after the groups are trimmed, so observers of junkItems already see
                // the updated junkFiles.
                mainViewModel.junkItems.value = removed
            }
        }
    }
}
