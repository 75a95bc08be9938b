/*
 * Builds the WebViewCertificateVerifier from an Android Context and a PaylibLoggerFactory, through
 * the certVerifier method of PaylibNetworkModule. Both inputs are kept as Providers and resolved
 * together in get, which then delegates to the static certVerifier method. Callers that already
 * have a Context and a logger factory can skip the factory and call that static method.
 */
package ru.melrano.sdakit.paylibnetwork.impl.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.payliblogging.api.logging.PaylibLoggerFactory;
import ru.melrano.sdakit.paylibnetwork.api.domain.WebViewCertificateVerifier;

public final class PaylibNetworkModule_CertVerifierFactory implements Factory<WebViewCertificateVerifier> {
  /**
   * The Context is obtained through a Provider, so this factory does not hold a Context itself,
   * only the means to get one when get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PaylibLoggerFactory> loggerFactoryProvider;

  public PaylibNetworkModule_CertVerifierFactory(Provider<Context> contextProvider,
      Provider<PaylibLoggerFactory> loggerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public WebViewCertificateVerifier get() {
    // The Context is resolved before the logger factory because arguments are evaluated left to
    // right. Every call repeats both lookups.
    return certVerifier(contextProvider.get(), loggerFactoryProvider.get());
  }

  public static PaylibNetworkModule_CertVerifierFactory create(Provider<Context> contextProvider,
      Provider<PaylibLoggerFactory> loggerFactoryProvider) {
    return new PaylibNetworkModule_CertVerifierFactory(contextProvider, loggerFactoryProvider);
  }

  public static WebViewCertificateVerifier certVerifier(Context context,
      PaylibLoggerFactory loggerFactory) {
    // checkNotNullFromProvides turns a null verifier from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(PaylibNetworkModule.INSTANCE.certVerifier(context, loggerFactory));
  }
}
