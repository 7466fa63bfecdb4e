// stand-in: declarations only, so a library copy compiles (a Material 1.8+ class that the served Material 1.4.0
// lacks; read by AnimationUpdateRouter 1, which no job reaches).
package com.google.android.material.internal;

import android.content.Context;
import android.widget.FrameLayout;

public class ClippableRoundedCornerLayout extends FrameLayout {
    public ClippableRoundedCornerLayout(Context context) {
        super(context);
    }
}
