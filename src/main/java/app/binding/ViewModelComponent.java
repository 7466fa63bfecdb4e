/*
 * Creates one ProviderSwitch per view model, numbered 0 to 26 in field order, each pointing back
 * to this component and its AppModule. When a provider's get() runs, it calls the static
 * createDatabase with this component. That method opens a new Room database on the "AppDb" file
 * using the module's application context and wraps it in a DataGateway. No database is built at
 * construction; every database comes from a provider call, and each call builds a new one.
 */
package app.binding;

import android.content.Context;

import androidx.room.Room;

import app.scope.ScopeMarker;
import app.sync.AppDataSaver;
import app.ui.actions.DataGateway;
import app.viewmodel.ViewModelMaps;
import com.utils.antivirustoolkit.data.DataBase;

public final class ViewModelComponent implements ViewModelMaps, ScopeMarker {
  /**
   * Each field is declared with the raw type, so the generic argument is lost and callers must
   * cast what get() returns.
   */
  public final ProviderSwitch antivirusViewModelProvider;

  public final ProviderSwitch deviceViewModelProvider;

  public final ProviderSwitch batteryViewModelProvider;

  public final ProviderSwitch sensorViewModelProvider;

  public final ProviderSwitch compassListHolderProvider;

  public final ProviderSwitch gyroListHolderProvider;

  public final ProviderSwitch lightListHolderProvider;

  public final ProviderSwitch pixelListHolderProvider;

  public final ProviderSwitch proximityListHolderProvider;

  public final ProviderSwitch stepListHolderProvider;

  public final ProviderSwitch humidityListHolderProvider;

  public final ProviderSwitch calibrationViewModelProvider;

  public final ProviderSwitch dashboardViewModelProvider;

  public final ProviderSwitch detailsViewModelProvider;

  public final ProviderSwitch networkViewModelProvider;

  public final ProviderSwitch storageViewModelProvider;

  public final ProviderSwitch memoryViewModelProvider;

  public final ProviderSwitch documentPickerProvider;

  public final ProviderSwitch imagePickerProvider;

  public final ProviderSwitch junkDetailsViewModelProvider;

  public final ProviderSwitch scanViewModelProvider;

  public final ProviderSwitch cleanupViewModelProvider;

  public final ProviderSwitch mainViewModelProvider;

  public final ProviderSwitch progressViewModelProvider;

  public final ProviderSwitch dataViewModelProvider;

  public final ProviderSwitch splashViewModelProvider;

  public final ProviderSwitch sensorListStateProvider;

  public final AppModule module;

  /**
   * Passing this lets each provider reach createDatabase with this component, whose module
   * supplies the context.
   */
  public ViewModelComponent(AppModule module, DependencyContainer container) {
    this.module = module;
    // The numbers must keep matching both the ProviderSwitch cases and RootComponent's key order.
    // Swapping two of them makes a provider build the other class.
    antivirusViewModelProvider = new ProviderSwitch<>(module, this, 0);
    deviceViewModelProvider = new ProviderSwitch<>(module, this, 1);
    batteryViewModelProvider = new ProviderSwitch<>(module, this, 2);
    sensorViewModelProvider = new ProviderSwitch<>(module, this, 3);
    compassListHolderProvider = new ProviderSwitch<>(module, this, 4);
    gyroListHolderProvider = new ProviderSwitch<>(module, this, 5);
    lightListHolderProvider = new ProviderSwitch<>(module, this, 6);
    pixelListHolderProvider = new ProviderSwitch<>(module, this, 7);
    proximityListHolderProvider = new ProviderSwitch<>(module, this, 8);
    stepListHolderProvider = new ProviderSwitch<>(module, this, 9);
    humidityListHolderProvider = new ProviderSwitch<>(module, this, 10);
    calibrationViewModelProvider = new ProviderSwitch<>(module, this, 11);
    dashboardViewModelProvider = new ProviderSwitch<>(module, this, 12);
    detailsViewModelProvider = new ProviderSwitch<>(module, this, 13);
    networkViewModelProvider = new ProviderSwitch<>(module, this, 14);
    storageViewModelProvider = new ProviderSwitch<>(module, this, 15);
    memoryViewModelProvider = new ProviderSwitch<>(module, this, 16);
    documentPickerProvider = new ProviderSwitch<>(module, this, 17);
    imagePickerProvider = new ProviderSwitch<>(module, this, 18);
    junkDetailsViewModelProvider = new ProviderSwitch<>(module, this, 19);
    scanViewModelProvider = new ProviderSwitch<>(module, this, 20);
    cleanupViewModelProvider = new ProviderSwitch<>(module, this, 21);
    mainViewModelProvider = new ProviderSwitch<>(module, this, 22);
    progressViewModelProvider = new ProviderSwitch<>(module, this, 23);
    dataViewModelProvider = new ProviderSwitch<>(module, this, 24);
    splashViewModelProvider = new ProviderSwitch<>(module, this, 25);
    sensorListStateProvider = new ProviderSwitch<>(module, this, 26);
  }

  // Builds a new Room database for every call
  public static DataGateway createDatabase(ViewModelComponent instance) {
    Context context = instance.module.context.appContext;
    AppDataSaver saver = new AppDataSaver();
    // allowMainThreadQueries stops Room from throwing when a query runs on the main thread.
    // build() opens a new instance each time, so separate view models hold separate instances of
    // the same "AppDb" database.
    saver.database = Room.databaseBuilder(context, DataBase.class, "AppDb").allowMainThreadQueries().build();
    // Callers get only the gateway; the database is reached through the saver that the gateway
    // wraps.
    return new DataGateway(saver, 10);
  }
}
