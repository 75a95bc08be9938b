package ru.melrano.sdakit.core.utils

/**
 * Interface for running suspend blocks once within a coroutine scope.
 */
interface RunOnceScopeAsync {

    /**
     * Runs a suspend block of code once within a coroutine scope.
     *
     * @param block The suspend block of code to be executed once within the coroutine scope.
     */
    suspend fun runOnce(block: suspend () -> Unit)

    /**
     * Invokes a suspend block of code once within a coroutine scope.
     *
     * @param block The suspend block of code to be executed once within the coroutine scope.
     */
    suspend operator fun invoke(block: suspend () -> Unit) = runOnce(block)
}
