package ru.melrano.sdakit.paylibplatform.api.di

import android.content.Context
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.paylibplatform.api.coroutines.CoroutineDispatchers

/**
 * Gives other modules the Android Context and the coroutine dispatchers of the platform layer.
 */
public interface PaylibPlatformApi : Api {
    public fun getContext(): Context

    public fun getCoroutineDispatchers(): CoroutineDispatchers
}
