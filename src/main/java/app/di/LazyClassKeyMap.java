package app.di;

import java.util.Map;

/**
 * A set of view-model classes kept by class name, so no class is loaded to build it.
 */
public final class LazyClassKeyMap {
    public final Map<String, ?> delegate;

    public LazyClassKeyMap(Map<String, ?> delegate) {
        this.delegate = delegate;
    }

    public boolean containsKey(Object classKey) {
        if (!(classKey instanceof Class)) {
            throw new IllegalArgumentException("Key must be a class");
        }
        return delegate.containsKey(((Class<?>) classKey).getName());
    }
}
