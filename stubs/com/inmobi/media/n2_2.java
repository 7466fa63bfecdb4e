// stand-in: declarations only, so a library copy compiles (InMobi SDK internals copied into ActionRunnable 0; no job reaches the copy).
package com.inmobi.media;

public class n2_2 {
}
