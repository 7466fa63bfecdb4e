// Stand-in: declarations only, so a merged case compiles (app/tasks/SensorCalibrationAction.kt case 1, which nothing
// constructs; its runnable's body is unknown and does nothing here).
package app.tasks

class UiRunnable(val kind: Int) : Runnable {
    override fun run() {}
}
