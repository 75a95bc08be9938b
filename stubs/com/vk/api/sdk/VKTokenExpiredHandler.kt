/*
 * Stand-in for the new VK SDK's token-expired handler (com.vk.api.sdk is served by no registry
 * here).
 */
package com.vk.api.sdk

/** Told, on the main thread, when an API call answers that the access token expired. */
interface VKTokenExpiredHandler {
    fun onTokenExpired()
}
