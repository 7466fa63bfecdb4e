/*
 * A generic supplier: get() returns a value of type T to whoever asks.
 */
package app.inject;

public interface Provider<T> {
    T get();
}
