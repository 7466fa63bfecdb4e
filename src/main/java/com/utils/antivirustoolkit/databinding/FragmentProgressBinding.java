/*
 * Holds the progress screen's container view and progress bar, found by id under the root once in
 * the constructor and kept in final fields.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;
import android.widget.ProgressBar;

import com.utils.antivirustoolkit.R;

public class FragmentProgressBinding extends BaseBinding {
    public final View shieldContainer;
    public final ProgressBar progressIndicator;

    public FragmentProgressBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        shieldContainer = root.findViewById(R.id.shieldContainer);
        progressIndicator = root.findViewById(R.id.progressIndicator);
    }
}
