/*
 * Lazily creates a single AppModule over an AppContextHolder built from whatever the supplier
 * holds, and hands it out as the generated component. The volatile field is read without the lock,
 * and only a null read enters componentLock, where it is checked again so concurrent first callers
 * build one module.
 */
package app.manager;

import android.content.Context;

import app.binding.AppModule;
import app.components.ComponentOwner;
import app.context.AppContextHolder;
import app.ui.actions.DataGateway;

/**
 * Builds the application component once, from the application the supplier holds.
 */
public final class ApplicationComponentManager implements ComponentOwner {
    public final Object componentLock = new Object();
    public final DataGateway supplier;
    public volatile Object component;

    public ApplicationComponentManager(DataGateway supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    // getHolder() must return a Context; anything else throws ClassCastException
                    // here and leaves component null for the next call.
                    component = new AppModule(new AppContextHolder((Context) supplier.getHolder()));
                }
            }
        }
        return component;
    }
}
