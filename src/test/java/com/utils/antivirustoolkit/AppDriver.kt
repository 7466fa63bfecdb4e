package com.utils.antivirustoolkit

import android.content.Context
import android.content.Intent
import android.os.IInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.types.SectionType
import com.utils.antivirustoolkit.databinding.ItemDashboardBinding
import com.utils.antivirustoolkit.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowServiceManager
import java.lang.reflect.Proxy
import java.time.Duration

// Drives the app as a user would, for the screen tests.

val app: Context get() = RuntimeEnvironment.getApplication()

fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

// Lets the main looper and the app's background threads (Room, IO) run until [done] holds, at most ~30 s of app time.
fun waitUntil(done: () -> Boolean): Boolean {
    repeat(300) {
        if (done()) return true
        Thread.sleep(10)
        idle()
    }
    return done()
}

// A later start (intro and first sensor calibration behind), with the given intent action, on a device
// with shared storage (Robolectric has none until one is added; Environment.isExternalStorageManager needs it).
fun startApp(action: String): MainActivity {
    ShadowEnvironment.addExternalDir("emulated/0")
    AppPrefs.putBoolean(app, "FIRST_START", false)
    AppPrefs.putBoolean(app, "FIRST_CALIBRATION", false)
    val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(action)).setup().get()
    idle()
    return activity
}

val MainActivity.destination: Int? get() = navController.currentDestination?.id

fun MainActivity.cards(): List<View> =
    findViewById<RecyclerView>(R.id.dashboardRecycler)?.children?.toList() ?: emptyList()

fun MainActivity.titleOf(type: SectionType): String = getString(ItemDashboardBinding.titleOf(type))

// The card (dashboard or recommendation row) showing the section's title.
fun MainActivity.shownCard(list: Int, type: SectionType): View? =
    findViewById<RecyclerView>(list)?.children?.firstOrNull { it.findViewById<TextView>(R.id.title).text == titleOf(type) }

// The same, once the list shows it.
fun MainActivity.card(list: Int, type: SectionType): View? {
    waitUntil { shownCard(list, type) != null }
    return shownCard(list, type)
}

// Opens a section from the dashboard (restart action: straight to it) and waits for its screen.
fun openFromDashboard(type: SectionType, screen: Int): MainActivity {
    val activity = startApp("restart")
    activity.card(R.id.dashboardRecycler, type)!!.performClick()
    waitUntil { activity.destination == screen }
    idle() // the screen's fragment is added after the destination changes
    return activity
}

// Robolectric publishes no "netstats" service, which every device has (the Wi-Fi screen reads its usage).
// This one answers no call (each returns null, so the screen's usage queries fail as the code allows).
fun addNetstatsService() {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName("android.net.INetworkStatsService") as Class<IInterface>
    val service = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null } as IInterface
    ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, type, service)
}
