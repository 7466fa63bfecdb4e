/*
 * Interface with no members, used only as a type marker.
 */
package app.components;

public interface InjectorHost {
}
