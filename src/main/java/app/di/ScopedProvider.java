/*
 * Provider that hands out one lazily created CloseableRegistry per provider instance. The volatile
 * instance field holds the created object or the UNINITIALIZED sentinel, and delegate is cleared
 * once creation succeeds. Double-checked locking on this object keeps concurrent callers from
 * creating two registries.
 */
package app.di;

import app.binding.ServiceProvider;
import app.viewmodel.CloseableRegistry;

public final class ScopedProvider implements ProviderContract
{
    /**
     * Sentinel marking "not yet created"; get compares against it by identity. Because instance
     * has no initializer, it starts as null and must be set to this sentinel before the first get,
     * otherwise get returns null.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile ServiceProvider delegate;

    public volatile Object instance;

    @Override
    public final Object get()
    {
        Object currentInstance = instance;
        
        // Double-checked creation of the single scoped instance
        if (currentInstance == UNINITIALIZED)
        {
            synchronized (this)
            {
                currentInstance = instance;
                if (currentInstance == UNINITIALIZED)
                {
                    // Throws NullPointerException when delegate is null; the returned class is
                    // otherwise unused.
                    delegate.getClass();
                    currentInstance = new CloseableRegistry();
                    
                    // Rereads instance after creation. A non-sentinel value that differs from the
                    // new object means a reentrant call already stored another result, which is
                    // rejected.
                    Object oldInstance = instance;
                    if (oldInstance != UNINITIALIZED && oldInstance != currentInstance)
                    {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " 
                                + oldInstance + " & " + currentInstance + ". This is likely due to a circular dependency.");
                    }
                    instance = currentInstance;
                    // Publishing instance before clearing delegate means later calls see a
                    // non-sentinel value and return it without touching delegate.
                    delegate = null;
                }
            }
        }
        return currentInstance;
    }
}
