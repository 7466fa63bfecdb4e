// stand-in: declarations only, so a library copy compiles (the element type of app/tasks/SortComparator.kt mode 1,
// an unattributed library comparator that nothing constructs).
package lists

interface KeyedItem {
    val key: Comparable<*>?
}
