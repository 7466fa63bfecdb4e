/*
 * Robolectric screen tests for the antivirus scan. Each test installs fake packages whose APK
 * files hold chosen bytes, starts a scan from the dashboard, and checks the result statistics, the
 * threat list and the back stack. One test stops the scan partway through and checks that the
 * scanning thread ends and that no result state remains.
 */
package com.utils.antivirustoolkit

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.mainui.MainViewModel
import app.prefs.AppPrefs
import app.types.SectionType
import com.utils.antivirustoolkit.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AntivirusTest {

    /**
     * The standard antivirus test string. The scan must report an APK whose bytes equal it
     * exactly.
     */
    private val eicar = "X5O!P%@AP[4\\PZX54(P^)7CC)7}\$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!\$H+H*"

    // An installed app whose APK file holds [content] (null: the APK is missing).
    private fun install(name: String, content: ByteArray?) {
        // The APK is written to the app's cache dir. With null content no file is written, so
        // sourceDir points to a file that does not exist.
        val apk = File(app.cacheDir, "$name.apk")
        content?.let { apk.writeBytes(it) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name; sourceDir = apk.path }
        })
    }

    private fun startScan(): MainActivity {
        // Storing the agreement beforehand skips the policy dialog that otherwise appears before
        // the antivirus screen (DashboardTest shows that dialog).
        AppPrefs.putBoolean(app, "ALREADY_AGREED_1", true)
        grantAllFilesAccess()
        val activity = openFromDashboard(SectionType.ANTIVIRUS, R.id.antivirusFragment)
        // Gives the antivirus screen a second of main-looper time before the scan button is
        // pressed.
        idle(1000)
        activity.findViewById<View>(R.id.scanButton).performClick()
        assertEquals(R.id.antivirusProgressFragment, activity.destination)
        // The stop button appearing shows that the progress screen, and so the scan, is running.
        waitUntil { activity.findViewById<View>(R.id.stopButton) != null }
        return activity
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Maps each row's name text to its value text. Only the list's currently attached children are
     * read.
     */
    private fun MainActivity.rows(list: Int): Map<String, String> =
        findViewById<RecyclerView>(list).children.associate {
            it.findViewById<TextView>(R.id.name).text.toString() to it.findViewById<TextView>(R.id.value).text.toString()
        }

    private fun MainActivity.results(): Map<String, String> {
        // Waits for the result screen to show both statistic rows, so the returned map is
        // complete.
        assertTrue(waitUntil { destination == R.id.antivirusResultFragment && rows(R.id.statisticResultList).size == 2 })
        return rows(R.id.statisticResultList)
    }

    @Test
    fun scanNamesTheAppWhoseApkIsTheEicarFile() {
        install("com.example.eicar", eicar.toByteArray())
        install("com.example.notes", "an ordinary app".toByteArray())
        val activity = startScan()
        val stats = activity.results()
        // The scanned count must equal the whole installed-package count, not only the two
        // packages added here.
        val installed = app.packageManager.getInstalledPackages(0).size
        assertEquals(mapOf("Scanned apps" to "$installed", "Threats" to "1"), stats)
        assertEquals("1 threats found", activity.text(R.id.title))
        assertEquals(mapOf("com.example.eicar" to "EICAR-Test-File"), activity.rows(R.id.resultResultList))
        // The result replaces the antivirus screens: back leads to the dashboard.
        assertEquals(R.id.dashboardFragment, activity.navController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun onlyAnExactSignatureMatchIsAThreat() {
        // The trailing space makes the file one byte longer than the signature, and that must not
        // count as a match. The APK with no file must not count either, and must not stop the
        // scan.
        install("com.example.longer", "$eicar ".toByteArray())
        install("com.example.missing", null)
        val activity = startScan()

        assertEquals("0", activity.results()["Threats"])
        assertEquals("No threats found", activity.text(R.id.title))
        assertEquals("Your device is protected.", activity.text(R.id.textStatus))
        // When there are no threats, the result list is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.resultResultList).visibility)
    }

    @Test
    fun stopEndsTheScanWithoutAResult() {
        install("com.example.eicar", eicar.toByteArray())
        // 64 shl 20 bytes is 64 MiB.
        install("com.example.big", ByteArray(64 shl 20)) // a 64 MB APK keeps the scan going
        val activity = startScan()
        // A percentage is shown before stopping, so the progress screen is live.
        assertTrue(activity.text(R.id.percentText).endsWith("%"))
        activity.findViewById<View>(R.id.stopButton).performClick()
        idle()
        assertEquals(R.id.antivirusFragment, activity.destination)

        // The scan ends too, and no result follows.
        assertTrue(waitUntil { Thread.getAllStackTraces().keys.none { it.name == "cloud-scan" } })
        idle()
        assertEquals(R.id.antivirusFragment, activity.destination)
        // A null antivirusState means the stopped scan published no result.
        assertNull(ViewModelProvider(activity).get(MainViewModel::class.java).antivirusState.value)
    }
}
