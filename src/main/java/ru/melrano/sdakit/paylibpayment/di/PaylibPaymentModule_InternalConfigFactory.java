/*
 * Supplies a PaylibPaymentConfig on demand: get() takes InternalDependencies from its provider and
 * passes them to PaylibPaymentModule.INSTANCE.internalConfig.
 */
package ru.melrano.sdakit.paylibpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibpayment.dependencies.InternalDependencies;
import ru.melrano.sdakit.paylibpayment.domain.config.PaylibPaymentConfig;

public final class PaylibPaymentModule_InternalConfigFactory implements Factory<PaylibPaymentConfig> {
  private final Provider<InternalDependencies> dependenciesProvider;

  public PaylibPaymentModule_InternalConfigFactory(
      Provider<InternalDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  public static PaylibPaymentModule_InternalConfigFactory create(
      Provider<InternalDependencies> dependenciesProvider) {
    return new PaylibPaymentModule_InternalConfigFactory(dependenciesProvider);
  }

  /**
   * The static form needs no factory instance. A null result from the module becomes a
   * NullPointerException through checkNotNullFromProvides, so it never reaches an injection site.
   */
  public static PaylibPaymentConfig internalConfig(InternalDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(PaylibPaymentModule.INSTANCE.internalConfig(dependencies));
  }

  @Override
  public PaylibPaymentConfig get() {
    // Nothing is cached here, so each call fetches the dependencies again and calls the module
    // again.
    return internalConfig(dependenciesProvider.get());
  }
}
