/*
 * A read-only Map: reads and iteration go to an unmodifiable wrapper, and AbstractMap's put throws
 * UnsupportedOperationException.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * An unmodifiable map, as MapBuilder.build() returns it.
 */
public final class ReadOnlyMap<K, V> extends AbstractMap<K, V> {
    /**
     * One shared empty instance; it is raw, so callers cast it to their types.
     */
    public static final ReadOnlyMap EMPTY = new ReadOnlyMap<>(Collections.emptyMap());

    public final Map<K, V> map;

    public ReadOnlyMap(Map<K, V> map) {
        // Wraps without copying, so later changes to the passed map still show here.
        this.map = Collections.unmodifiableMap(map);
    }

    @Override
    public V get(Object key) {
        return map.get(key);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
