/*
 * Splash screen that turns the launching intent's action into a SectionType and routes the user to
 * the matching section. onCreate parses the action and logs an at_push_clicked analytics event.
 * onViewCreated either routes at once for a restart action, or shows the version text and progress
 * view and hands the rest to SplashLifecycleLauncher. navigateByAction reads the parsed action
 * field, the lock state of the activity-scoped MainViewModel and the ALREADY_AGREED_1 preference,
 * and falls back to DeferredActionRunnable 8 when no direct screen applies. For the device-info
 * and device-memory sections, startBackgroundWork also feeds a MemoryStorageReader to
 * publishSplashState on the IO dispatcher.
 */
package com.utils.antivirustoolkit.ui.splash

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.databinding.FragmentSplashBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mainui.MainViewModel
import com.utils.antivirustoolkit.model.ModelResult
import app.startup.MemoryStorageReader
import app.prefs.AppPrefs
import app.types.SectionType
import app.fragments.BaseFragment
import app.dashboard.publishSplashState
import app.toolkit.DeferredActionRunnable
import splash.SplashLifecycleLauncher
import splash.SplashViewModel

class SplashFragment : BaseFragment() {

    lateinit var binding: FragmentSplashBinding

    lateinit var viewModel: SplashViewModel
    lateinit var mainViewModel: MainViewModel
    /**
     * Section parsed from the intent action in onCreate; it stays null when there is no action or
     * the name matches no SectionType constant.
     */
    var action: SectionType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent action names the section to open, e.g. when started from a push
        try {
            // valueOf throws IllegalArgumentException for any name with no matching constant; the
            // catch then leaves action null.
            activity?.intent?.action?.let { action = SectionType.valueOf(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val intent = activity?.intent
        val analytics = Firebase.analytics
        // This local shadows the field, so below, this.action is the parsed section and action is
        // the raw string.
        val action = intent?.action
        // The event is logged only for a recognised section name; the type and raw extras are
        // added only when present.
        if (this.action != null && action != null) {
            try {
                val type = intent?.getStringExtra("type")
                val raw = intent?.getStringExtra("raw")
                val params = HashMap<String, String>()
                params["name"] = action
                type?.let { params["type"] = it }
                raw?.let { params.put("raw", it) }
                analytics.logEvent(
                    "at_push_clicked", Bundle().apply { params.forEach { (key, value) -> putString(key, value) } }
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false)
        viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding.setLifecycleOwner(viewLifecycleOwner)
        val decorView = requireActivity().window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A restart action skips the version text, the progress view and the launcher and routes
        // at once.
        if (activity?.intent?.action == "restart") {
            navigateByAction()
        } else {
            // The version falls back to "1.0" only when the package lookup throws
            // NameNotFoundException.
            val version = try {
                val packageManager = context?.packageManager
                val packageInfo = packageManager?.getPackageInfo(context?.packageName ?: "", 0)
                packageInfo?.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                "1.0"
            }
            binding.versionText.setText("App version $version")
            binding.progressView.progressMax = 100.0f
            // Launched in the view lifecycle scope, so it is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                SplashLifecycleLauncher(this@SplashFragment).run()
            }

            // Only the DEVICE_INFO and DEVICE_MEMORY sections start the background reader; every
            // other section relies on the launcher alone.
            if(action == SectionType.DEVICE_INFO)
                startBackgroundWork()
            if(action == SectionType.DEVICE_MEMORY)
                startBackgroundWork()
        }
    }

    fun startBackgroundWork() {
        val memoryReader = MemoryStorageReader(requireActivity(), 10)
        // This scope belongs to no lifecycle, so the work keeps running after the view or the
        // fragment itself is gone.
        CoroutineScope(Dispatchers.IO).launch {
            publishSplashState(this@SplashFragment, memoryReader)
        }
    }

    fun navigateByAction() {
        // The cast throws if the host is not MainActivity; that, like any navigation failure, is
        // caught and printed below.
        try {
            (activity as MainActivity).applyForcedLocale()
            val navController = findNavController()
            // Returns unless splash is still the current destination, so a second call after
            // navigating away does nothing.
            if (navController.currentDestination?.id != R.id.splashFragment) return
            when (action) {
                SectionType.DEVICE_INFO -> {
                    navController.navigate(R.id.action_splashFragment_to_infoDeviceFragment)
                }
                SectionType.DEVICE_MEMORY -> {
                    navController.navigate(R.id.action_splashFragment_to_infoMemoryFragment)
                }
                SectionType.BATTERY_INFO -> {
                    navController.navigate(R.id.action_splashFragment_to_infoBatteryFragment)
                }
                SectionType.WIFI_INFO -> {
                    navController.navigate(R.id.action_splashFragment_to_infoWifiFragment)
                }
                SectionType.SENSORS_CALIBRATION -> {
                    navController.navigate(R.id.action_splashFragment_to_sensorCalibrationFragment)
                }
                SectionType.APP_MONITORING -> {
                    navController.navigate(R.id.action_splashFragment_to_appsMonitoringFragment)
                }

                SectionType.ANTIVIRUS -> {
                    // A locked state, or a missing ALREADY_AGREED_1 agreement, sends the user on
                    // through DeferredActionRunnable 8 instead of the antivirus screen.
                    if (mainViewModel.isLocked()) {
                        // post runs the runnable after the current pass of the main loop; if the
                        // view is already null, nothing is scheduled.
                        view?.post { DeferredActionRunnable(this, 8).run() }
                    } else {
                        if (context?.let { AppPrefs.getBoolean(it, "ALREADY_AGREED_1") } == true) {

                            navController.navigate(R.id.antivirusFragment)
                        } else {
                            view?.post { DeferredActionRunnable(this, 8).run() }
                        }
                    }
                }
                SectionType.JUNK -> {
                    if (context?.let { AppPrefs.getBoolean(it, "ALREADY_AGREED_1") } == true) {
                        // The start event is set before navigating, so the junk screen finds it
                        // waiting in the shared view model.
                        mainViewModel.junkStartEvent.setValue(ModelResult(true))
                        navController.navigate(R.id.action_splashFragment_to_junkFragment)
                    } else {
                        view?.post { DeferredActionRunnable(this, 8).run() }
                    }
                }
                else -> {
                    // Also taken when action is null, for example a launch whose intent action
                    // matched no section.
                    view?.post { DeferredActionRunnable(this, 8).run() }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
