/*
 * Shows a Wi-Fi information screen with a list of current connection details, a list of daily
 * total usage, and separate Wi-Fi and mobile usage charts for the last ten days. Usage comes from
 * NetworkStatsManager queries run once in onViewCreated. The results are stored in the helper's
 * maps, keyed by each day's start timestamp, and read back in timestamp order through TreeMap
 * copies to build chart entries. refreshInfo rebuilds the shared infoItems list that the adapter
 * shows; it runs on view creation, on resume, and whenever the view model's traffic or Wi-Fi data
 * changes. onCreateView must run before onViewCreated, which reads the view models it sets, and
 * refreshInfo relies on networkManager and adapter, which onViewCreated assigns.
 */
package com.utils.antivirustoolkit.ui.info_wifi

import app.ui.actions.DataGateway
import app.ui.actions.InfoAdapter
import android.Manifest
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.utils.antivirustoolkit.R
import app.calibration.LazyAction
import connectivity.WifiUtils
import com.utils.antivirustoolkit.databinding.FragmentInfoWifiBinding
import app.device.MultiPurposeHelper
import app.prompts.PromptDialogFragment
import extensions.applyEdgeToEdge
import extensions.navigationBarHeight
import extensions.statusBarHeight
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TreeMap
import kotlinx.coroutines.launch
import app.mainui.MainViewModel
import app.network.NetworkType
import app.types.PromptType
import app.types.SectionType
import app.prefs.AppPrefs
import app.fragments.BaseFragment
import wifiinfo.ChartAdapter
import wifiinfo.ClickListener
import wifiinfo.WifiInfoLoader
import app.network.NetworkViewModel

class InfoWifiFragment : BaseFragment() {

    /**
     * Runs on the main looper. onResume posts a refresh here, and onPause removes every pending
     * callback and message, so a queued refresh never runs while the fragment is paused.
     */
    val updateHandler = Handler(Looper.getMainLooper())
    lateinit var adapter: InfoAdapter
    lateinit var viewModel: NetworkViewModel
    var startTime: Long = 0
    var endTime: Long = 0
    var lastUpdateTime: Long = 0
    var totalTraffic: Long = 0
    /**
     * Holds the last traffic value from trafficData in gigabytes. A null update keeps the previous
     * value, and refreshInfo shows it with two decimals.
     */
    var trafficGb: Float = 0.0F
    lateinit var binding: FragmentInfoWifiBinding
    /**
     * Holds the label/value rows that adapter was built on. refreshInfo clears and refills this
     * same list in place, then notifies the adapter.
     */
    val infoItems = ArrayList<Pair<String, String>>()
    lateinit var networkManager: MultiPurposeHelper
    lateinit var mainViewModel: MainViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates without attaching to the container; the fragment manager adds the returned root
        // view itself.
        binding = DataBindingUtil.inflate<FragmentInfoWifiBinding>(
            inflater,
            R.layout.fragment_info_wifi,
            container,
            false
        )

        // NetworkViewModel is scoped to this fragment, while MainViewModel is scoped to the
        // activity and so is shared with other fragments of that activity.
        viewModel = ViewModelProvider(this).get(NetworkViewModel::class.java)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // Starts WifiInfoLoader as a coroutine in the view model's scope, so it runs for the view
        // model's lifetime rather than the view's.
        viewModel.viewModelScope.launch(block = WifiInfoLoader(viewModel, null, 0))

        binding.mySection = SectionType.WIFI_INFO
        // Uses the view lifecycle so the layout's LiveData bindings update only while the view
        // exists.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.viewModel = viewModel

        requireActivity().applyEdgeToEdge()

        // Top and bottom padding equal to the system bar heights keeps content clear of the bars
        // after switching to edge-to-edge.
        binding.root.setPadding(0, requireActivity().statusBarHeight(), 0, requireActivity().navigationBarHeight())

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        updateHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the refresh to a later main-loop pass; if onPause comes first, the
        // pending refresh is dropped.
        updateHandler.post(Runnable { refreshInfo() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mainViewModel.isDemoMode()) binding.toolbar.indicator.visibility = View.VISIBLE
        binding.toolbar.navigationButton.setOnClickListener(ClickListener(this, 0))
        networkManager = MultiPurposeHelper(requireContext(), 7)

        val networkStatsManager =
            requireContext().getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager

        // Today's window runs from 00:01:00 to 23:59:00 local time. Milliseconds are not reset, so
        // both ends keep the current millisecond and each query leaves out the first and last
        // minute of the day.
        val startTimeCal: Calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 1)
            set(Calendar.SECOND, 0)
        }
        val endTimeCal: Calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 0)
        }

        // Query network usage for the past 10 days
        for (i in 0..9) {
            try {
                // Each day's received plus sent bytes are stored under the day's start timestamp,
                // Wi-Fi in tertiary and mobile in secondary. Pass 0 is today and pass 9 is nine
                // days ago. If only the mobile query throws, the Wi-Fi entry for that day is
                // already stored and only the mobile entry is missing.
                val wifiBucket: NetworkStats.Bucket = networkStatsManager.querySummaryForDevice(
                    ConnectivityManager.TYPE_WIFI, null, startTimeCal.getTimeInMillis(),
                    endTimeCal.getTimeInMillis()
                )
                (networkManager.tertiary as LinkedHashMap<Long, Float>)[startTimeCal.getTimeInMillis()] =
                    MultiPurposeHelper.bytesToGigabytes(wifiBucket.rxBytes + wifiBucket.txBytes)

                val mobileBucket: NetworkStats.Bucket = networkStatsManager.querySummaryForDevice(
                    ConnectivityManager.TYPE_MOBILE,
                    null,
                    startTimeCal.getTimeInMillis(),
                    endTimeCal.getTimeInMillis()
                )
                (networkManager.secondary as LinkedHashMap<Long, Float>)[startTimeCal.getTimeInMillis()] =
                    MultiPurposeHelper.bytesToGigabytes(mobileBucket.rxBytes + mobileBucket.txBytes)

                // Both ends move back one day together, so the next pass queries the previous day.
                // A failed query moves them back in the catch instead.
                startTimeCal.add(Calendar.DAY_OF_YEAR, -1)
                endTimeCal.add(Calendar.DAY_OF_YEAR, -1)

            } catch (e: Exception) {
                // A failed day is skipped; the window still moves back one day.
                startTimeCal.add(Calendar.DAY_OF_YEAR, -1)
                endTimeCal.add(Calendar.DAY_OF_YEAR, -1)
            }
        }

        // With fine location granted, the daily stamp check runs; otherwise a location prompt is
        // shown unless demo mode is on.
        if (ContextCompat.checkSelfPermission(
                networkManager.primary as Context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The stamp block is skipped only when the stored stamp reads -1.
            if (context?.let { AppPrefs.getLong(it, "WIDGET_WIFI_LAST") } != -1L) {
                val lastStamp: Long =
                    context?.let { AppPrefs.getLong(it, "WIDGET_WIFI_LAST") } ?: 0L

                val currentDate: Int = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

                val lastCalendar: Calendar = Calendar.getInstance()
                lastCalendar.setTimeInMillis(lastStamp)

                // Only day-of-year is compared and the year is ignored. A stamp on day 40 and today
                // on day 41 differ, as do day 365 of last year and day 1, so the stamp is renewed.
                if (currentDate != lastCalendar.get(Calendar.DAY_OF_YEAR)) {

                    // Stores the current time as the new stamp, so this block runs again only
                    // after the day-of-year changes.
                    context?.let {
                        AppPrefs.putLong(
                            it,
                            "WIDGET_WIFI_LAST",
                            Calendar.getInstance().getTimeInMillis()
                        )
                    }

                    val networkTypes: Array<NetworkType> =
                        arrayOf(NetworkType.WIFI, NetworkType.CELL)

                    val networkType: NetworkType = networkTypes.random()
                }
            }
        } else {
            if (!mainViewModel.isDemoMode()) {
                PromptDialogFragment(PromptType.LOCATION, LazyAction(this, 17))
                    .show(childFragmentManager, "TAG")
            }
        }

        // Daily entries carry date labels, while the Wi-Fi and mobile series use empty labels.
        val chartEntriesDaily = ArrayList<Pair<String, Float>>()
        val chartEntriesWifi = ArrayList<Pair<String, Float>>()
        val chartEntriesCell = ArrayList<Pair<String, Float>>()

        // The TreeMap copy orders days by timestamp, so the oldest day comes first even though the
        // loop above inserted today first.
        for (entry in TreeMap(networkManager.tertiary as LinkedHashMap<Long, Float>).entries) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = entry.key
            // Uses the default locale, with the day of month above the short month name on two
            // lines, for example "05\nMar".
            val dateFormat = SimpleDateFormat("dd\nMMM")
            val dateStr = dateFormat.format(calendar.time)

            // A day missing from the mobile map counts as 0. For example, 1.5 GB of Wi-Fi with no
            // mobile entry gives a daily total of 1.5. Days that appear only in the mobile map are
            // left out of this list.
            val cellValue = (networkManager.secondary as LinkedHashMap<Long, Float>)[entry.key] ?: 0.0f
            val wifiValue = entry.value

            val totalDailyValue = wifiValue + cellValue
            try {
                chartEntriesDaily.add(Pair(dateStr, totalDailyValue))
            } catch (e: Exception) {
                // Ignore entries that cannot be created
            }
        }

        // Demo mode appends eight labelled sample values after any real days rather than replacing
        // them.
        if (mainViewModel.isDemoMode()) {
            chartEntriesDaily.add(Pair("De\nmo", 2.2f))
            chartEntriesDaily.add(Pair("De\nmo", 1.2f))
            chartEntriesDaily.add(Pair("De\nmo", 4f))
            chartEntriesDaily.add(Pair("De\nmo", 1.5f))

            chartEntriesDaily.add(Pair("De\nmo", 2.2f))
            chartEntriesDaily.add(Pair("De\nmo", 1.2f))
            chartEntriesDaily.add(Pair("De\nmo", 4f))
            chartEntriesDaily.add(Pair("De\nmo", 1.5f))
        }
        binding.dailyUsageList.adapter = ChartAdapter(chartEntriesDaily)

        if (mainViewModel.isDemoMode()) {
            // These samples are added before the real values, so in demo mode they lead each
            // series, unlike the daily list.
            chartEntriesWifi.add(Pair("", 1.0f))
            chartEntriesWifi.add(Pair("", 1.3f))
            chartEntriesWifi.add(Pair("", 1.8f))
            chartEntriesWifi.add(Pair("", 1.1f))

            chartEntriesCell.add(Pair("", 1.0f))
            chartEntriesCell.add(Pair("", 1.1f))
            chartEntriesCell.add(Pair("", 0.8f))
            chartEntriesCell.add(Pair("", 1.5f))
        }

        for (entry in TreeMap(networkManager.tertiary as LinkedHashMap<Long, Float>).entries) {
            chartEntriesWifi.add(Pair("", entry.value))
        }

        for (entry in TreeMap(networkManager.secondary as LinkedHashMap<Long, Float>).entries) {
            chartEntriesCell.add(Pair("", entry.value))
        }

        // An empty series hides both the chart and its title. Label size is 10 times the display
        // density truncated to whole pixels; for example, a density of 2.75 gives 27.5, which
        // becomes 27.
        if (chartEntriesCell.isEmpty()) {
            binding.cellChart.setVisibility(View.GONE)
            binding.cellChartTitle.setVisibility(View.GONE)
        } else {
            binding.cellChart.labelsColor = (
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTextLight
                )
            )
            binding.cellChart.labelsSize = (10 * Resources.getSystem().getDisplayMetrics().density).toInt().toFloat()
            binding.cellChart.labelsFormatter = { androidx.room.DispatchFunction(10).invoke(it) as String }
            binding.cellChart.animation
            binding.cellChart.gradientFillColors = (
                intArrayOf(
                    Color.parseColor("#66285FF6"),
                    Color.TRANSPARENT
                )
            )

            binding.cellChart.animate(chartEntriesCell)
        }

        // Same handling as the mobile chart, but with its own formatter and fill color.
        if (chartEntriesWifi.isEmpty()) {
            binding.wifiChart.setVisibility(View.GONE)
            binding.wifiChartTitle.setVisibility(View.GONE)
        } else {
            binding.wifiChart.labelsColor = (
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTextLight
                )
            )
            binding.wifiChart.labelsSize = (10 * Resources.getSystem().getDisplayMetrics().density).toInt().toFloat()
            binding.wifiChart.labelsFormatter = { androidx.room.DispatchFunction(11).invoke(it) as String }
            binding.wifiChart.animation
            binding.wifiChart.gradientFillColors = (
                intArrayOf(
                    Color.parseColor("#33285FF6"),
                    Color.TRANSPARENT
                )
            )

            binding.wifiChart.animate(chartEntriesWifi)
        }

        // Fills the recommendation view from the activity-scoped recommendations for the Wi-Fi
        // info section.
        binding.recommendationView.configure(mainViewModel.recommendations, SectionType.WIFI_INFO, DataGateway(this, 1))
        binding.primaryButton.setOnClickListener(ClickListener(this, 1))

        // In demo mode the secondary button is hidden, but its listener below is still attached.
        if (mainViewModel.isDemoMode()) {
            binding.secondaryButton.setVisibility(View.GONE)
        }
        binding.secondaryButton.setOnClickListener(ClickListener(this, 2))

        // The adapter must exist before refreshInfo runs below or from either observer, because
        // refreshInfo notifies it.
        adapter = InfoAdapter(infoItems)
        binding.infoList.setAdapter(adapter)

        // A null value leaves trafficGb unchanged but still rebuilds the list.
        viewModel.trafficData.observe(viewLifecycleOwner) {
            if (it != null) {
                trafficGb =
                    MultiPurposeHelper.bytesToGigabytes(it)
            }
            refreshInfo()
        }

        // The Wi-Fi data value is not read here; any change only triggers a rebuild.
        viewModel.wifiData.observe(viewLifecycleOwner) {
            refreshInfo()
        }

        refreshInfo()
    }

    /**
     * Rebuilds every row from current system state on each call. When connected, it shows the
     * name, IP, status, signal, traffic and radio details; otherwise it shows a single
     * Disconnected row. It needs networkManager and adapter, which are set in onViewCreated.
     */
    fun refreshInfo() {

        infoItems.clear()

        if (WifiUtils.isConnected(requireContext())) {
            infoItems.add(Pair("WAN name", WifiUtils.getNetworkName(requireContext())))

            val connectivityManager = (networkManager.primary as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network or link properties (as during a handover) shows an empty IP.
            val linkProperties: LinkProperties? = connectivityManager.getLinkProperties(connectivityManager.activeNetwork)
            // Only the first link address is shown. A missing one shows as an empty string.
            infoItems.add(Pair("IP", linkProperties?.linkAddresses?.getOrNull(0)?.address?.hostAddress ?: ""))

            val wifiManager = requireContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            val signalLevel = WifiManager.calculateSignalLevel(wifiInfo.rssi, 5)
            // Connectivity is checked a second time here, so this row reads Disconnected only if
            // the connection drops between the two checks.
            val status = if (WifiUtils.isConnected(requireContext())) "Connected" else "Disconnected"

            // With 5 levels the signal level is 0 to 4, so adding one gives 1 to 5. For example,
            // level 2 becomes 3 and shows "50%", and level 0 becomes 1 and falls through to "0%".
            val signalInPct: String = when (signalLevel + 1) {
                5 -> "100%"
                4 -> "75%"
                3 -> "50%"
                2 -> "30%"
                else -> "0%"
            }
            infoItems.add(Pair("Status", status))
            infoItems.add(Pair("Signal", signalInPct))
            // Formats with the default locale, so the decimal separator can be a comma. For
            // example, 1.234 shows as "1.23GB".
            infoItems.add(Pair("Traffic", java.lang.String.format("%.2f",trafficGb) + "GB"))
            infoItems.add(Pair("Frequency", wifiInfo.frequency.toString()))
            infoItems.add(Pair("RSSI", wifiInfo.rssi.toString()))
            infoItems.add(Pair("BSSID", wifiInfo.bssid.toString()))
            infoItems.add(Pair("Network id", wifiInfo.networkId.toString()))
            // Max supported TX link speed is added only on API level R (Android 11) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) infoItems.add(
                Pair(
                    "TX link speed",
                    wifiInfo.maxSupportedTxLinkSpeedMbps.toString()
                )
            )
        } else {
            infoItems.add(Pair("Status", "Disconnected"))
        }
        // The whole list is redrawn because every row was replaced.
        adapter.notifyDataSetChanged()
    }

}
