/*
 * Declares an interface without members; implementing it requires no methods.
 */
package app.pixel;

public interface PixelListener {
}
