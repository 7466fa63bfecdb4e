/*
 * Supplies the application-wide component through a component manager built around a DataGateway
 * on this application, and on the first onCreate casts that component and the application itself
 * before the framework's onCreate runs.
 */
package app.binding;

import android.app.Application;

import app.components.ComponentOwner;
import app.manager.ApplicationComponentManager;
import app.ui.actions.DataGateway;
import com.utils.antivirustoolkit.App;

public abstract class AppComponentApplication extends Application implements ComponentOwner {
    public boolean injected = false;
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new DataGateway(this, 8));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The injected flag limits the cast block to one run per instance, whatever the number of
        // onCreate calls.
        if (!injected) {
            injected = true;
            // The casts check that the component and the application have the expected types.
            AppComponent appComponent = (AppComponent) componentManager.generatedComponent();
            App app = (App) this;
        }
        super.onCreate();
    }
}
