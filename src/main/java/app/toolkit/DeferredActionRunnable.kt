/*
 * Runs one deferred action chosen by an integer tag, casting a single payload to whatever type
 * that tag needs. Tag 8 routes from the splash screen to an intro or the dashboard and sets
 * first-start and permission-request flags. Tag 12 reads the current battery status and schedules
 * the monitor's poll again. Several tags only fire a dialog callback with true, and tag 15 paints
 * a gradient on a dialog title.
 */
package app.toolkit

import android.content.IntentFilter
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Network
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import app.battery.BatteryMonitor
import app.dialogs.choice.ChoiceDialog
import app.dialogs.confirm.ConfirmDialog
import app.dialogs.GradientTitleDialog
import app.dialogs.rating.RatingDialog
import app.notification.NotificationController
import app.prefs.AppPrefs.getBoolean
import app.prefs.AppPrefs.putBoolean
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.inmobi.media.e4
import com.inmobi.media.ga
import com.inmobi.media.nf
import com.inmobi.media.p5_2
import com.inmobi.media.s2_2
import com.inmobi.media.t3
import com.inmobi.media.v1_2
import com.inmobi.media.z1_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.notifications.BootReceiver
import com.utils.antivirustoolkit.ui.splash.SplashFragment

/**
 * The instance holds only its payload and tag, so running it twice repeats the same action.
 */
@Suppress("unused", "UNUSED_PARAMETER", "EmptyMethod", "EmptyFunctionBlock")
class DeferredActionRunnable(
    val payload: Any?,
    val tag: Int
) : Runnable {
    
    /**
     * Tags 0 to 15 are handled explicitly. Any other tag treats the payload as an ChoiceDialog.
     */
    override fun run() {
        // A payload of the wrong type for its tag throws ClassCastException from run.
        when (tag) {
            0 -> ga.a(payload as ga)
            1 -> nf.a(payload as nf)
            2 -> p5_2.a(payload as e4)
            3 -> s2_2.a(payload as WebView)
            4 -> t3.b(payload as Network)
            5 -> v1_2.b(payload as com.inmobi.media.k_2)
            6 -> z1_2.a(payload as z1_2)
            7 -> (payload as NotificationController).update()
            8 -> {
                val splashFragment = payload as SplashFragment
                try {
                    val currentDest = splashFragment.findNavController().currentDestination
                    // Navigation proceeds only while the splash screen is still current. Otherwise
                    // a late or repeated run does nothing, instead of firing a splash action from
                    // a destination that cannot take it.
                    if (currentDest?.id == R.id.splashFragment) {
                        // The default of true makes a fresh install count as a first start.
                        val isFirstStart = getBoolean(splashFragment.requireContext(), "FIRST_START", true)
                        if (isFirstStart) {
                            // The flag is cleared before navigating, so later launches take the
                            // dashboard branch.
                            splashFragment.context?.let { putBoolean(it, "FIRST_START", false) }
                            if (splashFragment.mainViewModel.useProgressIntro) {
                                splashFragment.findNavController().navigate(R.id.introProgressFragment)
                            } else {
                                splashFragment.findNavController().navigate(R.id.introFragment)
                            }
                        } else {
                            val bundle = Bundle().apply {
                                // showPolicy is true only when the stored agreement flag reads
                                // exactly false; a null context makes the comparison false.
                                putBoolean("showPolicy", splashFragment.context?.let { getBoolean(it, "ALREADY_AGREED_1") } == false)
                            }
                            splashFragment.findNavController().navigate(R.id.action_splashFragment_to_dashboardFragment, bundle)
                            val prefs = splashFragment.requireContext().getSharedPreferences("settings_toolkit_av", android.content.Context.MODE_PRIVATE)
                            // Once the flag is stored, the permission request from the splash
                            // screen is skipped on every later launch.
                            if (!prefs.getBoolean("ALREADY_REQUESTED_PERMISSION_SPLASH", false)) {
                                putBoolean(splashFragment.requireContext(), "ALREADY_REQUESTED_PERMISSION_SPLASH", true)
                                (splashFragment.activity as MainActivity).checkNotificationPermission()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure in this branch, including from requireContext or navigation, is
                    // printed and swallowed, leaving the user on the splash screen.
                    e.printStackTrace()
                }
            }
            9 -> InMobiUnifiedIdService.a(payload as InMobiUserDataModel)
            10 -> InMobiUnifiedIdService.b(payload as InMobiUnifiedIdInterface)
            11 -> {
                val receiver = payload as BootReceiver
                try {
                    // A failure to log the restart event is written to the log under the
                    // receiver's tag and does not propagate.
                    Firebase.analytics.logEvent("at_restart_config_used", null)
                } catch (e: Exception) {
                    Log.e(receiver.tag, "Failed to log event at_restart_config_used", e)
                }
            }
            12 -> {
                val monitor = payload as BatteryMonitor
                val filter = IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED)
                // Passing a null receiver returns the current sticky battery intent without
                // registering anything, or null if none exists.
                val batteryStatus = monitor.context.registerReceiver(null, filter)
                if (batteryStatus != null && batteryStatus.action == android.content.Intent.ACTION_BATTERY_CHANGED) {
                    monitor.receiver.onReceive(monitor.context, batteryStatus)
                }
                // The poll is rescheduled after 1000 ms whether or not a status was read.
                monitor.handler.postDelayed(monitor.pollRunnable, 1000L)
            }
            13 -> (payload as ConfirmDialog).callback?.invoke(true)
            14 -> (payload as RatingDialog).callback?.invoke(true)
            15 -> {
                val binding = (payload as GradientTitleDialog).binding
                // The gradient runs from the title's top-left to its bottom-right corner using its
                // current size. For example, a 200 by 40 title gives a line from (0,0) to
                // (200,40). Before layout both sizes are 0.
                val shader = LinearGradient(
                    0f, 0f, binding.title.width.toFloat(), binding.title.height.toFloat(),
                    intArrayOf(Color.parseColor("#52E0C3"), Color.parseColor("#6DD5ED")),
                    null,
                    Shader.TileMode.CLAMP
                )
                // CLAMP repeats the end colors beyond the gradient line, and the shader stays on
                // this paint for later draws.
                binding.title.paint.shader = shader

                binding.title.invalidate()
            }
            else -> (payload as ChoiceDialog).callback?.invoke(true)
        }
    }
}
