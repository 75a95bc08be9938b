/*
 * Stand-in for the new VK SDK's sign-in failure (com.vk.api.sdk is served by no registry here).
 */
package com.vk.api.sdk.exceptions

/** A sign-in that returned no token; [webViewError] is the sign-in page's web view error code, 0 for none. */
class VKAuthException(val webViewError: Int) : Exception("VK sign-in failed (web view error $webViewError)")
