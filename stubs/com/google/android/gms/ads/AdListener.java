// Stand-in for the Google Mobile Ads SDK (AdMob): ad events; only onAdFailedToLoad ("no fill") is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
