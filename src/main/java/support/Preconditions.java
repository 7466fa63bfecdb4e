package support;

import app.components.ComponentOwner;

public final class Preconditions {
    /**
     * Returns the component of an owner (or the component itself) as the requested entry point;
     * a component that does not implement it throws ClassCastException.
     */
    public static <T> T getEntryPoint(Object component, Class<T> entryPoint) {
        if (component instanceof ComponentOwner) {
            component = ((ComponentOwner) component).generatedComponent();
        }
        return entryPoint.cast(component);
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
