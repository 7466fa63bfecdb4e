// stand-in: declarations only, so a library copy compiles (SDK internals named by app/tasks/SdkInitTask.java; nothing runs).
package com.vungle.ads;

public final class AnalyticsClient {
    public static void b() {
    }
}
