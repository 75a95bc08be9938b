package ru.melrano.sdakit.core.di.platform

import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Dagger map key of an ApiProvider entry: the Api that the provider creates. It gives the map the
 * key type that ApiResolver takes, Class<out Api>.
 */
@MapKey
annotation class ApiKey(val value: KClass<out Api>)
