// Stand-in for the Google Mobile Ads SDK (AdMob): the status of an initialization that completed at once.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
