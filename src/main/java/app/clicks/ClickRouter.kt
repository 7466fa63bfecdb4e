/*
 * Dispatches a click to one of many handlers, picked by the integer kind fixed at construction,
 * and casts the single untyped target to the type that kind expects. A mismatched pair therefore
 * throws ClassCastException at click time, not when the listener is created. The handlers fall
 * into a few families: finishing or backing out of screens, and publishing the current reading
 * from a calibration view model as a result. Others navigate with the Navigation component, show
 * an interstitial through the main view model's ad manager before moving on, or pass the click to
 * an SDK view class. Kinds 10, 19 and 20 have no branch of their own, so they land in the final
 * else case together with every kind above 28.
 */
package app.clicks

import com.simplemobiletools.commons.activities.BaseSimpleActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.inmobi.media.C2
import com.inmobi.media.o9_2
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.about.AboutDataSettingsFragment
import com.utils.antivirustoolkit.ui.about.LicenseSdkFragment
import com.utils.antivirustoolkit.ui.antivirus.progress.AntivirusProgressFragment
import com.utils.antivirustoolkit.ui.antivirus.result.AntivirusResultFragment
import com.utils.antivirustoolkit.ui.info_memory.InfoMemoryFragment
import com.utils.antivirustoolkit.ui.intro.IntroFragment
import com.utils.antivirustoolkit.ui.intro.IntroProgressFragment
import com.utils.antivirustoolkit.ui.junk.JunkFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer.CalibrationAccelerometerFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.compass.CalibrationCompassFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.gyroscope.CalibrationGyroscopeFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.light.CalibrationLightFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.proximity.CalibrationProxomityFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.step.CalibrationStepFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.success.CalibrationSuccessFragment

import apps.AppsListDialog
import callbacks.AdCallback
import common.LiveDataUtils
import files.FileCopier
import intro.IntroDismissListener
import intro.IntroNavigationCallback
import intro.LanguageSelectListener
import com.utils.antivirustoolkit.model.ModelResult
import scan.ProgressCallbackHolder
import app.types.ScanType
import app.types.SensorType
import app.prefs.AppPrefs

import java.util.ArrayList

// ClickRouter.kt — a shared click listener whose `kind` selects which handler to run on the bound `target`.
class ClickRouter(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
                when (kind) {
                    0 -> {
                        val activity = target as BaseSimpleActivity
                        // The shared pre-finish step runs on the activity first, and only then is
                        // finish requested. The clicked view is not used.
                        LiveDataUtils.beforeFinish(activity)
                        activity.finish()
                    }
                    1 -> {
                        // This requires the fragment to be hosted in MainActivity. A detached
                        // fragment has a null activity, which also makes the cast throw.
                        val activity = (target as AboutDataSettingsFragment).activity as MainActivity
                        activity.onBackPressed()
                    }
                    2 -> {
                        val activity = (target as LicenseSdkFragment).activity as MainActivity
                        activity.onBackPressed()
                    }
                    // Calibration screens: publish the current sensor reading as a result.
                    3 -> {
                        val viewModel = (target as CalibrationAccelerometerFragment).viewModel
                        // Nothing happens until values holds a reading. The same guard and
                        // wrapping into ModelResult are repeated for the compass, gyroscope,
                        // light, proximity and step fragments in kinds 5, 8, 14, 15 and 17.
                        if (viewModel.values.getValue() != null) {
                            viewModel.status.setValue(ModelResult(viewModel.values.getValue()!!))
                        }
                    }
                    4 -> {
                        // Here the target is the navigation action itself. The controller is
                        // looked up from the clicked view, so the view must sit inside a NavHost
                        // hierarchy or the lookup throws.
                        val action: NavDirections = target as NavDirections
                        Navigation.findNavController(view).navigate(action)
                    }
                    5 -> {
                        val viewModel = (target as CalibrationCompassFragment).viewModel
                        if (viewModel.values.getValue() != null) {
                            viewModel.status.setValue(ModelResult(viewModel.values.getValue()!!))
                        }
                    }
                    6 -> {
                        (target as FileCopier).start()
                    }
                    // Flags the progress holder, then shows an interstitial when an ad manager exists, else opens the antivirus screen.
                    7 -> {
                        val fragment: AntivirusProgressFragment = target as AntivirusProgressFragment
                        val dataGateway = fragment.dataGateway
                        // Sets stopRequested on the gateway's holder before leaving the screen,
                        // and skips this when no gateway is set. The holder must be a
                        // ProgressCallbackHolder or the cast throws.
                        if (dataGateway != null) {
                            val holder = dataGateway.holder as ProgressCallbackHolder
                            holder.stopRequested = true
                        }

                        val mainViewModel = fragment.mainViewModel
                        val adManager = mainViewModel.adManager
                        // In the ad path nothing is navigated here; what follows the ad is left to
                        // AdCallback with kind 2, which receives the fragment. Without a manager,
                        // the fragment goes straight to antivirusFragment.
                        if (adManager != null) {
                            val activity: FragmentActivity = fragment.requireActivity()
                            val adsCallback = AdCallback(fragment, 2)
                            adManager.showInterstitial(activity, adsCallback)
                        } else {
                            fragment.findNavController().navigate(R.id.antivirusFragment)
                        }
                    }
                    8 -> {
                        val viewModel =
                            (target as CalibrationGyroscopeFragment).viewModel
                            if (viewModel.values.getValue() != null) {
                                viewModel.status.setValue(ModelResult(viewModel.values.getValue()!!))
                            }
                    }
                    9 -> {
                        // Kinds 9, 11, 12, 21, 22 and 28, and the fallback, only cast the target
                        // and hand it, together with the clicked view, to a static helper of that
                        // same class.
                        MaxNativeAdView.b((target as MaxNativeAd), view)
                    }
                    11 -> {
                        MoreOfferContainerView.c((target as MoreOfferContainerView), view)
                    }
                    12 -> {
                        SoundImageView.b((target as SoundImageView), view)
                        return
                    }
                    // Unlike kinds 18 and 27, this branch does not check the current destination.
                    // NavController throws IllegalArgumentException if the current destination
                    // does not know this action, for example after a fast second tap.
                    13 -> {
                        (target as AntivirusResultFragment).findNavController()
                            .navigate(R.id.action_antivirusResultFragment_to_dashboardFragment)
                    }
                    14 -> {
                        val viewModel = (target as CalibrationLightFragment).viewModel
                        if (viewModel.values.getValue() != null) {
                            viewModel.status.setValue(ModelResult(viewModel.values.getValue()!!))
                        }
                    }
                    15 -> {
                        val viewModel =
                            (target as CalibrationProxomityFragment).viewModel
                            if (viewModel.values.getValue() != null) {
                                viewModel.status.setValue(ModelResult(viewModel.values.getValue()!!))
                            }
                    }
                    16 -> {
                        // The adapter's selected items are delivered through onResult before the
                        // dialog is dismissed, so the callback runs while the dialog is still
                        // showing.
                        val dialog: AppsListDialog = target as AppsListDialog
                        dialog.onResult.invoke(dialog.adapter.selectedItems)
                        dialog.dismiss()
                    }
                    17 -> {
                        val viewModel =
                            (target as CalibrationStepFragment).viewModel
                            if (viewModel.values.getValue() != null) {
                                viewModel.status.setValue(ModelResult(viewModel.values.getValue()!!))
                            }
                    }
                    // Opens the calibration screen of the next sensor in the list.
                    18 -> {
                        val fragment = target as CalibrationSuccessFragment
                        val mainViewModel = fragment.mainViewModel
                        // This is an unchecked cast of the selected list. A null list, or an empty
                        // one for which firstOrNull returns null, leaves the click without effect.
                        val sensorModelList = mainViewModel.selected.value as List<SensorModel>?
                        if (sensorModelList != null) {
                            val model = sensorModelList.firstOrNull()
                            if (model != null) {
                                val destination = fragment.findNavController().currentDestination
                                // Navigating only while the success screen is current guards
                                // against double taps. A second tap after the first navigation
                                // finds another destination and does nothing, instead of throwing
                                // for an action that destination lacks.
                                if (destination != null && destination.id == R.id.calibrationSuccessFragment) {
                                    // The branch relies on the enum's declaration order, not on
                                    // its names. model.sensor must be the exact name of a
                                    // SensorType constant or valueOf throws
                                    // IllegalArgumentException. Ordinal 0 opens the accelerometer
                                    // screen, 2 the compass and 5 the touch screen, and ordinals
                                    // above 7 do nothing.
                                    when (SensorType.valueOf(model.sensor).ordinal) {
                                        0 -> {
                                            fragment.findNavController().navigate(R.id.action_calibrationSuccessFragment_to_calibrationAccelerometerFragment)
                                        }
                                        1 -> {
                                            fragment.findNavController().navigate(R.id.action_calibrationSuccessFragment_to_calibrationGyroscopeFragment)
                                        }
                                        2 -> {
                                            fragment.findNavController().navigate(R.id.action_calibrationSuccessFragment_to_calibrationCompassFragment)
                                        }
                                        3 -> {
                                            fragment.findNavController().navigate(R.id.action_calibrationSuccessFragment_to_calibartionLightFragment)
                                        }
                                        4 -> {
                                            fragment.findNavController().navigate(R.id.action_calibrationSuccessFragment_to_calibrationProxomityFragment)
                                        }
                                        5 -> {
                                            fragment.findNavController().navigate(R.id.action_calibrationSuccessFragment_to_calibrationTouchScreenFragment)
                                        }
                                        6 -> {
                                            fragment.findNavController().navigate(R.id.action_calibrationSuccessFragment_to_calibrationPixelFragment)
                                        }
                                        7 -> {
                                            fragment.findNavController().navigate(R.id.action_calibrationSuccessFragment_to_calibrationStepFragment)
                                        }
                                        else -> {
                                        }
                                    }
                                }
                            }
                        }
                    }
                    21 -> {
                        C2.a((target as C2), view)
                    }
                    22 -> {
                        o9_2.a((target as o9_2), view)
                        return
                    }
                    // Pops back to the dashboard when it is the previous entry, otherwise lets the activity open it.
                    23 -> {
                        val fragment = target as InfoMemoryFragment
                        // wasPopped stays false both when the previous entry is not the dashboard
                        // and when popBackStack reports that nothing was popped. Either way, the
                        // activity fallback then runs.
                        var wasPopped = false
                        val previousEntry = fragment.findNavController().previousBackStackEntry
                        if (previousEntry != null) {
                            val previousDestination = previousEntry.destination
                            if (previousDestination != null && previousDestination.id == R.id.dashboardFragment) {
                                wasPopped = fragment.findNavController().popBackStack()
                            }
                        }
                        if (!wasPopped) {
                            val activity = fragment.activity as MainActivity
                            activity.openDashboard()
                        }
                    }
                    24 -> {
                        val fragment: IntroFragment = target as IntroFragment
                        // The flag is cleared before any ad or navigation, so the stored value is
                        // already false however the following interstitial or screen change ends.
                        AppPrefs.putBoolean(fragment.requireContext(), "FIRST_START", false)

                        val mainViewModel = fragment.mainViewModel
                        val adManager = mainViewModel.adManager
                        if (adManager != null) {
                            val activity: FragmentActivity = fragment.requireActivity()
                            // With an ad manager, moving to the next screen is left to
                            // IntroNavigationCallback with kind 0. Without one, openNextScreen is
                            // called directly.
                            val adsCallback = IntroNavigationCallback(fragment, 0)
                            adManager.showInterstitial(activity, adsCallback)
                        } else {
                            fragment.openNextScreen()
                        }
                    }
                    25 -> {
                        val bottomSheetDialog: BottomSheetDialog = target as BottomSheetDialog
                        bottomSheetDialog.dismiss()
                    }
                    // Shows one of the language dialogs once, or moves on when neither is enabled.
                    26 -> {
                        val fragment: IntroProgressFragment = target as IntroProgressFragment
                        // The standard language dialog takes precedence: showLanguagePhDialog is
                        // only consulted when showLanguageDialog is false. If neither flag is set,
                        // the intro moves straight on.
                        if (fragment.mainViewModel.showLanguageDialog) {
                            val dismissCallback = IntroDismissListener(fragment, 0)
                            if (fragment.mainViewModel.showLanguageDialog) {
                                val viewModel = fragment.viewModel
                                // languageDialogShown on the fragment's view model makes this
                                // one-shot. A later tap once the flag is set shows nothing and
                                // does not move on either.
                                if (!viewModel.languageDialogShown) {
                                    viewModel.languageDialogShown = true

                                    val bottomSheetDialog = BottomSheetDialog(fragment.requireContext(), R.style.CustomAlertDialog)
                                    val dialogView: View = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_language, null)
                                    val firebaseAnalytics = Firebase.analytics

                                    val selectFirstBtn: AppCompatButton = dialogView.findViewById(R.id.selectFirstBtn)
                                    // Each button gets its own LanguageSelectListener that shares
                                    // the dialog and analytics instance. The trailing number tells
                                    // the buttons apart: 1 to 3 in this dialog, and 4 and 0 in the
                                    // second one.
                                    selectFirstBtn.setOnClickListener(LanguageSelectListener(fragment, bottomSheetDialog, firebaseAnalytics, 1))

                                    val selectSecondBtn: AppCompatButton = dialogView.findViewById(R.id.selectSecondBtn)
                                    selectSecondBtn.setOnClickListener(LanguageSelectListener(fragment, bottomSheetDialog, firebaseAnalytics, 2))

                                    val selectThreadBtn: AppCompatButton = dialogView.findViewById(R.id.selectThreadBtn)
                                    selectThreadBtn.setOnClickListener(LanguageSelectListener(fragment, bottomSheetDialog, firebaseAnalytics, 3))

                                    // The dialog cannot be cancelled by back press or an outside
                                    // touch, so it closes only through a dismiss call. Every such
                                    // dismissal runs the IntroDismissListener created above, kind
                                    // 0 here and kind 1 for the second dialog.
                                    bottomSheetDialog.setOnDismissListener { dismissCallback() }
                                    bottomSheetDialog.setCancelable(false)
                                    bottomSheetDialog.setCanceledOnTouchOutside(false)
                                    bottomSheetDialog.setContentView(dialogView)
                                    bottomSheetDialog.show()
                                }
                            }
                        } else if (fragment.mainViewModel.showLanguagePhDialog) {
                            val dismissCallback = IntroDismissListener(fragment, 1)
                            if (fragment.mainViewModel.showLanguagePhDialog) {
                                val viewModel = fragment.viewModel
                                if (!viewModel.languageDialogShown) {
                                    viewModel.languageDialogShown = true

                                    val bottomSheetDialog = BottomSheetDialog(fragment.requireContext(), R.style.CustomAlertDialog)
                                    val dialogView: View = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_language_ph, null)
                                    val firebaseAnalytics = Firebase.analytics

                                    val selectFirstBtn: AppCompatButton = dialogView.findViewById(R.id.selectFirstBtn)
                                    selectFirstBtn.setOnClickListener(LanguageSelectListener(fragment, bottomSheetDialog, firebaseAnalytics, 4))

                                    val selectSecondBtn: AppCompatButton = dialogView.findViewById(R.id.selectSecondBtn)
                                    selectSecondBtn.setOnClickListener(LanguageSelectListener(fragment, bottomSheetDialog, firebaseAnalytics, 0))

                                    bottomSheetDialog.setOnDismissListener { dismissCallback() }
                                    bottomSheetDialog.setCancelable(false)
                                    bottomSheetDialog.setCanceledOnTouchOutside(false)
                                    bottomSheetDialog.setContentView(dialogView)
                                    bottomSheetDialog.show()
                                }
                            }
                        } else {
                            fragment.openNextScreen()
                        }
                    }
                    // Records the clean time, collects all junk entries and opens the progress screen.
                    27 -> {
                        val fragment = target as JunkFragment
                        // The timestamp, in milliseconds since the epoch, is written only while
                        // the fragment still has a context.
                        fragment.context?.let { AppPrefs.putLong(it, "LAST_JUNK_CLEAN", System.currentTimeMillis()) }

                        // The map of junk lists is flattened into one list regardless of key. A
                        // null map leaves the list empty, and each value must be a Collection or
                        // the cast throws.
                        val allCategories = ArrayList<Any>()
                        (fragment.mainViewModel.junkFiles.value as HashMap<*, *>?)?.let { junkValues ->
                            for ((_, value) in junkValues) {
                                allCategories.addAll(value as Collection<Any>)
                            }
                        }

                        // A custom selection is kept as it is; only without one is junkToClean
                        // replaced by everything that was found.
                        if (!fragment.mainViewModel.hasCustomSelection()) {
                            fragment.mainViewModel.junkToClean.value = allCategories
                        }

                        val scanType = ScanType.JUNK_SCAN

                        val bundle = Bundle()
                        // The progress destination receives JUNK_CLEAN under the argument key
                        // type.
                        bundle.putString("type", "JUNK_CLEAN")
                        val currentDestination = fragment.findNavController().currentDestination
                        // This is the same double-tap guard as kind 18: the screen navigates only
                        // while junkFragment is current.
                        if (currentDestination != null && currentDestination.id == R.id.junkFragment) {
                            fragment.findNavController().navigate(R.id.action_junkFragment_to_progressFragment, bundle)
                        }
                    }
                    28 -> {
                        ComponentButton.a((target as ComponentButton), view)
                    }
                    else -> {
                        // Every kind without its own branch ends here, so such kinds require a
                        // ComponentFrameLayout target.
                        ComponentFrameLayout.a((target as ComponentFrameLayout), view)
                    }
        }
    }
}
