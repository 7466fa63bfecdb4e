/*
 * Creates view models for registered classes. Every create call builds a ViewModelComponent from
 * the activity component and fills a map from class names to providers. It then picks where the
 * instance comes from: the class's provider, or an assisted factory handed to a creation callback
 * found in the extras. Any mismatched combination throws. Each model gets a fresh
 * CloseableRegistry, whose closeAll runs when the model is cleared.
 */
package app.viewmodel;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.binding.ViewModelComponent;
import app.sync.ActivityComponent;

import support.Preconditions;
import app.collect.Checks;
import app.collect.MapBuilder;
import app.collect.ReadOnlyMap;
import app.inject.Provider;
import kotlin.jvm.functions.Function1;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    public final ActivityComponent activityComponent;

    public HiltViewModelFactory(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // One registry per created model, tied to that model by the addCloseable call below.
        CloseableRegistry closeableRegistry = new CloseableRegistry();
        // The handle is thrown away, but creating it fails if the extras lack the saved-state and
        // view model store owners.
        SavedStateHandleSupport.createSavedStateHandle(extras).getClass();
        // A new ViewModelComponent and provider map are built on every create call.
        ViewModelComponent newComponent = new ViewModelComponent(activityComponent.appModule, activityComponent.dependencyContainer);
        ViewModelComponent viewModelComponent = (ViewModelComponent) Preconditions.getEntryPoint(newComponent, ViewModelMaps.class);
        viewModelComponent.getClass();
        // 27 is the number of entries put below.
        Checks.checkNonNegative(27, "expectedSize");
        MapBuilder builder = new MapBuilder(27);
        // Keys are fully qualified class names, matched against modelClass.getName(). For example,
        // DetailsViewModel.class gives "app.filedetails.DetailsViewModel" and gets
        // detailsViewModelProvider, while an unlisted or renamed class gets a null provider.
        builder.put("app.antivirus.AntivirusViewModel", viewModelComponent.antivirusViewModelProvider);
        builder.put("app.device.DeviceViewModel", viewModelComponent.deviceViewModelProvider);
        builder.put("app.battery.BatteryViewModel", viewModelComponent.batteryViewModelProvider);
        builder.put("app.calibration.SensorViewModel", viewModelComponent.sensorViewModelProvider);
        builder.put("app.compass.CompassListHolder", viewModelComponent.compassListHolderProvider);
        builder.put("app.gyroscope.GyroListHolder", viewModelComponent.gyroListHolderProvider);
        builder.put("app.light.LightListHolder", viewModelComponent.lightListHolderProvider);
        builder.put("app.pixel.PixelListHolder", viewModelComponent.pixelListHolderProvider);
        builder.put("app.proximity.ProximityListHolder", viewModelComponent.proximityListHolderProvider);
        builder.put("app.steps.StepListHolder", viewModelComponent.stepListHolderProvider);
        builder.put("app.humidity.HumidityListHolder", viewModelComponent.humidityListHolderProvider);
        builder.put("app.ui.callbacks.CalibrationViewModel", viewModelComponent.calibrationViewModelProvider);
        builder.put("app.dashboard.DashboardViewModel", viewModelComponent.dashboardViewModelProvider);
        builder.put("app.filedetails.DetailsViewModel", viewModelComponent.detailsViewModelProvider);
        builder.put("app.network.NetworkViewModel", viewModelComponent.networkViewModelProvider);
        builder.put("app.ui.actions.StorageViewModel", viewModelComponent.storageViewModelProvider);
        builder.put("app.memory.MemoryViewModel", viewModelComponent.memoryViewModelProvider);
        builder.put("app.documents.DocumentPicker", viewModelComponent.documentPickerProvider);
        builder.put("app.documents.ImagePicker", viewModelComponent.imagePickerProvider);
        builder.put("app.junk.details.JunkDetailsViewModel", viewModelComponent.junkDetailsViewModelProvider);
        builder.put("app.scan.ScanViewModel", viewModelComponent.scanViewModelProvider);
        builder.put("app.cleanup.CleanupViewModel", viewModelComponent.cleanupViewModelProvider);
        builder.put("app.mainui.MainViewModel", viewModelComponent.mainViewModelProvider);
        builder.put("app.progress.ProgressViewModel", viewModelComponent.progressViewModelProvider);
        builder.put("app.fragments.DataViewModel", viewModelComponent.dataViewModelProvider);
        builder.put("splash.SplashViewModel", viewModelComponent.splashViewModelProvider);
        builder.put("app.sensors.SensorListState", viewModelComponent.sensorListStateProvider);
        ReadOnlyMap map = builder.build();

        // A null class fails here with IllegalArgumentException before getName is called.
        if (modelClass == null) {
            throw new IllegalArgumentException("Key must be a class");
        }
        Provider provider = (Provider) map.get(modelClass.getName());
        // Null when the caller put no callback into the extras under the shared key.
        Function1 creationCallback = (Function1) extras.get(DelegatingViewModelFactory.creationKey);
        Preconditions.getEntryPoint(newComponent, ViewModelMaps.class).getClass();
        // Assisted factories are looked up by class in ReadOnlyMap.EMPTY.
        Object assistedFactory = ReadOnlyMap.EMPTY.get(modelClass);
        ViewModel model;
        // Without an assisted factory, the class needs a provider and no callback; with one, it
        // needs a callback and no provider. For example, DetailsViewModel with no callback is
        // built by provider.get(), while the same class with a callback throws
        // IllegalStateException.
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
            if (provider != null) {
                throw new AssertionError("Found the @HiltViewModel-annotated class " + modelClass.getName()
                        + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
            }
            if (creationCallback == null) {
                throw new IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.getName()
                        + " using @AssistedInject but no creation callback was provided in CreationExtras.");
            }
            // The callback receives the assisted factory and must return the view model.
            model = (ViewModel) creationCallback.invoke(assistedFactory);
        }
        // Registers closeAll, so clearing the model runs it, and that must happen on the main
        // thread.
        model.addCloseable(closeableRegistry::closeAll);
        return (T) model;
    }
}
