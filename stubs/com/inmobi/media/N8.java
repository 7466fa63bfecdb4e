// stand-in: declarations only, so a library copy compiles (InMobi SDK internals copied into TaggedClickListener 8; no job reaches the copy).
package com.inmobi.media;

import android.view.View;

public class N8 {
    public static void a(N8 target, n8_2 model, View view) {
    }
}
