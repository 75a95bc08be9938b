/*
 * Stand-in for the new VK SDK's API request (com.vk.api.sdk is served by no registry here): an API
 * method path with its params. A request overrides parse(String) to take the answer's raw body,
 * or parse(JSONObject) to take it as a JSON object.
 */
package com.vk.api.sdk.requests

import org.json.JSONObject

open class VKRequest<T>(internal val path: String) {
    internal val params = LinkedHashMap<String, String>()

    fun addParam(name: String, value: String) {
        params[name] = value
    }

    open fun parse(response: String): T = parse(JSONObject(response))

    open fun parse(r: JSONObject): T =
        throw UnsupportedOperationException("VKRequest $path overrides neither parse(String) nor parse(JSONObject)")
}
