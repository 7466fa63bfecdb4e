/*
 * Marker interface with no members; implementing it adds nothing.
 */
package app.compass;

public interface CompassListener {
}
