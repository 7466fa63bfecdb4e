// stand-in: declarations only, so a library copy compiles (SDK internals named by app/tasks/SdkInitTask.java; nothing runs).
package com.inmobi.sdk;

public final class InMobiSdk {
    public static void b() {
    }

    // ActionRunnable 1 (clicks).
    public static void c(SdkInitializationListener listener, String error) {
    }
}
