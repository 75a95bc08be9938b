/*
 * Creates an OkHttpClient from an OkHttpConfig: get() resolves the config from its provider and
 * hands it to PaylibPaymentModule.INSTANCE.provideOkHttpClient. The resulting type is one of the
 * inputs the NetworkClient factory takes.
 */
package ru.melrano.sdakit.paylibpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.melrano.sdakit.paylibpayment.domain.network.data.okhttp.OkHttpConfig;

public final class PaylibPaymentModule_ProvideOkHttpClient$ru_sberdevices_assistant_paylib_paymentFactory implements Factory<OkHttpClient> {
  /**
   * Read on every get(), never at construction.
   */
  private final Provider<OkHttpConfig> okHttpConfigProvider;

  public PaylibPaymentModule_ProvideOkHttpClient$ru_sberdevices_assistant_paylib_paymentFactory(
      Provider<OkHttpConfig> okHttpConfigProvider) {
    this.okHttpConfigProvider = okHttpConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // This class caches nothing, so repeated calls ask the module for another client. Whether
    // callers end up sharing one client is not decided here.
    return provideOkHttpClient$ru_sberdevices_assistant_paylib_payment(okHttpConfigProvider.get());
  }

  public static PaylibPaymentModule_ProvideOkHttpClient$ru_sberdevices_assistant_paylib_paymentFactory create(
      Provider<OkHttpConfig> okHttpConfigProvider) {
    return new PaylibPaymentModule_ProvideOkHttpClient$ru_sberdevices_assistant_paylib_paymentFactory(okHttpConfigProvider);
  }

  public static OkHttpClient provideOkHttpClient$ru_sberdevices_assistant_paylib_payment(
      OkHttpConfig okHttpConfig) {
    // A null client from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PaylibPaymentModule.INSTANCE.provideOkHttpClient$ru_sberdevices_assistant_paylib_payment(okHttpConfig));
  }
}
