/*
 * Holds the sensor calibration list screen's back and content texts, a first-run hint, an empty
 * view, the list and the calibrate button, each found by id under the root once in the
 * constructor.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.utils.antivirustoolkit.R;

public class FragmentSensorCalibrationBinding extends BaseBinding {
    public final TextView back;
    public final TextView content;
    public final TextView firstRunHint;
    /**
     * This class never switches visibility between emptyView and recyclerView; whoever holds the
     * binding decides which one shows.
     */
    public final TextView emptyView;
    public final RecyclerView recyclerView;
    public final Button calibrateButton;

    public FragmentSensorCalibrationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        back = root.findViewById(R.id.back);
        content = root.findViewById(R.id.content);
        firstRunHint = root.findViewById(R.id.firstRunHint);
        emptyView = root.findViewById(R.id.emptyView);
        recyclerView = root.findViewById(R.id.recyclerView);
        calibrateButton = root.findViewById(R.id.calibrateButton);
    }
}
