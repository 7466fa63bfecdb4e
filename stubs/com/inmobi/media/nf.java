// stand-in: declarations only, so a library copy compiles (InMobi SDK internals copied into DeferredActionRunnable 1; no job reaches the copy).
package com.inmobi.media;

public class nf {
    public static void a(nf target) {
    }
}
