/*
 * Groups four kotlinx.coroutines dispatchers behind an interface. Its getters default to the
 * Dispatchers singletons, so an implementer can override any one of them.
 */
package ru.melrano.sdakit.base.core.threading.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

public interface CoroutineDispatchers {

    public val ui: CoroutineDispatcher
        get() = Dispatchers.Main

    /**
     * Main.immediate runs the block at once when already on the main thread, instead of posting it
     * like ui.
     */
    public val uiImmediate: CoroutineDispatcher
        @Suppress("OPT_IN_USAGE")
        get() = Dispatchers.Main.immediate

    public val io: CoroutineDispatcher
        get() = Dispatchers.IO

    public val default: CoroutineDispatcher
        get() = Dispatchers.Default
}
