// Stand-in: declarations only, so a library copy compiles (root shell of the file-manager library, built by
// app/tasks/SensorCalibrationAction.kt case 21, which nothing constructs; it runs nothing).
package app.shell

class ShellRunner
