/*
 * Gathers the compass calibration screen's image, circular progress bar and next button into final
 * fields, each looked up by id under the root once, right after the base constructor takes the
 * component and root.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.utils.antivirustoolkit.R;

public class FragmentCalibrationCompassBinding extends BaseBinding {
    public final ImageView compassView;
    public final CircularProgressBar progressBar;
    public final Button nextButton;

    public FragmentCalibrationCompassBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        compassView = root.findViewById(R.id.compassView);
        progressBar = root.findViewById(R.id.progressBar);
        nextButton = root.findViewById(R.id.nextButton);
    }
}
