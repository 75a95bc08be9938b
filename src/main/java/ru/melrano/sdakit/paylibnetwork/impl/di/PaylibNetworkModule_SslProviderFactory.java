/*
 * Produces the SslProvider from SslParams through the sslProvider method of PaylibNetworkModule.
 * get resolves the params from the stored Provider on every call and passes them to the static
 * method, which callers with ready params may also use.
 */
package ru.melrano.sdakit.paylibnetwork.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibnetwork.impl.domain.SslParams;
import ru.melrano.sdakit.paylibnetwork.impl.domain.SslProvider;

public final class PaylibNetworkModule_SslProviderFactory implements Factory<SslProvider> {
  private final Provider<SslParams> sslParamsProvider;

  public PaylibNetworkModule_SslProviderFactory(Provider<SslParams> sslParamsProvider) {
    this.sslParamsProvider = sslParamsProvider;
  }

  @Override
  public SslProvider get() {
    // The SslParams are looked up afresh on each call, before the module builds the result.
    return sslProvider(sslParamsProvider.get());
  }

  public static PaylibNetworkModule_SslProviderFactory create(
      Provider<SslParams> sslParamsProvider) {
    return new PaylibNetworkModule_SslProviderFactory(sslParamsProvider);
  }

  public static SslProvider sslProvider(SslParams sslParams) {
    // checkNotNullFromProvides rejects a null SslProvider with NullPointerException.
    return Preconditions.checkNotNullFromProvides(PaylibNetworkModule.INSTANCE.sslProvider(sslParams));
  }
}
