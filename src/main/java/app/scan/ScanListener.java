/*
 * An interface with no members, giving implementers a type but no methods.
 */
package app.scan;

public interface ScanListener {
}
