/*
 * Robolectric tests of the dashboard. They check the cards seeded on a fresh start and their alert
 * counts, the progress screen between a tap and its section, and how many emissions the sections
 * LiveData makes after navigating away and back. They also check the policy dialog before the
 * antivirus screen, the WIFI_INFO intent action, and the first-run route to sensor calibration
 * followed by an auto-start prompt shown once a day. sensorsNotOk reads the app's database file
 * directly to get the count the sensor card should show.
 */
package com.utils.antivirustoolkit

import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.prefs.AppPrefs
import app.prompts.PromptDialogFragment
import app.sync.AppDataSaver
import app.types.SectionType
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.dashboard.DashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @Test
    fun freshDashboardListsSectionsAndOpensOneThroughProgress() {
        val activity = startApp("restart")
        assertEquals(R.id.dashboardFragment, activity.destination)
        // A lambda, so that each check inside waitUntil looks the card up again among the current
        // rows.
        val sensorCard = { activity.shownCard(R.id.dashboardRecycler, SectionType.SENSORS_CALIBRATION) }
        // Waits for all 9 cards and for the sensor card's count to match the database. Requiring
        // sensorsNotOk() > 0 keeps an empty or not-yet-created table from matching a count of 0.
        assertTrue(waitUntil {
            activity.cards().size == 9 && sensorsNotOk() > 0 &&
                sensorCard()?.findViewById<TextView>(R.id.alertCount)?.text == sensorsNotOk().toString()
        })

        // Seeded from the section names; JUNK has no card, ABOUT comes last.
        val titles = activity.cards().map { it.findViewById<TextView>(R.id.title).text.toString() }
        // Compared as sets, because only ABOUT's place, last, is fixed; the order of the other
        // cards is not checked.
        val expected = SectionType.values().filter { it != SectionType.JUNK }.map { activity.titleOf(it) }
        assertEquals(expected.toSet(), titles.toSet())
        assertEquals(activity.titleOf(SectionType.ABOUT), titles.last())
        // Only the sensor card has alerts: the sensors found and not yet calibrated.
        val counts = activity.cards().associate {
            it.findViewById<TextView>(R.id.title).text.toString() to it.findViewById<TextView>(R.id.alertCount)
        }
        // Only the sensor card may show its alert count; every other card's count view must not be
        // VISIBLE.
        assertEquals(listOf(activity.titleOf(SectionType.SENSORS_CALIBRATION)),
            counts.filterValues { it.visibility == View.VISIBLE }.keys.toList())

        // A tap shows the progress screen; a second tap meanwhile does nothing; then the section opens.
        val card = activity.card(R.id.dashboardRecycler, SectionType.DEVICE_INFO)!!
        card.performClick()
        // The second tap comes straight after the first and must be ignored, so the destination is
        // still the progress screen.
        card.performClick()
        assertEquals(R.id.progressFragment, activity.destination)
        assertTrue(waitUntil { activity.destination == R.id.infoDeviceFragment })
        // The progress screen does not stay on the back stack: the entry behind the section is the
        // dashboard.
        assertEquals(R.id.dashboardFragment, activity.navController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun dashboardFollowsTheSectionsOncePerChangeAfterComingBack() {
        val activity = startApp("restart")
        // Two round trips to a section and back come before counting, so any observer left over
        // from an earlier visit would add emissions below.
        repeat(2) {
            activity.card(R.id.dashboardRecycler, SectionType.DEVICE_INFO)!!.performClick()
            assertTrue(waitUntil { activity.destination == R.id.infoDeviceFragment })
            activity.openDashboard()
            assertTrue(waitUntil { activity.destination == R.id.dashboardFragment && activity.cards().isNotEmpty() })
        }
        val dashboard = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<DashboardFragment>().first()
        var updates = 0
        dashboard.viewModel.sections.observeForever { updates++ }
        // Lets pending emissions arrive before the baseline is taken.
        repeat(30) { Thread.sleep(10); idle() }
        val base = updates
        (dashboard.viewModel.repository.holder as AppDataSaver).database.sectionDao().insert(AppSectionModel("DEVICE_INFO", 3, 0L, 0L))
        // The insert above is a single database change, written through the DAO and bypassing the
        // UI.
        assertTrue(waitUntil { updates > base })
        // Allows time for any duplicate emission to appear, then expects exactly one more update.
        repeat(30) { Thread.sleep(10); idle() }
        assertEquals(base + 1, updates)
    }

    @Test
    fun policyOkNeedsTheTickAndStoresTheAgreement() {
        val activity = startApp("restart")
        activity.card(R.id.dashboardRecycler, SectionType.ANTIVIRUS)!!.performClick()
        idle()
        // Without a stored agreement, the antivirus card opens this dialog instead of the screen.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val ok = dialog.findViewById<View>(R.id.okBtn)
        val box = dialog.findViewById<CheckBox>(R.id.policy_agreement)

        // OK starts disabled and follows the checkbox: enabled when ticked, disabled again when
        // unticked.
        assertFalse(ok.isEnabled)
        box.performClick()
        assertTrue(ok.isEnabled)
        box.performClick()
        assertFalse(ok.isEnabled)
        // Ticks the box again so OK is enabled before it is clicked.
        box.performClick()
        ok.performClick()
        idle()

        // Confirming stores ALREADY_AGREED_1, closes the dialog and opens the antivirus screen.
        assertTrue(AppPrefs.getBoolean(activity, "ALREADY_AGREED_1"))
        assertFalse(dialog.isShowing)
        assertEquals(R.id.antivirusFragment, activity.destination)
    }

    @Test
    fun wifiInfoActionOpensTheWifiScreen() {
        // The Wi-Fi screen queries the network-stats service, so the service has to exist before
        // the app starts.
        addNetstatsService()
        // The WIFI_INFO action leads straight to the Wi-Fi screen.
        val activity = startApp("WIFI_INFO")
        assertTrue(waitUntil { activity.destination == R.id.infoWifiFragment })
        assertTrue(activity.findViewById<View>(R.id.infoList).isShown)
    }

    @Test
    fun firstRunOpensTheSensorCalibrationThenAutoStartIsOfferedOnceADay() {
        // Intro done and the policy agreed, no calibration yet: the dashboard leads on to the sensor calibration.
        ShadowEnvironment.addExternalDir("emulated/0")
        // Unlike startApp, this leaves FIRST_CALIBRATION unset, which is the no-calibration-yet
        // state that sends the dashboard on to the calibration screen.
        AppPrefs.putBoolean(app, "FIRST_START", false)
        AppPrefs.putBoolean(app, "ALREADY_AGREED_1", true)
        val first = Robolectric.buildActivity(MainActivity::class.java, Intent("restart")).setup()
        assertTrue(waitUntil { first.get().destination == R.id.sensorCalibrationFragment })
        // Ends the first activity before the second start.
        first.pause().stop().destroy()

        // Calibrated, on a brand whose auto-start is off: the day's first dashboard asks, a later one does not.
        ShadowBuild.setBrand("xiaomi")
        // This app-op mode for this app's uid, together with the brand above, is the state the
        // test treats as auto-start being off.
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(10008, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        val activity = startApp("restart")
        // Prompts are looked for among the child fragments of each fragment under the navigation
        // host.
        val prompts = {
            activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<PromptDialogFragment>()
        }
        assertTrue(waitUntil { prompts().size == 1 })
        // Showing the prompt stores a positive AUTOSTART value.
        val asked = AppPrefs.getLong(activity, "AUTOSTART")
        assertTrue(asked > 0)
        // Leaving the dashboard and returning on the same day must neither change that stored
        // value nor show a second prompt.
        activity.navController.navigate(R.id.aboutFragment)
        idle()
        activity.openDashboard()
        idle()
        assertEquals(R.id.dashboardFragment, activity.destination)
        assertEquals(asked, AppPrefs.getLong(activity, "AUTOSTART"))
        assertEquals(1, prompts().size)
    }

    /**
     * Counts sensor rows whose isOk is null or anything other than 1, reading the app's database
     * file directly. If the file or the table does not exist yet, the exception is caught and 0 is
     * returned.
     */
    private fun sensorsNotOk(): Int {
        val file = app.getDatabasePath("AppDb")
        return try {
            SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                db.rawQuery("SELECT COUNT(*) FROM sensors WHERE isOk IS NOT 1", null).use { it.moveToFirst(); it.getInt(0) }
            }
        } catch (e: Exception) {
            0
        }
    }
}
