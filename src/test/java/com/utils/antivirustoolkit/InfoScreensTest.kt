/*
 * Checks the device, memory and battery info screens against values planted in Robolectric's
 * shadows before each screen opens. device() sets the RAM figures ActivityManager reports and the
 * internal storage StatFs reports. The battery test instead sends a sticky battery broadcast, so
 * each screen's text can be predicted exactly. The last test follows a recommendation card from
 * one info screen to another, then checks the stored postponement and what is shown on returning.
 */
package com.utils.antivirustoolkit

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.types.RecommendationType
import app.types.SectionType
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.info_device.InfoDeviceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    /**
     * Bytes in one GB as the screens count it: 2^30 = 1,073,741,824.
     */
    private val gb = 1024L * 1024 * 1024

    // RAM as ActivityManager reports it; internal storage of 16 GB (StatFs blocks of 4 KB).
    private fun device(totalGb: Long, availMb: Long) {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            // The total is given in GB and free memory in MB, both in 1024-based bytes.
            totalMem = totalGb * gb
            availMem = availMb * 1024 * 1024
            threshold = 256L * 1024 * 1024
            lowMemory = false
        })
        // 4,194,304 blocks of 4096 B make 17,179,869,184 B = 16 GB in total; free and available
        // are 1,048,576 blocks each, 4 GB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4 * 1024 * 1024, 1024 * 1024, 1024 * 1024)
    }

    private fun MainActivity.rows(list: Int): Map<String, String> =
        findViewById<RecyclerView>(list).children.associate {
            it.findViewById<TextView>(R.id.textLabel).text.toString() to it.findViewById<TextView>(R.id.textValue).text.toString()
        }

    @Test
    fun deviceInfoShowsTheDeviceAndSharesIt() {
        device(totalGb = 8, availMb = 2048)
        val activity = openFromDashboard(SectionType.DEVICE_INFO, R.id.infoDeviceFragment)
        assertTrue(waitUntil { activity.rows(R.id.infoList).containsKey("Storage") })

        val metrics = DisplayMetrics().also { activity.windowManager.defaultDisplay.getMetrics(it) }
        val rows = activity.rows(R.id.infoList)
        // The brand is shown with its first letter upper-cased.
        assertEquals(Build.BRAND.replaceFirstChar { it.uppercase() }, rows["Brand"])
        assertEquals(Build.MODEL, rows["Model"])
        assertEquals(Build.VERSION.RELEASE, rows["Android version"])
        assertEquals("${metrics.widthPixels}x${metrics.heightPixels}", rows["Resolution"])
        // Virtual Memory is the 8 GB totalMem set by device().
        assertEquals("8.0 GB", rows["Virtual Memory"])
        assertEquals("16.0 GB", rows["Storage"])

        // The info button shares the info as text: a chooser wrapping an ACTION_SEND intent.
        activity.findViewById<View>(R.id.infoButton).performClick()
        val chooser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // Every shown label and value must appear in the shared text; the text itself is the
        // failure message.
        rows.forEach { (label, value) -> assertTrue(text, text.contains(label) && text.contains(value)) }
    }

    @Test
    fun memoryInfoAgreesWithActivityManager() {
        device(totalGb = 8, availMb = 2048)
        // The daily stamp is from a later day of last year (as late December seen in January): it is renewed.
        val before = System.currentTimeMillis()
        AppPrefs.putLong(app, "WIDGET_RAM_LAST", Calendar.getInstance().apply { add(Calendar.YEAR, -1); add(Calendar.DAY_OF_YEAR, 1) }.timeInMillis)
        val activity = openFromDashboard(SectionType.DEVICE_MEMORY, R.id.infoMemoryFragment)
        idle()
        fun row(id: Int) = activity.findViewById<View>(id).let {
            it.findViewById<TextView>(R.id.title).text.toString() to it.findViewById<TextView>(R.id.value).text.toString()
        }
        // 8 GB total with 2048 MB free leaves 6 GB used: 6 / 8 = 75%.
        assertEquals("75%", activity.findViewById<TextView>(R.id.percentText).text.toString())
        assertEquals(activity.getString(R.string.memory_ram_free) to "2.0 GB", row(R.id.freeItem))
        assertEquals(activity.getString(R.string.memory_ram_used) to "6.0 GB", row(R.id.usedItem))
        assertEquals(activity.getString(R.string.memory_ram_total) to "8.0 GB", row(R.id.totalItem))
        // lowMemory false from device() is shown as No.
        assertEquals(activity.getString(R.string.memory_ram_low_memory) to "No", row(R.id.lowMemoryItem))
        assertEquals(activity.getString(R.string.memory_ram_threshold) to "256 MB", row(R.id.thresholdItem))
        // Proves the stamp was rewritten during this run rather than kept.
        assertTrue(AppPrefs.getLong(app, "WIDGET_RAM_LAST") >= before)
    }

    @Test
    fun memoryPercentColourFollowsTheThresholds() {
        // Of 10 GB free 3072 / 1024 / 921 MB = 70% / 90% / 91% used: up to 70% images, up to 90% RAM, above that apps.
        mapOf(3072L to R.color.colorMemoryImages, 1024L to R.color.colorMemoryRam, 921L to R.color.colorMemoryApps)
            .forEach { (availMb, colour) ->
                device(totalGb = 10, availMb = availMb)
                // Each case opens the memory screen afresh, after device() has replaced the
                // figures.
                val activity = openFromDashboard(SectionType.DEVICE_MEMORY, R.id.infoMemoryFragment)
                val percent = activity.findViewById<TextView>(R.id.percentText)
                // The percentage text is the failure message, naming the case that failed.
                assertEquals(percent.text.toString(), activity.getColor(colour), percent.currentTextColor)
            }
    }

    @Test
    fun batteryInfoShowsTheBatteryIntent() {
        // Sent as sticky so it is still available to the screen that opens afterwards.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB))
        val activity = openFromDashboard(SectionType.BATTERY_INFO, R.id.infoBatteryFragment)
        assertTrue(waitUntil { activity.rows(R.id.energyList).isNotEmpty() })

        // A level of 42 on a scale of 100 gives 42%.
        assertEquals("42%", activity.findViewById<TextView>(R.id.levelText).text.toString())
        assertEquals("Charging", activity.rows(R.id.energyList)["Status"])
        assertEquals("USB", activity.rows(R.id.energyList)["Power source"])
    }

    @Test
    fun recommendationOpensItsSectionAndIsPostponed() {
        val activity = startApp("restart")
        // The widget's look is a config value; BASE (the default) lists sections even while postponed, A does not.
        activity.viewModel.recommendations = RecommendationType.A
        activity.card(R.id.dashboardRecycler, SectionType.DEVICE_INFO)!!.performClick()
        waitUntil { activity.destination == R.id.infoDeviceFragment }
        // Counts Brand entries in the device info fragment's item list, found among the children
        // of the primary navigation fragment.
        val brandRows = {
            activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<InfoDeviceFragment>().first().infoItems.count { it.first == "Brand" }
        }

        val before = System.currentTimeMillis()
        activity.card(R.id.recommendationRecyclerView, SectionType.DEVICE_MEMORY)!!.performClick()
        // Opening a recommendation stores a time until which it is postponed, expected between one
        // and three days ahead.
        val until = AppPrefs.getLong(activity, "recommendation_device_memory_time")
        assertTrue(until >= before + TimeUnit.DAYS.toMillis(1) && until <= System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3))
        assertTrue(waitUntil { activity.destination == R.id.infoMemoryFragment })

        // Back returns to device info, whose view is made again.
        activity.onBackPressed()
        assertTrue(waitUntil { activity.destination == R.id.infoDeviceFragment })
        // Other recommendations, such as Wi-Fi info, are still offered.
        assertTrue(activity.card(R.id.recommendationRecyclerView, SectionType.WIFI_INFO) != null)
        assertEquals(1, brandRows()) // the screen's view was made again: its rows still show once
        // The postponed memory card is no longer shown.
        assertNull(activity.shownCard(R.id.recommendationRecyclerView, SectionType.DEVICE_MEMORY))
    }
}
