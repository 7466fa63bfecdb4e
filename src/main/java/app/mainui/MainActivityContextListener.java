/*
 * Context-available hook that fetches the activity's generated component the first time a context
 * becomes available, using the activity's listenerAdded flag to skip later calls.
 */
package app.mainui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.utils.antivirustoolkit.ui.MainActivity;

public final class MainActivityContextListener implements OnContextAvailableListener {
    public final MainActivity activity;

    public MainActivityContextListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Setting the flag before the fetch means a repeated callback skips the component lookup.
        if (!activity.listenerAdded) {
            activity.listenerAdded = true;
            ((MainActivityComponent) activity.generatedComponent()).getClass();
        }
    }
}
