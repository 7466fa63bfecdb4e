/*
 * Records how and where the user left the main screen, using a Runnable whose action code selects
 * the step. Action 0 reschedules action 2 on activity.handler, and action 1 reschedules action 3
 * on activity.delayHandler, each after 100 ms. Action 2 stores exit_time and the exit_screen
 * section. Action 3, which is also the default for unknown codes, bumps the view model's
 * exitCounter and stores exit_section and exit_counter. Scheduling goes through the activity's
 * handler fields, so a later trigger cancels an earlier pending one.
 */
package app.mainui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.prefs.AppPrefs;

import com.utils.antivirustoolkit.ui.MainActivity;

public final class DelayedExitTask implements Runnable {
    public final int action;
    public final String section;
    public final MainActivity activity;

    public DelayedExitTask(MainActivity activity, String section) {
        // The two-argument form defaults to action 3, which is the one action 1 posts.
        this.action = 3;
        this.section = section;
        this.activity = activity;
    }

    public DelayedExitTask(MainActivity activity, String section, int action) {
        this.action = action;
        this.activity = activity;
        this.section = section;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                if (activity.handler != null) {
                    // Cancelling everything on the handler first collapses bursts. For example,
                    // triggers at 0 ms and 50 ms drop the first posted task, so only one action 2
                    // runs, at 150 ms.
                    activity.handler.removeCallbacksAndMessages(null);
                }
                if (activity.handler == null) {
                    activity.handler = new Handler(Looper.getMainLooper());
                }
                if (activity.handler != null) {
                    activity.handler.postDelayed(new DelayedExitTask(activity, section, 2), 100L);
                }
                break;
                
            case 1:
                if (activity.delayHandler != null) {
                    activity.delayHandler.removeCallbacksAndMessages(null);
                }
                if (activity.delayHandler == null) {
                    activity.delayHandler = new Handler(Looper.getMainLooper());
                }
                if (activity.delayHandler != null) {
                    activity.delayHandler.postDelayed(new DelayedExitTask(activity, section), 100L);
                }
                break;
                
            case 2:
                // exit_time is written even when the section is empty, so it reflects the last
                // exit attempt of any kind.
                AppPrefs.putLong(activity, "exit_time", System.currentTimeMillis());
                if (section != null && section.length() != 0) {
                    // The key is removed through AppPrefs and then written directly to
                    // "settings_2" with commit, which writes synchronously before returning.
                    AppPrefs.removeKey(activity, "exit_screen");
                    SharedPreferences prefs = activity.getSharedPreferences("settings_2", Context.MODE_MULTI_PROCESS);
                    prefs.edit().putString("exit_screen", section).commit();
                } else {
                    // A null or empty section only clears exit_screen and stores nothing new.
                    AppPrefs.removeKey(activity, "exit_screen");
                }
                break;
                
            case 3:
            default:
                if (section != null && section.length() != 0) {
                    // The counter grows only for a non-empty section, and its new value is
                    // persisted at the end of this branch.
                    activity.getViewModel().exitCounter++;
                    
                    AppPrefs.removeKey(activity, "exit_section");
                    SharedPreferences prefs = activity.getSharedPreferences("settings_2", Context.MODE_MULTI_PROCESS);
                    prefs.edit().putString("exit_section", section).commit();
                    AppPrefs.putLong(activity, "exit_counter", activity.getViewModel().exitCounter);
                } else {
                    AppPrefs.removeKey(activity, "exit_section");
                }
                break;
        }
    }
}
