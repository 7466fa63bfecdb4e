// stand-in: declarations only, so a library copy compiles (Mintegral SDK internals copied into TaggedClickListener 3; no job reaches the copy).
package com.mbridge.msdk.config.dynamic.baseview.cusview;

import android.view.View;
import android.widget.RadioButton;

public class FeedBackLinerLayout {
    public static void b(FeedBackLinerLayout layout, RadioButton selected, View view) {
    }
}
