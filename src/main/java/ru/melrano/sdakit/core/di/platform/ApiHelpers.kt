@file:JvmName("ApiHelpers")

package ru.melrano.sdakit.core.di.platform

/**
 * Provides an instance of the specified type of [Api].
 * @param cls the class of the Api required.
 * @return the instance of the specified type of Api.
 */
fun <T : Api> getApi(cls: Class<T>): T = ApiRegistry.getApi(cls)

/**
 * Provides an instance of the specified type of [Api].
 * @param T the type of Api required.
 * @return the instance of the specified type of Api.
 */
inline fun <reified T : Api> getApi(): T = getApi(T::class.java)

/**
 * Lazily obtains a value from the Api of type [A].
 * @param T the type of the value obtained from the API.
 * @param A the type of Api required.
 * @param getter a function that extracts the value from the specified API.
 * @return a lazy value computed by [getter] from the resolved API.
 */
inline fun <T : Any, reified A : Api> api(noinline getter: (A) -> T): Lazy<T> = lazy { getter(getApi()) }
