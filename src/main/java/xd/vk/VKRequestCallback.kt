package xd.vk

/**
 * Callback that the Unity side implements for sendRequest: the API answer as text, or why the call
 * failed.
 */
interface VKRequestCallback {
    fun success(result: String)

    fun fail(error: Exception)
}
