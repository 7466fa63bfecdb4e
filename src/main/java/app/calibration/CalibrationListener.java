/*
 * Empty marker interface with no methods; implementers gain no behavior.
 */
package app.calibration;

public interface CalibrationListener {
}
