/*
 * Holds the step calibration screen's two text views, circular progress bar and next button, all
 * found by id under the root once in the constructor; with no setters here, whoever holds the
 * binding writes text and progress into these views directly.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.utils.antivirustoolkit.R;

public class FragmentCalibrationStepBinding extends BaseBinding {
    public final TextView stepText;
    public final TextView halfwayText;
    public final CircularProgressBar progressBar;
    public final Button nextButton;

    public FragmentCalibrationStepBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        stepText = root.findViewById(R.id.stepText);
        halfwayText = root.findViewById(R.id.halfwayText);
        progressBar = root.findViewById(R.id.progressBar);
        nextButton = root.findViewById(R.id.nextButton);
    }
}
