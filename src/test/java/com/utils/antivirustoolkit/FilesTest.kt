/*
 * Drives the junk cleaner, file manager and About screens of MainActivity under Robolectric, using
 * real files written to the shadowed shared storage. Before each test, storage() grants all-files
 * access and registers Media as the provider for the media authority. The app's MediaStore queries
 * therefore see exactly the rows that file() recorded while writing each file. Screens are read
 * through list(), rows() and row(), which only see rows currently laid out as RecyclerView
 * children. Every step that navigates or loads in the background is followed by waitUntil or idle
 * before its results are asserted.
 */
package com.utils.antivirustoolkit

import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.types.SectionType
import com.utils.antivirustoolkit.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

// Shared storage with all-files access granted, as after the permission intro (else the app runs in demo mode).
fun grantAllFilesAccess() {
    // Registers the default external storage path with the shadow environment so the app finds
    // shared storage on the shadowed device.
    ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().absolutePath)
    // Ties this process's uid to the app's package, the same uid and package pair that the
    // all-files app-op mode below is stored under.
    shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
    shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
}

@RunWith(RobolectricTestRunner::class)
class FilesTest {

    // MediaStore's file index as the device keeps it (Robolectric has no media provider).
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the URI, projection, selection and sort order and returns every recorded row on
         * each query, in the fixed column order that file() fills. Any split into categories
         * therefore has to come from the app itself.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("mime_type", "_display_name", "_size", "_data", "date_modified")).apply { rows.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        /**
         * Writes are no-ops: a delete through MediaStore reports zero rows and leaves rows
         * untouched, so the tests check deletion on the File itself.
         */
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        /**
         * Companion state outlives a single test, so storage() clears it before each one; file()
         * appends one row per file written.
         */
        companion object { val rows = ArrayList<Array<Any?>>() }
    }

    /**
     * Shadowed shared-storage root that file() resolves every relative path against.
     */
    private val root: File = Environment.getExternalStorageDirectory()

    @Before
    fun storage() {
        // Runs before any test starts its activity, so the app's first storage check already sees
        // access granted.
        grantAllFilesAccess()
        // Drops rows left by an earlier test so only this test's files are indexed.
        Media.rows.clear()
        // Registers Media under the media authority, the one MediaStore URIs use.
        Robolectric.setupContentProvider(Media::class.java, "media")
    }

    // A file of [size] bytes, indexed in MediaStore with its MIME type.
    private fun file(path: String, size: Int, mime: String? = "text/plain"): File {
        // parentFile is never null because the path is resolved under root. mkdirs first creates
        // folders such as anr or Download, then the file is filled with size zero bytes.
        val f = File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }
        // The index row carries the same size and path as the file on disk, so MediaStore and the
        // disk agree; every row gets the same date_modified.
        Media.rows.add(arrayOf(mime, f.name, size.toLong(), f.path, 1700000000L))
        return f
    }

    /**
     * Only views currently attached as children, so rows scrolled out of view are not included.
     */
    private fun MainActivity.list(): List<View> = findViewById<RecyclerView>(R.id.recyclerView).children.toList()

    /**
     * Maps each row's name text to its value text; if two rows share a name, the later one wins.
     */
    private fun MainActivity.rows(name: Int, value: Int): Map<String, String> = list().associate {
        it.findViewById<TextView>(name).text.toString() to it.findViewById<TextView>(value).text.toString()
    }

    /**
     * Throws NoSuchElementException when no visible row has exactly that text.
     */
    private fun MainActivity.row(name: Int, text: String) = list().first { it.findViewById<TextView>(name).text == text }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun openJunk(): MainActivity {
        // Stores the policy agreement flag, which the permission flow's policy dialog also sets,
        // before the app starts.
        AppPrefs.putBoolean(app, "ALREADY_AGREED_1", true)
        val activity = startApp("JUNK")
        // Four rows are the four junk categories; the list is only counted once the junk screen is
        // the destination.
        assertTrue(waitUntil { activity.destination == R.id.junkFragment && activity.list().size == 4 })
        return activity
    }

    @Test
    fun junkCleanerDeletesTheSelectedFileOfACategory() {
        val log = file("app.log", 2048)
        val otherLog = file("Android/other.log", 1024)
        file("cache.tmp", 1024, "application/octet-stream")
        file("anr/traces.txt", 512)
        file("Download/game.apk", 4096, "application/vnd.android.package-archive")
        val activity = openJunk()
        // Sizes are in 1024-byte units. Logs is app.log plus Android/other.log: 2048 + 1024 = 3072
        // B = 3 kB. The traces file under anr counts as Usage at 512 B.
        assertEquals(mapOf("Logs" to "3 kB", "Temp" to "1 kB", "Usage" to "512 B", "APK" to "4 kB"), activity.rows(R.id.tvName, R.id.tvSize))
        // Total of all five files: 2048 + 1024 + 1024 + 512 + 4096 = 8704 B = 8.5 kB.
        assertEquals("8.5 kB", activity.text(R.id.totalText))

        // Scanning Logs opens its details, whose two rows are the two log files.
        activity.row(R.id.tvName, "Logs").findViewById<View>(R.id.btnScan).performClick()
        assertTrue(waitUntil { activity.destination == R.id.junkDetailsFragment && activity.list().size == 2 })
        // Only app.log is selected, so cleaning removes 2048 B = 2 kB and leaves other.log in
        // place.
        activity.row(R.id.tvName, "app.log").findViewById<View>(R.id.btnRoot).performClick()
        activity.findViewById<View>(R.id.cleanButton).performClick()
        assertTrue(waitUntil { activity.destination == R.id.junkSuccessFragment && activity.text(R.id.sizeText) == "2 kB" })

        assertFalse(log.exists())
        assertTrue(otherLog.exists())
        // The success list names just the deleted file.
        assertEquals(listOf("app.log"), activity.list().map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })
        // Done leads back to the dashboard, not to the junk list.
        activity.findViewById<View>(R.id.doneButton).performClick()
        idle()
        assertEquals(R.id.dashboardFragment, activity.destination)
    }

    @Test
    fun recycledRowOfAnEmptyCategoryOpensNothing() {
        file("app.log", 1024)
        val activity = openJunk()
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The cast requires the junk list to be backed by JunkDirAdapter, whose groups map holds
        // each category's files.
        val adapter = recycler.adapter as app.filepicker.JunkDirAdapter
        val logs = activity.row(R.id.tvName, "Logs")
        // The row that showed Logs is bound again to an empty category, as when scrolling recycles it.
        adapter.onBindViewHolder(recycler.getChildViewHolder(logs), adapter.groups.keys.indexOfFirst { adapter.groups[it]!!.isEmpty() })
        // With only app.log written, an empty group exists, so the rebinding above really hit an
        // empty category; its scan button must leave the destination unchanged.
        logs.findViewById<View>(R.id.btnScan).performClick()
        idle()
        assertEquals(R.id.junkFragment, activity.destination)
    }

    @Test
    fun cleanWithoutSelectionRemovesEveryJunkFileOnly() {
        // Each junk file is 1024 B, one per kind: .log, .temp, a file in the top-level anr folder,
        // and .apk, 4096 B in all.
        val junk = listOf(file("a.log", 1024), file("b.temp", 1024), file("anr/x.txt", 1024), file("c.apk", 1024))
        // Per the asserts below, these must survive: an image, a file in an anr folder nested
        // under another folder, and a .tmp file with no MIME type.
        val keep = listOf(file("photo.jpg", 4096, "image/jpeg"), file("Docs/anr/y.txt", 10), file("e.tmp", 10, null))
        val activity = openJunk()
        // Only the four junk files count: 4 × 1024 = 4096 B = 4 kB.
        assertEquals("4 kB", activity.text(R.id.totalText))

        // Cleaning with nothing selected cleans every category at once.
        activity.findViewById<View>(R.id.cleanButton).performClick()
        assertTrue(waitUntil { activity.destination == R.id.junkSuccessFragment && activity.text(R.id.sizeText) == "4 kB" })
        assertTrue(junk.none { it.exists() })
        assertTrue(keep.all { it.exists() })
    }

    @Test
    fun fileManagerSortsSearchesAndDeletes() {
        // Every file here keeps the default text/plain MIME type, so the expected category counts
        // cannot come from the MIME type alone.
        val report = file("Download/report.pdf", 3000)
        file("Download/notes.txt", 100)
        file("Download/game.apk", 1024)
        file("Pictures/cat.jpg", 5000)
        file(".hidden/secret.pdf", 10)
        val activity = openFromDashboard(SectionType.FILE_MANAGER, R.id.fileManagerFragment)
        // Six rows are the six categories listed in counts.
        assertTrue(waitUntil { activity.list().size == 6 })
        val counts = mapOf("Images" to "1", "Videos" to "0", "Audio" to "0", "Documents" to "2", "Downloads" to "3", "Apks" to "1")
        assertEquals(counts, activity.rows(R.id.sectionTitle, R.id.sectionCount))

        activity.row(R.id.sectionTitle, "Downloads").performClick()
        // Reads the file names of the visible rows; rows without a fileName view, if any, are
        // skipped.
        val names = { activity.list().mapNotNull { it.findViewById<TextView>(R.id.fileName)?.text?.toString() } }
        assertTrue(waitUntil { activity.destination == R.id.fileManagerDetailsFragment && names().size == 3 })
        // In the sort dialog, the fourth item (index 3) sorts by size from largest to smallest.
        activity.findViewById<View>(R.id.secondOptionButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3)
        idle()
        assertEquals("Size: (max-min)", activity.text(R.id.sortText))
        // 3000 B, then 1024 B, then 100 B.
        assertEquals(listOf("report.pdf", "game.apk", "notes.txt"), names())

        val search = activity.findViewById<SearchView>(R.id.searchView)
        search.isIconified = false
        // The upper-case query NOT matches lower-case notes.txt, so the filter ignores case; no
        // other name contains it.
        search.setQuery("NOT", false)
        idle()
        assertEquals(listOf("notes.txt"), names())
        // Clearing the query and closing the search view brings back all three files.
        search.setQuery("", false)
        search.isIconified = true
        idle()
        assertEquals(3, names().size)

        // A long click selects report.pdf; the first action button then asks for confirmation,
        // given with the positive button.
        activity.row(R.id.fileName, "report.pdf").performLongClick()
        activity.findViewById<View>(R.id.firstActionButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The remaining files keep the size order.
        assertTrue(waitUntil { names() == listOf("game.apk", "notes.txt") })
        assertFalse(report.exists())
        // Back on the categories, the deleted file counts nowhere any more.
        idle(1500)
        activity.findViewById<View>(R.id.firstOptionButton).performClick()
        assertTrue(waitUntil { activity.destination == R.id.fileManagerFragment && activity.list().size == 6 })
        // Only the deleted pdf's categories drop by one: Documents from 2 to 1 and Downloads from
        // 3 to 2. The map sum overrides just those two keys.
        assertEquals(counts + mapOf("Documents" to "1", "Downloads" to "2"), activity.rows(R.id.sectionTitle, R.id.sectionCount))
    }

    @Test
    fun aboutShowsDataSettingsLicencesAndPolicy() {
        val activity = openFromDashboard(SectionType.ABOUT, R.id.aboutFragment)
        // The result is not asserted; the next line fails if the version text never appears.
        waitUntil { activity.findViewById<View>(R.id.versionText) != null }
        assertEquals("App version 1.0", activity.text(R.id.versionText))

        activity.findViewById<View>(R.id.dataSettingsButton).performClick()
        idle()
        // Turns the crash-report switch off, then toggles the first list row.
        activity.findViewById<SwitchCompat>(R.id.crashSwitch).performClick()
        activity.list().first().performClick()
        idle()
        // Both keys are read with a default of true, so a false result proves a stored false.
        assertFalse(AppPrefs.getBoolean(app, "DATA_CRASH_REPORTS", true))
        assertFalse(AppPrefs.getBoolean(app, "DATA_USAGE_STATS", true))
        // The first row's check mark is hidden once the row is deselected.
        assertEquals(View.INVISIBLE, activity.list().first().findViewById<View>(R.id.checkView).visibility)
        activity.findViewById<View>(R.id.backButton).performClick()
        idle()
        // Reopening the screen rebuilds its switches from stored state: crash reports off,
        // analytics still on.
        activity.findViewById<View>(R.id.dataSettingsButton).performClick()
        idle()
        assertFalse(activity.findViewById<SwitchCompat>(R.id.crashSwitch).isChecked)
        assertTrue(activity.findViewById<SwitchCompat>(R.id.analyticsSwitch).isChecked)
        activity.findViewById<View>(R.id.backButton).performClick()
        idle()

        activity.findViewById<View>(R.id.licensesButton).performClick()
        idle()
        assertTrue(activity.rows(R.id.linkTitle, R.id.linkLicense)["AndroidX"] == "Apache License 2.0")
        activity.findViewById<View>(R.id.backButton).performClick()
        idle()
        activity.findViewById<View>(R.id.policyButton).performClick()
        idle()
        assertEquals(R.id.policyFragment, activity.destination)
        // The policy text fills in after the screen opens, so its content is awaited separately.
        assertTrue(waitUntil { activity.findViewById<TextView>(R.id.policyText)?.text?.isNotEmpty() == true })
        // Counts the dialogs shown so far. Closing the policy must return to About without showing
        // any further dialog.
        val dialogs = ShadowDialog.getShownDialogs().size
        activity.findViewById<View>(R.id.closeButton).performClick()
        idle()
        assertEquals(R.id.aboutFragment, activity.destination)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }
}
