/*
 * Base activity that owns the dependency component and the view-model plumbing for MainActivity.
 * The constructor registers a context listener that fetches the component once.
 * getComponentManager lazily creates a single ComponentManager under componentLock. onCreate
 * obtains a retained ViewModelHolder and fills its creation extras, and onDestroy clears them.
 * getDefaultViewModelProviderFactory wraps the framework factory with one built from the entry
 * point's dependencies.
 */
package app.mainui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.binding.RootComponent;
import support.Preconditions;
import app.components.ComponentOwner;
import app.managers.ComponentDependencies;
import app.managers.ComponentManager;
import app.managers.ComponentProvider;
import app.managers.ViewModelEntry;
import app.managers.ViewModelHolder;
import app.tasks.BaseComponentActivity;
import app.viewmodel.DelegatingViewModelFactory;
import app.viewmodel.ViewModelDependencies;
import app.viewmodel.ViewModelEntryPoint;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.util.Objects;

public abstract class MainActivityBase extends BaseComponentActivity implements ComponentOwner {
    
    public final Object componentLock = new Object();
    
    public volatile ComponentManager componentManager;
    
    public ViewModelHolder savedStateHolder;
    
    /**
     * Read and set by MainActivityContextListener so the component is fetched only on the first
     * context-available event.
     */
    public boolean listenerAdded = false;

    public MainActivityBase() {
        // The cast requires the concrete subclass to be MainActivity; any other subclass fails
        // with ClassCastException during construction.
        addOnContextAvailableListener(new MainActivityContextListener((MainActivity) this));
    }
    
    @Override
    public final Object generatedComponent() {
        return getComponentManager().getComponent();
    }

    public final ComponentManager getComponentManager() {
        // Double-checked locking on the volatile field means concurrent first callers share one
        // ComponentManager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        
        // The entry point is looked up on every call, so each factory gets freshly created
        // dependencies.
        ViewModelDependencies deps =
                ((RootComponent) Preconditions.getEntryPoint(this, ViewModelEntryPoint.class))
                        .createViewModelDependencies();
        
        // requireNonNull fails fast if the framework default factory is null, instead of failing
        // later inside the delegating factory.
        return new DelegatingViewModelFactory(
                deps.hiltKeys,
                Objects.requireNonNull(defaultFactory),
                deps.activityComponent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not a ComponentOwner, savedStateHolder stays null, and
        // onDestroy's null check covers that case.
        if (getApplication() instanceof ComponentOwner) {
            ComponentDependencies deps = getComponentManager().dependencies;
            ViewModelProvider provider = new ViewModelProvider(
                    deps.storeOwner,
                    new ComponentProvider(deps.activity));
            // The holder comes from a ViewModel, so it outlives configuration changes while this
            // activity instance does not.
            this.savedStateHolder = provider.get(ViewModelEntry.class).holder;
            
            // Extras are filled only when absent. Because onDestroy nulls them, a recreated
            // activity stores its own extras instead of the destroyed one's.
            if (savedStateHolder.extras == null) {
                savedStateHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewModelHolder holder = savedStateHolder;
        if (holder != null) {
            // Dropping the extras keeps the retained holder from referencing data created for this
            // destroyed activity.
            holder.extras = null;
        }
    }
}
