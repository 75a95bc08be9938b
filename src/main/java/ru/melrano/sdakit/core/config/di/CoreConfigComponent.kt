/*
 * Dagger component that implements CoreConfigApi from CoreConfigModule, with
 * CoreConfigDependencies and CorePlatformDependencies supplied from outside.
 */
package ru.melrano.sdakit.core.config.di

import dagger.Component
import ru.melrano.sdakit.core.platform.di.CorePlatformDependencies

@Component(
    dependencies = [CoreConfigDependencies::class, CorePlatformDependencies::class],
    modules = [CoreConfigModule::class]
)
internal interface CoreConfigComponent : CoreConfigApi {

    companion object

}
