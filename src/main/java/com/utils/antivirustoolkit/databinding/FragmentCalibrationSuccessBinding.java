/*
 * Binds a calibration success screen: the constructor finds its views by id, and setViewModel
 * attaches two LiveData observers that turn each emitted SensorModel into text through string
 * resources and the root view's context. Both observers are tied to the base binding's lifecycle
 * owner, so that owner must be set before setViewModel runs.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.data.models.SensorModel;

import app.sensor.SensorTitlesKt;
import calibrationsuccess.CalibrationSuccessViewModel;

public class FragmentCalibrationSuccessBinding extends BaseBinding {
    public final ImageView iconSuccess;
    public final TextView latestSensor;
    public final TextView nextRote;
    public final Button nextButton;
    public final FrameLayout nativeAd;
    private CalibrationSuccessViewModel viewModel;

    public FragmentCalibrationSuccessBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        iconSuccess = root.findViewById(R.id.iconSuccess);
        latestSensor = root.findViewById(R.id.latestSensor);
        nextRote = root.findViewById(R.id.nextRote);
        nextButton = root.findViewById(R.id.nextButton);
        nativeAd = root.findViewById(R.id.nativeAd);
    }

    public CalibrationSuccessViewModel getViewModel() {
        return viewModel;
    }

    /** Shows the sensor just calibrated and the one that comes next. */
    public void setViewModel(CalibrationSuccessViewModel viewModel) {
        this.viewModel = viewModel;
        LifecycleOwner owner = getLifecycleOwner();
        // A null model or a missing owner ends the call after the model is stored, leaving the
        // current text as it is and attaching no observers.
        if (viewModel == null || owner == null) return;
        // A null SensorModel still updates the text: null goes to sensorTitle as the sensor
        // instead of the emission being skipped.
        viewModel.getLatestSensor().observe(owner, (SensorModel model) -> latestSensor.setText(
                getRoot().getContext().getString(R.string.calibration_success_latest,
                        SensorTitlesKt.sensorTitle(getRoot().getContext(), model == null ? null : model.getSensor()))));
        // The current sensor, not the latest one, fills nextRote through the second format string.
        viewModel.getCurrentSensor().observe(owner, (SensorModel model) -> nextRote.setText(
                getRoot().getContext().getString(R.string.calibration_success_next,
                        SensorTitlesKt.sensorTitle(getRoot().getContext(), model == null ? null : model.getSensor()))));
    }
}
