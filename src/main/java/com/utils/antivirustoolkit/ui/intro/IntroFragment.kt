/*
 * Runs the first-start intro: a list of every section type, whose adapter is given this fragment,
 * and a Continue button routed through ClickRouter. The activity-scoped MainViewModel records that
 * the intro is done and decides whether the permission intro comes next. A main-thread handler
 * posts the runnable that restores the root's visibility. That runnable is removed in
 * onDestroyView so it never touches a released binding.
 */
package com.utils.antivirustoolkit.ui.intro

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.ClickRouter
import app.fragments.BaseFragment
import app.intro.IntroAdapter
import app.mainui.MainViewModel
import app.types.SectionType
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentIntroBinding
import com.utils.antivirustoolkit.ui.MainActivity

// First-start intro: the app's sections (info sheet per row), the policy box and Continue (ClickRouter 24).
class IntroFragment : BaseFragment() {
    lateinit var binding: FragmentIntroBinding
    lateinit var mainViewModel: MainViewModel

    // The info sheet hides the intro while it opens; this shows it again.
    val handler = Handler(Looper.getMainLooper())
    val runnable = Runnable { binding.root.visibility = View.VISIBLE }

    // (intro not completed, policy box ticked), recorded before showNext (CallbackDispatcher 3).
    var continueState: Pair<Boolean, Boolean>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_intro, container, false)
        // Activity scope shares this view model with the following screens, so the completion flag
        // outlives this fragment.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = IntroAdapter(SectionType.all, this)
        binding.continueButton.setOnClickListener(ClickRouter(this, 24))
    }

    override fun onDestroyView() {
        handler.removeCallbacks(runnable)
        super.onDestroyView()
    }

    fun openNextScreen() {
        // The flag is set before navigating, so the next screens already see the intro as
        // completed.
        mainViewModel.introCompleted.value = true
        showNext()
    }

    // Permission intro while storage access is missing, else the dashboard.
    fun showNext() {
        // This guard ignores a second call, such as a double tap, after navigation has already
        // left the intro. Without it, the app would navigate from the wrong destination.
        if (findNavController().currentDestination?.id != R.id.introFragment) return
        if (mainViewModel.shouldShowPermissionIntro()) {
            (activity as MainActivity).navigateToPermissionIntro()
        } else {
            findNavController().navigate(R.id.dashboardFragment)
        }
    }
}
