/*
 * Stand-in for the new VK SDK's key-value storage (com.vk.api.sdk is served by no registry here):
 * strings kept in the app's shared preferences, where the access token is saved.
 */
package com.vk.api.sdk

import android.content.Context

class VKPreferencesKeyValueStorage(context: Context) {
    private val prefs = context.getSharedPreferences("com.vk.api.sdk.storage", Context.MODE_PRIVATE)

    fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun get(key: String): String? = prefs.getString(key, null)

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
