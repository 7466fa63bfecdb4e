/*
 * Receives a map of totals and inserts one labelled row into InfoDeviceFragment's infoItems.
 * Action 0 adds the memory total and any other action adds the storage total. The method always
 * returns Unit.
 */
package app.ui.actions

import stats.MemoryStat
import app.memory.StorageKey
import com.utils.antivirustoolkit.ui.info_device.InfoDeviceFragment

class ListItemAction(val fragment:InfoDeviceFragment, val action: Int):(Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        val map = result as Map<*, String>
        if (action == 0) {
            // add(3, …) requires infoItems to hold at least 3 entries, and the storage branch
            // needs at least 4. A missing key makes !! throw.
            fragment.infoItems.add(3, Pair("Virtual Memory", map[MemoryStat.TOTAL]!!))
        }else {
            fragment.infoItems.add(4, Pair("Storage", map[StorageKey.TOTAL]!!))
        }
        return Unit
    }
}
