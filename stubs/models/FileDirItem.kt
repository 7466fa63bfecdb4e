// stand-in: declarations only, so a library copy compiles (Simple-Commons FileDirItem, the app's app.files.FileDirItem; app/tasks/StoragePermissionCallback.kt uses it, which no job of the app reaches).
package models

typealias FileDirItem = app.files.FileDirItem
