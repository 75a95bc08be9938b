/*
 * Opens RuStore for the user: the web page that tells how to install it, the RuStore app itself
 * (where it can be updated), or its sign-in screen. Each starts its intent as a new task, so any
 * Context will do.
 */
package ru.rustore.sdk.core.util

import android.content.Context
import android.content.Intent
import android.net.Uri

public object RuStoreUtils {

    private const val RUSTORE_PACKAGE: String = "ru.vk.store"
    private const val DOWNLOAD_INSTRUCTION_URL: String = "https://www.rustore.ru/instruction.html"
    private const val AUTHORIZATION_DEEPLINK: String = "rustore://auth"

    public fun openRuStoreDownloadInstruction(context: Context) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_INSTRUCTION_URL)))
    }

    public fun openRuStore(context: Context) {
        start(context, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RUSTORE_PACKAGE))
    }

    public fun openRuStoreAuthorization(context: Context) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(AUTHORIZATION_DEEPLINK)).setPackage(RUSTORE_PACKAGE))
    }

    private fun start(context: Context, intent: Intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
