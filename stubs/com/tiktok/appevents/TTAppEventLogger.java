// stand-in: declarations only, so a library copy compiles (TikTok SDK internal;
// DispatchRunnable kind, which no job of the app reaches).
package com.tiktok.appevents;

public class TTAppEventLogger {
    public static void d(TTAppEventLogger target, int value) {
    }
}
