/*
 * Marker interface that narrows Provider to a typed contract without adding any methods.
 */
package app.di;

import app.inject.Provider;

public interface ProviderContract<T>
	extends Provider<T>
{
}
