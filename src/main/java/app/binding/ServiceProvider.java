/*
 * Supplies a new CloseableRegistry on every get(), with no caching of its own.
 */
package app.binding;

import app.di.ProviderContract;
import app.viewmodel.CloseableRegistry;

public final class ServiceProvider implements ProviderContract<CloseableRegistry> {
  @Override
  public CloseableRegistry get() {
    return new CloseableRegistry();
  }
}
