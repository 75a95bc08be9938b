/*
 * Opens bank-app deeplinks for a payment library and gives it the return deeplink prefix supplied
 * at construction. Both the deprecated and the current open methods go through openDeeplink. It
 * starts the activity through the companion helper, which logs and then calls startActivity on
 * appContext. It reports true when the start does not throw ActivityNotFoundException. Otherwise
 * it logs the exception, posts a short toast on the main thread and reports false.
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
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibSbpReturnDeepLinkProvider

internal class SbpReturnDeepLinkProvider(
    private val appContext: Context,
    private val deeplinkPrefix: String
) : PaylibSbpReturnDeepLinkProvider {

    @Deprecated("marked deprecated by sber")
    override fun openBankAppDeepLink(deeplink: String) {
        // The Boolean from openDeeplink is dropped here, and only openBankAppViaDeepLink passes it
        // back.
        openDeeplink(deeplink)
    }

    /**
     * The interface declares a nullable result, but this implementation only ever returns true or
     * false.
     */
    override fun openBankAppViaDeepLink(deeplink: String): Boolean? {
        return openDeeplink(deeplink)
    }

    private fun openDeeplink(deeplink: String): Boolean {
        return try {
            startActivitySafely(
                appContext,
                Intent(Intent.ACTION_VIEW).apply {
                    // NEW_TASK is needed because appContext may not be an Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = Uri.parse(deeplink)
                }
            )
            // true only means startActivity returned without ActivityNotFoundException, not that
            // the bank app completed anything.
            true
        } catch (exception: ActivityNotFoundException) {
            Log.w(
                "openBankAppDeepLink exception! \"${exception.localizedMessage}\"",
                exception
            )
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    appContext,
                    R.string.ru_store_deeplink_unavailable,
                    Toast.LENGTH_SHORT
                ).show()
            }
            false
        }
    }

    override fun provideInitialReturnDeepLink(): String = deeplinkPrefix

    /**
     * Always true, with no check for an installed handler, so a missing app only shows up when
     * opening fails.
     */
    override fun isSbpDeepLinkSupported(): Boolean = true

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
