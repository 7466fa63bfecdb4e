package app.toolkit

import app.ads2.BaseAdManager
import app.dispatch.EventDispatcher
import app.events.DispatchEvent
import stats.MemoryStat
import app.memoryui.MemoryAdapter
import memoryinfo.ChartSegment
import com.inmobi.media.F5
import com.inmobi.media.n2_2
import com.inmobi.media.z2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.mbridge.msdk.config.component.pipeline.a_2
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.info_memory.InfoMemoryFragment
import com.vungle.ads.internal.persistence.FilePreferences
import java.util.EnumMap
import kotlin.jvm.internal.Ref

/**
 * Each instance carries a tag that selects one action in run, plus a payload and extra whose
 * required types depend on that tag.
 */
@Suppress("unused")
class ActionRunnable(
    val tag: Int,
    val payload: Any?,
    val extra: Any?
) : Runnable {
    
    override fun run() {
        // Payload and extra are cast to the types the tag expects; passing the wrong types for a
        // tag throws ClassCastException when run is called.
        when (tag) {
            0 -> z2.a(payload as n2_2, extra as F5)
            1 -> InMobiSdk.c(payload as SdkInitializationListener, extra as String)
            2 -> {
                val fragment = payload as InfoMemoryFragment
                // The result arrives wrapped in a Ref.ObjectRef; its element must be a map keyed
                // by MemoryStat, or the unchecked cast fails on first use.
                val result = extra as Ref.ObjectRef<*>
                val memoryMap = result.element as Map<MemoryStat, String?>
                // Binding Updates
                fragment.binding.percentText.text = memoryMap[MemoryStat.PERCENTAGE]?.toString()
                fragment.binding.freeItem.title.text = fragment.getString(R.string.memory_ram_free)
                fragment.binding.freeItem.value.text = memoryMap[MemoryStat.FREE]?.toString()
                fragment.binding.usedItem.title.text = fragment.getString(R.string.memory_ram_used)
                fragment.binding.usedItem.value.text = memoryMap[MemoryStat.USED]?.toString()
                fragment.binding.totalItem.title.text = fragment.getString(R.string.memory_ram_total)
                fragment.binding.totalItem.value.text = memoryMap[MemoryStat.TOTAL]?.toString()

                // The percent sign is stripped before parsing, so "73%" becomes 73; a missing
                // entry falls back to 50, while a non-integer such as "73.5" throws
                // NumberFormatException.
                val percent = memoryMap[MemoryStat.PERCENTAGE]?.replace("%", "")?.toInt() ?: 50
                val percentage = percent / 100f

                // Ranges are inclusive and tested in order, so exactly 0.7 takes the first color
                // and exactly 0.9 the second. For example, 0.73 takes the second color and 0.95
                // the third. A value outside 0 to 1, such as one from "120%", also takes the
                // third.
                val color = when {
                    percentage in 0.0f..0.7f -> fragment.requireContext().getColor(R.color.colorMemoryImages)
                    percentage in 0.7f..0.9f -> fragment.requireContext().getColor(R.color.colorMemoryRam)
                    else -> fragment.requireContext().getColor(R.color.colorMemoryApps)
                }
                fragment.binding.percentText.setTextColor(color)

                // The six category rows are always listed in this fixed order; any category absent
                // from the map is shown with the text "Demo".
                val items = ArrayList<Pair<MemoryStat, String>>()
                items.add(Pair(MemoryStat.APP, memoryMap[MemoryStat.APP] ?: "Demo"))
                items.add(Pair(MemoryStat.IMAGE, memoryMap[MemoryStat.IMAGE] ?: "Demo"))
                items.add(Pair(MemoryStat.VIDEO, memoryMap[MemoryStat.VIDEO] ?: "Demo"))
                items.add(Pair(MemoryStat.AUDIO, memoryMap[MemoryStat.AUDIO] ?: "Demo"))
                items.add(Pair(MemoryStat.SYSTEM, memoryMap[MemoryStat.SYSTEM] ?: "Demo"))
                items.add(Pair(MemoryStat.OTHER, memoryMap[MemoryStat.OTHER] ?: "Demo"))

                // A new adapter replaces any previous one each time this branch runs.
                val adapter = MemoryAdapter(items)
                fragment.binding.categoryList.adapter = adapter

                // Each segment is drawn with its size as a share of the total; without both figures
                // it gets a weight of 1.0
                val total = memoryMap[MemoryStat.TOTAL]?.let { fragment.parseMemorySize(it) }
                // Example: if parseMemorySize returns 2 for APP and 8 for TOTAL, the APP segment
                // gets 0.25. If either figure is missing or unparsable, that segment gets 1.0.
                val share = { type: MemoryStat ->
                    val size = memoryMap[type]?.let { fragment.parseMemorySize(it) }
                    if (size != null && total != null) size / total else 1.0f
                }
                // Seven segments are passed, with FREE last. Each segment receives the same color
                // in both color arguments.
                fragment.binding.memoryChart.setSegments(
                    listOf(
                        // Apps
                        ChartSegment(
                            fragment.requireContext().getColor(R.color.colorMemoryApps),
                            fragment.requireContext().getColor(R.color.colorMemoryApps),
                            share(MemoryStat.APP)
                        ),
                        // Images
                        ChartSegment(
                            fragment.requireContext().getColor(R.color.colorMemoryImages),
                            fragment.requireContext().getColor(R.color.colorMemoryImages),
                            share(MemoryStat.IMAGE)
                        ),
                        // Videos
                        ChartSegment(
                            fragment.requireContext().getColor(R.color.colorMemoryVideos),
                            fragment.requireContext().getColor(R.color.colorMemoryVideos),
                            share(MemoryStat.VIDEO)
                        ),
                        // Audio
                        ChartSegment(
                            fragment.requireContext().getColor(R.color.colorMemoryAudios),
                            fragment.requireContext().getColor(R.color.colorMemoryAudios),
                            share(MemoryStat.AUDIO)
                        ),
                        // System
                        ChartSegment(
                            fragment.requireContext().getColor(R.color.colorMemorySystem),
                            fragment.requireContext().getColor(R.color.colorMemorySystem),
                            share(MemoryStat.SYSTEM)
                        ),
                        // Other
                        ChartSegment(
                            fragment.requireContext().getColor(R.color.colorMemoryOther),
                            fragment.requireContext().getColor(R.color.colorMemoryOther),
                            share(MemoryStat.OTHER)
                        ),
                        // Free
                        ChartSegment(
                            fragment.requireContext().getColor(R.color.colorFree),
                            fragment.requireContext().getColor(R.color.colorFree),
                            share(MemoryStat.FREE)
                        )
                    )
                )
                // Forces a redraw so the chart picks up the new segments.
                fragment.binding.memoryChart.invalidate()
            }
            // Tags 0, 1, 3, 4 and 5 only forward payload and extra to library calls, with no extra
            // handling here.
            3 -> a_2.c(payload as a_2, extra as com.mbridge.msdk.config.component.base.b_2)
            4 -> FilePreferences.a(payload as FilePreferences, extra as HashMap<String, Any>)
            5 -> com.mbridge.msdk.config.manager.a_2.c(payload as String, extra as String?)
            // Tag 6 hands the event to the dispatcher.
            6 -> (payload as EventDispatcher).dispatch(extra as DispatchEvent)
            7 -> {
                val adManager = payload as BaseAdManager
                val activity = extra as MainActivity
                // Tag 7 starts a native ad load tied to the given activity.
                adManager.loadNative(activity)
            }
            else -> {
                // Every tag not matched above, including negative ones, lands here and requires a
                // MainActivity payload.
                val activity = payload as MainActivity
                // Missing EnumMap keys read as null, and those nulls are passed on unchanged.
                val configMap = extra as EnumMap<MemoryStat, String?>
                // The view model receives the free amount first and the percentage second.
                activity.viewModel.memoryInfo.setValue(
                    Pair(
                        configMap[MemoryStat.FREE],
                        configMap[MemoryStat.PERCENTAGE]
                    )
                )

                // Each call has its own try, so a failure in the first still lets the second run;
                // errors are only printed.
                try {
                    com.bumptech.glide.f_2.z(activity, configMap[MemoryStat.PERCENTAGE])
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // Receives the TOTAL_BYTES entry, which may be null if the map lacks it.
                    com.bumptech.glide.f_2.y(activity, configMap[MemoryStat.TOTAL_BYTES])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
