/*
 * An empty interface with no methods or constants to implement.
 */
package app.viewmodel;

public interface ViewModelMaps {
}
