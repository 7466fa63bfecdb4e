/*
 * Declares an empty interface; implementing it requires no methods.
 */
package app.proximity;

public interface ProximityListener {
}
