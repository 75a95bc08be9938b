/*
 * Stand-in for the new VK SDK's entry point (com.vk.api.sdk is served by no registry here). It
 * signs in through the VK sign-in page, keeps the token in the configured key-value storage and
 * calls the VK API over HTTP. It holds only the members that xd.vk uses.
 *
 * The API base URL is the system property "vk.api.url" (default https://api.vk.com/method): a
 * call is POSTed to <base>/<method path> as a form of its params, access_token and v.
 */
package com.vk.api.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.api.sdk.requests.VKRequest
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

object VK {
    /** The system property that holds the API base URL. */
    private const val API_URL_PROPERTY = "vk.api.url"
    /** The int extra of a failed sign-in's result: the error code that the page's web view got. */
    private const val EXTRA_WEB_VIEW_ERROR = "web_view_error"
    private const val DEFAULT_API_URL = "https://api.vk.com/method"
    private const val AUTH_URL = "https://oauth.vk.com/authorize"
    private const val REDIRECT_URL = "https://oauth.vk.com/blank.html"
    private const val API_VERSION = "5.131"
    private const val RC_VK_AUTH = 282
    /** The API's error code for a missing, invalid or expired access token. */
    private const val TOKEN_EXPIRED = 5

    private var config: VKApiConfig? = null
    private val tokenExpiredHandlers = CopyOnWriteArrayList<VKTokenExpiredHandler>()

    @JvmStatic
    fun setConfig(config: VKApiConfig) {
        this.config = config
    }

    @JvmStatic
    fun getApiVersion(): String = API_VERSION

    /**
     * Starts the sign-in page for result from [activity]; the result comes back through
     * [onActivityResult]. Without setConfig, the config is made from [activity], with app id 0.
     */
    @JvmStatic
    fun login(activity: Activity, scopes: Collection<VKScope>) {
        val config = config ?: defaultConfig(activity).also { config = it }
        val page = Uri.parse(AUTH_URL).buildUpon()
            .appendQueryParameter("client_id", config.appId.toString())
            .appendQueryParameter("scope", scopes.joinToString(",") { it.name.lowercase(Locale.ROOT) })
            .appendQueryParameter("redirect_uri", REDIRECT_URL)
            .appendQueryParameter("display", "mobile")
            .appendQueryParameter("response_type", "token")
            .appendQueryParameter("v", API_VERSION)
            .build()
        activity.startActivityForResult(Intent(Intent.ACTION_VIEW, page), RC_VK_AUTH)
    }

    /**
     * Takes the sign-in result: the page's redirect URL (data) carries access_token and user_id
     * in its fragment. The token is saved and passed to onLogin; any other answer, or none (data
     * null), goes to onLoginFailed, with the int extra "web_view_error" (0 when absent). Returns false, taking nothing, for another request code.
     */
    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: VKAuthCallback): Boolean {
        if (requestCode != RC_VK_AUTH) return false
        val answer = fragmentParams(data?.data)
        val accessToken = answer["access_token"]
        val userId = answer["user_id"]?.toLongOrNull()
        if (resultCode == Activity.RESULT_OK && !accessToken.isNullOrEmpty() && userId != null) {
            val token = VKAccessToken(userId, accessToken)
            config?.let { token.save(it.keyValueStorage) }
            callback.onLogin(token)
        } else {
            callback.onLoginFailed(VKAuthException(data?.getIntExtra(EXTRA_WEB_VIEW_ERROR, 0) ?: 0))
        }
        return true
    }

    @JvmStatic
    fun isLoggedIn(): Boolean = config?.let { VKAccessToken.restore(it.keyValueStorage) } != null

    @JvmStatic
    fun logout() {
        config?.let { VKAccessToken.remove(it.keyValueStorage) }
    }

    @JvmStatic
    fun addTokenExpiredHandler(handler: VKTokenExpiredHandler) {
        tokenExpiredHandlers.add(handler)
    }

    @JvmStatic
    fun removeTokenExpiredHandler(handler: VKTokenExpiredHandler) {
        tokenExpiredHandlers.remove(handler)
    }

    /**
     * Calls the API method of [request] on a worker thread and hands the answer's body to the
     * request's parse. The result, or the failure, goes to [callback] on the main thread; an
     * answer that the token expired also goes to every token-expired handler first.
     */
    @JvmStatic
    fun <T> execute(request: VKRequest<T>, callback: VKApiCallback<T>) {
        val form = LinkedHashMap(request.params)
        config?.let { VKAccessToken.restore(it.keyValueStorage) }?.let { form["access_token"] = it.accessToken }
        form["v"] = API_VERSION
        val url = System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL).trimEnd('/') + "/" + request.path
        thread(name = "VK " + request.path, isDaemon = true) {
            val main = Handler(Looper.getMainLooper())
            try {
                val body = post(url, form)
                val error = apiError(body)
                if (error == null) {
                    val result = request.parse(body)
                    main.post { callback.success(result) }
                } else {
                    val code = error.optInt("error_code")
                    val failure = Exception("VK API error $code: " + error.optString("error_msg"))
                    main.post {
                        if (code == TOKEN_EXPIRED) tokenExpiredHandlers.forEach { it.onTokenExpired() }
                        callback.fail(failure)
                    }
                }
            } catch (e: Exception) {
                main.post { callback.fail(e) }
            }
        }
    }

    private fun defaultConfig(context: Context) = VKApiConfig(
        context = context.applicationContext,
        appId = 0,
        validationHandler = VKDefaultValidationHandler(context),
        keyValueStorage = VKPreferencesKeyValueStorage(context),
    )

    /** The key=value pairs of the fragment of [uri] (the implicit OAuth flow's answer). */
    private fun fragmentParams(uri: Uri?): Map<String, String> =
        uri?.encodedFragment.orEmpty().split('&').mapNotNull { pair ->
            val at = pair.indexOf('=')
            if (at <= 0) null else Uri.decode(pair.substring(0, at)) to Uri.decode(pair.substring(at + 1))
        }.toMap()

    /** The "error" object of an API answer such as {"error":{"error_code":5,...}}, else null. */
    private fun apiError(body: String): JSONObject? =
        try {
            JSONObject(body).optJSONObject("error")
        } catch (e: JSONException) {
            null
        }

    private fun post(url: String, form: Map<String, String>): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            val body = form.entries.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
            }
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode} from $url")
            }
            return connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
