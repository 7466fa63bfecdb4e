// stand-in: the SDK-named end action of the calibration success icon animation (CalibrationSuccessFragment); it does
// nothing, as no ad SDK runs in this build.
package com.vungle.ads.internal;

public class b_2 implements Runnable {
    public b_2(Object fragment, int kind) {
    }

    @Override
    public void run() {
    }
}
