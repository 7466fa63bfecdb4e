// stand-in: declarations only, so a library copy compiles (InMobi SDK internals copied into DeferredActionRunnable 6; no job reaches the copy).
package com.inmobi.media;

public class z1_2 {
    public static void a(z1_2 target) {
    }
}
