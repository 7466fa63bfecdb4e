/*
 * Lists the permission rows, each paired with whether it already counts as done. The adapter is
 * rebuilt on every resume, while the layout manager and back button are set up only once. Storage
 * counts as done whenever the main view model is not in demo mode. Usage access is read from the
 * system's app-op state. Auto-start follows this fragment's own flag. The back button and the rows
 * both route their taps through this fragment (click code 13 for the button).
 */
package com.utils.antivirustoolkit.ui.permissions

import android.app.AppOpsManager
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragments.BaseFragment
import app.mainui.MainViewModel
import app.permissions.PermissionAdapter
import app.types.PromptType
import app.ui.clicks.ViewClickListener
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentPermissionRequestBinding

// The permission list: storage, usage access and auto-start, each asked for on a tap (TaggedClickListener 13).
class PermissionRequestFragment : BaseFragment() {
    lateinit var binding: FragmentPermissionRequestBinding
    lateinit var mainViewModel: MainViewModel

    // Set once the auto-start settings were offered; the row then shows as done.
    var autostartPending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_permission_request, container, false)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // The binding follows the view's lifecycle, so LiveData used in the layout stops updating
        // once the view is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the layout manager is set here; the list stays empty until onResume attaches the
        // adapter.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.backButton.setOnClickListener(ViewClickListener(this, 13))
    }

    // The rows are rebuilt on every return, since the grants change in the system settings.
    override fun onResume() {
        super.onResume()
        // The rows keep this fixed order: storage, then usage access, then auto-start. The
        // fragment is passed along so that taps on a row reach it.
        binding.recyclerView.adapter = PermissionAdapter(
            listOf(
                Pair(PromptType.STORAGE, !mainViewModel.isDemoMode()),
                Pair(PromptType.USAGE, hasUsageAccess()),
                Pair(PromptType.AUTOSTART, autostartPending)
            ),
            this
        )
    }

    /**
     * Only MODE_ALLOWED counts as granted. MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give
     * false, so a user who never opened the usage-access setting sees the row as not done.
     */
    private fun hasUsageAccess(): Boolean {
        val appOps = requireContext().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), requireContext().packageName) ==
            AppOpsManager.MODE_ALLOWED
    }
}
