// stand-in: declarations only, so a library copy compiles (SDK internals named by app/tasks/SdkInitTask.java; nothing runs).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
