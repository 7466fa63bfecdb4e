/*
 * Runs the permission intro screen. Allow first reads the stored ALREADY_AGREED_1 flag. When the
 * flag is set, the activity requests storage access at once. Otherwise a policy dialog is built
 * whose buttons and checkbox are wired to small listener classes, each given this fragment or the
 * dialog plus a code. The other buttons lead to the permission list destination or to
 * ViewClickListener code 12.
 */
package com.utils.antivirustoolkit.ui.permissions

import android.app.AlertDialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.clicks.TaggedClickListener
import app.dashboard.AgreementListener
import app.filepicker.DialogClickListener
import app.fragments.BaseFragment
import app.prefs.AppPrefs
import app.ui.callbacks.CallbackDispatcher
import app.ui.clicks.ViewClickListener
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentPermissionIntroABinding
import com.utils.antivirustoolkit.ui.MainActivity

// Permission intro after the first-start intro: Allow asks for storage access (after the policy
// dialog while it is not agreed), All permissions opens the list, Skip goes to the dashboard.
class PermissionIntroAFragment : BaseFragment() {
    lateinit var binding: FragmentPermissionIntroABinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_permission_intro_a, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.allowButton.setOnClickListener { requestStorage() }
        binding.moreButton.setOnClickListener { findNavController().navigate(R.id.permissionRequestFragment) }
        binding.skipButton.setOnClickListener(ViewClickListener(this, 12))
    }

    private fun requestStorage() {
        // The flag is read on every tap, so once it is stored the dialog no longer appears and the
        // request goes straight to the activity.
        if (AppPrefs.getBoolean(requireContext(), "ALREADY_AGREED_1")) {
            (activity as MainActivity).requestStoragePermission()
            return
        }
        // Policy dialog: OK stays disabled until the agreement box is checked; OK then asks for
        // storage (CallbackDispatcher 7), Close keeps the flag unset (TaggedClickListener 11).
        val policyDialog = AlertDialog.Builder(requireActivity(), R.style.CustomAlertDialog).create()
        // Inflated with a null parent because the dialog's content has none yet, so layout
        // parameters on the dialog layout's root are ignored.
        val policyView = layoutInflater.inflate(R.layout.dialog_policy, null)
        val okButton = policyView.findViewById<View>(R.id.okBtn)
        val closeButton = policyView.findViewById<View>(R.id.closeBtn)
        val agreementBox = policyView.findViewById<CheckBox>(R.id.policy_agreement)
        // LinkMovementMethod makes links inside the policy text respond to taps.
        policyView.findViewById<TextView>(R.id.policy_text).movementMethod = LinkMovementMethod.getInstance()
        okButton.isEnabled = false
        // OK is dimmed to match its disabled state. The checkbox listener is handed the button and
        // changes it from there.
        okButton.alpha = 0.5f
        agreementBox.setOnCheckedChangeListener(AgreementListener(okButton, 2))
        // The dialog is created before its listeners, so OK and Close can each be handed the same
        // dialog instance.
        okButton.setOnClickListener(DialogClickListener(this, CallbackDispatcher(this, 7), 2, policyDialog))
        closeButton.setOnClickListener(TaggedClickListener(11, this, policyDialog))
        policyDialog.window?.setGravity(Gravity.CENTER)
        policyDialog.setView(policyView)
        // Touches outside do not close the dialog, so it ends through its buttons. The Back key is
        // not affected by this setting.
        policyDialog.setCanceledOnTouchOutside(false)
        policyDialog.show()
    }
}
