/*
 * Collects the accelerometer calibration screen's views into final fields, each found by id under
 * the given root once in the constructor, after the base class receives the binding component and
 * root.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.utils.antivirustoolkit.R;

public class FragmentCalibrationAccelerometerBinding extends BaseBinding {
    public final ProgressBar progressBar;
    public final TextView progText;
    public final Button finishButton;
    public final LayoutCalibrationVideoBinding videoLayout;
    public final LayoutCalibrationProgressBinding progressLayout;

    public FragmentCalibrationAccelerometerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        progressBar = root.findViewById(R.id.progressBar);
        progText = root.findViewById(R.id.progText);
        finishButton = root.findViewById(R.id.finishButton);
        // Both included sub-layouts are wrapped in their own bindings by the static bind helper,
        // so each include must carry the id used here for its lookup to find it.
        videoLayout = LayoutCalibrationVideoBinding.bind(root.findViewById(R.id.videoLayout));
        progressLayout = LayoutCalibrationProgressBinding.bind(root.findViewById(R.id.progressLayout));
    }
}
