package app.filedetails

// Run once the copy/move destination is picked (DispatchTask 6).
typealias FileDirItemCallback = () -> Any?
