/*
 * Holds the light calibration screen's circular progress bar and next button, both looked up by id
 * under the root once in the constructor and kept in final fields.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;
import android.widget.Button;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.utils.antivirustoolkit.R;

public class FragmentCalibrationLightBinding extends BaseBinding {
    public final CircularProgressBar progressBar;
    public final Button nextButton;

    public FragmentCalibrationLightBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        progressBar = root.findViewById(R.id.progressBar);
        nextButton = root.findViewById(R.id.nextButton);
    }
}
