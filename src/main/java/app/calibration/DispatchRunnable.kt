/*
 * A Runnable that holds an int kind, an int value and a target, and on run() casts the target to
 * the type its kind expects and hands value to one call on it. The two-argument constructor fixes
 * kind at 8, the branch that takes an I1 target, while the three-argument one accepts any kind.
 * Kinds without a branch of their own, such as 2 or anything above 10, fall to the last branch and
 * are cast to s6_2. A target of the wrong type for its kind throws ClassCastException only when
 * run() executes, not at construction.
 */
package app.calibration

import androidx.core.content.res.ResourcesCompat

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.media.A
import com.inmobi.media.B6
import com.inmobi.media.I1
import com.inmobi.media.T1
import com.inmobi.media.s6_2
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.tiktok.appevents.TTAppEventLogger
import com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer.CalibrationAccelerometerFragment

class DispatchRunnable : Runnable {
    val kind: Int
    val value: Int
    val target: Any

    constructor(value: Int, target: I1) {
        this.kind = 8
        this.value = value
        this.target = target
    }

    constructor(target: Any, value: Int, kind: Int) {
        this.kind = kind
        this.value = value
        this.target = target
    }

    override fun run() {
        when (kind) {
            10 -> {
                T1.y(target as T1, value)
            }

            // Kind 1 reports a failed font load to the callback, passing value as the failure
            // reason code.
            1 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrievalFailed(value)
            }

            3 -> {
                com.applovin.impl.adview.a_2.r(
                    target as com.applovin.impl.adview.a_2,
                    value
                )
            }

            4 -> {
                com.applovin.impl.sdk.i_2.b(target as com.applovin.impl.sdk.i_2.a_2, value)
            }

            5 -> {
                MaxAdPlacer.a(target as MaxAdPlacer, value)
            }

            6 -> {
                SideSheetBehavior.b(target as SideSheetBehavior, value)
            }

            // Passes value to the progress bar in the fragment's binding, animated over 100 ms.
            0 -> {
                (target as CalibrationAccelerometerFragment).binding.progressLayout.progressBar
                    .setProgressWithAnimation(value.toFloat(), 100)
            }

            7 -> {
                TTAppEventLogger.d(target as TTAppEventLogger, value)
            }

            8 -> {
                A.b(value, target as I1)
            }

            9 -> {
                B6.a(target as B6, value)
            }

            else -> {
                s6_2.a(target as s6_2, value)
            }
        }
    }
}
