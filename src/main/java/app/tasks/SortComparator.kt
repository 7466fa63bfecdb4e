/*
 * Orders values of several unrelated types: mode picks the type each element is cast to and the
 * key compared, so an element of another type makes the cast throw ClassCastException. Keys are
 * mostly compared with compareValues, which puts null before any value; descending modes swap the
 * operands, so there nulls go last.
 */
package app.tasks

import com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringFragment
import app.files.FileDirItem
import java.io.File
import java.util.Locale
import lists.KeyedItem
import ordering.OrderedEntry
import scan.AppInfo
import app.usage.AppInfo as AppUsageInfo
import app.usage.UsagePeriod

class SortComparator(val mode: Int) : Comparator<Any?> {

    /**
     * The fragment is not used; this builds the same comparator as the primary constructor.
     */
    constructor(fragment: AppsMonitoringFragment, mode: Int) : this(mode)
    override fun compare(o1: Any?, o2: Any?): Int {
        when (mode) {
            // false sorts before true, so plain files come before directories.
            0 -> return compareValues(
                (o1 as File).isDirectory,
                (o2 as File).isDirectory,
            )

            1 -> return compareValues(
                (o1 as KeyedItem).key,
                (o2 as KeyedItem).key,
            )

            // Natural ordering: o1's own compareTo is called with o2 as its argument.
            2 -> return (o1 as Comparable<Any?>).compareTo(o2)
            // Shorter arrays come first; sizes are non-negative ints, so the difference cannot
            // overflow.
            3 -> return (o1 as ByteArray).size - (o2 as ByteArray).size
            // Lowercasing with Locale.ROOT makes name order case-insensitive and independent of
            // the device locale.
            4 -> return compareValues(
                (o1 as FileDirItem).name.lowercase(Locale.ROOT),
                (o2 as FileDirItem).name.lowercase(Locale.ROOT),
            )

            5 -> return compareValues(
                (o2 as FileDirItem).name.lowercase(Locale.ROOT),
                (o1 as FileDirItem).name.lowercase(Locale.ROOT),
            )

            6 -> return compareValues(
                (o1 as FileDirItem).sortValue,
                (o2 as FileDirItem).sortValue,
            )

            7 -> return compareValues(
                (o2 as FileDirItem).sortValue,
                (o1 as FileDirItem).sortValue,
            )

            8 -> return compareValues(
                (o1 as FileDirItem).secondarySortValue,
                (o2 as FileDirItem).secondarySortValue,
            )

            9 -> return compareValues(
                (o2 as FileDirItem).secondarySortValue,
                (o1 as FileDirItem).secondarySortValue,
            )

            10 -> return compareValues(
                (o1 as AppUsageInfo).label?.lowercase(
                    Locale.ROOT,
                ),
                (o2 as AppUsageInfo).label?.lowercase(
                    Locale.ROOT,
                ),
            )

            11 -> return compareValues(
                AppsMonitoringFragment.getAppStorageBytes(
                    o1 as AppUsageInfo,
                ),
                AppsMonitoringFragment.getAppStorageBytes(
                    o2 as AppUsageInfo,
                ),
            )

            // An app without a WEEK entry compares as null, so it comes first here and last in
            // mode 15.
            12 -> return compareValues(
                (o1 as AppUsageInfo).usageStats[UsagePeriod.WEEK]?.totalTimeInForeground,
                (o2 as AppUsageInfo).usageStats[UsagePeriod.WEEK]?.totalTimeInForeground,
            )

            13 -> return compareValues(
                (o2 as AppUsageInfo).label?.lowercase(
                    Locale.ROOT,
                ),
                (o1 as AppUsageInfo).label?.lowercase(
                    Locale.ROOT,
                ),
            )

            14 -> return compareValues(
                AppsMonitoringFragment.getAppStorageBytes(
                    o2 as AppUsageInfo,
                ),
                AppsMonitoringFragment.getAppStorageBytes(
                    o1 as AppUsageInfo,
                ),
            )

            15 -> return compareValues(
                (o2 as AppUsageInfo).usageStats[UsagePeriod.WEEK]?.totalTimeInForeground,
                (o1 as AppUsageInfo).usageStats[UsagePeriod.WEEK]?.totalTimeInForeground,
            )

            16 -> return compareValues((o1 as OrderedEntry).order, (o2 as OrderedEntry).order)
            // Newest first: with 1000 for o1 and 2000 for o2, diff is 1000 and the result is 1.
            // The sign is mapped by hand because narrowing a Long diff to Int could flip it.
            17 -> {
                val diff = (o2 as File).lastModified() - (o1 as File).lastModified()
                return if (diff == 0L) 0 else if (diff < 0) -1 else 1
            }
            else ->{
                // Ascending by size, with the same sign mapping as mode 17;
                // AppUtils.loadInterestList sorts with mode 18, which lands here.
                val diff = (o1 as AppInfo).size - (o2 as AppInfo).size
                return if (diff == 0L) 0 else if (diff > 0) 1 else -1
            }
        }
    }
}
