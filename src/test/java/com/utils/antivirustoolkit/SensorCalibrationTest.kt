/*
 * Robolectric tests that walk the sensor calibration flow: each starts the app with the restart
 * action, waits until the sensor rows exist in the app's SQLite file, opens the sensor list, then
 * taps buttons or feeds fake readings through the shadow SensorManager. Results are checked
 * against the database file through rows(), and most checks poll with waitUntil because Room loads
 * and writes off the main thread. openSensorList must run before any row lookup; its prepare hook
 * is the one place to edit rows after seeding but before the list reads them.
 */
package com.utils.antivirustoolkit

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.mainui.MainViewModel
import app.sensor.calibration.CompassCalibration
import app.sensor.calibrationDestination
import app.sensor.sensorTitle
import app.types.SectionType
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.sensor_calibration.compass.CalibrationCompassFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.light.CalibrationLightFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class SensorCalibrationTest {

    @Test
    fun lightTestDrivenByEventsSavesTheRowAndShowsTheSummary() {
        // Sensors are added before the app starts; sendSensorEventToListeners reaches only
        // listeners registered on this same shadow manager.
        val manager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
        shadowOf(manager).addSensor(light)
        val activity = openSensorList()
        // Taken before the click so the stored lastFixed can be checked as no earlier than this.
        val before = System.currentTimeMillis()
        activity.sensorRow("LIGHT")!!.performClick()
        assertTrue(waitUntil { activity.destination == R.id.calibartionLightFragment })
        // The screen's row loads from Room in the background; a user covers the sensor long after.
        assertTrue(waitUntil { activity.lightScreen()?.viewModel?.values?.value != null })

        // A first reading, then three changes of at least 30 %, as when the sensor is covered and uncovered.
        for (lux in floatArrayOf(100f, 200f, 400f, 800f)) {
            // Each value doubles the last, so 100, 200, 400, 800 gives three rises of 100 %, well
            // past the 30 % step.
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, floatArrayOf(lux)).build())
        }
        // Only light was queued: the final summary follows, listing the sensors still not OK.
        assertTrue(waitUntil { activity.destination == R.id.successLastFragment })
        idle()
        val (ok, fixed) = rows().getValue("LIGHT")
        assertEquals(1, ok)
        assertTrue(fixed >= before)
        val results = activity.findViewById<RecyclerView>(R.id.sensorResultList)
        // Counts rows whose isOk is anything but 1; LIGHT is now 1 and drops out, so the summary
        // must list exactly these.
        val notOk = rows().count { it.value.first != 1 }
        // childCount > 0 makes sure rows are laid out, since names reads only attached children.
        assertTrue(waitUntil { results.adapter?.itemCount == notOk && results.childCount > 0 })
        assertFalse(names(results).contains(sensorTitle(activity, "LIGHT")))

        activity.findViewById<View>(R.id.doneButton).performClick()
        assertTrue(waitUntil { activity.destination == R.id.dashboardFragment })
    }

    @Test
    fun listShowsStateFromRowsAndCalibrateAllQueuesOnlyTheNotOk() {
        val activity = openSensorList {
            // Written straight to the AppDb file after seeding and before the list loads, so the
            // list must show state read from the rows.
            SQLiteDatabase.openDatabase(app.getDatabasePath("AppDb").path, null, SQLiteDatabase.OPEN_READWRITE).use {
                it.execSQL("UPDATE sensors SET isOk = 1, lastFixed = ? WHERE sensor = 'PIXEL'", arrayOf(System.currentTimeMillis()))
            }
        }
        val pixel = activity.sensorRow("PIXEL")!!
        assertEquals(activity.getString(R.string.calibration_status_ok), pixel.text(R.id.sensorStatus))
        assertTrue(pixel.text(R.id.lastCalibrated).startsWith("Last calibrated: "))
        val proximity = activity.sensorRow("PROXIMITY")!!
        assertEquals(activity.getString(R.string.calibration_status_not_ok), proximity.text(R.id.sensorStatus))
        assertEquals(activity.getString(R.string.calibration_never), proximity.text(R.id.lastCalibrated))

        activity.findViewById<View>(R.id.calibrateButton).performClick()
        idle()
        // ViewModelProvider(activity) gives the activity-scoped MainViewModel, whose selected list
        // holds the queue.
        val queued = ViewModelProvider(activity)[MainViewModel::class.java].selected.value!!.map { it.sensor }
        // With PIXEL set OK, the queue must hold every row not marked 1 and nothing else.
        assertEquals(rows().filterValues { it.first != 1 }.keys, queued.toSet())
        assertFalse(queued.contains("PIXEL"))
        assertTrue(waitUntil { activity.destination == calibrationDestination(queued.first()) })
    }

    @Test
    fun compassCountsTurnsNotTiltsAndItsFallbackTurnsTheDialByTheShareDone() {
        val manager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(manager).addSensor(orientation)
        shadowOf(manager).addSensor(accelerometer)
        val send = { sensor: Sensor, values: FloatArray ->
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build())
        }
        val activity = openSensorList()
        activity.sensorRow("COMPASS")!!.performClick()
        // A non-null target shows the compass screen is up before any event is sent.
        assertTrue(waitUntil { activity.destination == R.id.calibrationCompassFragment && CompassCalibration.target != null })

        // Tilting (pitch) while the heading stays at 0 marks no sector.
        for (pitch in floatArrayOf(0f, -45f, -95f, -175f, 100f)) send(orientation, floatArrayOf(0f, pitch, 0f))
        assertEquals(0, CompassCalibration.tracker!!.progress)

        // No sector within 10 s: the accelerometer takes over, and a swing of 3 of the 20 needed turns the dial by 15 %.
        send(accelerometer, floatArrayOf(0f, 0f, 0f))
        // Moves the start back 10 100 ms, so the 10 s limit has passed without real waiting.
        CompassCalibration.tracker!!.startTime -= 10_100 // ten seconds pass
        send(accelerometer, floatArrayOf(0f, 0f, 0f))
        send(accelerometer, floatArrayOf(3f, 0f, 0f))
        idle()
        // 3 of 20 is 15 %, and 15 % of 360 degrees is 54.
        assertEquals(54, (CompassCalibration.target!!.fragment as CalibrationCompassFragment).lastRotation)
    }

    // The dashboard seeds the sensor rows; [prepare] then runs on them before the sensor card is tapped.
    private fun openSensorList(prepare: () -> Unit = {}): MainActivity {
        val activity = startApp("restart")
        // Four rows signal that seeding has run; rows() stays empty until the table can be read.
        assertTrue(waitUntil { rows().size >= 4 })
        prepare()
        activity.card(R.id.dashboardRecycler, SectionType.SENSORS_CALIBRATION)!!.performClick()
        assertTrue(waitUntil { activity.destination == R.id.sensorCalibrationFragment })
        // Waits until the list holds one item per database row.
        assertTrue(waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == rows().size })
        return activity
    }

    // The list row showing the sensor, scrolled into view.
    private fun MainActivity.sensorRow(sensor: String): View? {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        // RecyclerView binds only rows near the screen, so each position is scrolled to and the
        // looper idled before its holder is fetched; positions still unbound are skipped.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            idle(10)
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            // Rows are matched by the title sensorTitle gives, so the first row showing it is
            // returned, or null when none does.
            if (row.text(R.id.sensorName) == sensorTitle(this, sensor)) return row
        }
        return null
    }

    /**
     * The calibration screen is a child of the primary navigation fragment; one with a view is
     * picked so a destroyed instance is passed over.
     */
    private fun MainActivity.lightScreen() = supportFragmentManager.primaryNavigationFragment?.childFragmentManager
        ?.fragments?.filterIsInstance<CalibrationLightFragment>()?.firstOrNull { it.view != null }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).text(R.id.sensorName) }

    // sensor -> (isOk, lastFixed) from the app's database file.
    private fun rows(): Map<String, Pair<Int, Long>> = try {
        SQLiteDatabase.openDatabase(app.getDatabasePath("AppDb").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT sensor, isOk, lastFixed FROM sensors", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) to (c.getInt(1) to c.getLong(2)) else null }.toMap()
            }
        }
    } catch (e: Exception) {
        emptyMap()
    }
}
