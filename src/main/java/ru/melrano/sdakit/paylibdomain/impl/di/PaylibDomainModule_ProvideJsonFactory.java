/*
 * Supplies the kotlinx Json instance from PaylibDomainModule. It needs no inputs, so one shared
 * factory object serves every request, and get simply forwards to the static provideJson method.
 */
package ru.melrano.sdakit.paylibdomain.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class PaylibDomainModule_ProvideJsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideJson();
  }

  public static PaylibDomainModule_ProvideJsonFactory create() {
    return JsonFactoryInstanceHolder.instance;
  }

  public static Json provideJson() {
    return Preconditions.checkNotNullFromProvides(PaylibDomainModule.INSTANCE.provideJson());
  }

  /**
   * The holder defers building the factory until create first touches it, and JVM class
   * initialization builds it exactly once.
   */
  private static final class JsonFactoryInstanceHolder {
    private static final PaylibDomainModule_ProvideJsonFactory instance = new PaylibDomainModule_ProvideJsonFactory();
  }
}
