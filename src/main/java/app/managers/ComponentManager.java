/*
 * Lazily builds one RootComponent per manager from the activity's retained ViewModelEntry, pairing
 * the container's module with the container itself. The volatile field plus the second null check
 * under componentLock make concurrent first calls produce one component, while later calls skip
 * the lock.
 */
package app.managers;

import androidx.activity.ComponentActivity;

import app.binding.RootComponent;

/**
 * Builds the activity component once, over the retained container of the activity.
 */
public final class ComponentManager {
    public final Object componentLock = new Object();
    public final ComponentDependencies dependencies;
    public volatile Object component;

    public ComponentManager(ComponentActivity activity) {
        this.dependencies = new ComponentDependencies(activity);
    }

    public Object getComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    // Because the entry comes from the view-model store, a manager made for a
                    // recreated activity builds over the same retained container.
                    ViewModelEntry entry = dependencies.getEntry();
                    component = new RootComponent(entry.container.module, entry.container);
                }
            }
        }
        return component;
    }
}
