package xd.vk

import com.vk.api.sdk.auth.VKAccessToken

/**
 * Listener that the Unity side implements for VKWrapper and UnityVKPlayerActivity: the sign-in
 * outcome, logout, token expiry and debug messages.
 */
interface VKSDKListener {
    /** An API call answered that the access token expired. */
    fun OnTokenExpiredCallback()

    /** A progress or diagnostic message for the Unity log. */
    fun DebugCallback(message: String)

    fun OnLogoutCallback()

    fun OnLoginCallback(token: VKAccessToken)

    /** The sign-in returned no token; [webViewError] is the sign-in page's web view error code. */
    fun OnLoginFailedCallback(webViewError: Int)
}
