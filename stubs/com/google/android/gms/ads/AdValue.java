// Stand-in for the Google Mobile Ads SDK (AdMob): a paid-event value; no ad is shown, so none is ever reported.
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {
    }
}
