package com.utils.antivirustoolkit

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import com.utils.antivirustoolkit.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun laterStartShowsSplashThenDashboard() {
        val context: Context = RuntimeEnvironment.getApplication()
        AppPrefs.putBoolean(context, "FIRST_START", false)
        val intent = Intent(Intent.ACTION_MAIN)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val activity = controller.get()
        assertEquals(R.id.splashFragment, activity.navController.currentDestination?.id)
        val version = activity.findViewById<TextView>(R.id.versionText).text.toString()
        assertTrue(version, version.startsWith("App version"))

        // Consent is not required here, so ads are allowed; the splash waits for the interstitial's load and its
        // one retry (both answer "no fill"), not for the 15 s timeout of that wait.
        assertEquals(true, activity.viewModel.adManager?.adsAllowed?.value)
        repeat(80) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(R.id.dashboardFragment, activity.navController.currentDestination?.id)
        // The native ad was requested too: its "no fill" used up the one retry.
        assertEquals(1, activity.viewModel.adManager!!.nativeRetries)
        // The policy is not agreed yet, so the dashboard asks for it; the notification permission is asked, once.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.policy_agreement)!!.isShown)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertTrue(AppPrefs.getBoolean(context, "ALREADY_REQUESTED_PERMISSION_SPLASH"))
    }

    @Test
    fun restartActionNavigatesAtOnce() {
        val context: Context = RuntimeEnvironment.getApplication()
        AppPrefs.putBoolean(context, "FIRST_START", false)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent("restart")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dashboardFragment, activity.navController.currentDestination?.id)
    }
}
