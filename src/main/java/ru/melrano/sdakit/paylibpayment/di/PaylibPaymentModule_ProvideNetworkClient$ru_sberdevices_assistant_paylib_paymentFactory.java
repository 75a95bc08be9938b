/*
 * Builds a NetworkClient from six inputs: an OkHttpClient, a TokenWatcher, a BackendUrlProvider, a
 * logger factory, a NetworkDataSource and feature flags. Each input is held as a Provider and
 * resolved only inside get(). The six values are then passed by position to
 * PaylibPaymentModule.INSTANCE.provideNetworkClient. The OkHttpClient and TokenWatcher types match
 * what the two factories below produce, but which providers are wired in is decided by whoever
 * calls create.
 */
package ru.melrano.sdakit.paylibpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider;
import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags;
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkClient;
import ru.melrano.sdakit.paylibpayment.domain.network.data.NetworkDataSource;
import ru.melrano.sdakit.paylibpayment.domain.network.data.TokenWatcher;

public final class PaylibPaymentModule_ProvideNetworkClient$ru_sberdevices_assistant_paylib_paymentFactory implements Factory<NetworkClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<TokenWatcher> tokenWatcherProvider;

  private final Provider<BackendUrlProvider> backendUrlProvider;

  private final Provider<PaylibLoggerFactory> loggerFactoryProvider;

  private final Provider<NetworkDataSource> dataProvider;

  private final Provider<PayLibPaymentFeatureFlags> featureFlagsProvider;

  /**
   * The constructor only stores the providers. Building the factory therefore never causes any
   * input to be constructed.
   */
  public PaylibPaymentModule_ProvideNetworkClient$ru_sberdevices_assistant_paylib_paymentFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<TokenWatcher> tokenWatcherProvider,
      Provider<BackendUrlProvider> backendUrlProvider,
      Provider<PaylibLoggerFactory> loggerFactoryProvider,
      Provider<NetworkDataSource> dataProvider,
      Provider<PayLibPaymentFeatureFlags> featureFlagsProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.tokenWatcherProvider = tokenWatcherProvider;
    this.backendUrlProvider = backendUrlProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.dataProvider = dataProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public NetworkClient get() {
    // Providers are resolved left to right in parameter order. If one throws, the ones after it
    // are never asked. Nothing is kept between calls, so each call asks all six providers again.
    return provideNetworkClient$ru_sberdevices_assistant_paylib_payment(okHttpClientProvider.get(), tokenWatcherProvider.get(), backendUrlProvider.get(), loggerFactoryProvider.get(), dataProvider.get(), featureFlagsProvider.get());
  }

  /**
   * Does the same as the constructor. Callers must pass the providers in this order.
   */
  public static PaylibPaymentModule_ProvideNetworkClient$ru_sberdevices_assistant_paylib_paymentFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<TokenWatcher> tokenWatcherProvider,
      Provider<BackendUrlProvider> backendUrlProvider,
      Provider<PaylibLoggerFactory> loggerFactoryProvider,
      Provider<NetworkDataSource> dataProvider,
      Provider<PayLibPaymentFeatureFlags> featureFlagsProvider) {
    return new PaylibPaymentModule_ProvideNetworkClient$ru_sberdevices_assistant_paylib_paymentFactory(okHttpClientProvider, tokenWatcherProvider, backendUrlProvider, loggerFactoryProvider, dataProvider, featureFlagsProvider);
  }

  public static NetworkClient provideNetworkClient$ru_sberdevices_assistant_paylib_payment(
      OkHttpClient okHttpClient, TokenWatcher tokenWatcher, BackendUrlProvider backendUrlProvider,
      PaylibLoggerFactory loggerFactory, NetworkDataSource data,
      PayLibPaymentFeatureFlags featureFlags) {
    // If the module returns a null NetworkClient, this line throws a NullPointerException instead
    // of handing null to the caller.
    return Preconditions.checkNotNullFromProvides(PaylibPaymentModule.INSTANCE.provideNetworkClient$ru_sberdevices_assistant_paylib_payment(okHttpClient, tokenWatcher, backendUrlProvider, loggerFactory, data, featureFlags));
  }
}
