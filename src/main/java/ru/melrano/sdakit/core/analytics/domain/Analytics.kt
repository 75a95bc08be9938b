/*
 * Contract for sending analytics messages, errors, named events with typed parameters, and user
 * properties.
 */
package ru.melrano.sdakit.core.analytics.domain

import java.util.ArrayList

/**
 * Send analytics logs
 */
public interface Analytics {

    public fun logMessage(message: String)

    public fun logError(error: Throwable)

    public fun logEvent(name: String, vararg params: EventParam)

    public fun logEventWithParamsList(name: String, params: ArrayList<EventParam>)

    /**
     * The default body does nothing, so implementers override it only if they record user
     * properties.
     */
    public fun setUserProperty(key: String, value: String) {}

    public data class EventParam(
        val name: String,
        val value: ParamValue
    )

    /**
     * Sealed, so a parameter value is only ever a string or an int.
     */
    public sealed class ParamValue {
        public data class StringValue(val data: String) : ParamValue()
        public data class IntValue(val data: Int) : ParamValue()
    }
}
