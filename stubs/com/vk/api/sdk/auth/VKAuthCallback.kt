/*
 * Stand-in for the new VK SDK's sign-in callback (com.vk.api.sdk is served by no registry here).
 */
package com.vk.api.sdk.auth

import com.vk.api.sdk.exceptions.VKAuthException

/** Gets the outcome of a sign-in from VK.onActivityResult. */
interface VKAuthCallback {
    fun onLogin(token: VKAccessToken)
    fun onLoginFailed(authException: VKAuthException)
}
