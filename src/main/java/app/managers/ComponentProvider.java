/*
 * ViewModel factory used by ComponentDependencies: it ignores the requested class and builds a
 * ViewModelEntry holding a new DependencyContainer over the application's AppModule and a fresh
 * ViewModelHolder.
 */
package app.managers;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.binding.AppModule;
import app.binding.DependencyContainer;
import app.components.ComponentOwner;

/**
 * Creates the retained ViewModelEntry with a new container over the application component.
 */
public final class ComponentProvider implements ViewModelProvider.Factory {
    public final Context context;

    public ComponentProvider(Context context) {
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // The application context must implement ComponentOwner and return an AppModule; if either
        // does not hold, a cast throws ClassCastException.
        AppModule module = (AppModule) ((ComponentOwner) context.getApplicationContext()).generatedComponent();
        return (T) new ViewModelEntry(new DependencyContainer(module), new ViewModelHolder());
    }
}
