/*
 * Wraps an already inflated progress layout. bind is the only way to create it, since the
 * constructor is private, and the progress bar is looked up once.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.utils.antivirustoolkit.R;

/** The included circular progress of the calibration screens (layout_calibration_progress). */
public class LayoutCalibrationProgressBinding implements ViewBinding {
    private final View root;
    public final CircularProgressBar progressBar;

    private LayoutCalibrationProgressBinding(View root) {
        this.root = root;
        progressBar = root.findViewById(R.id.progressBar);
    }

    public static LayoutCalibrationProgressBinding bind(View root) {
        return new LayoutCalibrationProgressBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the view that was given to bind, not a newly inflated one.
        return root;
    }
}
