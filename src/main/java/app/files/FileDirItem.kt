package app.files

/**
 * A file or folder shown by the file manager, the file picker and the junk lists.
 */
open class FileDirItem(
    @JvmField val path: String,
    val name: String = "",
    var isDirectory: Boolean = false,
    var children: Int = 0,
    var size: Long = 0L,
    var modified: Long = 0L
) {
    // The form the shrunk build calls: the Int before modified is its default-argument mask.
    constructor(children: Int, path: String, size: Long, isDirectory: Boolean, mask: Int, modified: Long, name: String) :
        this(path, name, isDirectory, children, size, modified)

    val isHidden: Boolean
        get() = name.startsWith(".")

    // Sort keys of the file manager's details list (SortComparator 6-9): time, then size.
    val sortValue: Long
        get() = modified
    val secondarySortValue: Long
        get() = size

    fun getExtension() = if (isDirectory) name else path.substringAfterLast('.', "")

    companion object {
        // Sort flags of the current list: 2 modified date, 4 size, 0x10 extension, else name.
        @JvmStatic
        var sorting = 0
    }
}
