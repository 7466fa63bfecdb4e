/*
 * Holds the pixel screen calibration view and its hint text, found by id under the root once in
 * the constructor; pixelView is typed as a plain View, so only View methods reach it.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;
import android.widget.TextView;
import com.utils.antivirustoolkit.R;

public class FragmentCalibrationPixelScreenBinding extends BaseBinding {
    public final View pixelView;
    public final TextView hintText;

    public FragmentCalibrationPixelScreenBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        pixelView = root.findViewById(R.id.pixelView);
        hintText = root.findViewById(R.id.hintText);
    }
}
