// Stand-in for the Google Mobile Ads SDK (AdMob): paid events; never called, as no ad is ever shown.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
