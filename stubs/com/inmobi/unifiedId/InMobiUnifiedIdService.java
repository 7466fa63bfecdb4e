// stand-in: declarations only, so a library copy compiles (SDK internals named by app/tasks/SdkInitTask.java; nothing runs).
package com.inmobi.unifiedId;

public final class InMobiUnifiedIdService {
    public static void a() {
    }

    // DeferredActionRunnable 9 and 10 (clicks).
    public static void a(InMobiUserDataModel model) {
    }

    public static void b(InMobiUnifiedIdInterface callback) {
    }
}
