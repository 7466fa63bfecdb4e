/*
 * Declares a member-less interface; a class implementing it takes on no methods.
 */
package app.light;

public interface LightListener {
}
