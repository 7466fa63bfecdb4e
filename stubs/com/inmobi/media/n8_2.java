// stand-in: declarations only, so a library copy compiles (InMobi SDK internals copied into TaggedClickListener 8; no job reaches the copy).
package com.inmobi.media;

public class n8_2 {
}
