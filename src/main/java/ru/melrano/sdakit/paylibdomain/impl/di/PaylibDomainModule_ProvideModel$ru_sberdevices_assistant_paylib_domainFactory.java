/*
 * Builds the PaymentModel by gathering four inputs and passing them to the provideModel method of
 * the module object. The inputs are an invoice network client, coroutine dispatchers, feature
 * flags and a logger factory. get resolves all four Providers and then delegates to the static
 * provide method, which also serves callers that already hold the values. A null result from the
 * module is rejected there rather than passed on.
 */
package ru.melrano.sdakit.paylibdomain.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibdomain.api.config.PaylibDomainFeatureFlags;
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel;
import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.api.network.invoice.InvoiceNetworkClient;
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers;

public final class PaylibDomainModule_ProvideModel$ru_sberdevices_assistant_paylib_domainFactory implements Factory<PaymentModel> {
  /**
   * Each of the four Provider fields is stored unresolved, so nothing upstream is built until get
   * is called.
   */
  private final Provider<InvoiceNetworkClient> clientProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<PaylibDomainFeatureFlags> flagsProvider;

  private final Provider<PaylibLoggerFactory> loggerFactoryProvider;

  public PaylibDomainModule_ProvideModel$ru_sberdevices_assistant_paylib_domainFactory(
      Provider<InvoiceNetworkClient> clientProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<PaylibDomainFeatureFlags> flagsProvider,
      Provider<PaylibLoggerFactory> loggerFactoryProvider) {
    this.clientProvider = clientProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.flagsProvider = flagsProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public PaymentModel get() {
    // Java evaluates these arguments left to right, so the Providers are resolved in this order:
    // client, dispatchers, flags, then logger factory. A new set of inputs is fetched on every
    // call.
    return provideModel$ru_sberdevices_assistant_paylib_domain(clientProvider.get(), dispatchersProvider.get(), flagsProvider.get(), loggerFactoryProvider.get());
  }

  public static PaylibDomainModule_ProvideModel$ru_sberdevices_assistant_paylib_domainFactory create(
      Provider<InvoiceNetworkClient> clientProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<PaylibDomainFeatureFlags> flagsProvider,
      Provider<PaylibLoggerFactory> loggerFactoryProvider) {
    return new PaylibDomainModule_ProvideModel$ru_sberdevices_assistant_paylib_domainFactory(clientProvider, dispatchersProvider, flagsProvider, loggerFactoryProvider);
  }

  public static PaymentModel provideModel$ru_sberdevices_assistant_paylib_domain(
      InvoiceNetworkClient client, CoroutineDispatchers dispatchers,
      PaylibDomainFeatureFlags flags, PaylibLoggerFactory loggerFactory) {
    // checkNotNullFromProvides throws NullPointerException when provideModel returns null, so a
    // missing model fails here instead of later inside a caller.
    return Preconditions.checkNotNullFromProvides(PaylibDomainModule.INSTANCE.provideModel(client, dispatchers, flags, loggerFactory));
  }
}
