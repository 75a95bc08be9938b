/*
 * Robolectric tests of RuStoreCoreDialogWrapperActivity, built through getIntent with either a
 * ResultReceiver or an OnReceiveResultCallback plus the confirmation intent to run. The first test
 * checks that the confirmation starts for result only once, even across a recreate, and that its
 * code and extras reach the receiver before the activity finishes. The second checks that when no
 * activity handles the confirmation, the callback gets code 2 with no data and the activity
 * finishes.
 */
package ru.rustore.sdk.core.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The RuStore confirmation wrapper: a confirmation's result goes back to the caller. */
@RunWith(RobolectricTestRunner::class)
class RuStoreCoreDialogWrapperActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val confirmation = Intent("ru.rustore.CONFIRM_PAYMENT")
    /**
     * Each result is stored as the code plus the token extra. For example, RESULT_OK with token
     * t-1 becomes "-1 t-1".
     */
    private val results = mutableListOf<String>()

    private fun record(code: Int, data: Bundle?) {
        results += "$code ${data?.getString("token")}"
    }

    @Test
    fun theConfirmationRunsOnceAndItsResultReachesTheReceiver() {
        // With a null handler, the receiver runs onReceiveResult directly on the thread that sends
        // the result.
        val receiver = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) = record(resultCode, resultData)
        }
        val controller = Robolectric.buildActivity(
            RuStoreCoreDialogWrapperActivity::class.java,
            RuStoreCoreDialogWrapperActivity.getIntent(app, receiver, confirmation),
        ).setup()
        val started = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(confirmation.action, started.intent.action)
        // Exactly one start for result was queued.
        assertNull(shadowOf(controller.get()).nextStartedActivityForResult)

        // Recreated while the confirmation runs: it is not started again, and its result arrives.
        controller.recreate()
        // The recreated activity does not start the confirmation again, so whether it is already
        // running must survive the recreate.
        assertNull(shadowOf(controller.get()).nextStartedActivityForResult)
        assertEquals(listOf<String>(), results)
        // The result is delivered to the recreated activity, which passes the code and extras on
        // to the receiver.
        shadowOf(controller.get()).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("token", "t-1"))
        assertEquals(listOf("${Activity.RESULT_OK} t-1"), results)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun withNothingToConfirmTheCallbackGetsCode2() {
        // Nothing handles the confirmation action, so starting it fails.
        shadowOf(app).checkActivities(true)
        val callback = object : OnReceiveResultCallback {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) = record(resultCode, resultData)
        }
        val activity = Robolectric.buildActivity(
            RuStoreCoreDialogWrapperActivity::class.java,
            RuStoreCoreDialogWrapperActivity.getIntent(app, callback, confirmation),
        ).setup().get()
        // Code 2 with no bundle, reported during setup itself.
        assertEquals(listOf("2 null"), results)
        assertTrue(activity.isFinishing)
    }
}
