/*
 * Holds the gyroscope calibration screen's next button and a nested progress binding, which the
 * static bind helper builds from the included view found by the progressLayout id during
 * construction.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;
import android.widget.Button;
import com.utils.antivirustoolkit.R;

public class FragmentCalibrationGyroscopeBinding extends BaseBinding {
    public final LayoutCalibrationProgressBinding progressLayout;
    public final Button nextButton;

    public FragmentCalibrationGyroscopeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        progressLayout = LayoutCalibrationProgressBinding.bind(root.findViewById(R.id.progressLayout));
        nextButton = root.findViewById(R.id.nextButton);
    }
}
