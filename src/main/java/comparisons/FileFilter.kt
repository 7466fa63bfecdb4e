package comparisons

// Compares by each selector in turn (kotlin's compareBy over selectors that answer Comparable values).
class FileFilter(val selectors: Array<(Any?) -> Any?>) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        for (selector in selectors) {
            val result = compareValues(selector(a) as Comparable<Any>?, selector(b) as Comparable<Any>?)
            if (result != 0) return result
        }
        return 0
    }
}
