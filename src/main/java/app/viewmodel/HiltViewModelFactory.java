package app.viewmodel;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.binding.AppModule;
import app.binding.DatabaseModule;
import app.binding.DependencyContainer;
import app.sync.ActivityComponent;

import java.io.Closeable;

import functions.Callback;
import maps.Checks;
import maps.ImmutableMap;
import maps.MapBuilder;
import providers.Provider;
import support.Preconditions;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    public final ActivityComponent activityComponent;

    public HiltViewModelFactory(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // One registry is made per created model and closed when that model is cleared.
        CloseableRegistry closeableRegistry = new CloseableRegistry();
        // This is called for its effect. Creating the saved-state handle throws if the extras lack
        // the saved-state owner keys.
        SavedStateHandleSupport.createSavedStateHandle(extras).getClass();
        ActivityComponent component = this.activityComponent;
        // A new DatabaseModule and provider map are built on every create call.
        DatabaseModule databaseModule = new DatabaseModule((AppModule) component.appModule, (DependencyContainer) component.dependencyContainer);
        DatabaseModule viewModelComponent = (DatabaseModule) (ViewModelMaps) Preconditions.getEntryPoint(databaseModule, ViewModelMaps.class);
        viewModelComponent.getClass();
        // 27 equals the number of put calls below. Keep the two in step when adding or removing a
        // provider.
        Checks.checkNonnegative(27, "expectedSize");
        MapBuilder builder = new MapBuilder(27);
        // Keys are class names in getName form. A model whose name is not listed here finds no
        // provider.
        builder.put("c6.g", viewModelComponent.c6gProvider);
        builder.put("d6.g", viewModelComponent.d6gProvider);
        builder.put("b6.d", viewModelComponent.b6dProvider);
        builder.put("a7.j", viewModelComponent.a7jProvider);
        builder.put("b7.c", viewModelComponent.b7cProvider);
        builder.put("c7.c", viewModelComponent.c7cProvider);
        builder.put("d7.d", viewModelComponent.d7dProvider);
        builder.put("e7.e", viewModelComponent.e7eProvider);
        builder.put("f7.c", viewModelComponent.f7cProvider);
        builder.put("g7.c", viewModelComponent.g7cProvider);
        builder.put("h7.b", viewModelComponent.h7bProvider);
        builder.put("j7.e", viewModelComponent.j7eProvider);
        builder.put("h6.o", viewModelComponent.h6oProvider);
        builder.put("v5.h", viewModelComponent.detailsViewModelProvider);
        builder.put("j6.i", viewModelComponent.j6iProvider);
        builder.put("k6.f", viewModelComponent.k6fProvider);
        builder.put("m6.j", viewModelComponent.m6jProvider);
        builder.put("n6.p", viewModelComponent.n6pProvider);
        builder.put("n6.q", viewModelComponent.n6qProvider);
        builder.put("p6.e", viewModelComponent.p6eProvider);
        builder.put("q6.c", viewModelComponent.q6cProvider);
        builder.put("o6.d", viewModelComponent.o6dProvider);
        builder.put("z5.l", viewModelComponent.z5lProvider);
        builder.put("v6.f", viewModelComponent.progressViewModelProvider);
        builder.put("z6.d", viewModelComponent.z6dProvider);
        builder.put("k7.h", viewModelComponent.k7hProvider);
        builder.put("i7.g", viewModelComponent.i7gProvider);
        ImmutableMap map = builder.build();

        if (modelClass == null) {
            throw new IllegalArgumentException("Key must be a class");
        }
        Provider provider = (Provider) map.get(modelClass.getName());
        // This is null unless the caller put a callback under creationKey.
        Callback creationCallback = (Callback) extras.get(DelegatingViewModelFactory.creationKey);
        ((ViewModelMaps) Preconditions.getEntryPoint(databaseModule, ViewModelMaps.class)).getClass();
        Object assistedFactory = ImmutableMap.EMPTY.get(modelClass);
        ViewModel model;
        // Without an assisted factory, the model must come from the provider map and must not
        // carry a creation callback.
        if (assistedFactory == null) {
            if (creationCallback != null) {
                throw new IllegalStateException("Found creation callback but class " + modelClass.getName()
                        + " does not have an assisted factory specified in @HiltViewModel.");
            }
            if (provider == null) {
                throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + modelClass.getName()
                        + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
            }
            model = (ViewModel) provider.get();
        } else {
            // A class may appear in only one of the two maps. Being in both is treated as an
            // internal error.
            if (provider != null) {
                throw new AssertionError("Found the @HiltViewModel-annotated class " + modelClass.getName()
                        + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
            }
            if (creationCallback == null) {
                throw new IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.getName()
                        + " using @AssistedInject but no creation callback was provided in CreationExtras.");
            }
            // The callback receives the assisted factory and returns the model.
            model = (ViewModel) creationCallback.invoke(assistedFactory);
        }
        // Ties the registry to the model, so its closeables are released when the model is
        // cleared.
        model.addCloseable((Closeable) closeableRegistry::closeAll);
        return (T) model;
    }
}
