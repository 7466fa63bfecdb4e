/*
 * Routes clicks for many unrelated owners through one listener, where the type code chosen at
 * construction decides how the stored instance is cast and what the click does. Types 0 to 8 and
 * 10 pass the instance and clicked view to the a method of the matching component view class. The
 * others navigate, dismiss dialogs or report to callbacks on app screens and dialogs. Every branch
 * casts without checking, so an instance of the wrong class for its type throws
 * ClassCastException.
 */
package app.ui.clicks

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.dialogs.choice.ChoiceDialog
import app.dialogs.confirm.ConfirmDialog
import app.dialogs.rating.RatingDialog
import app.prefs.AppPrefs
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.file_manager.FileManagerFragment
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.PolicyFragment
import com.utils.antivirustoolkit.ui.junk.success.JunkSuccessFragment
import com.utils.antivirustoolkit.ui.permissions.PermissionIntroAFragment
import com.utils.antivirustoolkit.ui.permissions.PermissionRequestFragment

/**
 * type is never validated, so negatives and values from 18 upward fall to the policy-screen
 * branch.
 */
class ViewClickListener(private val instance: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> ComponentGridView.a(instance as ComponentGridView, view)
            1 -> ComponentHorizontalScrollView.a(instance as ComponentHorizontalScrollView, view)
            2 -> ComponentImageView.a(instance as ComponentImageView, view)
            3 -> ComponentInduceClickView.a(instance as ComponentInduceClickView, view)
            4 -> ComponentLinearLayout.a(instance as ComponentLinearLayout, view)
            5 -> ComponentListView.a(instance as ComponentListView, view)
            6 -> ComponentRelativeLayout.a(instance as ComponentRelativeLayout, view)
            7 -> ComponentScrollView.a(instance as ComponentScrollView, view)
            8 -> ComponentTextView.a(instance as ComponentTextView, view)
            9 -> {
                (instance as JunkSuccessFragment).findNavController().navigate(R.id.dashboardFragment)
            }
            10 -> ComponentWebView.a(instance as ComponentWebView, view)
            11 -> {
                val instance = instance as FileManagerFragment
                val previousEntry = instance.findNavController().previousBackStackEntry
                // The back stack is popped only if the screen beneath is the dashboard. If it is
                // something else or absent, or the pop reports failure, control falls through to
                // the activity's openDashboard.
                if (previousEntry != null && previousEntry.destination?.id == R.id.dashboardFragment) {
                    if (instance.findNavController().popBackStack()) return
                }
                (instance.activity as MainActivity).openDashboard()
            }
            12 -> {
                val instance = instance as PermissionIntroAFragment
                val bundle = Bundle()
                // Without an attached context the preference is not read, so the bundle stays
                // empty and the dashboard opens without showPolicy.
                instance.context?.let { context ->
                    if (!AppPrefs.getBoolean(
                            context, "ALREADY_AGREED_1"
                        )
                    ) {
                        bundle.putBoolean("showPolicy", true)
                    }
                }
                instance.findNavController().navigate(R.id.dashboardFragment, bundle)
            }
            13 -> {
                (instance as PermissionRequestFragment).findNavController().popBackStack()
            }
            // Confirm calls the stored handler with the dialog adapter's items and then dismisses.
            // The choice and rating branches below both pass false to an optional callback, choice
            // dismissing before the call and rating after it.
            14 -> {
                val instance = (instance as ConfirmDialog)
                val handler = instance.fileDetailsHandler
                handler(instance.adapter.items)
                instance.dismiss()
            }
            15 -> {
                val instance = (instance as ChoiceDialog)
                instance.dismiss()
                // With no callback set, only the dismissal happens.
                instance.callback?.invoke(false)
            }
            16 -> {
                val instance = (instance as RatingDialog)
                instance.callback?.invoke(false)
                instance.dismiss()
            }
            // A null alertDialog makes this click do nothing.
            17 -> {
                (instance as MainActivity).alertDialog?.dismiss()
            }
            else -> {
                val instance = instance as PolicyFragment
                // Bundle.getBoolean defaults to false, so arguments that are present but lack
                // showAfter skip the dialog. The back stack is popped in every case.
                if (instance.arguments == null || instance.arguments?.getBoolean(
                        "showAfter"
                    ) == true
                ) {
                    (instance.activity as MainActivity).showPolicyDialog {}
                }
                instance.findNavController().popBackStack()
            }
        }
    }
}
