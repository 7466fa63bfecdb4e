/*
 * Builds one view model or holder per call, choosing the class by the fixed index given at
 * construction. Every instance shares the same module and ViewModelComponent. Most cases call
 * ViewModelComponent.createDatabase with that component and also pass the application context read
 * from module.context.appContext. Indexes 0 to 26 follow the same order as ViewModelComponent's
 * fields and RootComponent's key list.
 */
package app.binding;

import app.antivirus.AntivirusViewModel;
import app.battery.BatteryViewModel;
import app.calibration.SensorViewModel;
import app.cleanup.CleanupViewModel;
import app.compass.CompassListHolder;
import app.dashboard.DashboardViewModel;
import app.device.DeviceViewModel;
import app.di.ProviderContract;
import app.documents.DocumentPicker;
import app.documents.ImagePicker;
import app.filedetails.DetailsViewModel;
import app.fragments.DataViewModel;
import app.gyroscope.GyroListHolder;
import app.humidity.HumidityListHolder;
import app.junk.details.JunkDetailsViewModel;
import app.light.LightListHolder;
import app.mainui.MainViewModel;
import app.memory.MemoryViewModel;
import app.network.NetworkViewModel;
import app.pixel.PixelListHolder;
import app.progress.ProgressViewModel;
import app.proximity.ProximityListHolder;
import app.scan.ScanViewModel;
import app.sensors.SensorListState;
import app.steps.StepListHolder;
import app.ui.actions.StorageViewModel;
import app.ui.callbacks.CalibrationViewModel;
import splash.SplashViewModel;

public final class ProviderSwitch<T> implements ProviderContract<T> {
  public final AppModule module;

  public final ViewModelComponent component;

  public final int index;

  public ProviderSwitch(AppModule module, ViewModelComponent component,  int index) {
    this.module = module;
    this.component = component;
    this.index = index;
  }

  /**
   * Nothing is cached here, so two get() calls on the same provider return two distinct objects.
   * The casts are unchecked, so a T that does not match the index fails with ClassCastException
   * only where the result is used.
   */
  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    // Valid indexes are 0 to 26, as assigned in ViewModelComponent. A bad index is not caught at
    // construction, only here on get().
    switch (index) {
      // Indexes 0, 2, 19, 21 and 23 build their objects with no arguments and use neither the
      // database nor the context.
      case 0: return (T) (new AntivirusViewModel());

      // createDatabase runs on every call, so each new view model gets its own freshly built
      // gateway, and with it a new Room database instance.
      case 1: return (T) (new DeviceViewModel(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 2: return (T) (new BatteryViewModel());

      case 3: return (T) (new SensorViewModel(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 4: return (T) (new CompassListHolder(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 5: return (T) (new GyroListHolder(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 6: return (T) (new LightListHolder(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 7: return (T) (new PixelListHolder(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 8: return (T) (new ProximityListHolder(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 9: return (T) (new StepListHolder(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 10: return (T) (new HumidityListHolder(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 11: return (T) (new CalibrationViewModel(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 12: return (T) (new DashboardViewModel(ViewModelComponent.createDatabase(component), module.context.appContext));

      // Index 13 is the only case that takes the context alone, without a database gateway.
      case 13: return (T) (new DetailsViewModel(module.context.appContext));

      case 14: return (T) (new NetworkViewModel(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 15: return (T) (new StorageViewModel(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 16: return (T) (new MemoryViewModel(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 17:
        ViewModelComponent.createDatabase(component);
        return (T) (new DocumentPicker());

      case 18:
        ViewModelComponent.createDatabase(component);
        return (T) (new ImagePicker());

      case 19: return (T) (new JunkDetailsViewModel());

      case 20: return (T) (new ScanViewModel(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 21: return (T) (new CleanupViewModel());

      case 22: return (T) (new MainViewModel(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 23: return (T) (new ProgressViewModel());

      case 24: return (T) (new DataViewModel(ViewModelComponent.createDatabase(component), module.context.appContext));

      case 25:
        ViewModelComponent.createDatabase(component);
        return (T) (new SplashViewModel());

      case 26: return (T) (new SensorListState(ViewModelComponent.createDatabase(component), module.context.appContext));

      // The thrown AssertionError carries the bad index as its detail message.
      default: throw new AssertionError(index);
    }
  }
}
