/*
 * Holds the dialog's two buttons, looked up once when the binding is built.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;
import android.widget.Button;

import com.utils.antivirustoolkit.R;

public class DialogOnBackBinding extends BaseBinding {
    public final Button sectionBtn;
    public final Button leaveBtn;

    public DialogOnBackBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Java fields take null if an id is missing from the layout.
        sectionBtn = root.findViewById(R.id.sectionBtn);
        leaveBtn = root.findViewById(R.id.leaveBtn);
    }
}
