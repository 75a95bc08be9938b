/*
 * Dagger component that builds the PaylibPlatformApi implementation from PaylibPlatformModule and
 * an external PaylibPlatformDependencies.
 */
package ru.melrano.sdakit.paylibplatform.impl.di

import dagger.Component
import ru.melrano.sdakit.paylibplatform.api.di.PaylibPlatformApi

@Component(
    modules = [
        PaylibPlatformModule::class
    ],
    dependencies = [
        PaylibPlatformDependencies::class
    ]
)
internal interface PaylibPlatformComponent : PaylibPlatformApi {

    /**
     * Dagger's builder must receive the dependencies before build() is called, because the
     * component lists them as a required dependency.
     */
    companion object ComponentFactory {
        fun create(deps: PaylibPlatformDependencies): PaylibPlatformApi =
            DaggerPaylibPlatformComponent.builder().paylibPlatformDependencies(deps).build()
    }
}
