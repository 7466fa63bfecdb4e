// stand-in: declarations only, so a library copy compiles (a Material 1.9+ class that the served Material 1.4.0
// lacks; its corner animator is copied into AnimationUpdateRouter 1, which no job reaches).
package com.google.android.material.motion;

import android.animation.ValueAnimator;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public class MaterialMainContainerBackHelper {
    public static void a(ClippableRoundedCornerLayout layout, ValueAnimator animator) {
    }
}
