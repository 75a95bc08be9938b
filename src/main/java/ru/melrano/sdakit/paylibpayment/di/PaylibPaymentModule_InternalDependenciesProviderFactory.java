/*
 * Turns PaylibPaymentDependencies into InternalDependencies: get() reads the outer dependencies
 * from its provider and hands them to PaylibPaymentModule.INSTANCE.internalDependenciesProvider.
 * Its output type is the input that the config factory above reads through its own provider.
 */
package ru.melrano.sdakit.paylibpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibpayment.dependencies.InternalDependencies;

public final class PaylibPaymentModule_InternalDependenciesProviderFactory implements Factory<InternalDependencies> {
  /**
   * Only get() reads this provider, so the outer dependencies are not requested until a value is
   * needed.
   */
  private final Provider<PaylibPaymentDependencies> dependenciesProvider;

  public PaylibPaymentModule_InternalDependenciesProviderFactory(
      Provider<PaylibPaymentDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  public static PaylibPaymentModule_InternalDependenciesProviderFactory create(
      Provider<PaylibPaymentDependencies> dependenciesProvider) {
    return new PaylibPaymentModule_InternalDependenciesProviderFactory(dependenciesProvider);
  }

  public static InternalDependencies internalDependenciesProvider(
      PaylibPaymentDependencies dependencies) {
    // A null from the module fails at once with a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(PaylibPaymentModule.INSTANCE.internalDependenciesProvider(dependencies));
  }

  @Override
  public InternalDependencies get() {
    return internalDependenciesProvider(dependenciesProvider.get());
  }
}
