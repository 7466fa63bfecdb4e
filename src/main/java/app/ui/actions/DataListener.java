/*
 * An empty interface with no methods, so implementing it requires nothing.
 */
package app.ui.actions;

public interface DataListener {
}
