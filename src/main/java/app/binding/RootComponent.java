/*
 * Root of the component graph. It holds the shared AppModule and DependencyContainer and hands out
 * view model dependencies. Each call to createViewModelDependencies builds a map keyed by the
 * class names of all 27 provided view models and wraps it in a LazyClassKeyMap. It pairs that map
 * with a new ActivityComponent built from the same module and container.
 */
package app.binding;

import app.collect.Checks;
import app.collect.MapBuilder;
import app.collect.ReadOnlyMap;
import app.components.InjectorHost;
import app.di.LazyClassKeyMap;
import app.mainui.MainActivityComponent;
import app.scope.ScopeMarker;
import app.sync.ActivityComponent;
import app.viewmodel.ViewModelDependencies;
import app.viewmodel.ViewModelEntryPoint;

public final class RootComponent
        implements
        MainActivityComponent,
        ViewModelEntryPoint,
        InjectorHost,
        ScopeMarker {

    public final RootComponent component = this;
    public final DependencyContainer container;
    public final AppModule module;

    public RootComponent(
            AppModule module,
            DependencyContainer container
    ) {
        this.module = module;
        this.container = container;
    }

    /**
     * Builds new dependencies on each call; neither the key map nor the scope builder is cached
     * between calls.
     */
    public final ViewModelDependencies createViewModelDependencies() {
        // Class keys of every view model this component can provide
        Checks.checkNonNegative(27, "expectedSize");
        // The 27 puts below match this size. Their order matches ProviderSwitch indexes 0 to 26;
        // for example, DeviceViewModel is second here and is index 1 there.
        MapBuilder builder = new MapBuilder(27);
        builder.put("app.antivirus.AntivirusViewModel", true);
        builder.put("app.device.DeviceViewModel", true);
        builder.put("app.battery.BatteryViewModel", true);
        builder.put("app.calibration.SensorViewModel", true);
        builder.put("app.compass.CompassListHolder", true);
        builder.put("app.gyroscope.GyroListHolder", true);
        builder.put("app.light.LightListHolder", true);
        builder.put("app.pixel.PixelListHolder", true);
        builder.put("app.proximity.ProximityListHolder", true);
        builder.put("app.steps.StepListHolder", true);
        builder.put("app.humidity.HumidityListHolder", true);
        builder.put("app.ui.callbacks.CalibrationViewModel", true);
        builder.put("app.dashboard.DashboardViewModel", true);
        builder.put("app.filedetails.DetailsViewModel", true);
        builder.put("app.network.NetworkViewModel", true);
        builder.put("app.ui.actions.StorageViewModel", true);
        builder.put("app.memory.MemoryViewModel", true);
        builder.put("app.documents.DocumentPicker", true);
        builder.put("app.documents.ImagePicker", true);
        builder.put("app.junk.details.JunkDetailsViewModel", true);
        builder.put("app.scan.ScanViewModel", true);
        builder.put("app.cleanup.CleanupViewModel", true);
        builder.put("app.mainui.MainViewModel", true);
        builder.put("app.progress.ProgressViewModel", true);
        builder.put("app.fragments.DataViewModel", true);
        builder.put("splash.SplashViewModel", true);
        builder.put("app.sensors.SensorListState", true);
        // Every value is true, so the map records which class names are present rather than
        // carrying data per entry.
        ReadOnlyMap map = builder.build();

        // The keys are class names held as strings, not Class objects. LazyClassKeyMap is what
        // wraps them for lookup.
        LazyClassKeyMap hiltKeys =
                new LazyClassKeyMap(map);

        // Gets the same module and container that this root holds, so a new ActivityComponent
        // built on every call still shares them.
        ActivityComponent activityComponent =
                new ActivityComponent(14, component.module, component.container);

        // Each returned ViewModelDependencies owns a fresh key map and activity component.
        return new ViewModelDependencies(hiltKeys, activityComponent);
    }
}
