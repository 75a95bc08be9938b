/*
 * Stand-in for the new VK SDK's access token (com.vk.api.sdk is served by no registry here): the
 * token and user id that the sign-in returned, saved in and restored from a key-value storage.
 */
package com.vk.api.sdk.auth

import com.vk.api.sdk.VKPreferencesKeyValueStorage

class VKAccessToken(val userId: Long, val accessToken: String) {

    internal fun save(storage: VKPreferencesKeyValueStorage) {
        storage.put(KEY_USER_ID, userId.toString())
        storage.put(KEY_ACCESS_TOKEN, accessToken)
    }

    override fun toString() = "VKAccessToken(userId=$userId)"

    companion object {
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_USER_ID = "user_id"

        /** The token saved in [storage], or null when none is saved. */
        @JvmStatic
        fun restore(storage: VKPreferencesKeyValueStorage): VKAccessToken? {
            val accessToken = storage.get(KEY_ACCESS_TOKEN) ?: return null
            val userId = storage.get(KEY_USER_ID)?.toLongOrNull() ?: return null
            return VKAccessToken(userId, accessToken)
        }

        internal fun remove(storage: VKPreferencesKeyValueStorage) {
            storage.remove(KEY_ACCESS_TOKEN)
            storage.remove(KEY_USER_ID)
        }
    }
}
