// stand-in: declarations only, so a library copy compiles (a Material 1.9+ class that the served Material 1.4.0
// lacks; its scrim animator is copied into AnimationUpdateRouter 2, which no job reaches).
package com.google.android.material.navigation;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerLayoutUtils {
    public static void a(DrawerLayout drawerLayout, ValueAnimator animator) {
    }
}
