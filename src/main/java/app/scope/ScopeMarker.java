/*
 * Declares a member-less interface; nothing needs implementing to use it.
 */
package app.scope;

public interface ScopeMarker {
}
