package app.tasks

// CallbackTask's name for the merged callback holder (id 13 hands the picker's listing on).
typealias ActionCallback = SensorCalibrationAction
