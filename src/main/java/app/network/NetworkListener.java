/*
 * An empty interface; classes implementing it gain a type but no methods.
 */
package app.network;

public interface NetworkListener {
}
