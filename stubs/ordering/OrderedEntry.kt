// stand-in: declarations only, so a library copy compiles (the element type of app/tasks/SortComparator.kt mode 16,
// an unattributed library comparator that nothing constructs).
package ordering

interface OrderedEntry {
    val order: Int
}
