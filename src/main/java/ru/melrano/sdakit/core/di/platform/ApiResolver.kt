/*
 * Maps Api classes to providers and creates instances by calling the provider's get. The injected
 * map is copied into a mutable one, so extend can merge in another resolver's providers; for a
 * shared key, the merged provider wins. resolveApi throws when no provider exists, and
 * optResolveApi returns null instead.
 */
package ru.melrano.sdakit.core.di.platform

import javax.inject.Inject

/**
 * Used for resolving APIs.
 */
class ApiResolver @Inject constructor(
    val apiProviders: Map<Class<out Api>, @JvmSuppressWildcards ApiProvider>
) {

    val mutableProvides = apiProviders.toMutableMap()

    private fun <T : Api> getProvider(cls: Class<T>): ApiProvider {
        return mutableProvides[cls]
            ?: throw RuntimeException("API Provider not found for $cls")
    }

    private fun <T : Api> optProvider(cls: Class<T>): ApiProvider? {
        return mutableProvides[cls]
    }

    fun extend(with: ApiResolver) {
        mutableProvides.putAll(with.mutableProvides)
    }

    fun <T : Api> optResolveApi(cls: Class<T>): T? {
        return optProvider(cls)?.get() as T?
    }

    fun <T: Api> resolveApi(cls: Class<T>) : T {
         return getProvider(cls).get() as T
    }
}
