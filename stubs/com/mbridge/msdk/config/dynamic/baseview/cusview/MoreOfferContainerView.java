// stand-in: declarations only, so a library copy compiles (Mintegral SDK internals copied into ClickRouter 11; the
// app shows no Mintegral ad and no job reaches the copy).
package com.mbridge.msdk.config.dynamic.baseview.cusview;

import android.view.View;

public class MoreOfferContainerView {
    public static void c(MoreOfferContainerView target, View view) {
    }
}
