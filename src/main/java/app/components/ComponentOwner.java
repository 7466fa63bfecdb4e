package app.components;

/**
 * Owner of a component that is built lazily on the first call and returned on every later one.
 */
public interface ComponentOwner {
    Object generatedComponent();
}
