/*
 * Runs the accelerometer calibration: a looping demo video plays while linear-acceleration samples
 * from the shared SensorHolder sensor feed the global CalibrationState, which reports shake counts
 * back through a listener installed here. Reaching the total stops the sensor and launches
 * PostProcessTask, and viewModel.status changes go to SensorCalibrationAction. Counters are zeroed
 * and the sensor restarted in onViewCreated and again in every onResume, and the sensor stops in
 * onStop. finishCalibration picks the next success screen from the calibration queue shared
 * through MainViewModel.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer

import accelerometer.CalibrationListener
import app.calibration.ComponentFragment
import app.calibration.SensorViewModel
import android.hardware.Sensor
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import calibration.CalibrationState
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentCalibrationAccelerometerBinding
import extensions.applyEdgeToEdge
import extensions.navigationBarHeight
import extensions.statusBarHeight
import app.mainui.MainViewModel
import app.sensor.SensorHolder
import app.calibration.PostProcessTask
import app.tasks.SensorCalibrationAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Counts shakes from the shared SensorHolder sensor and moves to a success screen once the
 * total is reached.
 */
class CalibrationAccelerometerFragment : ComponentFragment() {
    lateinit var viewModel: SensorViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: FragmentCalibrationAccelerometerBinding

    /**
     * A fragment field rather than part of the view, so one player survives view re-creation and
     * is only rebound to the new PlayerView.
     */
    private lateinit var player: ExoPlayer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_calibration_accelerometer,
            container,
            false,
        )
        // SensorViewModel belongs to this fragment; MainViewModel comes from the activity so that
        // the calibration queue is shared.
        viewModel = ViewModelProvider(this)[SensorViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner

        requireActivity().applyEdgeToEdge()
        binding.root.setPadding(0, requireActivity().statusBarHeight(), 0, requireActivity().navigationBarHeight())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playShakeVideo()
        val ctx = requireContext()
        val sensor = SensorHolder.sensor
        sensor.setup(ctx, Sensor.TYPE_LINEAR_ACCELERATION)

        // CalibrationState holds a single listener, so installing this one replaces whatever was
        // set before.
        CalibrationState.listener = object : CalibrationListener {
            var shakeCount = 0 // Количество считанных встрясок
            override fun onShake(count: Int, total: Int) {
                shakeCount = count
                // Sensor callbacks may arrive off the main thread, so views are updated on the UI
                // thread; once the fragment is detached, activity is null and the update is
                // skipped.
                activity?.runOnUiThread {
                    // Integer math: with max 100, count 3 and total 10 the bar shows 30.
                    binding.progressBar.progress = count * binding.progressBar.max / total
                    binding.progText.text = "$count/$total"
                    if (count >= total) {
                        // The passed test is saved; its published result leads to the next screen.
                        SensorHolder.sensor.stop()
                        viewModel.viewModelScope.launch(block = PostProcessTask(viewModel, null, 0))
                    }
                }
            }
        }
        // сброс состояния калибровки
        CalibrationState.shakeCounter = 0
        CalibrationState.sampleCounter = 0

        // This registration and start also run again in onResume, which on first display follows
        // straight after this method.
        sensor.addListener(CalibrationState.sampleCallback)
        sensor.start()

        binding.finishButton.setOnClickListener { finishCalibration() }

        // Each status value goes to SensorCalibrationAction together with this fragment.
        viewModel.status.observe(viewLifecycleOwner) { status ->
            SensorCalibrationAction(this, 3).invoke(status)
        }
    }

    override fun onResume() {
        super.onResume()
        playShakeVideo()
        // Zeroing on resume makes a paused or stopped test start counting again from 0.
        CalibrationState.shakeCounter = 0
        CalibrationState.sampleCounter = 0
        SensorHolder.sensor.addListener(CalibrationState.sampleCallback)
        SensorHolder.sensor.start()
    }

    override fun onPause() {
        super.onPause()
        // Only stopped here; playShakeVideo prepares the player again on resume.
        if (::player.isInitialized) player.stop()
    }

    override fun onStop() {
        super.onStop()
        // Stopping the sensor in onStop ends sampling whenever the screen is fully hidden,
        // including after a completed test.
        SensorHolder.sensor.stop()
    }

    // The player is kept across views; it is released with the fragment.
    override fun onDestroy() {
        super.onDestroy()
        if (::player.isInitialized) player.release()
    }

    private fun playShakeVideo() {
        with(requireContext()) {
            val videoUri =
                "android.resource://${this.resources.getResourcePackageName(R.raw.shake)}/${this.resources.getResourceTypeName(
                    R.raw.shake)}/${this.resources.getResourceEntryName(R.raw.shake)}"
            val uri = Uri.parse(videoUri)
            val mediaItem = MediaItem.fromUri(uri)
            if (!this@CalibrationAccelerometerFragment::player.isInitialized)
                player = ExoPlayer.Builder(requireContext()).build()
            binding.videoLayout.playerView.player = player
            player.setMediaItem(mediaItem)
            // The clip loops; playback starts on its own once prepare has buffered it, and each
            // call sets the media item again, restarting it.
            player.repeatMode = Player.REPEAT_MODE_ALL
            player.playWhenReady = true
            player.prepare()
        }

    }

    fun finishCalibration() {
        try {
            // Only a queue that exists and is empty counts as the last calibration; a null queue
            // goes to calibrationSuccessFragment.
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
