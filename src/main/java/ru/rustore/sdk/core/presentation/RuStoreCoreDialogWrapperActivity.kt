/*
 * Runs a confirmation intent on a caller's behalf and returns its outcome through a
 * ResultReceiver. Callers build the launch intent with getIntent, which packs the receiver and the
 * confirmation intent as extras. onCreate reads both and starts the confirmation for result once.
 * onActivityResult then passes the result code and extras to the receiver before the activity
 * finishes. The callback overload wraps a plain callback in a ResultReceiver created without a
 * Handler.
 */
package ru.rustore.sdk.core.presentation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver

import com.safedk.android.utils.Logger

public class RuStoreCoreDialogWrapperActivity : Activity() {

    private lateinit var resultReceiver: ResultReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read on every creation, including recreation, so the receiver is set when a result
        // arrives later. A missing extra throws IllegalArgumentException.
        resultReceiver = requireNotNull(intent.getParcelableExtra<ResultReceiver>(KEY_RESULT_RECEIVER))

        // Only the first creation starts the confirmation. After recreation the running
        // confirmation still returns to onActivityResult, so starting it again would launch it
        // twice.
        if (savedInstanceState == null) {
            val confirmationIntent = requireNotNull(intent.getParcelableExtra<Intent>(KEY_CONFIRMATION_INTENT))
            try {
                // If no activity handles the intent, the catch sends code 2 with no data and
                // finishes. The receiver still gets exactly one result.
                startActivityForResultSafely(
                    this,
                    confirmationIntent,
                    RC_CONFIRM
                )
            } catch (exception: ActivityNotFoundException) {
                // No activity can handle the confirmation intent.
                sendResult(2, null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_CONFIRM) {
            // The returned intent's extras become the bundle, and a null data intent gives a null
            // bundle.
            sendResult(resultCode, data?.extras)
        }
    }

    /**
     * Every ending goes through here, so the receiver is notified before finish() closes the
     * activity.
     */
    private fun sendResult(code: Int, bundle: Bundle?) {
        resultReceiver.send(code, bundle)
        finish()
    }

    private class CallbackResultReceiver(
        private val callback: OnReceiveResultCallback
    ) : ResultReceiver(null) {

        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            callback.onReceiveResult(resultCode, resultData)
        }
    }

    public companion object {

        private const val KEY_CONFIRMATION_INTENT: String = "CONFIRMATION_INTENT"
        private const val KEY_RESULT_RECEIVER: String = "RESULT_RECEIVER"
        /**
         * Only this one request is ever started, so onActivityResult ignores any other request
         * code.
         */
        private const val RC_CONFIRM: Int = 0

        public fun getIntent(
            context: Context,
            resultReceiver: ResultReceiver,
            confirmationIntent: Intent
        ): Intent {
            return Intent(
                context,
                RuStoreCoreDialogWrapperActivity::class.java
            ).apply {
                // Если контекст не Activity -> надо использовать FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                putExtra(KEY_RESULT_RECEIVER, resultReceiver)
                putExtra(KEY_CONFIRMATION_INTENT, confirmationIntent)
            }
        }

        /**
         * The callback is wrapped in CallbackResultReceiver, which passes each result code and
         * bundle straight to it.
         */
        public fun getIntent(
            context: Context,
            onReceiveResult: OnReceiveResultCallback,
            confirmationIntent: Intent
        ): Intent =
            getIntent(
                context = context,
                resultReceiver = CallbackResultReceiver(onReceiveResult),
                confirmationIntent = confirmationIntent,
            )

        // Logs the call, then starts the activity for result unless the intent is null.
        @JvmStatic
        public fun startActivityForResultSafely(
            activity: RuStoreCoreDialogWrapperActivity,
            intent: Intent?,
            requestCode: Int
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lru/rustore/sdk/core/presentation/RuStoreCoreDialogWrapperActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            // A null intent returns without starting anything, so no result would be sent.
            // onCreate always passes a non-null intent because requireNotNull runs first.
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
