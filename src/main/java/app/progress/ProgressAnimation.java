package app.progress;

import android.view.View;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.progress.ProgressFragment;

public final class ProgressAnimation implements Runnable {

    public final int mode;
    public final ProgressFragment fragment;
    public final View view;

    public ProgressAnimation(ProgressFragment progressFragment, View view, int mode) {
        this.mode = mode;
        this.fragment = progressFragment;
        this.view = view;
    }

    // Mode 0 scales the shield container in and then runs this again in mode 1,
    // which hands the view back to the fragment.
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The animation waits 600 ms, then runs for 300 ms, so the mode 1 step fires about
                // 900 ms after start().
                this.view.findViewById(R.id.shieldContainer).animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).withEndAction(new ProgressAnimation(this.fragment, this.view, 1)).setStartDelay(600L).start();
                break;
            }
            // Any mode other than 0 hands the view back to the fragment.
            default: {
                this.fragment.onShieldAnimationEnd(this.view);
                break;
            }
        }
    }
}
