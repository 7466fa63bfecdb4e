// stand-in: declarations only, so a library copy compiles (Material side-sheet internal, not in material 1.4.0;
// DispatchRunnable kind, which no job of the app reaches).
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public static void b(SideSheetBehavior target, int value) {
    }
}
