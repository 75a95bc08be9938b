/*
 * Builds the domain layer's ApiProvider by handing a PaylibDomainDependencies to the
 * paylibDomainApi method of the module object. The instance path, get, pulls the dependencies from
 * a Provider on each call and then delegates to the static paylibDomainApi method. Callers that
 * already hold the dependencies can call that static method directly.
 */
package ru.melrano.sdakit.paylibdomain.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

public final class PaylibDomainApiProviderModule_PaylibDomainApiFactory implements Factory<ApiProvider> {
  /**
   * Kept unresolved, so the dependencies are only built when get runs.
   */
  private final Provider<PaylibDomainDependencies> dependenciesProvider;

  public PaylibDomainApiProviderModule_PaylibDomainApiFactory(
      Provider<PaylibDomainDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ApiProvider get() {
    // This factory caches nothing, so each call resolves the dependencies again and asks the
    // module for a fresh result.
    return paylibDomainApi(dependenciesProvider.get());
  }

  public static PaylibDomainApiProviderModule_PaylibDomainApiFactory create(
      Provider<PaylibDomainDependencies> dependenciesProvider) {
    return new PaylibDomainApiProviderModule_PaylibDomainApiFactory(dependenciesProvider);
  }

  public static ApiProvider paylibDomainApi(PaylibDomainDependencies dependencies) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null ApiProvider.
    return Preconditions.checkNotNullFromProvides(PaylibDomainApiProviderModule.INSTANCE.paylibDomainApi(dependencies));
  }
}
