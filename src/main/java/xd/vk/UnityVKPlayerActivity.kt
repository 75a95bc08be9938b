/*
 * Bridges VK SDK login, logout and API requests to a listener supplied from outside. init must run
 * first: it stores the listener, swaps the token-expiry handler registered with VK, and creates
 * the Handler used to post results. Until init has run, every other public method returns without
 * doing anything. Login results arrive in onActivityResult, which hands them to VK and posts
 * success or failure to the listener. sendRequest turns a JSON string of parameters into a VK
 * request that returns raw text, and posts the outcome to its own callback the same way.
 */
package xd.vk

import android.content.Intent
import android.os.Handler
import com.unity3d.player.UnityPlayerActivity
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.VKPreferencesKeyValueStorage
import com.vk.api.sdk.VKTokenExpiredHandler
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.api.sdk.requests.VKRequest
import org.json.JSONException
import org.json.JSONObject

class UnityVKPlayerActivity : UnityPlayerActivity() {
    /**
     * Replaced on each login call with the scopes passed to it.
     */
    var scopes: ArrayList<VKScope> = ArrayList()

    lateinit var authCallback: VKSDKListener
    var isInitialized: Boolean = false
    lateinit var unityMainThreadHandler: Handler;
    var appID: Int = 0;
    /**
     * Shows whether tokenTracker is registered with VK. The lateinit field must not be read before
     * its first assignment.
     */
    var tokenExpiredHandlerAdded = false;

    /**
     * Restored from preferences storage on every access, not cached.
     */
    val accessToken: VKAccessToken?
        get() = VKAccessToken.restore(VKPreferencesKeyValueStorage(this))
    val appiVersion: String
        get() = VK.getApiVersion()

    lateinit var tokenTracker: VKTokenExpiredHandler

    fun init(_appID: Int, listener: VKSDKListener) {
        authCallback = listener

        // Removing the old handler first means repeated init calls leave one registered handler,
        // so expiry is reported once, to the newest listener.
        if(tokenExpiredHandlerAdded)VK.removeTokenExpiredHandler(tokenTracker)

        tokenTracker = object : VKTokenExpiredHandler {
            override fun onTokenExpired() {
                // token expired
                authCallback.OnTokenExpiredCallback()
            }
        }
        VK.addTokenExpiredHandler(tokenTracker);

        tokenExpiredHandlerAdded = true

        // A Handler with no arguments binds to the calling thread's looper. It is created only on
        // the first init, so later init calls keep posting to that first thread.
        if (!isInitialized) unityMainThreadHandler = android.os.Handler()

        isInitialized = true
        appID = _appID

        System.out.println("[Init] isLoggedIn? " + isLoggedIn)

    }

    val isLoggedIn: Boolean
        get() = VK.isLoggedIn()

    fun login(scopesArray: Array<VKScope> = emptyArray()) {
        if (!isInitialized) return

        // Replaces any earlier scopes. An empty array asks for no extra permissions.
        scopes = ArrayList(scopesArray.size)
        scopes.addAll(scopesArray)

        authCallback.DebugCallback("Необходимы доп разрешений: " + scopesArray.size);
        for (scope in scopesArray) authCallback.DebugCallback("[Java] Запрошено разрешение: $scope");

        VK.login(this, scopes);

    }

    fun logout() {
        if (!isInitialized) return

        VK.logout();
        // The logout callback is posted after VK.logout has returned.
        unityMainThreadHandler.post { authCallback.OnLogoutCallback() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Before init there is no listener, so results go straight to Unity's handling.
        if (!isInitialized) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        System.out.println("[Init] isLoggedIn? " + isLoggedIn)
        val callback: VKAuthCallback = object : VKAuthCallback {
            override fun onLogin(token: VKAccessToken) {
                // User passed authorization
                System.out.println("[Init] isLoggedIn? " + isLoggedIn)
                unityMainThreadHandler.post { authCallback.OnLoginCallback(token) }
            }

            override fun onLoginFailed(authException: VKAuthException) {
                // User didn't pass authorization
                System.out.println("[Init] isLoggedIn? " + isLoggedIn)
                unityMainThreadHandler.post { authCallback.OnLoginFailedCallback(authException.webViewError) }
            }
        }
        // VK is asked also when data is null (a cancelled login). Results VK does not handle still
        // go to super, so Unity's own activity results are not lost.
        if (!VK.onActivityResult(requestCode, resultCode, data, callback)) super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    /**
     * JSONObject throws when params is not valid JSON, before any request is built or sent.
     */
    @Throws(JSONException::class)
    fun sendRequest(path: String, params: String, callback: VKRequestCallback) {
        if (!isInitialized) return

        authCallback.DebugCallback("[Java] sendRequst called");

        // Request for an arbitrary API method that hands back the raw response text
        val request = object : VKRequest<String>(path) {
            override fun parse(response: String): String = response
        };

        // An empty string skips parsing, so the request carries no extra parameters.
        if (params.isNotEmpty()) {
            authCallback.DebugCallback("[Java] params not emty");
            val json = JSONObject(params)

            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                authCallback.DebugCallback("[Java]" + key + ": " + json.getString(key))
                // Each top-level key becomes one request parameter with its value as a string.
                request.addParam(key, json.getString(key));
            }

        }

        authCallback.DebugCallback("[Java] start execute");

        VK.execute(request, object : VKApiCallback<String> {
            override fun success(result: String) {
                authCallback.DebugCallback("[Java] success");
                // Posting makes the callback run on the thread whose looper the Handler was bound
                // to, not on the thread VK reports on.
                unityMainThreadHandler.post { callback.success(result) }
            }

            override fun fail(error: Exception) {
                authCallback.DebugCallback("[Java] fail");
                unityMainThreadHandler.post { callback.fail(error) }
            }

        })
    }
}
