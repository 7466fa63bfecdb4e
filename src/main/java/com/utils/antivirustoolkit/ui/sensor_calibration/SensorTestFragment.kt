/*
 * Each subclass supplies its layout id, its view-model class, and whether the screen draws behind
 * the system bars. onCreateView builds the binding and both view models before the subclass's own
 * setup runs. The test's view model belongs to this fragment, while MainViewModel is shared
 * through the activity and holds the queue of sensors still to calibrate. A subclass calls
 * finishCalibration once its test has passed.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.fragments.BaseFragment
import app.mainui.MainViewModel
import com.utils.antivirustoolkit.R
import extensions.applyEdgeToEdge
import extensions.navigationBarHeight
import extensions.statusBarHeight

/**
 * The screen of one sensor test: its binding, its view model, and the way on once the test has passed
 * (the next queued sensor's success screen, or the final summary when none is left).
 */
abstract class SensorTestFragment<B : ViewDataBinding, VM : ViewModel>(
    private val layout: Int,
    private val viewModelClass: Class<VM>,
    private val edgeToEdge: Boolean = true,
) : BaseFragment() {
    lateinit var viewModel: VM
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layout, container, false)
        // Scoped to this fragment, so every test screen gets a fresh view model, while
        // mainViewModel below is the activity's shared instance.
        viewModel = ViewModelProvider(this)[viewModelClass]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner

        if (edgeToEdge) {
            requireActivity().applyEdgeToEdge()
            // The content is padded by the status bar height at the top and the navigation bar
            // height at the bottom, so nothing sits under the bars it now draws behind.
            binding.root.setPadding(0, requireActivity().statusBarHeight(), 0, requireActivity().navigationBarHeight())
        }
        return binding.root
    }

    fun finishCalibration() {
        try {
            // Only an empty list leads to the final summary. A null value fails the check and goes
            // to the per-sensor success screen.
            if (mainViewModel.selected.value?.isEmpty() == true) {
                findNavController().navigate(R.id.successLastFragment)
            } else {
                findNavController().navigate(R.id.calibrationSuccessFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
