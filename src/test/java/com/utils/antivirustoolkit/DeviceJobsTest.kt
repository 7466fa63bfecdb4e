/*
 * Robolectric tests of device screens and background jobs. They cover the Wi-Fi info rows for a
 * disconnected network, a connected one and one without link properties, and the app-monitoring
 * list's permission counts, sorting, filtering and details screen. They also cover the pinned
 * notification's shortcut buttons, a boot broadcast starting NotificationService and its restart
 * worker, and the Wi-Fi connected notification posted at most once a day. wifi() prepares the
 * shadow connectivity and Wi-Fi managers that the screens and the service read.
 */
package com.utils.antivirustoolkit

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.device.MultiPurposeHelper
import app.prefs.AppPrefs
import app.types.SectionType
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.notifications.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {

    /**
     * Rows are keyed by their textLabel text, with textValue as the value.
     */
    private fun MainActivity.rows(list: Int): Map<String, String> =
        findViewById<RecyclerView>(list).children.associate {
            it.findViewById<TextView>(R.id.textLabel).text.toString() to it.findViewById<TextView>(R.id.textValue).text.toString()
        }

    /**
     * Sets the Wi-Fi network info as both the Wi-Fi entry and the active network. The active
     * network gets one address in a /24, and the connection gets a fixed SSID, BSSID, RSSI,
     * frequency and network id.
     */
    private fun wifi(connected: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val state = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        val info = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, connected)
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info)
        shadowOf(cm).setActiveNetworkInfo(info)
        // The link properties are tied to cm.activeNetwork, so the IP row depends on what that
        // network reports.
        shadowOf(cm).setLinkProperties(cm.activeNetwork, LinkProperties().apply { addLinkAddress(LinkAddress("192.168.1.7/24")) })
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("Home"); shadowOf(it).setBSSID("aa:bb:cc:dd:ee:ff"); shadowOf(it).setRssi(-50)
            shadowOf(it).setFrequency(5180); shadowOf(it).setNetworkId(3)
        })
    }

    @Test
    fun wifiInfoShowsTheNetworkOrDisconnected() {
        addNetstatsService()
        wifi(connected = false)
        var activity = startApp("WIFI_INFO")
        assertTrue(waitUntil { activity.destination == R.id.infoWifiFragment && activity.rows(R.id.infoList).isNotEmpty() })
        // A disconnected network shows only the Status row.
        assertEquals(mapOf("Status" to "Disconnected"), activity.rows(R.id.infoList))

        wifi(connected = true)
        activity = startApp("WIFI_INFO")
        assertTrue(waitUntil { activity.destination == R.id.infoWifiFragment && activity.rows(R.id.infoList).size > 1 })
        // Traffic and TX link speed are left out: the usage service answers null here, and wifi()
        // sets no link speed.
        val rows = activity.rows(R.id.infoList).filterKeys { it != "Traffic" && it != "TX link speed" }
        // With the RSSI of -50 set in wifi(), the screen shows a Signal of 100%.
        assertEquals(mapOf("WAN name" to "Home", "IP" to "192.168.1.7", "Status" to "Connected", "Signal" to "100%",
            "Frequency" to "5180", "RSSI" to "-50", "BSSID" to "aa:bb:cc:dd:ee:ff", "Network id" to "3"), rows)

        // During a handover the active network has no link properties yet: no IP, the rest still shows.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clears the active network's link properties; the next start reloads the rows.
        shadowOf(cm).setLinkProperties(cm.activeNetwork, null)
        activity = startApp("WIFI_INFO")
        assertTrue(waitUntil { activity.destination == R.id.infoWifiFragment && activity.rows(R.id.infoList).size > 1 })
        // Missing link properties give an empty IP value, while the row itself is still present.
        assertEquals("", activity.rows(R.id.infoList)["IP"])

        // Traffic figures read back as numbers also where the locale writes other digits.
        val locale = Locale.getDefault()
        // The fa-IR locale formats numbers with Persian digits.
        Locale.setDefault(Locale.forLanguageTag("fa-IR"))
        try {
            // 1536 × 1024 × 1024 bytes divided by 1024³ is 1.5, so the result must come back as
            // 1.5 whatever digits the locale writes.
            assertEquals(1.5f, MultiPurposeHelper.bytesToGigabytes(1536L * 1024 * 1024))
        } finally {
            Locale.setDefault(locale)
        }
    }

    /**
     * Installs a labelled package that requests the map's permissions; each true value marks that
     * permission as granted.
     */
    private fun install(pkg: String, label: String, permissions: Map<String, Boolean>) =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            requestedPermissions = permissions.keys.toTypedArray()
            // Keys and values come from the same map, so each flag lines up with its permission.
            requestedPermissionsFlags = permissions.values.map { if (it) PackageInfo.REQUESTED_PERMISSION_GRANTED else 0 }.toIntArray()
        })

    /**
     * Only children holding an appName view count as app rows.
     */
    private fun MainActivity.appRows(): List<View> =
        findViewById<RecyclerView>(R.id.appsList)?.children?.filter { it.findViewById<View>(R.id.appName) != null }?.toList() ?: emptyList()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The 2000dp-tall screen gives the list room to attach its rows as children, and appRows reads
     * only attached children.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun appsMonitoringListsSortsFiltersAndOpensDetails() {
        install("com.example.alpha", "Alpha", mapOf("android.permission.RECORD_AUDIO" to true))
        install("com.example.zeta", "Zeta", mapOf("android.permission.CAMERA" to true, "android.permission.READ_CONTACTS" to false))
        val activity = openFromDashboard(SectionType.APP_MONITORING, R.id.appsMonitoringFragment)
        // Keeps only the two installed names, so the order checks ignore any other listed
        // packages.
        val names = { activity.appRows().map { it.text(R.id.appName) }.filter { it == "Alpha" || it == "Zeta" } }
        assertTrue(waitUntil { names().size == 2 })
        // Zeta requests two permissions but only CAMERA is granted, hence 1/2.
        assertEquals("Permissions: 1/2", activity.appRows().first { it.text(R.id.appName) == "Zeta" }.text(R.id.permissionsText))

        activity.findViewById<View>(R.id.sortButton).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.sortGroup).children
            .first { (it as RadioButton).text == "Z-A" }.performClick()
        // The Z-A option puts Zeta before Alpha.
        assertTrue(waitUntil { names() == listOf("Zeta", "Alpha") })
        assertEquals("Name: (Z-A)", activity.findViewById<TextView>(R.id.sortText).text.toString())

        activity.findViewById<View>(R.id.filterButton).performClick()
        idle()
        val filter = ShadowDialog.getLatestDialog()
        (filter.findViewById<ViewGroup>(R.id.filterList).children.first { (it as CheckBox).text == "Mic" }).performClick()
        filter.findViewById<View>(R.id.applyButton).performClick()
        // With Mic ticked and applied, only Alpha, which requests RECORD_AUDIO, remains.
        assertTrue(waitUntil { names() == listOf("Alpha") })
        assertEquals("1", activity.findViewById<TextView>(R.id.countText).text.toString())

        activity.appRows().first { it.text(R.id.appName) == "Alpha" }.performClick()
        assertTrue(waitUntil { activity.destination == R.id.appsMonitoringDetailsFragment })
        idle()
        assertEquals("Alpha", activity.findViewById<TextView>(R.id.appName).text.toString())
        // The details list shows Alpha's single permission and its grant state.
        assertEquals(mapOf("RECORD_AUDIO" to "Granted"), activity.rows(R.id.permissionsList))
    }

    @Test
    fun pinnedNotificationShortcutsOpenTheirSections() {
        AppPrefs.putBoolean(app, "ALREADY_AGREED_1", true)
        // With the policy agreed, starting the app starts NotificationService, which is the
        // started service checked next.
        startApp("restart")
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(NotificationService::class.java.name, start.component?.className)
        // The test creates the service from the captured intent and delivers one start command
        // itself.
        val service = Robolectric.buildService(NotificationService::class.java, start).create().startCommand(0, 1).get()
        val notification: Notification = shadowOf(service).lastForegroundNotification
        assertEquals("av_toolkit", notification.channelId)
        // The foreground notification is on the av_toolkit channel and must be ongoing.
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)

        // Applies the notification's RemoteViews into a FrameLayout so its buttons can be clicked
        // like ordinary views.
        val buttons = notification.contentView.apply(app, FrameLayout(app))
        // Each entry lists a button, the intent action it must send and the screen that action
        // must open.
        listOf(Triple(R.id.btn_av, "ANTIVIRUS", R.id.antivirusFragment), Triple(R.id.btn_clean, "JUNK", R.id.junkFragment),
            Triple(R.id.btn_monitor, "APP_MONITORING", R.id.appsMonitoringFragment),
            Triple(R.id.btn_sensors, "SENSORS_CALIBRATION", R.id.sensorCalibrationFragment)
        ).forEach { (button, action, screen) ->
            buttons.findViewById<View>(button).performClick()
            // Each click must start MainActivity with the section's action and the pinned type
            // extra.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(action, intent.action)
            assertEquals(MainActivity::class.java.name, intent.component?.className)
            assertEquals("pinned", intent.getStringExtra("type"))
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            // The action is the assertion message, so a failure names the button that broke.
            assertTrue(intent.action, waitUntil { activity.destination == screen })
        }
    }

    @Test
    fun bootStartsTheNotificationService() {
        // A boot-completed broadcast must start NotificationService.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(NotificationService::class.java.name, start?.component?.className)
        // The started service schedules the hourly restart worker.
        Robolectric.buildService(NotificationService::class.java, start).create().startCommand(0, 1)
        // The worker is unique work named "work_" plus the package name, and there must be exactly
        // one entry, in the enqueued state.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("work_" + app.packageName).get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
    }

    // The "Wi-Fi connected" notification follows network broadcasts: only while Wi-Fi is connected, once a day.
    @Test
    fun wifiConnectedNotificationAtMostOnceADay() {
        // Robolectric's clock starts on 1 Jan 1970, the day of a never-stored stamp (0). The service stores the
        // machine's real time, so move Robolectric's clock, which DateUtils.isToday reads, to that time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // Creating the service registers its connectivity receivers, which broadcast() then calls
        // directly.
        Robolectric.buildService(NotificationService::class.java).create()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        fun broadcast(): List<Notification> {
            // Clearing first means the returned list holds only what this broadcast posted.
            manager.cancelAll()
            // The system's network broadcast, handed to the receivers the service registered.
            shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
                .filter { it.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION) }
                .forEach { it.broadcastReceiver.onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION)) }
            idle()
            // Counts only the av_toolkit_n channel, leaving out the av_toolkit notifications.
            return shadowOf(manager).allNotifications.filter { it.channelId == "av_toolkit_n" }
        }
        wifi(connected = false)
        // A disconnected network posts nothing.
        assertEquals(0, broadcast().size)
        wifi(connected = true)
        val posted = broadcast()
        assertEquals(1, posted.size)
        // Tapping the notification must open MainActivity with the WIFI_INFO action.
        val open = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals("WIFI_INFO", open.action)
        assertEquals(MainActivity::class.java.name, open.component?.className)
        // A second connected broadcast on the same day posts nothing.
        assertEquals(0, broadcast().size)
    }
}
