/*
 * Builds the logging layer's ApiProvider from a PaylibLoggingDependencies, by way of the
 * paylibLoggingApi method of the module object. get resolves the dependencies from the stored
 * Provider each time it is called and then delegates to the static method. Code that already holds
 * the dependencies can call that static method itself.
 */
package ru.melrano.sdakit.payliblogging.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

public final class PaylibLoggingApiProviderModule_PaylibLoggingApiFactory implements Factory<ApiProvider> {
  private final Provider<PaylibLoggingDependencies> dependenciesProvider;

  public PaylibLoggingApiProviderModule_PaylibLoggingApiFactory(
      Provider<PaylibLoggingDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ApiProvider get() {
    // No caching happens here, so two calls each resolve the dependencies and build their own
    // result.
    return paylibLoggingApi(dependenciesProvider.get());
  }

  public static PaylibLoggingApiProviderModule_PaylibLoggingApiFactory create(
      Provider<PaylibLoggingDependencies> dependenciesProvider) {
    return new PaylibLoggingApiProviderModule_PaylibLoggingApiFactory(dependenciesProvider);
  }

  public static ApiProvider paylibLoggingApi(PaylibLoggingDependencies dependencies) {
    // A null return from the module triggers NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(PaylibLoggingApiProviderModule.INSTANCE.paylibLoggingApi(dependencies));
  }
}
