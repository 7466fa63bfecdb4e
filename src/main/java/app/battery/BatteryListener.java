/*
 * Declares no members, so implementing it adds no behaviour.
 */
package app.battery;

public interface BatteryListener {
}
