/*
 * Exposes an ApiProvider built from PaylibPlatformDependencies through
 * PaylibPlatformApiProviderModule.INSTANCE.paylibPlatformApi. It follows the same store-provider,
 * resolve-in-get pattern as the payment factories.
 */
package ru.melrano.sdakit.paylibplatform.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

public final class PaylibPlatformApiProviderModule_PaylibPlatformApiFactory implements Factory<ApiProvider> {
  /**
   * Resolved only inside get(), never when the factory is built.
   */
  private final Provider<PaylibPlatformDependencies> dependenciesProvider;

  public PaylibPlatformApiProviderModule_PaylibPlatformApiFactory(
      Provider<PaylibPlatformDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  public static PaylibPlatformApiProviderModule_PaylibPlatformApiFactory create(
      Provider<PaylibPlatformDependencies> dependenciesProvider) {
    return new PaylibPlatformApiProviderModule_PaylibPlatformApiFactory(dependenciesProvider);
  }

  public static ApiProvider paylibPlatformApi(PaylibPlatformDependencies dependencies) {
    // A null ApiProvider from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(PaylibPlatformApiProviderModule.INSTANCE.paylibPlatformApi(dependencies));
  }

  @Override
  public ApiProvider get() {
    // No result is kept, so each call re-reads the dependencies and calls the module again.
    return paylibPlatformApi(dependenciesProvider.get());
  }
}
