package app.types

/**
 * The sensors of the calibration screens. The names are stored as SensorModel.sensor by the sensor scan,
 * and the order is the one the calibration routing follows (ordinal switch in ClickRouter).
 */
enum class SensorType {
    ACCELEROMETR,
    GYROSCOPE,
    COMPASS,
    LIGHT,
    PROXIMITY,
    TOUCHSCREEN,
    PIXEL,
    STEP
}
