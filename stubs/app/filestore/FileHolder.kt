// Stand-in: declarations only, so a library copy compiles (root-delete helper of the file-manager library, copied into
// app/tasks/SensorCalibrationAction.kt case 21; nothing constructs that case).
package app.filestore

class FileHolder
