/*
 * An empty interface that declares no methods, so any class can implement it.
 */
package app.fragments;

public interface ComponentInterface {
}
