/*
 * Binds the touch screen calibration canvas and its rotate, back and next buttons, and links the
 * canvas rotation to the view model's angle LiveData. setViewModel attaches that observer only
 * when both the model and the base binding's lifecycle owner exist, so the owner must be set
 * first.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.sensor_calibration.touch_screen.TouchCanvasView;

import app.ui.callbacks.CalibrationViewModel;

public class FragmentCalibrationTouchScreenBinding extends BaseBinding {
    public final TouchCanvasView touchCanvas;
    public final Button rotateButton;
    public final Button backButton;
    public final Button nextButton;
    private CalibrationViewModel viewModel;

    public FragmentCalibrationTouchScreenBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        touchCanvas = root.findViewById(R.id.touchCanvas);
        rotateButton = root.findViewById(R.id.rotateButton);
        backButton = root.findViewById(R.id.backButton);
        nextButton = root.findViewById(R.id.nextButton);
    }

    public CalibrationViewModel getViewModel() {
        return viewModel;
    }

    /** The canvas turns with the view model's angle. */
    public void setViewModel(CalibrationViewModel viewModel) {
        this.viewModel = viewModel;
        LifecycleOwner owner = getLifecycleOwner();
        if (viewModel != null && owner != null) {
            // Each emitted angle is applied in degrees through View.setRotation; a null angle
            // resets it to 0, and 90 turns the canvas a quarter turn clockwise.
            viewModel.getAngle().observe(owner, angle -> touchCanvas.setRotation(angle == null ? 0f : angle));
        }
    }
}
