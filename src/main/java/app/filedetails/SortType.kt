package app.filedetails

object SortType {
    // SortOrder ordinal -> sort key of FileDetailsHandler (1 name A-Z ... 6 time max-min); a group
    // without a direction (0) leaves the list as it is.
    @JvmField
    val sortOrder = intArrayOf(0, 1, 2, 0, 3, 4, 0, 5, 6)
}
