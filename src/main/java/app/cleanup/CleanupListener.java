/*
 * Marker interface without members; implementing it adds no behavior.
 */
package app.cleanup;

public interface CleanupListener {
}
