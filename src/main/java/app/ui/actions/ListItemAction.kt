package app.ui.actions

import stats.MemoryStat as MemoryKey
import app.memory.StorageKey
import com.utils.antivirustoolkit.ui.info_device.InfoDeviceFragment
import kotlin.Pair as h_2

/**
 * Action 0 inserts total memory at index 3. Any other value inserts total storage at index 4.
 */
class ListItemAction(val fragment:InfoDeviceFragment, val action: Int):(Any?) -> Any? {

    override fun invoke(res: Any?): Any? {
        // A missing key throws from !!. add throws IndexOutOfBoundsException if the list is
        // shorter than the index.
        val map = res as Map<*, String>
        if (action == 0) {
            fragment.infoItems.add(3, h_2("Virtual Memory", map[MemoryKey.TOTAL]!!))
        }else {
            fragment.infoItems.add(4, h_2("Storage", map[StorageKey.TOTAL]!!))
        }
        return Unit
    }
}
