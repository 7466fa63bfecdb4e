/*
 * Member-less marker interface; implementers get no extra behavior.
 */
package app.components;

public interface ProviderBinder {
}
