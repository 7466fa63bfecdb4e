// stand-in: declarations only, so a library copy compiles (InMobi SDK internal;
// DispatchRunnable kind, which no job of the app reaches).
package com.inmobi.media;

public class B6 {
    public static void a(B6 target, int value) {
    }
}
