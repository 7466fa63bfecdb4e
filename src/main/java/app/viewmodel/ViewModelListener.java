/*
 * Declares nothing, so any class may implement it without extra methods.
 */
package app.viewmodel;

public interface ViewModelListener {
}
