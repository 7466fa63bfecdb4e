/*
 * Shows RAM statistics from a MemoryStorageReader as five titled rows, a percentage text and a
 * two-segment usage chart. onCreateView inflates the binding, gets the activity-scoped
 * MainViewModel and creates the reader. onViewCreated reads the stat map once, fills the rows and
 * picks a colour band from the used percentage for both the text and the chart. It then hands the
 * row bindings to loadMemoryInfo on a background coroutine. Finally, the AppPrefs timestamp under
 * WIDGET_RAM_LAST is reset to now when its day of the year differs from today's.
 */
package com.utils.antivirustoolkit.ui.info_memory

import app.clicks.ClickRouter
import kotlinx.coroutines.GlobalScope
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.fragments.BaseFragment
import androidx.lifecycle.ViewModelProvider
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentInfoMemoryBinding
import app.startup.MemoryStorageReader
import extensions.applyEdgeToEdge
import extensions.navigationBarHeight
import extensions.statusBarHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.memory.MemoryViewModel
import memoryinfo.ChartSegment
import app.memory.MemoryType
import app.types.SectionType
import stats.MemoryStat
import app.mainui.MainViewModel
import app.prefs.AppPrefs
import java.util.Calendar

class InfoMemoryFragment : BaseFragment() {
    lateinit var binding: FragmentInfoMemoryBinding
    lateinit var memoryManager: MemoryStorageReader
    lateinit var mainViewModel: MainViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_memory, container, false)
        val viewModel = ViewModelProvider(this).get(MemoryViewModel::class.java)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        binding.setLifecycleOwner(viewLifecycleOwner)
        requireActivity().applyEdgeToEdge()
        binding.setTitleId(SectionType.DEVICE_MEMORY)

        binding.root.setPadding(0,requireActivity().statusBarHeight(),0,requireActivity().navigationBarHeight())
        // Created here so it exists before onViewCreated reads it; reading the lateinit field
        // earlier would throw.
        memoryManager = MemoryStorageReader(requireContext(), 10)

        return binding.root
    }

    /**
     * Strips Latin and Cyrillic GB/MB unit labels and parses the rest, so "3.5 GB" gives 3.5. A
     * null or non-numeric input is caught, its stack trace printed, and null returned.
     */
    fun parseMemorySize(memorySize: String?): Float? {
        return try {
            // Unit labels are removed wherever they occur, not only at the end. Any other unit,
            // such as 512 KB, fails toFloat, so the result is null.
            memorySize!!
                .replace("GB", "")
                .replace("ГБ", "")
                .replace("MB", "")
                .replace("МБ", "")
                .trim().toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.actionButton.setOnClickListener(ClickRouter(this, 23))

        // Read synchronously on the calling thread before the coroutine below starts. A stat
        // missing from the map leaves its text view empty.
        val memoryInfo = memoryManager.getMemoryInfo()

        binding.percentText.text = memoryInfo[MemoryStat.PERCENTAGE]

        binding.freeItem.title.text = getString(R.string.memory_ram_free)
        binding.freeItem.value.text = memoryInfo[MemoryStat.FREE]

        binding.usedItem.title.text = getString(R.string.memory_ram_used)
        binding.usedItem.value.text = memoryInfo[MemoryStat.USED]

        binding.totalItem.title.text = getString(R.string.memory_ram_total)
        binding.totalItem.value.text = memoryInfo[MemoryStat.TOTAL]

        binding.lowMemoryItem.title.text = getString(R.string.memory_ram_low_memory)
        binding.lowMemoryItem.value.text = memoryInfo[MemoryStat.LOW_MEMORY]

        binding.thresholdItem.title.text = getString(R.string.memory_ram_threshold)
        binding.thresholdItem.value.text = memoryInfo[MemoryStat.THRESHOLD]

        val usedSizeString = memoryInfo[MemoryStat.PERCENTAGE]
        // A value of 73% gives 73, so 0.73 is used and 0.27 is free. With no percentage entry, the
        // chart falls back to an even 50/50 split.
        val usedSize = usedSizeString?.replace("%", "")?.toInt() ?: 50
        val usedPercentage = usedSize / 100f
        val freePercentage = (1 - usedPercentage)

        // The first matching band wins, so exactly 0.7 counts as low. A value of 0.73 falls in the
        // high band, and 0.95, or any value outside 0 to 0.9, gets the third colour.
        val isUsedLow = usedPercentage in 0.0f..0.7f
        val isUsedHigh = usedPercentage in 0.7f..0.9f
        val chartColorUsed = if (isUsedLow) {
            requireContext().getColor(R.color.colorMemoryImages)
        } else if (isUsedHigh) {
            requireContext().getColor(R.color.colorMemoryRam)
        } else {
            requireContext().getColor(R.color.colorMemoryApps)
        }

        binding.percentText.setTextColor(chartColorUsed)

        // The used segment comes first in the band colour and the free segment follows in a fixed
        // colour. The two fractions add up to 1.
        binding.memoryChart.setSegments(
            listOf(
                ChartSegment(chartColorUsed, chartColorUsed, usedPercentage),
                ChartSegment(Color.parseColor("#F4F6FA"), Color.parseColor("#F4F6FA"),  freePercentage)
        ))

        // The scope is created here on the IO dispatcher and is not tied to the fragment's
        // lifecycle. loadMemoryInfo receives the row bindings just filled above, along with the
        // shared MainViewModel.
        CoroutineScope(Dispatchers.IO).launch {
            loadMemoryInfo(
                memoryManager,
                binding.lowMemoryItem,
                binding.freeItem,
                binding.usedItem,
                binding.thresholdItem,
                binding.totalItem,
                mainViewModel
            )
        }

        // A stored -1 skips this block. Without a context, nothing is written.
        if(context?.let { AppPrefs.getLong(it, "WIDGET_RAM_LAST") } != -1L) {
            val lastTime = context?.let { AppPrefs.getLong(it, "WIDGET_RAM_LAST") } ?: 0L
            val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            val lastDay = Calendar.getInstance().apply { timeInMillis = lastTime }.get(Calendar.DAY_OF_YEAR)
            // Only the day of the year is compared. A stored day 40 and today's day 41 differ, as do
            // day 365 of last year and day 1, so the timestamp is reset to now before the rest runs.
            if(today != lastDay) {
                context?.let { AppPrefs.putLong(
                    it, "WIDGET_RAM_LAST",
                    Calendar.getInstance().timeInMillis
                ) }
                val memoryTypes = arrayOf(MemoryType.RAM, MemoryType.STORAGE)
                val scope = GlobalScope
                val memoryType = memoryTypes.random()
            }
        }
    }

}
