/*
 * A member-less interface; implementing it adds no required methods.
 */
package app.viewmodel;

public interface ViewModelEntryPoint {
}
