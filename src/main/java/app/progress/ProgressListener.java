/*
 * An interface with no members, so implementing it adds nothing to a class.
 */
package app.progress;

public interface ProgressListener {
}
