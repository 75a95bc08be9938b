/*
 * Connects a Unity game to the VK SDK. The host calls init with an app id and a listener, then
 * uses static methods for login, logout, token queries and API requests. login stores the
 * requested scopes and starts a VKWrapper activity. Its onCreate configures the SDK and runs the
 * VK login, and its onActivityResult reports the outcome and closes it. All shared state lives in
 * the companion object, so init must come first; login, logout and sendRequest return silently
 * until it has. Listener callbacks are posted through one handler rather than called on the SDK's
 * thread.
 */
package xd.vk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.safedk.android.utils.Logger
import com.unity3d.player.UnityPlayer
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKDefaultValidationHandler
import com.vk.api.sdk.VKPreferencesKeyValueStorage
import com.vk.api.sdk.VKTokenExpiredHandler
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.api.sdk.requests.VKRequest
import org.json.JSONException
import org.json.JSONObject

class VKWrapper : Activity() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Before init the listener and handler are unset, so the result only gets the default
        // handling.
        if(!isInitialized) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // Both outcomes post to the listener and then finish this activity, so control returns to
        // the Unity activity underneath.
        val callback = object: VKAuthCallback {
            override fun onLogin(token: VKAccessToken) {
                unityMainThreadHandler.post {authCallback.OnLoginCallback(token)}
                this@VKWrapper.finish()
            }
            override fun onLoginFailed(authException: VKAuthException) {
                unityMainThreadHandler.post {authCallback.OnLoginFailedCallback(authException.webViewError)}
                this@VKWrapper.finish()
            }
        }
        // Every result is offered to the VK SDK, also one without data (a closed sign-in page);
        // results the SDK does not claim go to the default handling.
        if (!VK.onActivityResult(requestCode, resultCode, data, callback)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The config is rebuilt on each creation from the companion's appID. Key storage sits on
        // the Unity activity, as in getAccessToken, so that method can restore a token saved after
        // this login.
        VK.setConfig(VKApiConfig(
                context = this,
                appId = appID,
                validationHandler = VKDefaultValidationHandler(this),
                keyValueStorage = VKPreferencesKeyValueStorage(unityActivity),
        ))
        // Requests the scopes saved by the latest login call; an empty list if it passed none.
        VK.login(this, scopes)
    }

    companion object {
        lateinit var tokenTracker: VKTokenExpiredHandler
        lateinit var unityActivity:Activity
        lateinit var authCallback:VKSDKListener
        lateinit var unityMainThreadHandler:Handler
        /**
         * Set by the first init and never reset in this code.
         */
        var isInitialized = false
        var tokenExpiredHandlerAdded = false
        var appID = 0
        var scopes = ArrayList<VKScope>()

        @JvmStatic
        fun getAccessToken(): VKAccessToken? {
            if(unityActivity == null) {
                authCallback.DebugCallback("UnityPlayerActivity == null"); return null
            }
            // Reads the saved token from preferences rather than asking the SDK's session.
            return VKAccessToken.restore(VKPreferencesKeyValueStorage(unityActivity))
        }

        @JvmStatic
        fun getAppiVersion(): String {
            return VK.getApiVersion()
        }

        /**
         * Logs the start call through the SafeDK logger, then ignores a null intent instead of
         * starting it.
         */
        fun Activity.startActivitySafely(intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            return startActivity(intent)
        }


        @JvmStatic
        fun init(_appID: Int, listener: VKSDKListener) {
            authCallback = listener
            // Replace any previously registered expiry handler
            if(tokenExpiredHandlerAdded) VK.removeTokenExpiredHandler(tokenTracker)
            tokenTracker = object : VKTokenExpiredHandler {
                override fun onTokenExpired() {
                    // Expiry is reported on the handler's thread, first as a debug message and
                    // then as the callback.
                    unityMainThreadHandler.post {
                        authCallback.DebugCallback("Token expired")
                        authCallback.OnTokenExpiredCallback()
                    }
                }
            }
            VK.addTokenExpiredHandler(tokenTracker)
            tokenExpiredHandlerAdded = true
            // Only the first init captures the current Unity activity and creates the handler. The
            // handler binds to the looper of the thread making that call, and all later posts run
            // there.
            if(!isInitialized) {
                unityActivity = UnityPlayer.currentActivity
                unityMainThreadHandler = Handler()
                if (unityActivity == null)
                    System.err.println("[VKSDK] UnityPlayer.currentActivity is null!!")
            }
            isInitialized = true
            // Overwritten on every init; the next VKWrapper created reads it in onCreate.
            appID = _appID
        }

        @JvmStatic
        fun isLoggedIn(): Boolean {
            return VK.isLoggedIn()
        }

        @JvmStatic
        fun login(scopesArray: Array<VKScope> = arrayOf()) {
            if(!isInitialized) return

            // Replaces rather than extends the list: a login with two scopes after one with three
            // requests just those two.
            scopes = ArrayList(scopesArray.size)
            scopes.addAll(scopesArray)
            authCallback.DebugCallback("Необходимы доп разрешений: ${scopesArray.size}")
            for (scope in scopesArray) {
                authCallback.DebugCallback("[Java] Запрошено разрешение: $scope")
            }

            // Login itself runs inside a fresh VKWrapper activity
            val intent = Intent(unityActivity, VKWrapper::class.java)
            unityActivity.startActivitySafely(intent)
        }

        @JvmStatic
        fun logout() {
            if(!isInitialized) return
            VK.logout()
            // The logout callback is posted right after VK.logout returns, with no result passed.
            unityMainThreadHandler.post {authCallback.OnLogoutCallback()}
        }

        @Throws(JSONException::class)
        @JvmStatic
        fun sendRequest(path: String, params: String, callback: VKRequestCallback) {
            if(!isInitialized) return
            val request = object : VKRequest<String>(path) {
                // Returns the whole response object as text; callers parse it themselves.
                override fun parse(r: JSONObject): String = r.toString()
            }
            // params is a JSON object whose keys become request parameters
            if(params.isNotEmpty()) {
                // Malformed params throw JSONException here, before any request is sent.
                val jobj = JSONObject(params)
                val keys = jobj.keys()
                while(keys.hasNext()) {
                    val key = keys.next()
                    // getString turns non-string values into text, so {"count":5} adds count=5.
                    request.addParam(key, jobj.getString(key))
                }
            }
            VK.execute(request, callback = object: VKApiCallback<String> {
                override fun fail(error: Exception) {
                    unityMainThreadHandler.post { callback.fail(error) }
                }
                override fun success(result: String) {
                    unityMainThreadHandler.post { callback.success(result) }
                }
            })
        }
    }
}
