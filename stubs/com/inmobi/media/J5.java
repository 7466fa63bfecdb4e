// stand-in: declarations only, so a library copy compiles (SDK internals named by app/tasks/SdkInitTask.java; nothing runs).
package com.inmobi.media;

public final class J5 {
    public static void c() {
    }
}
