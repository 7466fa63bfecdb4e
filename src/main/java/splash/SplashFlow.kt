/*
 * Drives the splash screen: it starts the progress animation, waits up to 6 s for an ad manager
 * and asks AdLoadCoordinator for the ad state, then picks one path. That path shows the consent
 * form or initializes the SDK, routes to progressFragment with waitForAds, navigates straight on,
 * or shows an interstitial whose callback navigates. Completing the CompletableDeferred is what
 * lets ProgressAnimationJob finish. adFlowStarted, kept in the view model, makes a rerun after a
 * resume skip straight to navigation.
 */
package splash

import android.os.Bundle
import android.util.Log
import androidx.navigation.fragment.findNavController
import app.ads2.AdLoadCoordinator
import app.ads2.ConsentCallback
import app.mainui.awaitAdManager
import app.prefs.AppPrefs
import app.types.SectionType
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.model.ModelResult
import com.utils.antivirustoolkit.ui.splash.SplashFragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class SplashFlow(private val fragment: SplashFragment) {
    suspend fun run(scope: CoroutineScope) {
        delay(250)

        // This flag is set before the interstitial is shown, so when the lifecycle launcher reruns
        // on RESUMED after the ad, the flow only navigates.
        if (fragment.viewModel.adFlowStarted) {
            fragment.navigateByAction()
            return
        }

        val startTime = System.currentTimeMillis()
        val job = CompletableDeferred<Unit>()
        // The animation runs alongside the rest of this method and finishes only after
        // job.complete below.
        scope.launch { ProgressAnimationJob(startTime, job, fragment).run() }

        // This is null after 6000 ms without an ad manager; a null manager then counts as neither
        // showable nor requestable.
        val manager = withTimeoutOrNull(6000) { awaitAdManager(fragment.mainViewModel) }
        delay(100)

        // The ad state is read as a pair destructured into (show, canRequest), with 10000 passed
        // as the timeout.
        val (show, canRequest) = if (manager == null) Pair(false, false) else AdLoadCoordinator().loadAdState(manager, 10000)
        if (show && canRequest) {
            // This keeps the splash up for at least 1000 ms from startTime: at 400 ms elapsed it
            // waits 600 ms, and past 1000 ms the negative remainder becomes 0.
            val remaining = 1000L - (System.currentTimeMillis() - startTime)
            delay(if (remaining < 0L) 0L else remaining)
            // The manager is read again from the view model; if it is null nothing is shown, but
            // navigation still follows.
            fragment.mainViewModel.adManager?.let { adManager ->
                val activity = fragment.requireActivity()
                val consentForm = adManager.consentForm
                if (consentForm != null) {
                    consentForm.show(activity, ConsentCallback(adManager, activity, {}))
                } else {
                    adManager.initializeSdk(activity)
                }
            }
            job.complete(Unit)
            fragment.navigateByAction()
            return
        }

        // FIRST_START defaults to true when unset, so a first launch skips the 15000 ms wait for
        // the ad.
        if (!AppPrefs.getBoolean(fragment.requireContext(), "FIRST_START", true))
            manager?.let { AdLoadCoordinator().awaitAdReady(it, 15000) }
        else Log.d("AdFlow", "First scan \u2013 skipping interstitial await")

        // This sets a 2000 ms minimum: at 500 ms elapsed it waits 1500 ms.
        val remaining = 2000L - (System.currentTimeMillis() - startTime)
        delay(if (remaining < 0L) 0L else remaining)
        job.complete(Unit)

        val isAdsEnabled = fragment.mainViewModel.adsEnabled.value == true
        if (AppPrefs.getBoolean(fragment.requireContext(), "FIRST_START", true)) {
            fragment.navigateByAction()
            return
        } else if (isAdsEnabled && fragment.mainViewModel.adManager?.interstitialReady?.value != true) {
            if (fragment.action == null) {
                fragment.navigateByAction()
                return
            }
            val navArgs = Bundle().apply { putBoolean("waitForAds", true) }
            when (fragment.action) {
                SectionType.ANTIVIRUS -> {
                    // ANTIVIRUS is passed only when no scan has run and ALREADY_AGREED_1 is true;
                    // otherwise DEVICE_INFO with openDashboard is used.
                    if (!fragment.mainViewModel.hasScanned() && fragment.context != null && AppPrefs.getBoolean(fragment.context!!, "ALREADY_AGREED_1")) {
                        navArgs.putString("type", "ANTIVIRUS")
                    } else {
                        navArgs.putString("type", "DEVICE_INFO"); navArgs.putBoolean("openDashboard", true)
                    }
                }

                SectionType.JUNK -> {
                    if (fragment.context != null && AppPrefs.getBoolean(fragment.context!!, "ALREADY_AGREED_1")) {
                        // The junk start event is posted before navigating.
                        fragment.mainViewModel.junkStartEvent.setValue(ModelResult(true))
                        navArgs.putString("type", "JUNK_SCAN")
                    } else {
                        navArgs.putString("type", "DEVICE_INFO"); navArgs.putBoolean("openDashboard", true)
                    }
                }

                SectionType.BATTERY_INFO -> navArgs.putString("type", "BATTERY_INFO")
                SectionType.DEVICE_INFO -> navArgs.putString("type", "DEVICE_INFO")
                SectionType.DEVICE_MEMORY -> navArgs.putString("type", "DEVICE_MEMORY")
                SectionType.APP_MONITORING -> navArgs.putString("type", "APP_MONITORING")
                SectionType.WIFI_INFO -> navArgs.putString("type", "WIFI_INFO")
                SectionType.SENSORS_CALIBRATION -> navArgs.putString("type", "SENSORS_CALIBRATION")
                else -> { navArgs.putString("type", "DEVICE_INFO"); navArgs.putBoolean("openDashboard", true) }
            }

            fragment.findNavController().navigate(R.id.progressFragment, navArgs)
            return
        }

        // This is set before showing the ad so the resume that follows takes the early return
        // above.
        fragment.viewModel.adFlowStarted = true
        // Mode 0 defers the navigation to the view lifecycle owner.
        fragment.mainViewModel.adManager?.showInterstitial(fragment.requireActivity(), SplashFragmentAction(fragment, 0))
        // With no manager there is no ad callback to navigate, so navigation happens here.
        if (fragment.mainViewModel.adManager == null)
            fragment.navigateByAction()
    }
}
