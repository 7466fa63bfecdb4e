// Stand-in for the Google Mobile Ads SDK (AdMob): told at once that initialization completed.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
