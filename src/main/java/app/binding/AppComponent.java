/*
 * Declares no members, so implementing it adds no behaviour.
 */
package app.binding;

public interface AppComponent {
}
