/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package app.junk.details;

public interface JunkListener {
}
