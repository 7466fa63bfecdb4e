/*
 * Walks MainActivity's first-run and dashboard flows: the intro, the progress intro with its
 * language sheet, the permission list, the exit dialog and the rating prompt. Tests launch with
 * ACTION_MAIN in one of three ways. They use firstStart(), a controller stepped through the
 * lifecycle so MainViewModel can be set before start, or the shared startApp and openFromDashboard
 * helpers. Results are read from the navigation destination, from stored preferences, from the
 * dialogs Robolectric records as shown, and from the intents the activity started.
 */
package com.utils.antivirustoolkit

import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.mainui.MainViewModel
import app.prefs.AppPrefs
import app.types.SectionType
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.utils.antivirustoolkit.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class IntroTest {

    // A first start (fresh prefs) on a device with shared storage: the splash hands over to the intro.
    private fun firstStart(): MainActivity {
        ShadowEnvironment.addExternalDir("emulated/0")
        // setup() runs the activity through create, start, resume and visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        assertTrue(waitUntil { activity.destination == R.id.introFragment })
        return activity
    }

    private fun MainActivity.rows(): List<View> =
        findViewById<RecyclerView>(R.id.recyclerView)?.children?.toList() ?: emptyList()
    /**
     * Text of a child view found by id, read as a String.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun introShowsSectionInfoAndContinueLeadsOn() {
        val activity = firstStart()

        // Info on the antivirus row opens the information sheet with that section's text; OK closes it.
        activity.rows().first { it.text(R.id.title) == activity.getString(R.string.antivirus) }
            .findViewById<View>(R.id.infoButton).performClick()
        // Lets the sheet show before it is fetched as the latest dialog.
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // Title and long description are the antivirus section's own strings.
        assertEquals(activity.getString(R.string.antivirus), sheet.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(activity.getString(R.string.antivirus_desc_long), sheet.findViewById<TextView>(R.id.description).text.toString())
        sheet.findViewById<View>(R.id.okBtn).performClick()
        idle()
        assertFalse(sheet.isShowing)

        // Continue: with storage access granted, the dashboard comes next.
        activity.findViewById<View>(R.id.continueButton).performClick()
        assertTrue(waitUntil { activity.destination == R.id.dashboardFragment })
        // Read with a default of true, so false shows the first-start flag was stored as done.
        assertFalse(AppPrefs.getBoolean(activity, "FIRST_START", true))

        // The next start goes to the dashboard.
        val next = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // A second activity on the same preferences skips the intro.
        assertTrue(waitUntil { next.destination == R.id.dashboardFragment })
    }

    @Test
    fun progressIntroOffersTheLanguageSheetOnceThenGoesOn() {
        // The progress intro with the language sheet: MainViewModel's variant flags, which nothing sets otherwise.
        ShadowEnvironment.addExternalDir("emulated/0")
        // Only created, so the flags below are set before start runs; ViewModelProvider on the
        // activity yields its activity-scoped MainViewModel.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).create()
        ViewModelProvider(controller.get())[MainViewModel::class.java].apply { useProgressIntro = true; showLanguageDialog = true }
        // Runs the rest of the lifecycle, so the intro chosen from the flags shows.
        val activity = controller.start().postCreate(null).resume().visible().get()
        assertTrue(waitUntil { activity.destination == R.id.introProgressFragment })
        idle()

        // Next opens the language sheet instead of moving on.
        activity.findViewById<View>(R.id.nextButton).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Back does not close the sheet.
        @Suppress("DEPRECATION") sheet.onBackPressed()
        assertTrue(sheet.isShowing)
        activity.findViewById<View>(R.id.nextButton).performClick()
        // A second Next shows no new dialog: the latest one is still the same sheet.
        assertEquals(sheet, ShadowDialog.getLatestDialog())

        // Choosing the second language closes the sheet, stores es as the forced locale and leads
        // to the dashboard.
        sheet.findViewById<View>(R.id.selectSecondBtn)!!.performClick()
        assertFalse(sheet.isShowing)
        assertEquals("es", AppPrefs.getString(activity, "FORCED_LOCALE"))
        assertTrue(waitUntil { activity.destination == R.id.dashboardFragment })
    }

    @Test
    fun permissionListShowsStatesAndEachRowAsks() {
        // No all-files access (so the intro leads to the permission intro), usage access granted.
        val appOps = shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
        // Sets an app-op mode for this app's uid and package.
        val grant = { op: String, mode: Int -> appOps.setMode(op, Process.myUid(), app.packageName, mode) }
        // Storage is denied here and granted only later, just before the auto-start step.
        grant(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_IGNORED)
        grant(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED)
        val activity = firstStart()
        activity.findViewById<View>(R.id.continueButton).performClick()
        assertTrue(waitUntil { activity.destination == R.id.permissionIntroAFragment })
        idle()
        activity.findViewById<View>(R.id.moreButton).performClick()
        // Three rows: storage, usage and auto-start.
        assertTrue(waitUntil { activity.destination == R.id.permissionRequestFragment && activity.rows().size == 3 })

        val row = { title: Int -> activity.rows().first { it.text(R.id.title) == activity.getString(title) } }
        val state = { title: Int -> row(title).text(R.id.statusText) }
        val granted = activity.getString(R.string.permission_granted)
        val notGranted = activity.getString(R.string.permission_not_granted)
        // Each state follows the app-op modes set above; auto-start, which no mode here sets,
        // starts as not granted.
        assertEquals(notGranted, state(R.string.permission_storage))
        assertEquals(granted, state(R.string.permission_usage))
        assertEquals(notGranted, state(R.string.permission_autostart))

        // Storage: the policy dialog first; ticked and OK'd, the all-files access screen opens.
        row(R.string.permission_storage).performClick()
        idle()
        val policy = ShadowDialog.getLatestDialog() as AlertDialog
        // Ticks the agreement box before OK; the OK stores ALREADY_AGREED_1 and then opens the
        // storage settings.
        policy.findViewById<CheckBox>(R.id.policy_agreement).performClick()
        policy.findViewById<View>(R.id.okBtn).performClick()
        idle()
        assertTrue(AppPrefs.getBoolean(activity, "ALREADY_AGREED_1"))
        // Started from the activity, with the app's package as the data URI.
        val storage = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, storage.action)
        assertEquals("package:" + activity.packageName, storage.dataString)

        // Usage access: the system's usage-access settings.
        row(R.string.permission_usage).performClick()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // Granting storage now means the refresh after the auto-start dialog shows storage as
        // granted too.
        grant(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_ALLOWED)

        // Auto-start: the protected-apps dialog; the rows are then shown anew, auto-start and storage as granted.
        row(R.string.permission_autostart).performClick()
        idle()
        val protectedApps = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(protectedApps.isShowing)
        // Only the end of the title is fixed; what comes before it is not checked.
        assertTrue(shadowOf(protectedApps).title.toString().endsWith("Protected Apps"))
        // Awaited because the rows are shown anew after the dialog, with auto-start then marked
        // granted.
        assertTrue(waitUntil { state(R.string.permission_autostart) == granted })
        assertEquals(granted, state(R.string.permission_storage))
    }

    @Test
    @Suppress("DEPRECATION") // onBackPressed is what the back key calls in MainActivity
    fun backOnDashboardOffersTheFlaggedSection() {
        val activity = startApp("restart")
        // The uncalibrated sensors flag the sensor section, which the exit dialog then offers.
        assertTrue(waitUntil {
            // Polls until the sensors card shows its alert count, the flag the exit dialog offers.
            activity.card(R.id.dashboardRecycler, SectionType.SENSORS_CALIBRATION)
                ?.findViewById<View>(R.id.alertCount)?.visibility == View.VISIBLE
        })
        // Presses back, lets the dialog appear and returns it; each call is one exit attempt.
        val exitDialog = {
            activity.onBackPressed()
            idle(200)
            ShadowDialog.getLatestDialog() as AlertDialog
        }
        // The exit details are stored in the settings_2 file, read here directly.
        val settings2 = activity.getSharedPreferences("settings_2", Context.MODE_PRIVATE)

        // Open the section: through the progress screen to the sensor list; the exit is recorded.
        var dialog = exitDialog()
        // The section button names the flagged section.
        assertEquals("Open Sensors calibration", dialog.findViewById<Button>(R.id.sectionBtn).text.toString())
        assertEquals(activity.getString(R.string.exit_leave), dialog.findViewById<Button>(R.id.leaveBtn).text.toString())
        // The dialog records the screen and section it was shown for, and counts each exit.
        assertEquals("dashboardFragment", settings2.getString("exit_screen", null))
        assertEquals("SENSORS_CALIBRATION", settings2.getString("exit_section", null))
        assertEquals(1L, AppPrefs.getLong(activity, "exit_counter"))
        dialog.findViewById<View>(R.id.sectionBtn).performClick()
        assertFalse(dialog.isShowing)
        // Opening the section goes through the progress screen first, checked right after the
        // click.
        assertEquals(R.id.progressFragment, activity.destination)
        assertTrue(waitUntil { activity.destination == R.id.sensorCalibrationFragment })

        // On a screen opened from the dashboard, the other choice goes back to the dashboard.
        dialog = exitDialog()
        // The stored screen is now the sensor screen.
        assertEquals("sensorCalibrationFragment", settings2.getString("exit_screen", null))
        assertEquals(activity.getString(R.string.exit_back_to_dashboard), dialog.findViewById<Button>(R.id.leaveBtn).text.toString())
        dialog.findViewById<View>(R.id.leaveBtn).performClick()
        idle()
        assertEquals(R.id.dashboardFragment, activity.destination)

        // On the dashboard it leaves the app.
        exitDialog().findViewById<View>(R.id.leaveBtn).performClick()
        // Leaving from the dashboard finishes the activity.
        assertTrue(activity.isFinishing)
        // Three exit dialogs were shown in all, so the counter reached 3.
        assertEquals(3L, AppPrefs.getLong(activity, "exit_counter"))
    }

    @Test
    fun ratingPromptOnTheDashboardsSecondViewRatesInTheStoreFromFourStars() {
        // Opening About and then the dashboard again gives the dashboard's second view, on which
        // the rating prompt shows.
        val activity = openFromDashboard(SectionType.ABOUT, R.id.aboutFragment)
        activity.openDashboard()
        assertTrue(waitUntil { activity.alertDialog?.isShowing == true })
        // Rates with the given stars, expects the dialog to close, and returns the next intent the
        // activity started.
        val rate = { stars: Float ->
            val dialog = activity.alertDialog!!
            dialog.findViewById<RatingBar>(R.id.ratingView).rating = stars
            dialog.findViewById<View>(R.id.rateBtn).performClick()
            assertFalse(dialog.isShowing)
            shadowOf(activity).nextStartedActivity
        }
        // Three stars open a chooser rather than the store, yet still mark the app as rated.
        assertEquals(Intent.ACTION_CHOOSER, rate(3f).action)
        assertTrue(AppPrefs.getBoolean(activity, "ALREADY_RATED"))
        // Shown again by a direct call for the second rating.
        activity.showRatingDialog()
        val store = rate(4f)
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link is the market_link string followed by the package name.
        assertEquals(activity.getString(R.string.market_link) + activity.packageName, store.dataString)
    }
}
