/*
 * A Dagger component that exposes CorePlatformApi, built from logging and platform dependencies
 * plus CorePlatformModule bindings.
 */
package ru.melrano.sdakit.core.platform.di

import dagger.Component
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi

@Component(
    dependencies = [CoreLoggingApi::class, CorePlatformDependencies::class],
    modules = [CorePlatformModule::class]
)
interface CorePlatformComponent : CorePlatformApi {
    companion object
}
