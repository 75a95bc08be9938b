/*
 * Tests Unity's static VKWrapper calls, with a plain UnityPlayerActivity as
 * UnityPlayer.currentActivity and LocalApi as the VK API. setUp clears VKWrapper.isInitialized so
 * each test starts uninitialized. During sign-in, VKWrapper is started as an activity from the
 * Unity one and that activity starts the VK page. The tests expect the callbacks to reach the
 * Recorder on the thread that called init.
 */
package xd.vk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import com.unity3d.player.UnityPlayer
import com.unity3d.player.UnityPlayerActivity
import com.vk.api.sdk.auth.VKScope
import org.json.JSONException
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/** Unity's static calls on VKWrapper, with a Unity activity as UnityPlayer.currentActivity. */
@RunWith(RobolectricTestRunner::class)
class VKWrapperTest {
    private lateinit var unity: Activity
    private lateinit var api: LocalApi
    private val rec = Recorder()

    @Before
    fun setUp() {
        // Static state, so it is reset before each test. The before-init test depends on it being
        // false.
        VKWrapper.isInitialized = false
        api = LocalApi()
        unity = Robolectric.buildActivity(UnityPlayerActivity::class.java).setup().get()
        assertSame(unity, UnityPlayer.currentActivity)
    }

    @After
    fun tearDown() = api.close()

    @Test
    fun beforeInitLoginLogoutAndSendRequestDoNothing() {
        VKWrapper.login(arrayOf(VKScope.FRIENDS))
        VKWrapper.logout()
        VKWrapper.sendRequest("users.get", "{}", rec)
        assertNull(api.calls.poll(300, TimeUnit.MILLISECONDS))
        assertNull(shadowOf(unity).nextStartedActivity)
        assertTrue(rec.events.isEmpty())
    }

    @Test
    fun loginRunsInVKWrapperAndAnswersOnTheInitThread() {
        val unityThread = HandlerThread("unity").apply { start() }
        // init runs on the "unity" HandlerThread and get() waits for it. Callbacks are then
        // expected on that thread, seen as @unity in the events.
        FutureTask { VKWrapper.init(51234, rec) }.also { Handler(unityThread.looper).post(it) }.get()

        VKWrapper.login(arrayOf(VKScope.FRIENDS, VKScope.WALL))
        var wrapper = startedWrapper()
        val signIn = shadowOf(wrapper).nextStartedActivityForResult.intent
        // The app id from init becomes the page's client_id, and VK.login lowercases the scopes
        // and joins them with commas, giving "friends,wall".
        assertEquals("51234", signIn.data!!.getQueryParameter("client_id"))
        assertEquals("friends,wall", signIn.data!!.getQueryParameter("scope"))
        shadowOf(wrapper).receiveResult(signIn, Activity.RESULT_OK,
            Intent().setData(Uri.parse("https://oauth.vk.com/blank.html#access_token=tok&expires_in=0&user_id=77")))
        assertEquals("login 77 tok@unity", rec.until("login").last())
        // The test expects the wrapper activity to finish itself after each sign-in result.
        assertTrue(wrapper.isFinishing)
        assertTrue(VKWrapper.isLoggedIn())
        assertEquals("tok", VKWrapper.getAccessToken()!!.accessToken)

        VKWrapper.login()
        wrapper = startedWrapper()
        shadowOf(wrapper).receiveResult(shadowOf(wrapper).nextStartedActivityForResult.intent,
            Activity.RESULT_CANCELED, Intent().putExtra("web_view_error", -2))
        assertEquals("failed -2@unity", rec.until("failed").last())
        assertTrue(wrapper.isFinishing)
        // Closing the sign-in page gives a result without data.
        VKWrapper.login()
        wrapper = startedWrapper()
        // With null data the SDK falls back to error 0.
        shadowOf(wrapper).receiveResult(shadowOf(wrapper).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("failed 0@unity", rec.until("failed").last())
        assertTrue(wrapper.isFinishing)

        VKWrapper.logout()
        assertEquals("logout@unity", rec.until("logout").last())
        assertFalse(VKWrapper.isLoggedIn())
        assertNull(VKWrapper.getAccessToken())
        // Stops the thread's looper so the thread can end.
        unityThread.quit()
    }

    @Test
    fun sendRequestSendsEachParamAsTextAndSuccessGetsTheAnswer() {
        VKWrapper.init(1, rec)
        // Malformed params JSON throws JSONException synchronously, before any call is sent.
        assertThrows(JSONException::class.java) { VKWrapper.sendRequest("users.get", "{bad", rec) }
        api.answer = """{"response": [{"id": 1}]}"""
        VKWrapper.sendRequest("users.get", """{"user_ids":"1,2","count":5,"extended":true}""", rec)
        assertEquals("""success {"response":[{"id":1}]}""", rec.until("success").last().substringBefore('@'))
        val (path, form) = api.calls.take()
        assertEquals("/method/users.get", path)
        // Every value is sent as text: 5 becomes "5" and true becomes "true". The exact map also
        // shows that v is added and no access_token is sent without a sign-in.
        assertEquals(mapOf("user_ids" to "1,2", "count" to "5", "extended" to "true", "v" to VKWrapper.getAppiVersion()), form)
        // Only one call reached the server, so the failed request sent nothing.
        assertTrue(api.calls.isEmpty())
    }

    private fun startedWrapper(): VKWrapper {
        // VKWrapper is started with startActivity, not for result, so it is read from
        // nextStartedActivity and built by hand, since Robolectric does not launch started
        // activities.
        val intent = shadowOf(unity).nextStartedActivity
        assertEquals(VKWrapper::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(VKWrapper::class.java, intent).setup().get()
    }
}
