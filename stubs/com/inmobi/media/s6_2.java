// stand-in: declarations only, so a library copy compiles (InMobi SDK internal;
// DispatchRunnable kind, which no job of the app reaches).
package com.inmobi.media;

public class s6_2 {
    public static void a(s6_2 target, int value) {
    }
}
