package app.binding;

import app.components.ComponentFactory;
import app.context.AppContextHolder;
import app.scope.ScopeMarker;
import app.services.ServiceHost;

/**
 * Holds the application context that ProviderSwitch and ViewModelComponent read through
 * module.context.appContext.
 */
public final class AppModule
        implements
        AppComponent,
        ServiceHost,
        ComponentFactory,
        ScopeMarker {

    public final AppModule owner = this;
    public final AppContextHolder context;

    public AppModule(AppContextHolder context) {
        this.context = context;
    }
}
