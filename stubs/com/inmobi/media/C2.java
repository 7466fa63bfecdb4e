// stand-in: declarations only, so a library copy compiles (InMobi SDK internals copied into ClickRouter 21; the app
// shows no InMobi ad and no job reaches the copy).
package com.inmobi.media;

import android.view.View;

public class C2 {
    public static void a(C2 target, View view) {
    }
}
