/*
 * Produces an OkHttpClient from a SecurityConfig using the securedOkHttpClient method of
 * PaylibNetworkModule. get fetches the config from its Provider and passes it to the static
 * method, which performs the module call. Code holding a SecurityConfig can invoke that static
 * method directly.
 */
package ru.melrano.sdakit.paylibnetwork.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import ru.melrano.sdakit.paylibnetwork.impl.domain.SecurityConfig;

public final class PaylibNetworkModule_SecuredOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<SecurityConfig> securityConfigProvider;

  public PaylibNetworkModule_SecuredOkHttpClientFactory(
      Provider<SecurityConfig> securityConfigProvider) {
    this.securityConfigProvider = securityConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call builds a new client unless the module itself reuses one, since this factory does
    // no caching.
    return securedOkHttpClient(securityConfigProvider.get());
  }

  public static PaylibNetworkModule_SecuredOkHttpClientFactory create(
      Provider<SecurityConfig> securityConfigProvider) {
    return new PaylibNetworkModule_SecuredOkHttpClientFactory(securityConfigProvider);
  }

  public static OkHttpClient securedOkHttpClient(SecurityConfig securityConfig) {
    // A null client from the module causes NullPointerException here, so callers can rely on a
    // non-null OkHttpClient.
    return Preconditions.checkNotNullFromProvides(PaylibNetworkModule.INSTANCE.securedOkHttpClient(securityConfig));
  }
}
