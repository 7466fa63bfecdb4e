/*
 * A predicate that is true when a model's sensor field equals the stored sensor's; every kind, 0
 * through 6 and the else branch, runs the same comparison, so kind never changes the result.
 */
package app.calibration

import com.utils.antivirustoolkit.data.models.SensorModel

class SensorModelMatcher(val sensor: SensorModel, val kind: Int) :

    (SensorModel) -> Boolean {

    override fun invoke(model: SensorModel): Boolean {
        return when (kind) {
            0 -> model.sensor == sensor.sensor
            1 -> model.sensor == sensor.sensor
            2 -> model.sensor == sensor.sensor
            3 -> model.sensor == sensor.sensor
            4 -> model.sensor == sensor.sensor
            5 -> model.sensor == sensor.sensor
            6 -> model.sensor == sensor.sensor
            else -> model.sensor == sensor.sensor
        }
    }

}
