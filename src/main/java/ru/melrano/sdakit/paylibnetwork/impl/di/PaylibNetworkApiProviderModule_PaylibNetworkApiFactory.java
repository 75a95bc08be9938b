/*
 * Supplies the network layer's ApiProvider from PaylibNetworkApiProviderModule with no inputs. The
 * lack of state lets create return one shared factory object, and get simply forwards to the
 * static paylibNetworkApi method.
 */
package ru.melrano.sdakit.paylibnetwork.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

public final class PaylibNetworkApiProviderModule_PaylibNetworkApiFactory implements Factory<ApiProvider> {
  @Override
  public ApiProvider get() {
    return paylibNetworkApi();
  }

  public static PaylibNetworkApiProviderModule_PaylibNetworkApiFactory create() {
    return NetworkApiFactoryInstanceHolder.instance;
  }

  public static ApiProvider paylibNetworkApi() {
    // NullPointerException is thrown here if the module yields null.
    return Preconditions.checkNotNullFromProvides(PaylibNetworkApiProviderModule.INSTANCE.paylibNetworkApi());
  }

  /**
   * Built once, when create first loads this holder class.
   */
  private static final class NetworkApiFactoryInstanceHolder {
    private static final PaylibNetworkApiProviderModule_PaylibNetworkApiFactory instance = new PaylibNetworkApiProviderModule_PaylibNetworkApiFactory();
  }
}
