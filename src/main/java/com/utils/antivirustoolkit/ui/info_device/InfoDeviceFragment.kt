/*
 * Fills the device information screen with one list of label/value rows. onCreateView inflates the
 * binding, gets both view models, starts the device-info load and pads the root for the system
 * bars. onViewCreated then reads Build fields, system properties, CPU info and display metrics
 * into infoItems and hands that list to InfoAdapter. It also wires the buttons and the
 * recommendation view, observes two MainViewModel results and refreshes a daily timestamp in
 * AppPrefs. onViewCreated reads binding and mainViewModel, so onCreateView must run first.
 */
package com.utils.antivirustoolkit.ui.info_device

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentInfoDeviceBinding
import extensions.applyEdgeToEdge
import extensions.navigationBarHeight
import extensions.statusBarHeight
import kotlinx.coroutines.launch
import app.ui.actions.ClickAction
import app.ui.actions.DataGateway
import app.ui.actions.InfoAdapter
import app.device.DeviceViewModel
import app.ui.actions.ListItemAction
import app.fragments.BaseFragment
import app.types.SectionType
import sysinfo.SystemInfo
import app.mainui.MainViewModel
import app.prefs.AppPrefs
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import app.appslist.LiveDataObserver

class InfoDeviceFragment : BaseFragment() {
    lateinit var binding: FragmentInfoDeviceBinding
    lateinit var viewModel: DeviceViewModel
    lateinit var mainViewModel: MainViewModel

    /**
     * Rows appear in insertion order: Brand, Model, Android version, CPU when it can be read, then
     * Resolution. InfoAdapter is given this same list object.
     */
    val infoItems: MutableList<Pair<String, String>> = mutableListOf()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_device, container, false)
        // Scoped to this fragment, while mainViewModel is scoped to the activity and is shared
        // with any fragment that asks the activity's provider for it.
        viewModel = ViewModelProvider(this).get(DeviceViewModel::class.java)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        // Runs in the view model's own scope, so the load is tied to the ViewModel's lifetime
        // rather than to this view.
        viewModel.viewModelScope.launch { viewModel.getDeviceInfo() }
        binding.setTitleId(SectionType.DEVICE_INFO)
        binding.setLifecycleOwner(viewLifecycleOwner)
        requireActivity().applyEdgeToEdge()
        binding.root.setPadding(0,requireActivity().statusBarHeight(),0,requireActivity().navigationBarHeight())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.actionButton.setOnClickListener(ClickAction(this, 0))

        val map: MutableMap<String, String?> = HashMap()
        val bootloader = Build.BOOTLOADER
        val brand = Build.BRAND
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        val board = Build.BOARD
        val vmName = System.getProperty("java.vm.version")
        // Only the first character is checked: a version such as 2.1.0 gives ART, while 1.6.0 or a
        // missing property gives Dalvik.
        val vm = if (vmName != null && vmName.startsWith("2")) "ART" else "Dalvik"
        val version: String = Build.VERSION.RELEASE
        val sdkCode = Build.VERSION.SDK_INT.toString()
        val codeName: String = Build.VERSION.CODENAME

        val kernel = System.getProperty("os.version") ?: ""
        val serialNumber = Build.SERIAL

        map["Version"] = version
        map["Sdk"] = sdkCode
        map["Code Name"] = codeName
        map["Bootloader"] = bootloader
        map["Brand"] = brand
        map["Model"] = model
        map["Manufacturer"] = manufacturer
        map["Board"] = board
        map["VM"] = vm
        map["Kernel"] = kernel
        map["Serial"] = serialNumber

        var displayBrand = map["Brand"]!!
        val locale = Locale.getDefault()
        // Capitalize the first letter of the brand name
        if (displayBrand.isNotEmpty() && Character.isLowerCase(displayBrand[0])) {
            val firstChar = displayBrand[0]
            val titleChar = Character.toTitleCase(firstChar)
            // Title case is used only for characters whose title and upper case forms differ.
            // Otherwise the locale-aware uppercase branch runs, so google becomes Google.
            displayBrand = if (titleChar != Character.toUpperCase(firstChar)) {
                StringBuilder().append(titleChar)
                    .append(displayBrand.substring(1)).toString()
            } else {
                StringBuilder().append(displayBrand.substring(0, 1).uppercase(locale))
                    .append(displayBrand.substring(1)).toString()
            }
        }

        // The fragment outlives its view; the rows of an earlier view are dropped first.
        infoItems.clear()
        infoItems.add(Pair("Brand", displayBrand))
        infoItems.add(Pair("Model", map["Model"]!!))
        infoItems.add(Pair("Android version", map["Version"]!!))

        try {
            val cpuInfo = SystemInfo.readCpuInfo()
            // If the Hardware key is missing, the !! throws and the empty catch leaves out the CPU
            // row instead of failing the screen. The same happens if readCpuInfo throws.
            val hardware = cpuInfo["Hardware"]!!
            // Keeps only the last space-separated word, so a Hardware value of Vendor Chip X1
            // shows as X1.
            val cpuModel = hardware.split(" ").last()
            infoItems.add(Pair("CPU", cpuModel))
        } catch (e: Exception) {}

        val metrics = DisplayMetrics().apply {
            requireActivity().windowManager.defaultDisplay.getMetrics(this)
        }
        val buildVars: MutableMap<String, String?> = HashMap()
        buildVars["Display"] = Build.DISPLAY
        buildVars["Density"] = metrics.density.toString()
        buildVars["Density Dpi"] = metrics.densityDpi.toString()
        buildVars["Scaled Density"] = metrics.scaledDensity.toString()
        buildVars["Width"] = metrics.widthPixels.toString()
        buildVars["Height"] = metrics.heightPixels.toString()
        buildVars["xDpi"] = metrics.xdpi.toString()
        buildVars["yDpi"] = metrics.ydpi.toString()
        // Of the collected display values, only width and height reach the list. With 1080 and
        // 2340 pixels the row reads 1080x2340.
        val width = buildVars["Width"]
        val height = buildVars["Height"]
        val resolution = "$width" + "x" + height

        infoItems.add(Pair("Resolution", resolution))

        val infoAdapter = InfoAdapter(infoItems)
        binding.infoList.adapter = infoAdapter

        binding.recommendationView.configure(mainViewModel.recommendations, SectionType.DEVICE_INFO, DataGateway(this, 0))

        binding.infoButton.setOnClickListener(ClickAction(this, 1))

        binding.backButton.setOnClickListener { requireActivity().onBackPressed() }


        // Both observers are bound to viewLifecycleOwner, so they detach when this view is
        // destroyed and are registered again on the next onViewCreated.
        mainViewModel.primaryResult.observe(viewLifecycleOwner, LiveDataObserver(4, ListItemAction(this, 0)))

        mainViewModel.secondaryResult.observe(viewLifecycleOwner, LiveDataObserver(4, ListItemAction(this, 1)))

        // A stored -1 skips the daily update. With no context the check yields null, which is not
        // -1, but the later let blocks then do nothing, so nothing is written.
        if(context?.let { AppPrefs.getLong(it, "WIDGET_CPU_LAST") } != -1L) {
            val lastTime = context?.let { AppPrefs.getLong(it, "WIDGET_CPU_LAST") } ?: 0L
            val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            val lastDay = Calendar.getInstance().apply { timeInMillis = lastTime }.get(Calendar.DAY_OF_YEAR)
            // Only the day of the year is compared. A stored day 40 and today's day 41 differ, as do
            // day 365 of last year and day 1, so the timestamp is rewritten to now. Repeat visits on
            // the same day leave it unchanged.
            if(today != lastDay) {
                context?.let { AppPrefs.putLong(
                    it, "WIDGET_CPU_LAST",
                    Calendar.getInstance().timeInMillis
                ) }
            }
        }
    }
}
