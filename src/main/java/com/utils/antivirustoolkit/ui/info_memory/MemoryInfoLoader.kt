package com.utils.antivirustoolkit.ui.info_memory

import app.mainui.MainViewModel
import stats.MemoryStat
import app.startup.MemoryStorageReader
import com.utils.antivirustoolkit.databinding.ViewMemoryItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads the memory figures off the main thread, refreshes the screen's rows on the main thread and
// hands the RAM and storage figures to the other screens.
suspend fun loadMemoryInfo(
    memoryReader: MemoryStorageReader,
    lowMemoryItem: ViewMemoryItemBinding,
    freeItem: ViewMemoryItemBinding,
    usedItem: ViewMemoryItemBinding,
    thresholdItem: ViewMemoryItemBinding,
    totalItem: ViewMemoryItemBinding,
    mainViewModel: MainViewModel
) {
    val memoryInfo = memoryReader.getMemoryInfo()
    withContext(Dispatchers.Main) {
        lowMemoryItem.value.text = memoryInfo[MemoryStat.LOW_MEMORY]
        freeItem.value.text = memoryInfo[MemoryStat.FREE]
        usedItem.value.text = memoryInfo[MemoryStat.USED]
        thresholdItem.value.text = memoryInfo[MemoryStat.THRESHOLD]
        totalItem.value.text = memoryInfo[MemoryStat.TOTAL]
    }
    mainViewModel.primaryResult.postValue(memoryInfo)
    mainViewModel.secondaryResult.postValue(memoryReader.secondaryResult())
}
