/*
 * Shared helpers for the xd.vk tests. Recorder implements both callback interfaces and queues each
 * callback as text tagged with the calling thread's name. LocalApi runs an HTTP server that plays
 * the VK API and points the SDK at it through the vk.api.url property. It also wipes the SDK's
 * static config and token-expired handlers, so it must be made before the activity or wrapper
 * under test.
 */
package xd.vk

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.VKAccessToken
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Records what reaches the Unity side, as "event@thread". */
class Recorder : VKSDKListener, VKRequestCallback {
    /**
     * A blocking queue lets until wait with a timeout while callbacks arrive from other threads.
     */
    val events = LinkedBlockingQueue<String>()
    private fun add(event: String) {
        events.add(event + "@" + Thread.currentThread().name)
    }
    override fun OnTokenExpiredCallback() = add("expired")
    override fun DebugCallback(message: String) = add("debug $message")
    override fun OnLogoutCallback() = add("logout")
    override fun OnLoginCallback(token: VKAccessToken) = add("login ${token.userId} ${token.accessToken}")
    override fun OnLoginFailedCallback(webViewError: Int) = add("failed $webViewError")
    override fun success(result: String) = add("success $result")
    override fun fail(error: Exception) = add("fail ${error.message}")

    /** The events up to the first that starts with [prefix], running the main looper meanwhile. */
    fun until(prefix: String): List<String> {
        val seen = ArrayList<String>()
        // Up to 1000 rounds of an idle plus a 10 ms poll. Callbacks posted to the main looper
        // reach the queue during the idle.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            // When nothing arrived, return@repeat moves on to the next round.
            val event = events.poll(10, TimeUnit.MILLISECONDS) ?: return@repeat
            seen.add(event)
            // Returns every event taken, with the match last. Earlier events are consumed and will
            // not be seen again.
            if (event.startsWith(prefix)) return seen
        }
        // The failure lists everything that did arrive.
        throw AssertionError("no $prefix in $seen")
    }
}

/** A local VK API: records each call as (path, form params) and answers [answer]. */
class LocalApi : AutoCloseable {
    val calls = LinkedBlockingQueue<Pair<String, Map<String, String>>>()
    @Volatile var answer = """{"response":1}"""
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        // Handles every path. The body is read as a form split on & and =, then URL-decoded. A
        // pair without = maps to itself as both key and value, because substringBefore and
        // substringAfter return the whole string when the delimiter is missing.
        server.createContext("/") { exchange ->
            val form = String(exchange.requestBody.readBytes()).split('&').filter { it.isNotEmpty() }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            calls.add(exchange.requestURI.path to form)
            val body = answer.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // VK.execute reads this property on each call and appends /<method path>, so calls reach
        // this server's /method/... paths.
        System.setProperty("vk.api.url", "http://127.0.0.1:${server.address.port}/method")
        // The VK SDK's state, as in a new process: no config, no token-expired handlers.
        VK::class.java.getDeclaredField("config").apply { isAccessible = true }.set(null, null)
        (VK::class.java.getDeclaredField("tokenExpiredHandlers").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    }

    override fun close() = server.stop(0)
}
