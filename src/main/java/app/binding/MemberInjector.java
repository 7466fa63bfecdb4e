/*
 * One object that stands in for the many listener, callback and component interfaces listed on the
 * class, all backed by a single RootComponent passed in at construction. It declares no methods of
 * its own, so the class compiles only while none of those interfaces leaves an abstract method to
 * implement. Code handed this injector under any of those interface types reaches the same root
 * component.
 */
package app.binding;

import app.antivirus.AntivirusActions;
import app.appslist.AppsListListener;
import app.battery.BatteryListener;
import app.calibration.CalibrationListener;
import app.cleanup.CleanupListener;
import app.compass.CompassListener;
import app.dashboard.DashboardListener;
import app.device.DeviceListener;
import app.documents.DocumentListener;
import app.documents.SectionDaoImpl;
import app.filedetails.FileListener;
import app.fragments.ComponentInterface;
import app.gyroscope.GyroListener;
import app.humidity.HumidityListener;
import app.junk.details.JunkListener;
import app.light.LightListener;
import app.memory.MemoryListener;
import app.network.NetworkListener;
import app.pixel.PixelListener;
import app.progress.ProgressListener;
import app.proximity.ProximityListener;
import app.scan.ScanListener;
import app.scope.ScopeMarker;
import app.sensors.SensorListener;
import app.steps.StepListener;
import app.ui.actions.DataListener;
import app.ui.callbacks.CalibrationCallback;
import app.upload.UploadListener;
import app.viewmodel.ViewModelListener;
import splash.SplashListener;

public final class MemberInjector
        implements
        UploadListener,
        FileListener,
        BatteryListener,
        AntivirusActions,
        DeviceListener,
        AppsListListener,
        DashboardListener,
        NetworkListener,
        DataListener,
        MemoryListener,
        DocumentListener,
        SectionDaoImpl,
        CleanupListener,
        JunkListener,
        ScanListener,
        ProgressListener,
        ComponentInterface,
        CalibrationListener,
        CompassListener,
        GyroListener,
        LightListener,
        PixelListener,
        ProximityListener,
        StepListener,
        HumidityListener,
        SensorListener,
        CalibrationCallback,
        SplashListener,
        ViewModelListener,
        ScopeMarker {

    /**
     * Fixed at construction and never replaced. It gives access to the root's module and
     * container.
     */
    public final RootComponent component;

    /**
     * No null check is made, so a null component is stored as given.
     */
    public MemberInjector(RootComponent component) {
        this.component = component;
    }
}
