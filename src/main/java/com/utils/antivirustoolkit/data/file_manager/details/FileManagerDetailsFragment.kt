/*
 * Shows the files of one section in a list and connects its buttons, search box and LiveData to
 * shared handler objects. onCreateView inflates the binding, gets a view model scoped to this
 * fragment and one scoped to the activity, reads the section from the arguments and pads views for
 * the system bars. onViewCreated, which runs after it, installs an empty adapter and then
 * registers each observer and listener with an integer code. Selection changes in the adapter come
 * back through updateItemCount into the view model, whose isSelecting observer updates the screen.
 */
package com.utils.antivirustoolkit.data.file_manager.details

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.appslist.LiveDataObserver
import app.filedetails.BaseDetailsFragment
import app.filedetails.DetailsClickListener
import app.filedetails.DetailsViewModel
import app.filedetails.FileDetailsHandler
import app.filedetails.SearchQueryListener
import app.filepicker.FileDirAdapter
import app.filepicker.FileDirListener
import app.mainui.MainViewModel
import app.tasks.DispatchTask
import app.tasks.BaseComponentActivity
import com.utils.antivirustoolkit.R
import extensions.applyEdgeToEdge
import extensions.navigationBarHeight
import extensions.statusBarHeight
import app.filedetails.SearchCloseListener
import app.types.FileSection
import app.files.FileDirItem
import com.utils.antivirustoolkit.databinding.FragmentFileManagerDetailsBinding

class FileManagerDetailsFragment : BaseDetailsFragment(), FileDirListener {

    lateinit var viewModel: DetailsViewModel
    /**
     * Scoped to the activity, so its scan results, ad manager and data-changed signal are shared
     * beyond this fragment.
     */
    lateinit var mainViewModel: MainViewModel

    lateinit var binding: FragmentFileManagerDetailsBinding
    /**
     * Replaced on every setupAdapter call, so code that reads it later sees the most recent list.
     */
    lateinit var adapter: FileDirAdapter

    lateinit var section: FileSection

    /**
     * Counts showInterstitialThen calls for the life of this fragment instance and is never reset.
     */
    var clickCount = 0

    /**
     * A count of 0 turns selecting mode off, and any count above 0 turns it on; the selection is
     * always copied from the adapter, so an adapter must already exist.
     */
    override fun updateItemCount(count: Int) {
        viewModel.isSelecting.value = count > 0
        viewModel.selection.value = adapter.selectedItems
    }

    /**
     * Builds a new adapter around the given list, makes this fragment its listener and attaches it
     * to the RecyclerView, which drops the previous adapter.
     */
    fun setupAdapter(list: ArrayList<FileDirItem>) {
        adapter = FileDirAdapter(
            requireActivity() as BaseComponentActivity, list,
            FileDetailsHandler(this, 5)
        )

        adapter.listener = this
        binding.recyclerView.adapter = adapter
    }

    // Every fifth call shows an interstitial first, if one is available
    fun showInterstitialThen(action: () -> Unit) {

        ++clickCount
        // Every fifth call (5th, 10th, ...) takes the ad path and hands the action to DispatchTask
        // instead of running it here.
        if (clickCount % 5 == 0) {
            // When adManager is null, the safe call skips this line and the method still returns,
            // so the action is not run on that call.
            mainViewModel.adManager?.showInterstitial(requireActivity(), DispatchTask(22, this, action))
            return
        }

        action()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Data binding for layout
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_file_manager_details, container, false)

        viewModel = ViewModelProvider(this).get(DetailsViewModel::class.java)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // A missing argument falls back to DOWNLOADS, but a string that names no FileSection
        // constant makes valueOf throw IllegalArgumentException.
        section = FileSection.valueOf(arguments?.getString("section") ?: "DOWNLOADS")
        binding.section = section
        // Data binding lifecycle
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Content is drawn behind the system bars, so the root is padded at the bottom by the
        // navigation bar height to keep the list above it.
        requireActivity().applyEdgeToEdge()
        binding.root.setPadding(0, 0, 0, requireActivity().navigationBarHeight())

        binding.topBar.setPadding(0, requireActivity().statusBarHeight(), 0, 0)

        // 8 dp is converted to pixels with the system density, so at a density of 2.75 this gives
        // 22 px; the top uses the status bar height instead.
        binding.headerLayout.setPadding(
            (8 * Resources.getSystem().displayMetrics.density).toInt(),
            requireActivity().statusBarHeight(),
            (8 * Resources.getSystem().displayMetrics.density).toInt(),
            (8 * Resources.getSystem().displayMetrics.density).toInt()
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The handlers below read the adapter, so an empty one stands until the files arrive.
        setupAdapter(arrayListOf())

        // Observe the live data

        mainViewModel.scanResults.observe(
            viewLifecycleOwner,
            LiveDataObserver(6, FileDetailsHandler(this, 0))
        )

        // Click listeners for the option buttons
        binding.firstOptionButton.setOnClickListener(DetailsClickListener(this, 0))
        binding.secondOptionButton.setOnClickListener(DetailsClickListener(this, 1))
        binding.thirdOptionButton.setOnClickListener(DetailsClickListener(this, 2))
        binding.fourthOptionButton.setOnClickListener(DetailsClickListener(this, 3))
        binding.fifthOptionButton.setOnClickListener(DetailsClickListener(this, 4))
        binding.sixthOptionButton.setOnClickListener(DetailsClickListener(this, 5))
        binding.seventhOptionButton.setOnClickListener(DetailsClickListener(this, 6))
        binding.eighthOptionButton.setOnClickListener(DetailsClickListener(this, 7))

        viewModel.sortOrder.observe(
            viewLifecycleOwner,
            LiveDataObserver(6, FileDetailsHandler(this, 3))
        )

        // Both action buttons use the same DetailsClickListener class as the option buttons, with
        // codes 8 and 9 following the option buttons' 0 to 7.
        binding.firstActionButton.setOnClickListener(DetailsClickListener(this, 8))
        binding.secondActionButton.setOnClickListener(DetailsClickListener(this, 9))

        viewModel.checkedFolders.observe(
            viewLifecycleOwner,
            LiveDataObserver(6, FileDetailsHandler(this, 8))
        )

        binding.searchView.setOnSearchClickListener(DetailsClickListener(this, 10))
        // The search view's open, close and query-text events each go to a separate listener
        // object.
        binding.searchView.setOnCloseListener(SearchCloseListener(this, 5))
        binding.searchView.setOnQueryTextListener(SearchQueryListener(this))

        // These observers all pass 6 to LiveDataObserver and differ only in the FileDetailsHandler
        // code.
        viewModel.searchQuery.observe(
            viewLifecycleOwner, LiveDataObserver(6, FileDetailsHandler(this, 9))
        )

        viewModel.searchResults.observe(
            viewLifecycleOwner,
            LiveDataObserver(6, FileDetailsHandler(this, 10))
        )

        viewModel.filteredFiles.observe(
            viewLifecycleOwner,
            LiveDataObserver(6, FileDetailsHandler(this, 11))
        )
        viewModel.isSearching.observe(
            viewLifecycleOwner,
            LiveDataObserver(6, FileDetailsHandler(this, 12))
        )
        mainViewModel.dataChanged.observe(
            viewLifecycleOwner,
            LiveDataObserver(6, FileDetailsHandler(this, 1))
        )
        // updateItemCount sets this value, so selection changes made in the adapter reach the
        // screen through this observer.
        viewModel.isSelecting.observe(
            viewLifecycleOwner,
            LiveDataObserver(6, FileDetailsHandler(this, 2))
        )

    }
}
