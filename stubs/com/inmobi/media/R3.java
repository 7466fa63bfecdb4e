// stand-in: declarations only, so a library copy compiles (SDK internals named by app/tasks/SdkInitTask.java; nothing runs).
package com.inmobi.media;

public final class R3 {
    public static void c0() {
    }
    public static void e0() {
    }
    public static void Y() {
    }
    public static void d() {
    }
    public static void a0() {
    }
}
