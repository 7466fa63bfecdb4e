package app.viewmodel;

import app.di.LazyClassKeyMap;
import app.sync.ActivityComponent;

/**
 * Holds the keys of the @HiltViewModel classes and the component their factory is built from.
 */
public final class ViewModelDependencies {
    /**
     * DelegatingViewModelFactory checks these keys to decide which classes go to the Hilt factory.
     */
    public final LazyClassKeyMap hiltKeys;
    public final ActivityComponent activityComponent;

    public ViewModelDependencies(LazyClassKeyMap hiltKeys, ActivityComponent activityComponent) {
        this.hiltKeys = hiltKeys;
        this.activityComponent = activityComponent;
    }
}
