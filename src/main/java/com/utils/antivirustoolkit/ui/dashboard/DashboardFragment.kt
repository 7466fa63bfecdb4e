/*
 * Hosts the dashboard screen, whose section clicks lead to other screens through the navigation
 * graph. Most sections open the progress screen with a "type" argument naming a ScanType. The
 * antivirus section goes first through a policy dialog until the "ALREADY_AGREED_1" preference is
 * set. onCreateView binds the layout to a fragment-scoped DashboardViewModel and an
 * activity-scoped MainViewModel. onViewCreated wires listeners, view-lifetime observers, an
 * autostart prompt and the bottom sheet. onResume adds forever-observers on the "sections" table
 * and on sensor data, and onPause removes them again.
 */
package com.utils.antivirustoolkit.ui.dashboard

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.room.DispatchFunction

import app.calibration.LazyAction
import app.appslist.LiveDataObserver
import app.clicks.TaggedClickListener
import managers.FragmentContextWrapper
import app.dashboard.AgreementListener
import app.fragments.BaseFragment
import app.dashboard.ClickListener
import app.dashboard.DashboardViewModel
import app.dashboard.DataProvider
import app.dashboard.EmptyBottomSheetCallback
import app.dashboard.FragmentAction
import app.dashboard.SectionCallback
import app.dashboard.TouchFeedbackListener
import app.sync.AppDataSaver
import app.filepicker.DialogClickListener
import app.device.MultiPurposeHelper
import app.mainui.MainViewModel
import app.prompts.PromptDialogFragment
import com.utils.antivirustoolkit.model.ModelResult
import app.tasks.ActionHandler
import app.types.PromptType
import app.types.ScanType
import app.types.SectionType
import app.prefs.AppPrefs

import app.dashboard.PeekHeightRunnable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.databinding.FragmentDashboardBinding
import com.utils.antivirustoolkit.ui.MainActivity

import java.util.Calendar
import kotlin.math.roundToInt

/**
 * Implements SectionCallback, so the section list can hand clicks back here through
 * onSectionClick.
 */
class DashboardFragment : BaseFragment(), SectionCallback {
    lateinit var viewModel: DashboardViewModel
    lateinit var mainViewModel: MainViewModel

    lateinit var binding: FragmentDashboardBinding

    var refreshPending = false

    // Removes the observers that onResume adds; onPause runs it, so each resume observes once.
    var removeResumedObservers: () -> Unit = {}



    override fun onSectionClick(section: AppSectionModel) {
        // valueOf needs the stored string to match an enum constant name exactly, or it throws
        // IllegalArgumentException.
        val sectionType = SectionType.valueOf(section.section)
        // ABOUT is handled before the destination check below, so it navigates even when the
        // dashboard is not the current destination.
        if (sectionType == SectionType.ABOUT) {
            findNavController().navigate(R.id.aboutFragment)
            return
        }

        val bundle = Bundle()

        // Action ids are only valid from the dashboard destination, so a second tap that lands
        // after navigation has already started is ignored here rather than resolved against the
        // wrong destination.
        if (findNavController().currentDestination?.id != R.id.dashboardFragment) {
            return
        }

        when (sectionType) {

            SectionType.SENSORS_CALIBRATION -> {
                findNavController().navigate(
                    R.id.action_dashboardFragment_to_sensorCalibrationFragment
                )
            }

            SectionType.DEVICE_MEMORY -> {
                bundle.putString("type", ScanType.DEVICE_MEMORY.name)
                findNavController().navigate(
                    R.id.action_dashboardFragment_to_progressFragment,
                    bundle
                )
            }

            SectionType.DEVICE_INFO -> {
                bundle.putString("type", ScanType.DEVICE_INFO.name)
                findNavController().navigate(
                    R.id.action_dashboardFragment_to_progressFragment,
                    bundle
                )
            }

            SectionType.APP_MONITORING -> {
                bundle.putString("type", ScanType.APP_MONITORING.name)
                findNavController().navigate(
                    R.id.action_dashboardFragment_to_progressFragment,
                    bundle
                )
            }

            SectionType.FILE_MANAGER -> {
                // Sets the value on the activity-scoped MainViewModel before navigating, so it is
                // already set when the progress destination starts.
                mainViewModel.fileManagerResult.value = ModelResult(true)
                bundle.putString("type", ScanType.FILE_MANGER.name)
                findNavController().navigate(
                    R.id.action_dashboardFragment_to_progressFragment,
                    bundle
                )
            }

            SectionType.JUNK -> {

                // In demo mode the scan does not start; the user gets a toast and is sent to the
                // permission intro.
                if (mainViewModel.isDemoMode()){

                    Toast.makeText(requireContext(), "Not available in DEMO mode.", Toast.LENGTH_LONG).show()

                    (activity as MainActivity?)?.navigateToPermissionIntro()
                }
                else {
                    // Same order as the file manager branch: set the shared start event, then
                    // navigate.
                    mainViewModel.junkStartEvent.value = ModelResult(true)
                    bundle.putString("type", ScanType.JUNK_SCAN.name)
                    findNavController().navigate(
                        R.id.action_dashboardFragment_to_progressFragment,
                        bundle
                    )
                }
            }

            SectionType.BATTERY_INFO -> {
                bundle.putString("type", ScanType.BATTERY_INFO.name)
                findNavController().navigate(
                    R.id.action_dashboardFragment_to_progressFragment,
                    bundle
                )
            }

            SectionType.ANTIVIRUS -> {

                // Not available in DEMO Mode Message
                if (mainViewModel.isDemoMode()){

                    Toast.makeText(requireContext(), "Not available in DEMO mode.", Toast.LENGTH_LONG).show()
                    val currentContext = context
                    // Even in demo mode, a user who has not yet agreed sees the policy dialog
                    // first; the permission intro is used only once agreement is stored or the
                    // fragment has no context.
                    if (currentContext != null && !AppPrefs.getBoolean(currentContext, "ALREADY_AGREED_1")) {

                        showPolicyDialog(FragmentAction(this, 0))
                    } else {
                        (activity as MainActivity?)?.navigateToPermissionIntro()
                    }
                }

                else {

                    // Go To Policy If not agreed
                    val currentContext = context
                    // Outside demo mode, agreement is the only gate: without it the policy dialog
                    // opens, and with it the antivirus screen opens directly.
                    if (currentContext != null && !AppPrefs.getBoolean(currentContext, "ALREADY_AGREED_1")) {

                        showPolicyDialog(FragmentAction(this, 1))
                    }
                    // Go To Antivirus If Not In Demo Mode and Has Agreed to Policy
                    else {
                        findNavController().navigate(
                            R.id.action_dashboardFragment_to_antivirusFragment
                        )
                    }
                }
            }

            SectionType.WIFI_INFO -> {
                bundle.putString("type", ScanType.WIFI_INFO.name)
                findNavController().navigate(
                    R.id.action_dashboardFragment_to_progressFragment,
                    bundle
                )
            }

            else -> {}
        }
    }

    /**
     * Builds and shows the policy dialog; the callback is handed to the OK button's listener
     * together with the dialog, so that listener decides what runs after agreement.
     */
    fun showPolicyDialog(callbackWithResult: (Any?) -> Any?) {


        // With no attached activity, nothing is shown and the callback never runs.
        activity?.let { activity ->
            val builder = AlertDialog.Builder(activity,R.style.CustomAlertDialog)
            val dialog = builder.create()
            val dialogView = layoutInflater.inflate(R.layout.dialog_policy, null)

            dialog.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

            val okButton = dialogView.findViewById<View>(R.id.okBtn)
            val closeButton = dialogView.findViewById<View>(R.id.closeBtn)
            val checkboxAgree = dialogView.findViewById<CheckBox>(R.id.policy_agreement)
            val policyText = dialogView.findViewById<TextView>(R.id.policy_text)
            // LinkMovementMethod makes links inside the policy text clickable.
            policyText.setMovementMethod(LinkMovementMethod.getInstance())


            // OK starts disabled and at half opacity; the checkbox listener receives the button so
            // it can change that state when the box is toggled.
            okButton.isEnabled = false
            okButton.alpha = 0.5f

            checkboxAgree.setOnCheckedChangeListener(AgreementListener(okButton, 0))

            okButton.setOnClickListener(DialogClickListener(this, callbackWithResult, 1, dialog))

            closeButton.setOnClickListener(TaggedClickListener(6, this, dialog))

            dialog.window?.setGravity(Gravity.CENTER)
            // The view is set on the created dialog before show, which is when the content gets
            // attached.
            dialog.setView(dialogView)
            // Outside touches do not dismiss the dialog, so it closes only through its own
            // buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dashboard,
            container,
            false
        )
        // The DashboardViewModel is scoped to this fragment, while the MainViewModel is scoped to
        // the activity and shared with other screens.
        viewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // The view lifecycle owner lets LiveData used in binding expressions update the views, and
        // stops those updates when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.setMainViewModel(mainViewModel)
        // OR-ing keeps the existing UI flags and adds light-status-bar mode, which draws dark
        // status bar icons.
        requireActivity().window.decorView.systemUiVisibility = requireActivity().window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Live query on the "sections" table
        val sectionsData = (viewModel.repository.holder as AppDataSaver).database
            .invalidationTracker
            .createLiveData(arrayOf("sections"), false, DispatchFunction(15))
        val sectionsObserver = LiveDataObserver(2, DataProvider(viewModel, 0))
        // observeForever has no lifecycle owner, so the closure built below is the only thing that
        // detaches these observers.
        sectionsData.observeForever(sectionsObserver)
        val sensorData = viewModel.repository.getSensorLiveData()
        val sensorObserver = LiveDataObserver(2, ActionHandler(5, viewModel, context as FragmentContextWrapper?))
        sensorData.observeForever(sensorObserver)
        removeResumedObservers = { sectionsData.removeObserver(sectionsObserver); sensorData.removeObserver(sensorObserver) }
        refreshPending = false
    }

    override fun onPause() {
        super.onPause()
        removeResumedObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is cleared in the arguments bundle after use, so recreating the view from the
        // same arguments does not show the dialog again.
        if (arguments?.getBoolean("showPolicy", false) == true) {

            arguments?.putBoolean("showPolicy", false)
            showPolicyDialog(DispatchFunction(4))


        }

        binding.headerLayout.linkText.setMovementMethod(LinkMovementMethod.getInstance())
        binding.headerLayout.infoText.setMovementMethod(LinkMovementMethod.getInstance())



        // Observing with viewLifecycleOwner removes this observer automatically with the view,
        // unlike the forever-observers added in onResume.
        viewModel.status.observe(
            viewLifecycleOwner, LiveDataObserver(1, FragmentAction(this, 2))
        )

        binding.headerButton.setOnClickListener(ClickListener(this,0))

        binding.scanButton.setOnClickListener(ClickListener(this,1))



        binding.scanButton.setOnTouchListener(TouchFeedbackListener(this, 0))


        val dashboardRecycler = binding.bottomSheetLayout.dashboardRecycler
        viewModel.mergedSections.observe(
            viewLifecycleOwner, LiveDataObserver(1, ActionHandler(4, this, dashboardRecycler))
        )


        // FIRST_CALIBRATION defaults to true, so the autostart check runs only once that
        // preference has been stored as false.
        if (!requireContext().getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE)
                .getBoolean("FIRST_CALIBRATION", true)
        ) {
            val millis = AppPrefs.getLong(requireContext(),"AUTOSTART")

            val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            val thisYear = Calendar.getInstance().get(Calendar.YEAR)

            // Each call gets a fresh Calendar set to the stored millis, to read the stored day of
            // year and year.
            val storedDay =  Calendar.getInstance().apply { timeInMillis = millis; }.get(Calendar.DAY_OF_YEAR)
            val storedYear = Calendar.getInstance().apply { timeInMillis = millis; }.get(Calendar.YEAR)

            // Example: stored day 40 and today day 41 of the same year gives 1, so the check runs;
            // stored day 365 of last year and today day 1 gives a negative difference, but the
            // year differs, so it still runs.
            if ((today - storedDay >= 1) || (thisYear != storedYear)) {

                val helper = MultiPurposeHelper(requireContext(),19)
                (helper.tertiary as ArrayList<*>).clear()
                // The timestamp is saved only when the prompt is shown; while autostart is
                // allowed, the date check repeats on every view creation.
                if (!helper.isAutoStartAllowed()) {

                    AppPrefs.putLong(requireContext(),"AUTOSTART", System.currentTimeMillis())

                    PromptDialogFragment(
                        PromptType.AUTOSTART,
                        LazyAction(helper, 13)
                    ).show(
                        childFragmentManager, "TAG"
                    )
                }
            }

        }
        // The counter rises by one on each view creation; a null value stays null because of the
        // safe call.
        mainViewModel.openCount.value = mainViewModel.openCount.value?.plus(1)

        val behavior = BottomSheetBehavior.from(binding.bottomSheetLayout.bottomSheet)


        try {
            // Posting defers PeekHeightRunnable until the header container has been queued for its
            // layout pass; any exception from posting is only printed.
            binding.headerLayout.container.post(
                PeekHeightRunnable(this,behavior)
            )
        } catch (e: Exception) {

            e.printStackTrace()
        }

        // Update Max Height
        binding.bottomSheetLayout.bottomSheet.layoutParams.height = (
            requireActivity().let {
                // Example: a display 2000 px tall times 0.95 gives 1900.0, rounded to 1900 px as
                // the sheet's layout height.
                DisplayMetrics().also { metrics ->
                    it.windowManager.defaultDisplay.getMetrics(
                        metrics
                    )
                }.heightPixels
            } * 0.95
        ).roundToInt()

        // With hiding turned off, the sheet cannot be dragged fully off screen; the callback set
        // after it is the EmptyBottomSheetCallback.
        behavior.isHideable = false
        behavior.setBottomSheetCallback(EmptyBottomSheetCallback())

    }


}
