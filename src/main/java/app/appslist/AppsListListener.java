/*
 * Declares no members, so implementing it adds no behaviour.
 */
package app.appslist;

public interface AppsListListener {
}
