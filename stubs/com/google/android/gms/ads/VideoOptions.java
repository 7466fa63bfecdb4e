// Stand-in for the Google Mobile Ads SDK (AdMob): video options of a native ad that never loads.
package com.google.android.gms.ads;

public class VideoOptions {
    VideoOptions() {
    }

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
