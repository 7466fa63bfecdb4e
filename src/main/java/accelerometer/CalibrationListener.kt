package accelerometer

/** Told of every counted shake of the accelerometer test. */
interface CalibrationListener {
    fun onShake(count: Int, total: Int)
}
