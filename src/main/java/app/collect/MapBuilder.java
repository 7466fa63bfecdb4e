/*
 * Gathers String-keyed values in insertion order, then wraps them as a ReadOnlyMap.
 */
package app.collect;

import java.util.LinkedHashMap;

public final class MapBuilder<V> {
    public final LinkedHashMap<String, V> contributions;

    public MapBuilder(int size) {
        contributions = new LinkedHashMap<>(size);
    }

    /**
     * A repeated key replaces the value but keeps its first position.
     */
    public MapBuilder<V> put(String key, V value) {
        contributions.put(key, value);
        return this;
    }

    /**
     * The built map wraps this same map, so later put calls also show there.
     */
    public ReadOnlyMap<String, V> build() {
        return new ReadOnlyMap<>(contributions);
    }
}
