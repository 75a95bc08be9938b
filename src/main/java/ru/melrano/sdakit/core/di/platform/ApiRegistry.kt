/*
 * Caches resolved Api instances by class and fills the cache on demand through an installed
 * ApiResolver. A resolver must be installed with installResolver before the first getApi call that
 * misses the cache; otherwise getApi throws, while optApi returns null. Each resolved instance is
 * registered once and then served from the map. Locking and cache keys both go through
 * getDirectApiDescendant, which maps a class to the interface in its hierarchy that directly
 * extends Api. clear drops both the cache and the resolver, so the next miss fails until a
 * resolver is installed again.
 */
package ru.melrano.sdakit.core.di.platform

import java.util.concurrent.ConcurrentHashMap
import ru.melrano.sdakit.core.logging.utils.LoggerHolder
import ru.melrano.sdakit.core.utils.MapUtils

/**
 * Keeps all registered API providers and responsible for resolving.
 */
object ApiRegistry {

    /**
     * Stays null until installResolver is called, and clear sets it back to null.
     */
    var apiResolver: ApiResolver? = null
    /**
     * A ConcurrentHashMap, so lookups from threads that hold different locks can read and write it
     * at the same time.
     */
    private val apis = ConcurrentHashMap<Class<out Api>, Api>()
    private val apiClass = Api::class.java

    /**
     * Clears the list of APIs and removes resolver.
     */
    fun clear() {
        apis.clear()
        apiResolver = null
    }

    /**
     * Retrieves or resolves the API instance associated with the specified class, ensuring thread-safety and correctness.
     * @param T the type of the API to retrieve or resolve, extending Api.
     * @param cls the class which describes the specific API needed.
     * @return an instance of [T] that corresponds to the given class.
     * @throws RuntimeException if the resolver is not installed when an API instance needs to be resolved.
     */
    fun <T: Api> getApi(cls: Class<T>): T = synchronized(cls.getDirectApiDescendant()) {
        // On a miss, the instance is resolved and registered while the lock is still held, so two
        // threads asking for the same API do not both resolve and register it, which would make
        // registerApi throw.
        MapUtils.safeGet(apis, cls) ?: run {
            apiResolver?.resolveApi(cls)?.also { registerApi(cls, it) }
                ?: throw RuntimeException("No api resolver installed while trying to get api $cls")
        }
    } as T

    /**
     * Finds the closest API interface that is a direct descendant of the Api interface.
     * This method leverages a recursive helper function to traverse up the hierarchy of the class.
     * @return the class object of the closest API interface that directly extends Api.
     * @throws IllegalArgumentException if the class does not extend Api.
     */
    fun <T : Api> Class<T>.getDirectApiDescendant(): Class<T> {
        // For example, if Impl implements Foo and Foo extends Api, this returns Foo; called on Api
        // itself, it returns Api.
        return getDirectApiDescendantInternal()
            ?: throw IllegalArgumentException("$this is not subclass of Api, this should not happen")
    }

    /**
     * Checks run in a fixed order: the class itself, then its direct interfaces, then a
     * depth-first search through each interface in declaration order, and finally the superclass
     * chain. An interface has no superclass, so its search ends there with null.
     */
    private fun <T : Api> Class<*>.getDirectApiDescendantInternal(): Class<T>? {
        if (this == apiClass) return this as Class<T>
        if (interfaces.contains(apiClass)) return this as Class<T>

        for (it in interfaces)  {
            // The first interface whose search finds a match is returned; a null result moves on
            // to the next interface.
            return it.getDirectApiDescendantInternal<T>() ?: continue
        }

        return superclass?.getDirectApiDescendantInternal()
    }

    fun installResolver(newApiResolver: ApiResolver) {
        apiResolver?.let {
            LoggerHolder.logger.log {
                "ApiResolver is already installed, extending $it with $newApiResolver"
            }
            // Extending copies the new resolver's providers over the existing ones, so a class
            // present in both now uses the new provider.
            it.extend(newApiResolver)
        }
            ?: apply {
                apiResolver = newApiResolver
            }
    }

    /**
     * Optionally retrieves an instance of a specified class if it is available.
     * This method checks the cache first and attempts to resolve the instance if it's not found in the cache.
     * If the instance cannot be resolved, it returns null.
     *
     * @param cls The class type for which an instance is sought, extending [Api].
     * @return An instance of [T] if available, otherwise null.
     */
    fun <T : Api> optApi(cls: Class<T>): T? = synchronized(cls.getDirectApiDescendant()) {
        // Attempt to retrieve the API from the cache.
        // If not found, try to resolve it using a resolver, under the same lock as getApi.
        (MapUtils.safeGet(apis, cls)
            ?: apiResolver?.optResolveApi(cls)
                ?.also { api ->
                    // If resolved successfully, register this new API instance in the cache.
                    registerApi(cls, api)
                }) as T?
    }

    /**
     * Registers an API instance associated with a specific class type.
     * This method ensures that each class type is registered only once to prevent conflicts.
     * It throws a [RuntimeException] if an attempt is made to register an API for a class type that is already registered.
     *
     * @param cls The class type associated with the API instance.
     * @param api The API instance to register.
     * @throws RuntimeException if an API is already registered for the specified class type.
     */
    internal fun <T: Api> registerApi(cls: Class<T>, api: T) {
        // This checks the class as given, while the store below uses the direct Api descendant as
        // the key.
        if (apis.containsKey(cls)) {
            throw RuntimeException("Trying to register Api, which was already registered: $cls")
        }
        // Register the API in the cache.
        // Uses the result of getDirectApiDescendant to handle cases where the class is a subclass of another class.
        apis[cls.getDirectApiDescendant()] = api
    }
}
