/*
 * Supplies the RootFragmentListenerHolder through the rootFragmentListenerHolder method of
 * PaylibNativeModule. It takes no inputs, so a single stateless factory instance is shared by all
 * callers of create. get and the static method both end in the same module call.
 */
package ru.melrano.sdakit.paylibnative.ui.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.paylibnative.ui.launcher.domain.RootFragmentListenerHolder;

public final class PaylibNativeModule_RootFragmentListenerHolderFactory implements Factory<RootFragmentListenerHolder> {
  @Override
  public RootFragmentListenerHolder get() {
    return rootFragmentListenerHolder();
  }

  public static PaylibNativeModule_RootFragmentListenerHolderFactory create() {
    return RootFragmentListenerHolderFactoryInstanceHolder.instance;
  }

  public static RootFragmentListenerHolder rootFragmentListenerHolder() {
    // Whether repeated calls yield one holder or many depends on the module, since this factory
    // itself caches nothing.
    return Preconditions.checkNotNullFromProvides(PaylibNativeModule.INSTANCE.rootFragmentListenerHolder());
  }

  /**
   * The holder class is initialized on the first call to create, which builds the shared factory
   * exactly once.
   */
  private static final class RootFragmentListenerHolderFactoryInstanceHolder {
    private static final PaylibNativeModule_RootFragmentListenerHolderFactory instance = new PaylibNativeModule_RootFragmentListenerHolderFactory();
  }
}
