// stand-in: declarations only, so a library copy compiles (InMobi SDK internals copied into DeferredActionRunnable 5; no job reaches the copy).
package com.inmobi.media;

public class k_2 {
}
