package app.tasks;

import com.applovin.impl.n7_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.inmobi.media.J5;
import com.inmobi.media.Ne;
import com.inmobi.media.Q2;
import com.inmobi.media.R3;
import com.inmobi.media.Se;
import com.inmobi.media.Wb;
import com.inmobi.media.z2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.vungle.ads.AnalyticsClient;

/**
 * Runnable that makes one static call chosen by variant. Variants 1 to 21 call into third-party
 * SDK classes (AppLovin, Crashlytics, Vungle and InMobi). Variants 22 to 26 and above reset or
 * restart the light, proximity and step calibration singletons. Variants 0 and 5 only read a
 * static field, and variant 4 does nothing.
 */
public final class SdkInitTask implements Runnable {
    /**
     * Values 0 to 25 each have their own case; any other value, including negatives, resets
     * StepCalibration.
     */
    private final int variant;

    public SdkInitTask(int variant) {
        this.variant = variant;
    }

    private final void noOp() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case makes at most one call and then returns, so no case falls through to the next.
        switch (this.variant) {
            case 0:
                // Only reads the static field.
                kotlin.jvm.functions.Function1 callback = BaseComponentActivity.pendingCallback;
                return;
            case 1:
                n7_2.c();
                return;
            case 2:
                CrashlyticsWorker.c();
                return;
            case 3:
                AnalyticsClient.b();
                return;
            case 4:
                return;
            case 5:
                // The value read is discarded; the read's only effect is that it may initialize
                // the class on first access.
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 6:
                J5.c();
                return;
            case 7:
                Ne.b();
                return;
            case 8:
                Q2.a();
                return;
            case 9:
                // Cases 9 to 13 each call a different static method on R3, one per variant.
                R3.c0();
                return;
            case 10:
                R3.e0();
                return;
            case 11:
                R3.Y();
                return;
            case 12:
                R3.d();
                return;
            case 13:
                R3.a0();
                return;
            case 14:
                Se.f();
                return;
            case 15:
                Wb.c();
                return;
            case 16:
                Wb.a();
                return;
            case 17:
                com.inmobi.media.s_2.e();
                return;
            case 18:
                com.inmobi.media.s_2.d();
                return;
            case 19:
                z2.a();
                return;
            case 20:
                InMobiSdk.b();
                return;
            case 21:
                InMobiUnifiedIdService.a();
                return;
            case 22:
                // Resets the light calibration singleton; the proximity and step singletons are
                // handled by separate cases.
                app.sensor.calibration.LightCalibration.INSTANCE.reset();
                return;
            case 23:
                // Re-arms the proximity reading.
                app.sensor.calibration.ProximityCalibration.INSTANCE.restart();
                return;
            case 24:
                app.sensor.calibration.ProximityCalibration.INSTANCE.reset();
                return;
            case 25:
                // Only clears the trigger flag. No listener is told about the change here.
                app.sensor.calibration.ProximityCalibration.triggered = false;
                return;
            default:
                // Reached for any value not matched above, not only for 26.
                app.sensor.calibration.StepCalibration.INSTANCE.reset();
                return;
        }
    }
}
