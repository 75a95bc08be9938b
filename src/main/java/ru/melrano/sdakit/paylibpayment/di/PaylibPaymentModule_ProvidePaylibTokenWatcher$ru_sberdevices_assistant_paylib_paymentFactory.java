/*
 * Produces a TokenWatcher from a PaylibTokenProvider and a logger factory. Both are held as
 * providers, resolved when get() runs, and passed to
 * PaylibPaymentModule.INSTANCE.providePaylibTokenWatcher. The TokenWatcher type is one of the
 * inputs the NetworkClient factory expects.
 */
package ru.melrano.sdakit.paylibpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider;
import ru.melrano.sdakit.paylibpayment.domain.network.data.TokenWatcher;

public final class PaylibPaymentModule_ProvidePaylibTokenWatcher$ru_sberdevices_assistant_paylib_paymentFactory implements Factory<TokenWatcher> {
  /**
   * The field holds a Provider whose value is itself a PaylibTokenProvider. get() unwraps one
   * level before handing the token provider to the module.
   */
  private final Provider<PaylibTokenProvider> paylibTokenProvider;

  private final Provider<PaylibLoggerFactory> loggerFactoryProvider;

  public PaylibPaymentModule_ProvidePaylibTokenWatcher$ru_sberdevices_assistant_paylib_paymentFactory(
      Provider<PaylibTokenProvider> paylibTokenProvider,
      Provider<PaylibLoggerFactory> loggerFactoryProvider) {
    this.paylibTokenProvider = paylibTokenProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public TokenWatcher get() {
    // The token provider is resolved before the logger factory. Both are resolved again on every
    // call because nothing is stored.
    return providePaylibTokenWatcher$ru_sberdevices_assistant_paylib_payment(paylibTokenProvider.get(), loggerFactoryProvider.get());
  }

  public static PaylibPaymentModule_ProvidePaylibTokenWatcher$ru_sberdevices_assistant_paylib_paymentFactory create(
      Provider<PaylibTokenProvider> paylibTokenProvider,
      Provider<PaylibLoggerFactory> loggerFactoryProvider) {
    return new PaylibPaymentModule_ProvidePaylibTokenWatcher$ru_sberdevices_assistant_paylib_paymentFactory(paylibTokenProvider, loggerFactoryProvider);
  }

  public static TokenWatcher providePaylibTokenWatcher$ru_sberdevices_assistant_paylib_payment(
      PaylibTokenProvider paylibTokenProvider, PaylibLoggerFactory loggerFactory) {
    // A null watcher from the module throws a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(PaylibPaymentModule.INSTANCE.providePaylibTokenWatcher$ru_sberdevices_assistant_paylib_payment(paylibTokenProvider, loggerFactory));
  }
}
