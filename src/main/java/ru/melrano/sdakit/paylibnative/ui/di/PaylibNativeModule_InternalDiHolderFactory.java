/*
 * Supplies a RootContainer from PaylibNativeModule with no inputs. Because it holds no state,
 * create always hands back the same shared factory, and get forwards to the static
 * internalDiHolder method.
 */
package ru.melrano.sdakit.paylibnative.ui.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.paylibnative.ui.rootcontainer.RootContainer;

public final class PaylibNativeModule_InternalDiHolderFactory implements Factory<RootContainer> {
  @Override
  public RootContainer get() {
    return internalDiHolder();
  }

  public static PaylibNativeModule_InternalDiHolderFactory create() {
    return InternalDiHolderFactoryInstanceHolder.instance;
  }

  public static RootContainer internalDiHolder() {
    return Preconditions.checkNotNullFromProvides(PaylibNativeModule.INSTANCE.internalDiHolder());
  }

  /**
   * Lazily built on first access to the holder class, once per class loader.
   */
  private static final class InternalDiHolderFactoryInstanceHolder {
    private static final PaylibNativeModule_InternalDiHolderFactory instance = new PaylibNativeModule_InternalDiHolderFactory();
  }
}
