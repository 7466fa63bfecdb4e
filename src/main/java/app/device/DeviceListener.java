/*
 * Interface with no methods; implementing it adds nothing.
 */
package app.device;

public interface DeviceListener {
}
