/*
 * Exposes an enum's entries array as a read-only list. contains and indexOf inspect only the slot
 * at the element's ordinal and compare by identity, so lookups take constant time.
 */
package app.enums

import java.io.Serializable

/** Provides the implementation of [EnumEntries]. */
internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<out E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override operator fun contains(element: E): Boolean {
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Only one slot is ever checked, so the last index equals the first.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)

}
