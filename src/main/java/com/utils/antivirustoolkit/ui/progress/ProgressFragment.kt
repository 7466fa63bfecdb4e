/*
 * Runs two phases kept in the activity-independent ProgressViewModel. In the first, the shield
 * scales in through ProgressAnimation 0, with isAnimating set. In the second, onShieldAnimationEnd
 * marks the shield revealed and runs a 1.5 s bar whose frames go to AnimationUpdateRouter 5. When
 * the bar ends, an interstitial may be shown, and then openSection replaces this screen with the
 * chosen section. For the two device sections, memory and storage figures are prepared on a
 * background thread in parallel with the animation.
 */
package com.utils.antivirustoolkit.ui.progress

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.clicks.AnimationUpdateRouter
import app.dashboard.publishProgressState
import app.mainui.MainViewModel
import app.progress.BaseProgressFragment
import app.progress.ProgressAnimation
import app.progress.ProgressViewModel
import app.startup.MemoryStorageReader
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentProgressBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The shield screen shown before a section: it prepares the section's data while the shield scales
// in and the bar fills, then opens the section named by the "type" argument.
class ProgressFragment : BaseProgressFragment() {

    lateinit var binding: FragmentProgressBinding
    lateinit var viewModel: ProgressViewModel
    lateinit var mainViewModel: MainViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_progress, container, false)
        viewModel = ViewModelProvider(this).get(ProgressViewModel::class.java)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = arguments?.getString("type")
        // Only DEVICE_INFO and DEVICE_MEMORY need the memory reader; every other type starts the
        // animation at once.
        if (type == "DEVICE_INFO" || type == "DEVICE_MEMORY") {
            val storageReader = MemoryStorageReader(requireActivity(), 10)
            // The work is tied to the fragment's lifecycle scope, so it is cancelled if the
            // fragment is destroyed before it finishes.
            lifecycleScope.launch(Dispatchers.IO) { publishProgressState(this@ProgressFragment, storageReader) }
        }
        // The view model outlives a recreated view (for example after rotation), so a shield that
        // was already revealed skips the scale-in and goes straight to the bar.
        if (viewModel.isRevealed) {
            onShieldAnimationEnd(view)
        } else {
            // The shield starts at zero scale so the animation grows it from nothing rather than
            // flashing it at full size first.
            binding.shieldContainer.scaleX = 0f
            binding.shieldContainer.scaleY = 0f
            viewModel.isAnimating = true
            ProgressAnimation(this, view, 0).run()
        }
    }

    fun onShieldAnimationEnd(view: View) {
        viewModel.isAnimating = false
        viewModel.isRevealed = true
        // The value climbs from 0 to 100 over 1500 ms; each frame is handed to the update router.
        val animator = ValueAnimator.ofInt(0, 100).setDuration(1500L)
        animator.addUpdateListener(AnimationUpdateRouter(this, 5))
        animator.doOnEnd {
            val adManager = mainViewModel.adManager
            // An ad is shown only when the caller asked for one and an ad manager exists;
            // openSection then runs as the ad's callback. Otherwise openSection runs at once.
            if (arguments?.getBoolean("waitForAds") == true && adManager != null) {
                adManager.showInterstitial(requireActivity()) { openSection() }
            } else {
                openSection()
            }
        }
        animator.start()
    }

    private fun openSection() {
        val navController = findNavController()
        // If the user has already left this screen, or openSection runs a second time, nothing
        // happens, so another screen is never popped by mistake.
        if (navController.currentDestination?.id != R.id.progressFragment) return
        // A missing or unknown type falls back to the dashboard.
        val destination = when (arguments?.getString("type")) {
            "DEVICE_INFO" -> R.id.infoDeviceFragment
            "DEVICE_MEMORY" -> R.id.infoMemoryFragment
            "BATTERY_INFO" -> R.id.infoBatteryFragment
            "WIFI_INFO" -> R.id.infoWifiFragment
            "APP_MONITORING" -> R.id.appsMonitoringFragment
            "FILE_MANGER" -> R.id.fileManagerFragment
            "JUNK_SCAN" -> R.id.junkFragment
            "JUNK_CLEAN" -> R.id.junkSuccessFragment
            "ANTIVIRUS" -> R.id.antivirusFragment
            "SENSORS_CALIBRATION" -> R.id.sensorCalibrationFragment
            else -> R.id.dashboardFragment
        }
        // This screen is removed first, so Back from the section never returns to the progress
        // screen.
        navController.popBackStack()
        // A section opened from a notification returns to the dashboard.
        if (arguments?.getBoolean("openDashboard") == true && destination != R.id.dashboardFragment) {
            // For example, with type "ANTIVIRUS" and openDashboard true, the stack becomes
            // dashboard then antivirus, so Back lands on the dashboard.
            navController.navigate(R.id.dashboardFragment)
        }
        navController.navigate(destination)
    }
}
