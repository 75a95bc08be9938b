/*
 * Stand-in for the new VK SDK's config (com.vk.api.sdk is served by no registry here): the app id
 * that the sign-in page is asked for and the storage that keeps the access token.
 */
package com.vk.api.sdk

import android.content.Context

class VKApiConfig(
    val context: Context,
    val appId: Int,
    val validationHandler: VKDefaultValidationHandler,
    val keyValueStorage: VKPreferencesKeyValueStorage,
)
