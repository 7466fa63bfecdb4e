/*
 * Binds a root view through BaseBinding without looking up any child views.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;

public class ActivityMainBinding extends BaseBinding {
    public ActivityMainBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
