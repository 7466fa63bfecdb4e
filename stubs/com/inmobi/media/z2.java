// stand-in: declarations only, so a library copy compiles (SDK internals named by app/tasks/SdkInitTask.java; nothing runs).
package com.inmobi.media;

public final class z2 {
    public static void a() {
    }

    // ActionRunnable 0 (clicks).
    public static void a(n2_2 target, F5 value) {
    }
}
