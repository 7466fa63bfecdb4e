package com.utils.antivirustoolkit.ui.antivirus.progress

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.clicks.ClickRouter
import app.fragments.BaseFragment
import app.mainui.MainViewModel
import app.scan.ScanViewModel
import app.tasks.FileOpTask
import app.ui.actions.DataGateway
import com.trustlook.sdk.cloudscan.CloudScanClient
import com.trustlook.sdk.cloudscan.CloudScanListener
import com.trustlook.sdk.data.AppInfo
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentAntivirusProgressBinding
import scan.ProgressCallbackHolder

// The running antivirus scan: every installed app goes through the cloud-scan client, the percent follows
// the apps done, Stop (ClickRouter 7) ends it. At the end FileOpTask 25 hands the verdicts to the main view
// model and calls antivirusFinished, which opens the result screen.
class AntivirusProgressFragment : BaseFragment(), CloudScanListener {

    lateinit var binding: FragmentAntivirusProgressBinding
    lateinit var viewModel: ScanViewModel
    lateinit var mainViewModel: MainViewModel

    // Its holder carries the Stop flag that ClickRouter 7 raises.
    var dataGateway: DataGateway? = null
    var isFinished = false
    var counter = 0
    var latestCounter = 0
    private var scanClient: CloudScanClient? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAntivirusProgressBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[ScanViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        dataGateway = DataGateway(ProgressCallbackHolder(), 7)
        binding.stopButton.setOnClickListener(ClickRouter(this, 7))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProgress(0)
        scanClient = CloudScanClient.Builder(requireContext()).build().also { it.startQuickScan(this) }
    }

    override fun onDestroyView() {
        // Leaving the screen (Stop, back) ends the scan; its last events then report a cancel.
        scanClient?.cancelScan()
        super.onDestroyView()
    }

    private fun showProgress(percent: Int) {
        binding.percentText.text = getString(R.string.antivirus_percent, percent)
        binding.progressIndicator.progress = percent
    }

    override fun onScanStarted() = Unit

    override fun onScanProgress(current: Int, total: Int, result: AppInfo) {
        if ((dataGateway?.holder as ProgressCallbackHolder?)?.stopRequested == true) {
            scanClient?.cancelScan()
            return
        }
        latestCounter = current * 100 / total
        binding.appName.text = result.packageName
        showProgress(latestCounter)
    }

    override fun onScanFinished(results: List<AppInfo>) {
        latestCounter = 100
        showProgress(latestCounter)
        requireActivity().runOnUiThread(FileOpTask(25, this, ArrayList(results)))
    }

    override fun onScanCanceled() = Unit

    override fun onScanError(errorCode: Int, message: String?) {
        Log.e("Antivirus", "scan failed [$errorCode] $message")
    }

    // The scan is over: the result screen shows the verdicts FileOpTask 25 stored in scanResults.
    fun antivirusFinished() {
        mainViewModel.antivirusState.value = mainViewModel.scanResults.value
        findNavController().navigate(R.id.action_antivirusProgressFragment_to_antivirusResultFragment)
    }
}
