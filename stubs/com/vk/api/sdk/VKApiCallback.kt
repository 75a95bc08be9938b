/*
 * Stand-in for the new VK SDK's request callback (com.vk.api.sdk is served by no registry here).
 */
package com.vk.api.sdk

/** Gets the parsed result of an API call, or why it failed; VK.execute calls it on the main thread. */
interface VKApiCallback<in T> {
    fun success(result: T)
    fun fail(error: Exception)
}
