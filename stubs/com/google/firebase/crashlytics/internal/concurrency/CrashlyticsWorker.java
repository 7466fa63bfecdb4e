// stand-in: declarations only, so a library copy compiles (SDK internals named by app/tasks/SdkInitTask.java; nothing runs).
package com.google.firebase.crashlytics.internal.concurrency;

public final class CrashlyticsWorker {
    public static void c() {
    }
}
