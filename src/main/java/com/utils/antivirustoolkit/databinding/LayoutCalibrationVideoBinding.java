/*
 * Wraps an already inflated video layout through bind, the only way to create it; the player view
 * is found once, and getRoot hands back the view given to bind.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.utils.antivirustoolkit.R;

/** The included video of the accelerometer screen (layout_calibration_video). */
public class LayoutCalibrationVideoBinding implements ViewBinding {
    private final View root;
    public final PlayerView playerView;

    private LayoutCalibrationVideoBinding(View root) {
        this.root = root;
        // findViewById returns null when the layout has no playerView id.
        playerView = root.findViewById(R.id.playerView);
    }

    public static LayoutCalibrationVideoBinding bind(View root) {
        return new LayoutCalibrationVideoBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
