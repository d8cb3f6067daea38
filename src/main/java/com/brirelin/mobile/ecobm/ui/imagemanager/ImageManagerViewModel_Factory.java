/*
 * Builds ImageManagerViewModel instances for Dagger from two providers: one for the Application
 * and one for ImageManagerRepository. The container calls create once to get a factory holding the
 * providers, and then calls get whenever it needs a view model. newInstance lets callers that
 * already hold both values build one directly.
 */
package com.brirelin.mobile.ecobm.ui.imagemanager;

import android.app.Application;

import com.brirelin.mobile.ecobm.repository.imagemanager.ImageManagerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageManagerViewModel_Factory implements Factory<ImageManagerViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ImageManagerRepository> imageManagerRepositoryProvider;

  public ImageManagerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ImageManagerRepository> imageManagerRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.imageManagerRepositoryProvider = imageManagerRepositoryProvider;
  }

  /**
   * Queries both providers on every call and builds a new view model each time, so whether the
   * repository is shared depends on how its provider is scoped.
   */
  @Override
  public ImageManagerViewModel get() {
    return newInstance(applicationProvider.get(), imageManagerRepositoryProvider.get());
  }

  /**
   * Only stores the providers and queries neither, so nothing is resolved until get runs.
   */
  public static ImageManagerViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ImageManagerRepository> imageManagerRepositoryProvider) {
    return new ImageManagerViewModel_Factory(applicationProvider, imageManagerRepositoryProvider);
  }

  public static ImageManagerViewModel newInstance(Application application,
      ImageManagerRepository imageManagerRepository) {
    return new ImageManagerViewModel(application, imageManagerRepository);
  }
}
