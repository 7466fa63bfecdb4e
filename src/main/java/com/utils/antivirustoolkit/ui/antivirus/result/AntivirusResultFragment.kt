/*
 * Shows the antivirus scan result screen. onCreateView inflates the layout, gets a fragment-scoped
 * AntivirusViewModel and an activity-scoped MainViewModel, and starts a coroutine in the view
 * model's scope. It then plays the entrance animations. onViewCreated relies on binding and
 * mainViewModel set there, so the order of the two callbacks matters. The later step wires the
 * back button, the antivirusState observer, the recommendation list and the native ad.
 */
package com.utils.antivirustoolkit.ui.antivirus.result

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.antivirus.AntivirusViewModel
import antivirusresult.CallbackTask
import app.fragments.BaseFragment
import antivirusresult.ResultLaunchBlock
import antivirusresult.ResultStateHandler
import antivirusresult.TextColorUpdater
import app.calibration.ObserverWrapper
import callbacks.RecommendationCallback
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.databinding.FragmentAntivirusResultBinding
import kotlinx.coroutines.launch
import app.mainui.MainViewModel
import app.types.SectionType
import app.tasks.SdkInitTask

class AntivirusResultFragment : BaseFragment() {

    private lateinit var viewModel: AntivirusViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: FragmentAntivirusResultBinding
    lateinit var resultHelper: CallbackTask
    private val results = ArrayList<Any>()


    /**
     * translationY is in pixels, so the view starts 1000 px below its place and slides back to 0
     * over 700 ms after a 500 ms delay. SdkInitTask(4) is passed to withEndAction, so it runs only
     * once this slide ends.
     */
    private fun slideUpIn(view: View) {
        view.translationY = 1000f
        view.animate()
            .translationY(0f)
            .setDuration(700)
            .setStartDelay(500)
            .withEndAction(SdkInitTask(4))
            .start()
    }

    /**
     * The start color is set first so the text already shows it during the 500 ms delay. Without
     * ArgbEvaluator the packed color ints would be interpolated as plain numbers, which gives
     * wrong in-between colors. The timing matches slideUpIn, so text and slides move together.
     */
    fun animateTextColor(textView: TextView, startColor: Int, endColor: Int) {
        textView.setTextColor(startColor)
        val colorAnimation = ValueAnimator()
        colorAnimation.setIntValues(startColor, endColor)
        colorAnimation.setEvaluator(ArgbEvaluator())
        colorAnimation.addUpdateListener(TextColorUpdater(textView, 0))

        colorAnimation.duration = 700
        colorAnimation.startDelay = 500
        colorAnimation.start()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_antivirus_result, container, false
        )

        // Scoped to this fragment, while mainViewModel is scoped to the activity and shared with
        // its other fragments.
        viewModel = ViewModelProvider(this)[AntivirusViewModel::class.java]
        val activity = requireActivity()
        mainViewModel = ViewModelProvider(activity)[MainViewModel::class.java]

        viewModel.viewModelScope.launch(block = ResultLaunchBlock(viewModel, null, 0))

        // Lets LiveData bindings in the layout update only while this view's lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner

        val decorView = requireActivity().window.decorView
        // OR-ing keeps the flags already set and only adds the light status bar flag, which gives
        // dark status bar icons.
        decorView.systemUiVisibility =
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        slideUpIn(binding.bgGreen)
        slideUpIn(binding.statisticResultList)

        slideUpIn(binding.resultResultList)

        // The icon starts at 130% and shrinks to normal size with the same 700 ms and 500 ms
        // timing as the slides.
        binding.iconSuccess.scaleX = 1.3f
        binding.iconSuccess.scaleY = 1.3f
        binding.iconSuccess.animate()
            .scaleY(1f)
            .scaleX(1f)
            .setDuration(700)
            .setStartDelay(500)
            .start()
        animateTextColor(
            binding.title, resources.getColor(R.color.white), resources.getColor(R.color.colorTextDark))
        animateTextColor(
            binding.textStatus, resources.getColor(R.color.white), resources.getColor(R.color.colorTextDark))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener { requireActivity().onBackPressed() }

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed, not
        // when the fragment is.
        mainViewModel.antivirusState.observe(viewLifecycleOwner, ObserverWrapper(6, ResultStateHandler(this, 0)))

        binding.recommendationView.configure(
            mainViewModel.recommendations, SectionType.ANTIVIRUS, RecommendationCallback(this, 9)
        )

        // The cast throws if the fragment is hosted elsewhere or detached, and the exception is
        // only printed, so the ad slot stays empty.
        try {
            val activity = activity as MainActivity
            activity.loadAdInto(viewLifecycleOwner, binding.nativeAd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
