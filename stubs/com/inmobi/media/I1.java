// stand-in: declarations only, so a library copy compiles (InMobi SDK internal;
// DispatchRunnable kind, which no job of the app reaches).
package com.inmobi.media;

public class I1 {
}
