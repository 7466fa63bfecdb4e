/*
 * Holds the splash layout's version text and circular progress view, each looked up once from the
 * given root in the constructor; a missing id leaves that field null.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.utils.antivirustoolkit.R;

public class FragmentSplashBinding extends BaseBinding {
    public final TextView versionText;
    public final CircularProgressBar progressView;

    public FragmentSplashBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        versionText = root.findViewById(R.id.versionText);
        progressView = root.findViewById(R.id.progressView);
    }
}
