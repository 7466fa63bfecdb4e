/*
 * Dismiss listener whose two kinds both only call activity.getClass(). That call throws
 * NullPointerException when activity is null; kind 0 catches and prints the exception.
 */
package app.mainui;

import android.content.DialogInterface;

import com.utils.antivirustoolkit.ui.MainActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final MainActivity activity;

    public DismissListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                try {
                    activity.getClass();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Any kind other than 0 lets a failure from the call propagate to the dialog's dismiss
            // dispatch.
            default:
                activity.getClass();
                break;
        }
    }
}
