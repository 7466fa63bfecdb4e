/*
 * An empty interface: implementing it requires no methods and adds no behaviour.
 */
package app.upload;

public interface UploadListener {
}
