/*
 * Registers ImageManagerViewModel with Dagger's multibindings under its fully qualified class
 * name. KeyModule adds that name to a Set<String>, and BindsModule puts the view model into a
 * Map<String, ViewModel> under the same string. The two strings must stay identical for the key to
 * find the binding.
 */
package com.brirelin.mobile.ecobm.ui.imagemanager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ImageManagerViewModel_HiltModules {
  private ImageManagerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.brirelin.mobile.ecobm.ui.imagemanager.ImageManagerViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.brirelin.mobile.ecobm.ui.imagemanager.ImageManagerViewModel")
    public abstract ViewModel binds(ImageManagerViewModel vm);
  }
}
