package app.context;

import android.content.Context;

/**
 * Holds the application context that view models and the database are built with.
 */
public final class AppContextHolder {
    public final Context appContext;

    public AppContextHolder(Context appContext) {
        this.appContext = appContext;
    }
}
