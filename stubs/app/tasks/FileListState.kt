// Stand-in: declarations only, so a merged case compiles (app/tasks/SensorCalibrationAction.kt case 2, which nothing
// constructs: the files to delete and their context).
package app.tasks

import android.content.Context

class FileListState(val items: List<*>, val context: Context)
