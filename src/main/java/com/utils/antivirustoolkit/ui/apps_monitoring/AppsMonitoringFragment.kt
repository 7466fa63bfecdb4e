/*
 * Lists installed apps on the apps monitoring screen. The companion maps an AppCategory to a
 * permission name and sums an app's storage figures. onCreateView sets up the binding, the view
 * models and padding for the edge-to-edge layout. onViewCreated creates the helper once and keeps
 * it in the view model. It loads apps on an IO coroutine when the holder is empty and otherwise
 * just refreshes the list, then wires the buttons and observers. refreshAppList hops to the UI
 * thread, so the background load can call it.
 */
package com.utils.antivirustoolkit.ui.apps_monitoring

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.usage.AppInfo
import app.appslist.ActionClickListener
import appsmonitoring.AppsMonitoringViewModel
import app.appslist.AppsAdapter
import app.appslist.AppCallback
import app.appslist.AppsListRunnable
import app.appslist.AppsMonitoringCallback
import app.fragments.BaseFragment
import app.appslist.LiveDataObserver
import appsmonitoring.LoadAppsBlock
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentAppsMonitoringBinding
import app.device.MultiPurposeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mainui.MainViewModel
import app.calibration.AppCategory
import app.types.SectionType
import extensions.applyEdgeToEdge
import extensions.navigationBarHeight
import extensions.statusBarHeight

class AppsMonitoringFragment : BaseFragment(), AppCallback {

    lateinit var viewModel: AppsMonitoringViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: FragmentAppsMonitoringBinding
    var appsAdapter: AppsAdapter? = null
    val apps = ArrayList<AppInfo>()

    companion object {


        // The when has no else branch, so as an expression it must cover every AppCategory value,
        // and adding a value breaks compilation here. PHOTOS and FILES return labels without the
        // android.permission. prefix.
        fun getPermissionName(filter: AppCategory): String {
            return when (filter) {
                AppCategory.CAMERA -> "android.permission.CAMERA"
                AppCategory.MIC -> "android.permission.RECORD_AUDIO"
                AppCategory.LOCATION -> "android.permission.ACCESS_FINE_LOCATION"
                AppCategory.BLUETOOTH -> "android.permission.BLUETOOTH"
                AppCategory.PHOTOS -> "MediaAccess"
                AppCategory.FILES -> "StorageManager"
                AppCategory.PHONE -> "android.permission.CALL_PHONE"
                AppCategory.CONTACTS -> "android.permission.READ_CONTACTS"
            }
        }


        // A null storageStats counts each part as 0, so an app without stats gives 0.
        // externalCacheBytes is added only from Android 12 (S) on. For example, data 10, cache 2,
        // app 30 and external cache 1 give 43 on S and later and 42 before it.
        fun getAppStorageBytes(app: AppInfo): Long {
            val storageStats = app.storageStats
            val appStorageBytes: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                /*App size*/
                (storageStats?.dataBytes ?: 0L) + (storageStats?.cacheBytes
                    ?: 0L) + (storageStats?.appBytes ?: 0L) + (storageStats?.externalCacheBytes
                    ?: 0L)
            } else {
                /*App size*/
                (storageStats?.dataBytes ?: 0L) + (storageStats?.cacheBytes
                    ?: 0L) + (storageStats?.appBytes ?: 0L)
            }
            return appStorageBytes
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_apps_monitoring, container, false
        )

        // The view model is scoped to this fragment, while MainViewModel comes from the activity
        // and is shared across its fragments.
        viewModel = ViewModelProvider(this)[AppsMonitoringViewModel::class.java]
        val activity = requireActivity()
        mainViewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        binding.setSection(SectionType.APP_MONITORING)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        activity.applyEdgeToEdge()
        // Edge-to-edge lets content draw under the system bars, so the root is padded by their
        // heights to keep it visible.
        binding.root.setPadding(0, activity.statusBarHeight(), 0, activity.navigationBarHeight())


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mainViewModel.shouldShowNotice()) {
            // This only ever shows the bar and never hides it.
            binding.noticeBar.container.visibility = View.VISIBLE
        }


        // Kept in the view model, so a recreated view reuses the same helper instead of building a
        // new one.
        if (viewModel.helper == null) {
            viewModel.helper = MultiPurposeHelper(requireContext(), this)
        }
        // An empty holder triggers a load every time the view is created, including when an
        // earlier load found no apps.
        if (viewModel.getAppsHolder().apps.isEmpty()) {
            // The scope is created on the spot rather than taken from the fragment, and
            // Dispatchers.IO keeps the app loading off the main thread.
            CoroutineScope(Dispatchers.IO).launch(block = LoadAppsBlock(this, null, 0))
        } else {
            refreshAppList()
        }

        binding.backButton.setOnClickListener(ActionClickListener(this, 0))
        binding.filterButton.setOnClickListener(ActionClickListener(this, 1))
        binding.sortButton.setOnClickListener(ActionClickListener(this, 2))
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.sortOrderLiveData.observe(viewLifecycleOwner, LiveDataObserver(0, AppsMonitoringCallback(this, 1)))
        viewModel.appsLiveData.observe(viewLifecycleOwner, LiveDataObserver(0, AppsMonitoringCallback(this, 2)))
        binding.noticeBar.actionButton.setOnClickListener(ActionClickListener(this, 3))
    }


    override fun refreshAppList() {
        // When the fragment is detached, activity is null and the refresh is skipped.
        // runOnUiThread runs at once if already on the UI thread and posts the task otherwise.
        activity?.runOnUiThread(AppsListRunnable(this))
    }
}
