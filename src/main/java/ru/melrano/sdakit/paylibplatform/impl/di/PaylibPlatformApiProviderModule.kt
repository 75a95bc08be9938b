package ru.melrano.sdakit.paylibplatform.impl.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformApi

/**
 * Adds this module's API factory to a Dagger map of ApiProvider entries.
 */
@Module
internal object PaylibPlatformApiProviderModule {

    private fun createApi(deps: PaylibPlatformDependencies): Api =
        PaylibPlatformComponent.create(deps)

    /**
     * The lambda defers creating the component, so no component exists until the provider is
     * invoked.
     */
    @Provides
    @IntoMap
    @ApiKey(PaylibPlatformApi::class)
    fun paylibPlatformApi(deps: PaylibPlatformDependencies): ApiProvider =
        ApiProvider { createApi(deps) }
}
