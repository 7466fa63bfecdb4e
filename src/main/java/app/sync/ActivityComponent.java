package app.sync;

import app.binding.AppModule;
import app.binding.DependencyContainer;

/**
 * What a view-model component is built from: the application module and the activity-retained
 * container.
 */
public final class ActivityComponent {
    public final int classId;
    public final AppModule appModule;
    public final DependencyContainer dependencyContainer;

    public ActivityComponent(int classId, AppModule appModule, DependencyContainer dependencyContainer) {
        this.classId = classId;
        this.appModule = appModule;
        this.dependencyContainer = dependencyContainer;
    }
}
