/*
 * Dagger component whose generated class exposes ThreadingRxApi using bindings from
 * ThreadingRxModule.
 */
package ru.melrano.sdakit.base.core.threading.rx.di

import dagger.Component

@Component(
    modules = [ThreadingRxModule::class]
)
internal interface ThreadingRxComponent : ThreadingRxApi {
    companion object
}
