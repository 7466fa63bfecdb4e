/*
 * Empty marker interface; it declares nothing for implementing classes.
 */
package app.components;

public interface ProviderFactory {
}
