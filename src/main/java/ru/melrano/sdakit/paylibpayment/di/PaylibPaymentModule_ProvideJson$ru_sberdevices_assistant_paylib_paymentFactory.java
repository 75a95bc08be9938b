/*
 * Provides NetworkJson, which needs no inputs. Because of that, one stateless factory object can
 * serve every caller, and a lazily loaded holder keeps it.
 */
package ru.melrano.sdakit.paylibpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.paylibpayment.domain.network.json.NetworkJson;

public final class PaylibPaymentModule_ProvideJson$ru_sberdevices_assistant_paylib_paymentFactory implements Factory<NetworkJson> {
  @Override
  public NetworkJson get() {
    // Only the factory object is shared. Every call still asks the module for its NetworkJson.
    return provideJson$ru_sberdevices_assistant_paylib_payment();
  }

  public static PaylibPaymentModule_ProvideJson$ru_sberdevices_assistant_paylib_paymentFactory create(
      ) {
    // The holder class loads on the first call to create. JVM class initialisation then builds
    // INSTANCE once and publishes it to all threads.
    return InstanceHolder.INSTANCE;
  }

  public static NetworkJson provideJson$ru_sberdevices_assistant_paylib_payment() {
    return Preconditions.checkNotNullFromProvides(PaylibPaymentModule.INSTANCE.provideJson$ru_sberdevices_assistant_paylib_payment());
  }

  private static final class InstanceHolder {
    private static final PaylibPaymentModule_ProvideJson$ru_sberdevices_assistant_paylib_paymentFactory INSTANCE = new PaylibPaymentModule_ProvideJson$ru_sberdevices_assistant_paylib_paymentFactory();
  }
}
