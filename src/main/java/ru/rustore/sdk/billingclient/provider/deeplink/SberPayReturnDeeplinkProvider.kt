/*
 * Lets a payment library check whether any installed app can handle a fixed app-to-app payment
 * URI, open a payment deeplink in such an app, and get the return deeplink prefix supplied at
 * construction. Opening goes through the companion helper, which logs and then calls startActivity
 * on appContext. If no app handles the link, the ActivityNotFoundException is caught, logged and
 * shown to the user as a short toast, so it never reaches the caller.
 */
package ru.rustore.sdk.billingclient.provider.deeplink

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import com.safedk.android.utils.Logger

import ru.rustore.sdk.billingclient.R
import ru.melrano.sdakit.paylibsdk.client.sberpay.SimpleSberPayReturnDeeplinkProvider

internal class SberPayReturnDeeplinkProvider(
    private val appContext: Context,
    private val deeplinkPrefix: String
) : SimpleSberPayReturnDeeplinkProvider {

    override fun isSberPayDeepLinkSupported(): Boolean {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("sberpay://invoicing/v2?operationType=app2app")
        )
        // Flags 0 applies no filtering, so any matching activity makes the list non-empty and the
        // check true.
        return appContext.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }

    override fun openSberPayDeepLink(deeplink: String) {
        try {
            startActivitySafely(
                appContext,
                Intent(Intent.ACTION_VIEW).apply {
                    // NEW_TASK is required because appContext may not be an Activity, and starting
                    // an activity from a non-Activity context without it fails.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = Uri.parse(deeplink)
                }
            )
        } catch (exception: ActivityNotFoundException) {
            Log.w(
                "openSberPayDeepLink exception! \"${exception.localizedMessage}\"",
                exception
            )
            // Posting to the main looper lets the toast appear even when this method runs on a
            // background thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    appContext,
                    R.string.ru_store_deeplink_unavailable,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * The prefix is returned unchanged on every call.
     */
    override fun provideInitialReturnDeepLink(): String = deeplinkPrefix

    companion object {

        // Logs the call, then starts the activity unless the intent is null.
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
