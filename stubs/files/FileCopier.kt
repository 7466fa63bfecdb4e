// stand-in: declarations only, so a library copy compiles (Simple-Commons FilePickerDialog confirm, started by
// ClickRouter 6, which no job reaches).
package files

abstract class FileCopier {
    abstract fun start()
}
