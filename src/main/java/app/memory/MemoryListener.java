/*
 * Declares an empty interface that carries no methods to implement.
 */
package app.memory;

public interface MemoryListener {
}
