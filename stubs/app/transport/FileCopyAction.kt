// stand-in: declarations only, so a library copy compiles (the copied library code in app/device/MultiPurposeHelper.kt, reached by no job).
package app.transport

abstract class FileCopyAction

class FileCopyActionData(val backendName: String, val priority: Int, val extras: ByteArray?) : FileCopyAction()
