/*
 * Keeps the activity as both a ViewModelStoreOwner and a Context, and fetches its retained
 * ViewModelEntry through a ComponentProvider factory.
 */
package app.managers;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The activity's retained part: its ViewModelEntry lives in the activity's view-model store.
 */
public final class ComponentDependencies {
    public final ViewModelStoreOwner storeOwner;
    public final Context activity;

    public ComponentDependencies(ComponentActivity activity) {
        this.storeOwner = activity;
        this.activity = activity;
    }

    public ViewModelEntry getEntry() {
        // The provider returns the entry already in the activity's store when there is one, so the
        // factory runs once per store and later calls, even after a configuration change, share
        // that entry.
        return new ViewModelProvider(storeOwner, new ComponentProvider(activity)).get(ViewModelEntry.class);
    }
}
