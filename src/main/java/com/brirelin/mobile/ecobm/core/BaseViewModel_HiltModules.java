/*
 * Registers BaseViewModel with Hilt's ViewModel multibindings. KeyModule adds the class's fully
 * qualified name to a set of keys, and BindsModule binds the instance into a map under that same
 * string, so the two strings must match.
 */
package com.brirelin.mobile.ecobm.core;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseViewModel_HiltModules {
  private BaseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.brirelin.mobile.ecobm.core.BaseViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.brirelin.mobile.ecobm.core.BaseViewModel")
    public abstract ViewModel binds(BaseViewModel vm);
  }
}
