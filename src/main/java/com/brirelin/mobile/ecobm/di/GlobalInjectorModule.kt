/*
 * Hilt module installed in the singleton component that binds the ImageManagerRepository interface
 * to ImageManagerRepositoryImpl, so injecting the interface yields the implementation.
 */
package com.brirelin.mobile.ecobm.di

import com.brirelin.mobile.ecobm.repository.imagemanager.ImageManagerRepository
import com.brirelin.mobile.ecobm.repository.imagemanager.ImageManagerRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object GlobalInjectorModule {
    /**
     * Neither this method nor the implementation carries a scope annotation, so each injection
     * gets a new instance.
     */
    @Provides
    fun provideImageManagerRepository(impl: ImageManagerRepositoryImpl): ImageManagerRepository {
        return impl
    }
}
