package app.util

import app.storage.getParentPath

// The folder holding the path (the copy/move source folder, DispatchTask 6).
fun String.normalizePath(): String = getParentPath(this)
