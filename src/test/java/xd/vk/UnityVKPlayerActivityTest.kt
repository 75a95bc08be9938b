/*
 * Tests UnityVKPlayerActivity as the Unity activity that calls the VK SDK itself, with a Recorder
 * as listener and LocalApi as the VK API. setUp makes LocalApi before the activity, so the SDK
 * starts with no config or token handlers and its calls go to the local server. One test checks
 * that nothing happens before init and then the sign-in, request and logout round trip. The other
 * checks raw request answers and the token-expired path.
 */
package xd.vk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.vk.api.sdk.auth.VKScope
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The new VK SDK calls through the Unity activity UnityVKPlayerActivity itself. */
@RunWith(RobolectricTestRunner::class)
class UnityVKPlayerActivityTest {
    private lateinit var activity: UnityVKPlayerActivity
    private lateinit var api: LocalApi
    private val rec = Recorder()

    @Before
    fun setUp() {
        api = LocalApi()
        activity = newActivity()
    }

    @After
    fun tearDown() = api.close()

    @Test
    fun loginRequestAndLogoutAfterInitOnly() {
        activity.login(arrayOf(VKScope.FRIENDS))
        activity.logout()
        activity.sendRequest("users.get", "", rec)
        // Before init, no sign-in is started, no API call arrives within 300 ms, and no event is
        // recorded.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertNull(api.calls.poll(300, TimeUnit.MILLISECONDS))
        assertTrue(rec.events.isEmpty())

        activity.init(7, rec)
        activity.login(arrayOf(VKScope.FRIENDS))
        val signIn = shadowOf(activity).nextStartedActivityForResult
        val token = Intent().setData(Uri.parse("https://oauth.vk.com/blank.html#access_token=tok&user_id=77"))
        // An activity not yet initialized passes the sign-in result on without taking it.
        shadowOf(newActivity()).callOnActivityResult(signIn.requestCode, Activity.RESULT_OK, token)
        assertNull(activity.accessToken)

        // Goes to this activity's onActivityResult with signIn's request code. The fragment's
        // user_id 77 and token tok make the event "login 77 tok".
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, token)
        rec.until("login 77 tok")
        assertTrue(activity.isLoggedIn)
        assertEquals("tok", activity.accessToken!!.accessToken)
        activity.sendRequest("users.get", "", rec)
        rec.until("success")
        // take() blocks until the call is recorded, and the saved token goes out as the
        // access_token form field.
        assertEquals("tok", api.calls.take().second["access_token"])

        // The web_view_error extra -6 comes back in the failed event. The null-data result below
        // gives 0, since the SDK reads the extra with a default of 0.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, Intent().putExtra("web_view_error", -6))
        rec.until("failed -6")
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        rec.until("failed 0")
        activity.logout()
        rec.until("logout")
        assertFalse(activity.isLoggedIn)
        assertNull(activity.accessToken)
    }

    @Test
    fun sendRequestGivesTheRawAnswerAndAnExpiredTokenOnce() {
        activity.init(7, rec)
        // Init runs twice, and the single expired event expected below shows that the
        // token-expired handler is registered only once.
        activity.init(7, rec)
        api.answer = """{"response": [1, 2]}"""
        activity.sendRequest("friends.get", """{"count":2}""", rec)
        // substringBefore('@') drops the thread name that Recorder appends.
        assertEquals("""success {"response": [1, 2]}""", rec.until("success").last().substringBefore('@'))
        assertEquals("2", api.calls.take().second["count"])

        api.answer = """{"error":{"error_code":5,"error_msg":"User authorization failed"}}"""
        activity.sendRequest("friends.get", "", rec)
        val seen = rec.until("fail")
        // The SDK runs token-expired handlers before fail on the main thread, so the expired event
        // comes before the fail event.
        assertEquals(1, seen.count { it.startsWith("expired") })
        assertTrue(seen.last(), seen.last().contains("User authorization failed"))
    }

    private fun newActivity() = Robolectric.buildActivity(UnityVKPlayerActivity::class.java).setup().get()
}
