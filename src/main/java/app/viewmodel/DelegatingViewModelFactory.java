/*
 * Wraps a fragment's default view model factory: each create call checks the requested class
 * against hiltKeys and forwards the call to one of two factories.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.di.LazyClassKeyMap;
import app.sync.ActivityComponent;

// Sends @HiltViewModel classes to the Hilt factory and all others to the delegate.
public final class DelegatingViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Shared key under which HiltViewModelFactory reads an optional creation callback from the
     * extras.
     */
    public static final CreationKey creationKey = new CreationKey();
    public final ViewModelProvider.Factory delegate;
    public final HiltViewModelFactory hiltFactory;
    public final LazyClassKeyMap hiltKeys;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // Only the class decides the route, and both overloads route the same way, so a class
        // missing from hiltKeys never reaches the Hilt factory.
        return this.hiltKeys.containsKey(modelClass)
                ? this.hiltFactory.create(modelClass, extras)
                : this.delegate.create(modelClass, extras);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return this.hiltKeys.containsKey(modelClass)
                ? this.hiltFactory.create(modelClass)
                : this.delegate.create(modelClass);
    }

    public DelegatingViewModelFactory(LazyClassKeyMap hiltKeys, ViewModelProvider.Factory delegate, ActivityComponent activityComponent) {
        this.hiltKeys = hiltKeys;
        this.delegate = delegate;
        // The Hilt factory is built once per delegating factory, from the activity component.
        this.hiltFactory = new HiltViewModelFactory(activityComponent);
    }
}
