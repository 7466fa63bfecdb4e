/*
 * Builds the container that the root component holds. It wraps a ServiceProvider in a
 * ScopedProvider, so one CloseableRegistry is reused through the provider field.
 */
package app.binding;

import app.components.ProviderBinder;
import app.components.ProviderFactory;
import app.di.ProviderContract;
import app.di.ScopedProvider;
import app.scope.ScopeMarker;
import app.viewmodel.CloseableRegistry;

public final class DependencyContainer implements
        ProviderFactory,
        ProviderBinder,
        ScopeMarker {

    public final DependencyContainer component = this;
    public final AppModule module;
    public final ProviderContract<CloseableRegistry> provider;

    public DependencyContainer(AppModule module) {
        this.module = module;
        ServiceProvider serviceProvider = new ServiceProvider();
        // Caches the first registry created by the wrapped provider
        ScopedProvider scopedProvider = new ScopedProvider();
        // Starting from the UNINITIALIZED sentinel lets the first get() reach serviceProvider.
        // Later calls return the cached registry, so every user of provider shares one
        // CloseableRegistry.
        scopedProvider.instance = ScopedProvider.UNINITIALIZED;
        scopedProvider.delegate = serviceProvider;
        provider = scopedProvider;
    }
}
