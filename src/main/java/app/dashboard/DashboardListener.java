/*
 * Marker interface without methods; it adds no behavior to implementers.
 */
package app.dashboard;

public interface DashboardListener {
}
