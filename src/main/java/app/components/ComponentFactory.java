/*
 * Empty interface; it declares no methods for implementers.
 */
package app.components;

public interface ComponentFactory {
}
