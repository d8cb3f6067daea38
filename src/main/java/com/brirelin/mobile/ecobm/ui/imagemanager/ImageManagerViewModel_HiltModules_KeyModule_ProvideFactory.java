/*
 * Supplies the KeyModule string to Dagger as a Factory<String>. create always returns one shared
 * instance, which the holder class builds the first time it is touched. Both get and provide pass
 * the module's value through Dagger's non-null check before returning it.
 */
package com.brirelin.mobile.ecobm.ui.imagemanager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImageManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ImageManagerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ImageManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImageManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
