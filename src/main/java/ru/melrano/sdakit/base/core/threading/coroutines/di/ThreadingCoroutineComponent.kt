/*
 * Dagger component whose generated class exposes ThreadingCoroutineApi using bindings from
 * ThreadingCoroutineModule.
 */
package ru.melrano.sdakit.base.core.threading.coroutines.di

import dagger.Component

@Component(
    modules = [ThreadingCoroutineModule::class]
)
internal interface ThreadingCoroutineComponent : ThreadingCoroutineApi {
    companion object
}
