// stand-in: declarations only, so a library copy compiles (Mintegral SDK internals copied into ActionRunnable 3; no job reaches the copy).
package com.mbridge.msdk.config.component.base;

public class b_2 {
}
